package BrasaVio;

import StateChart.EdgeType;
import StateChart.NodeType;
import StateChart.RegionType;

import VelbeDor.FrameworkRegionPattern;

import java.util.ArrayList;

/**
* JFrame which combines the comboboxpanel and the string textfield in a JSplitPane.
*/
public class WorkRegionCombiFrame extends javax.swing.JFrame 
{
    
	private static final long serialVersionUID = 642555075713879727L;
	//instance fields
    /** The SplitPane to contain the output frame and the comboboxpanel. */
    private final javax.swing.JSplitPane jSplitPane1;
    /** The panel in any case on the right hand side. */
    private final WorkRegionComboboxPanel comboboxpanel;
    /** Output window in any case on left hand side. */
    private final StringFieldPanel jOutputPanel;
    /**
    * Region patterns handed to the parent once the regional patterns are decided.
    */
    private final ArrayList<FrameworkRegionPattern> patternlist;
    /**
    * The parent frame to which this class is sent information about changes.
    */
    private final TopPatternFrame parent;
    
    /** Creates the frame with the output panel and the comboboxpanel. */
    public WorkRegionCombiFrame(TopPatternFrame parent, ArrayList<FrameworkRegionPattern> patterns, ArrayList<RegionType> list, ArrayList<NodeType> nodelist, ArrayList<EdgeType> edgelist) 
    {
    	// Both fields are assigned before the panels are built, because each panel is handed this
    	// frame while its constructor is still running.
    	this.parent=parent;
    	// The list is stored by reference, not copied, so entries the caller adds later are
    	// included when allRegionalPatternsDecided hands it on.
    	this.patternlist=patterns;
        setTitle("Stage 3 : Order of the Rule Applications");
        //initialize the containerpane
        jSplitPane1 = new javax.swing.JSplitPane();
        //initialize the comboboxpanel
        comboboxpanel = new WorkRegionComboboxPanel(this, list);
        //initialize the output frame
        jOutputPanel = new StringFieldPanel(this,nodelist, edgelist);
        //put the two panels into the splitpane
        jSplitPane1.setLeftComponent(jOutputPanel);
        jSplitPane1.setRightComponent(comboboxpanel);
        // FlowLayout keeps the split pane at its preferred size, and pack then sizes the frame to
        // fit it.
        getContentPane().setLayout(new java.awt.FlowLayout());
        // Closing this window ends the whole application, not only this stage.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        getContentPane().add(jSplitPane1);
        pack();
    }
    
    //methods manipulating the textpanel
    
    /** Method to be called by the parent in order to reset the node combobox in the textpanel.
    * @param nodelist the nodes to put into the combobox
    * @param selected the node to set selected
    */
    public void resetNodesCombiBox(ArrayList<NodeType> nodelist, NodeType selected)
    {
    	jOutputPanel.resetNodesCombiBox(nodelist, selected);
	}
	
	/**
	 * Passes the edges and the one to select on to the output panel, as resetNodesCombiBox does
	 * for nodes.
	 */
	public void resetEdgesCombiBox(ArrayList<EdgeType> edgelist, EdgeType selected )
	{
		jOutputPanel.resetEdgesCombiBox(edgelist,selected);
	}
    
    /** Method to be called by the parent to indicate which region was selected in comboboxpanels
    * Region selection box.
    * @param boxnumber the number of the selected Region.
    */
    public void itemStateChangedSelector(int boxnumber)
    {
        parent.regionSelectorChanged(boxnumber);
    }
    
    /** Method to hand the regional patterns to the parent once they are decided.
    */
    public void allRegionalPatternsDecided()
    {
        parent.regionPatternsDecided(patternlist);
    }
    
    /** Method to indicate that the button used to control burst-rule application
    * has been pressed. Application of burst-rule on all Regions.
    */
    public void burstButton()
    {
        // Reached when the burst text field holds no parsable number, so the parent applies its
        // default pattern.
        parent.burst();
    }
    
    /** Method to indicate that the button used to control bubble-rule application
    * has been pressed. Application of bubble-rule on all Regions.
    */
    public void bubbleButton()
    {
        parent.bubble();
    }
    
    /** Method to indicate that the button used to control transitiveconcurrency rules application
    * has been pressed. Application of the concurrency rule.
    */
    public void concurButton()
    {
        parent.concurrency();
    }
    
    /** Method to indicate that the button used to control transitivereduction rule application
    * has been pressed. Application of the transitivereduction rule.
    */
    public void transredButton()
    {
        parent.transreduction();
    }
 
    //Methods in light of PATTERNS
    
    /**
	* Method as burstButton but for Patterns.
	*/
    public void burstButton(int amount)
    {
    	 // amount is the number typed next to the button. No range check is made here, so zero or
    	 // negative values reach the parent as typed.
    	 parent.burst(amount);
    }
    
    /**
	* Method as bubbleButton but for Patterns.
	*/
    public void bubbleButton(int amount)
    {
    	parent.bubble(amount);
    }
    
    /**
	* Method as concurButton but for Patterns.
	*/
    public void concurButton(int amount)
    {
    	parent.concurrency(amount);
    }
    
    /**
	* Method as transredButton but for Patterns.
	*/
    public void transredButton(int amount)
    {
    	parent.transreduction(amount);
    }
    
    /** Method to be called in order to indicate that the
    * user has decided to finish his picture and call the output.
    */
    public void allRewriteRulesDecided()
    {
    	parent.rewriteRulesDecided();
    }
    
    /** Method to indicate a change in selection of the nodes which should be sent to the parent*/
    public void selectedNode(NodeType node)
    {
        parent.selectedNodeChanged(node);
    }
    
    /** Method to indicate a change in selection of the edges which should be sent to the parent*/
    public void selectedEdge(EdgeType edge)
    {
        parent.selectedEdgeChanged(edge);
    }
    
    /** Method to add items to the RegionSelectionBox of the comboboxpanel. The method receives
    * an ArrayList (List<RegionType>) with Region Objects which are to be added to the Region Selection
    * Box.
    */
    public void addToRegionSelectorBox(ArrayList<RegionType> regionl)
    {
        comboboxpanel.addToRegionComboBox(regionl);
    }
    
    /** Method to send a text string to the textpanel to display it.
     * @param text the text to write into the display of the textpanel.
     */
    public void setDisplayText(String text)
    {
        jOutputPanel.setDisplayText(text);
    }
    
    /** Method to make the burst, bubble and transreduction buttons with their text fields invisible.
    */
    public void setButtonsNodesInvisible()
    {
        comboboxpanel.setButtonsNodesInvisible();
    }
    
    /**
     * Hides only the concurrency button and its field. The other three buttons are toggled through
     * the Nodes methods.
     */
    public void setButtonConcurInvisible()
    {
        comboboxpanel.setButtonConcurInvisible();
    }
    
    /**
     * Counterpart of setButtonsNodesInvisible; shows burst, bubble and transreduce again with
     * their fields.
     */
    public void setButtonsNodesVisible()
    {
        comboboxpanel.setButtonsNodesVisible();
    }
    
    public void setButtonConcurVisible()
    {
        comboboxpanel.setButtonConcurVisible();
    }


}
