package BrasaVio;

import StateChart.EdgeType;
import StateChart.NodeType;

import java.util.ArrayList;

/**
* JPanel of stage 3 which shows the text of the region and the comboboxes to choose
* a state or an edge of it ("none" for the whole region).
*/
public class StringFieldPanel extends javax.swing.JPanel 
{
	private static final long serialVersionUID = 1954880473302926624L;
	/** the first entry of the comboboxes, standing for no choice */
	private static final String NONE = "none";
	//instance fields
    /** the text area showing the region */
    private final javax.swing.JTextArea jTextArea1;
    /** the combobox of the states of the region */
    private final javax.swing.JComboBox jComboBoxNodes;
    /** the combobox of the edges of the region */
    private final javax.swing.JComboBox jComboBoxEdges;
    /** true while the comboboxes are refilled, so that the refill is not taken as a choice */
    private boolean refilling;
    /** parent frame */
    private final WorkRegionCombiFrame parent;
    
    /** Creates the panel with the text area and the comboboxes */
    public StringFieldPanel(WorkRegionCombiFrame parent, ArrayList<NodeType> nodes, ArrayList<EdgeType> edges) 
    {
        this.parent=parent;
        jComboBoxNodes = new javax.swing.JComboBox();
        jComboBoxEdges = new javax.swing.JComboBox();
        resetNodesCombiBox(nodes, null);
        resetEdgesCombiBox(edges, null);
        jComboBoxNodes.addItemListener(new java.awt.event.ItemListener() 
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt) 
            {
                jComboBoxNodesItemStateChanged(evt);
            }
        });
        jComboBoxEdges.addItemListener(new java.awt.event.ItemListener() 
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt) 
            {
                jComboBoxEdgesItemStateChanged(evt);
            }
        });
        jTextArea1 = new javax.swing.JTextArea();
        jTextArea1.setEditable(false);
        javax.swing.JScrollPane jScrollPane1 = new javax.swing.JScrollPane(jTextArea1);
        setLayout(null);
        add(new javax.swing.JLabel("State")).setBounds(10, 10, 50, 25);
        jComboBoxNodes.setBounds(60, 10, 120, 25);
        add(jComboBoxNodes);
        add(new javax.swing.JLabel("Edge")).setBounds(190, 10, 50, 25);
        jComboBoxEdges.setBounds(240, 10, 140, 25);
        add(jComboBoxEdges);
        jScrollPane1.setBounds(10, 45, 370, 450);
        add(jScrollPane1);
        setPreferredSize(new java.awt.Dimension(390, 505));
    }
    
    /** Method to write a text into the display */
    public void setDisplayText(String text)
    {
        jTextArea1.setText(text);
        jTextArea1.setCaretPosition(0);
    }
    
    /** Refills the combobox of the states and selects the given one (null for none) */
    public void resetNodesCombiBox(ArrayList<NodeType> nodelist, NodeType selected)
    {
        refill(jComboBoxNodes, nodelist, selected);
    }
    
    /** Refills the combobox of the edges and selects the given one (null for none) */
    public void resetEdgesCombiBox(ArrayList<EdgeType> edgelist, EdgeType selected)
    {
        refill(jComboBoxEdges, edgelist, selected);
    }
    
    /** Little helper method to refill a combobox without sending the refill to the parent */
    private void refill(javax.swing.JComboBox box, ArrayList<?> list, Object selected)
    {
        refilling = true;
        box.removeAllItems();
        box.addItem(NONE);
        for (int i=0;i<list.size();i++)
        {
            box.addItem(list.get(i));
        }
        box.setSelectedItem(selected == null ? NONE : selected);
        refilling = false;
    }
    
    /** Little helper method to send the chosen state to the parent */
    private void jComboBoxNodesItemStateChanged(java.awt.event.ItemEvent evt)
    {
        if (!refilling && evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
            parent.selectedNode(evt.getItem() instanceof NodeType ? (NodeType)evt.getItem() : null);
        }
    }
    
    /** Little helper method to send the chosen edge to the parent */
    private void jComboBoxEdgesItemStateChanged(java.awt.event.ItemEvent evt)
    {
        if (!refilling && evt.getStateChange() == java.awt.event.ItemEvent.SELECTED)
        {
            parent.selectedEdge(evt.getItem() instanceof EdgeType ? (EdgeType)evt.getItem() : null);
        }
    }
}
