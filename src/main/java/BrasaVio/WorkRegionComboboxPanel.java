package BrasaVio;

import StateChart.RegionType;

import java.util.ArrayList;

/**
* JPanel which contains the combobox that controls selection of the Region from a selection of Regions,
* the output button and a jPanelRegionPattern with the buttons for the rewrite rules.
*/
public class WorkRegionComboboxPanel extends javax.swing.JPanel 
{
    
	private static final long serialVersionUID = -7956714343179373364L;
	//instance fields
    /** 
    * the button to output the textpanels display
    */
    private final javax.swing.JButton jButtonOutput;
    /** Instance field for the combobox used for the Box of Regions*/
    private final javax.swing.JComboBox jComboBox1;
    /** Instance field for the panel to hold the group of buttons
    * as well as the possibility to decide to use one of given regional patterns.
    */
    private final WorkRegionPatternPanel jPanelRegionPattern;
    /** Instance field for the value of the combobox which always shows the Number of the
     * Region which is actually under focus.*/
    private int regionnumber;
    /** parent component */
    private final WorkRegionCombiFrame parent;
    
    
    /**
     * Creates the panel. regionlist must hold at least one region, otherwise nothing is selected
     * and the parse at the end throws NumberFormatException.
     */
    public WorkRegionComboboxPanel(WorkRegionCombiFrame parent, ArrayList<RegionType> regionlist) 
    {
        this.parent=parent;
        //creating the instance for the panel to hold the group of buttons
        jPanelRegionPattern = new WorkRegionPatternPanel(this);
        jPanelRegionPattern.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        //creating the instance for the button
        jButtonOutput = new javax.swing.JButton();
        jButtonOutput.setText("Output");
        jButtonOutput.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                jButtonOutputActionPerformed(evt);
            }
        });
        //creating the instance for the combobox
        jComboBox1 = new javax.swing.JComboBox();
        //filling the contents of the combobox with Region Numbers
        for (int i=0;i<regionlist.size();i++)
        {
            // Items are stored as the text of each region number and are parsed back to an int
            // when selected.
            jComboBox1.addItem(""+regionlist.get(i).getRegionNumber());
        }
        // The listener is attached only after the initial items are added, so filling the box does
        // not notify the parent while the frame is still being built.
        jComboBox1.addItemListener(new java.awt.event.ItemListener() 
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt) 
            {
                jComboBox1ItemStateChanged(evt);
            }
        });
        setLayout(new java.awt.FlowLayout());
        add(jComboBox1);
        add(jButtonOutput);
        add(jPanelRegionPattern);
        setPreferredSize(new java.awt.Dimension(370, 340));
        setSize(new java.awt.Dimension(370, 340));
        // After filling, the first added region is the selected one, so regionnumber starts with
        // that number.
        regionnumber = Integer.parseInt((String)jComboBox1.getSelectedItem());
    }
    
    //handling of Events and sending of method calls to parent
    /** Little helper method to handle events in jComboBox. This combobox controls selection of the Region.*/
    private void jComboBox1ItemStateChanged(java.awt.event.ItemEvent evt)
    {
        // A selection change fires DESELECTED for the old item and SELECTED for the new one. Only
        // the second is passed on, so the parent hears once and gets the new number.
        if (evt.getStateChange() != java.awt.event.ItemEvent.SELECTED)
        {
            return;
        }
        //Retrieving the number of the Region selected in Region selection
        //and writing this number into the instance field
        regionnumber =Integer.parseInt((String)evt.getItem());
        //sending this information to the parent via method call.
        parent.itemStateChangedSelector(regionnumber);
    }
    
    //Handling of Events & method calls from the panel below
    
    /** Little helper method to tell the parent that the output is wished for.*/
    private void jButtonOutputActionPerformed(java.awt.event.ActionEvent evt)
    {
        //just tell parent that output is wished for and he will handle the rest.
        parent.allRewriteRulesDecided();
    }
    
    /** Little helper method to issue burst application*/
    public void burstButton()
    {
        // Used when the burst field holds no parsable number; the int overload below carries a
        // typed pattern number.
        parent.burstButton();
    }
    
    /** Little helper method to issue bubble application*/
    public void bubbleButton()
    {
        parent.bubbleButton();
    }
    
    /** Little helper method to issue concurrency application*/
    public void concurButton()
    {
        parent.concurButton();
    }
    
    /** Little helper method to issue transitive reduction application*/
    public void transredButton()
    {
        parent.transredButton();
    }
 
    //Methods in light of PATTERNS
    
    /**
	* Method as burstButton but for Patterns.
	*/
    public void burstButton(int amount)
    {
    	 parent.burstButton(amount);
    }
    
    /**
	* Method as bubbleButton but for Patterns.
	*/
    public void bubbleButton(int amount)
    {
    	parent.bubbleButton(amount);
    }
    
    /**
	* Method as concurButton but for Patterns.
	*/
    public void concurButton(int amount)
    {
    	parent.concurButton(amount);
    }
    
    /**
	* Method as transredButton but for Patterns.
	*/
    public void transredButton(int amount)
    {
    	parent.transredButton(amount);
    }
    
    /**
    * Method to add elements into the combobox used to control the selection
    * of the Region.
    */
    public void addToRegionComboBox(ArrayList<RegionType> regionlist)
    {
        // New numbers are appended after the existing entries. A number already listed gets a
        // second entry.
        for (int i=0;i<regionlist.size();i++)
        {
            this.jComboBox1.addItem(""+regionlist.get(i).getRegionNumber());
        }
        repaint();
    }
    
    //method calls from the parent frame
    /** Method which is to be called by the parent frame in order
    * to make the burst, bubble and transreduction buttons with their text fields invisible.
    */
    public void setButtonsNodesInvisible()
    {
        jPanelRegionPattern.setButtonsNodesInvisible();
    }
    
    /** Method to be called by the parent frame to make the concurrency button invisible.*/
    public void setButtonConcurInvisible()
    {
        jPanelRegionPattern.setButtonConcurInvisible();
    }
    
    /**
     * Counterpart of setButtonsNodesInvisible; shows the three buttons and their fields again.
     */
    public void setButtonsNodesVisible()
    {
        jPanelRegionPattern.setButtonsNodesVisible();
    }
    
    /**
     * Counterpart of setButtonConcurInvisible.
     */
    public void setButtonConcurVisible()
    {
        jPanelRegionPattern.setButtonConcurVisible();
    }


}
