package BrasaVio;

import DaldeLia.GraphPanel;

import VelbeDor.AmountVector;

/**
* JPanel of stage 1 which contains the graph of the number of states per region,
* the text fields for the numbers of events and memory locations and the button to go on.
*/
public class EventMemNodesPanel extends javax.swing.JPanel 
{
	private static final long serialVersionUID = 3841155097312563508L;
	//instance fields
    /** the graph where the number of states per region is drawn */
    private final GraphPanel jPanelNodes;
    /** the text field for the number of events */
    private final javax.swing.JTextField eventstext;
    /** the text field for the number of memory locations */
    private final javax.swing.JTextField memstext;
    /** the button to go on with stage 2 */
    private final javax.swing.JButton jButtonDecided;
    /** the starting numbers of events and memory locations */
    private final int events;
    private final int mems;
    /** the length and the cap of the vector of states per region */
    private final int xmax;
    private final int amountcap;
    /** parent frame */
    private final TopPatternFrame parent;
    
    /** Creates the panel with its graph, text fields and button */
    public EventMemNodesPanel(TopPatternFrame parent, int xmax, float ymax, int sx, int sy, int events, int mems, float defaultvalue, int amountcap) 
    {
        this.parent=parent;
        this.xmax=xmax;
        this.amountcap=amountcap;
        this.events=events;
        this.mems=mems;
        jPanelNodes = new GraphPanel(xmax, ymax, sx, sy, defaultvalue);
        eventstext = new javax.swing.JTextField(""+events, 5);
        memstext = new javax.swing.JTextField(""+mems, 5);
        jButtonDecided = new javax.swing.JButton();
        jButtonDecided.setText("Decided");
        jButtonDecided.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jButtonDecidedActionPerformed(evt);
            }
        });
        setLayout(new java.awt.FlowLayout());
        add(new javax.swing.JLabel("States per region"));
        add(jPanelNodes);
        add(new javax.swing.JLabel("Events"));
        add(eventstext);
        add(new javax.swing.JLabel("Memory locations"));
        add(memstext);
        add(jButtonDecided);
        setPreferredSize(new java.awt.Dimension(sx + 20, sy + 110));
    }
    
    /** Little helper method to tell the parent that the constraints are decided.*/
    private void jButtonDecidedActionPerformed(java.awt.event.ActionEvent evt)
    {
        parent.eventMemNodesDecided();
    }
    
    /** Returns the drawn numbers of states per region, scaled by the amount cap */
    public AmountVector getNodesPerRegion()
    {
        AmountVector result = new AmountVector(xmax, amountcap);
        result.copyInto(jPanelNodes.getProbabilityVector());
        return result;
    }
    
    /** Returns the typed number of events, or the starting number if none was typed */
    public int getAvailableEvents()
    {
        return typedNumber(eventstext, events);
    }
    
    /** Returns the typed number of memory locations, or the starting number if none was typed */
    public int getAvailableMems()
    {
        return typedNumber(memstext, mems);
    }
    
    /** Little helper method to read a number from a text field, with a fallback if there is none */
    private static int typedNumber(javax.swing.JTextField field, int fallback)
    {
        try
        {
            return Integer.parseInt(field.getText().trim());
        }
        catch (NumberFormatException nfe)
        {
            return fallback;
        }
    }
}
