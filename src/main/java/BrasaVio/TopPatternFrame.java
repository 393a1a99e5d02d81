/*
 * Drives a staged state-chart generation in Swing windows. Stage one shows a settings panel beside
 * a box panel where clicks draw nested regions. eventMemNodesDecided lists the boxes
 * breadth-first, gives each a node budget and opens the region pattern frame.
 * regionPatternsDecided builds a stack of unused sub-regions per box and opens the work frame on
 * the root region. The burst, bubble, concurrency and transreduction methods rewrite the current
 * region; rewriteRulesDecided then runs EdgeFactory on the root region and shows its GraphML text.
 * The three per-box lists share one index order, so eventMemNodesDecided must run before
 * regionPatternsDecided, and that must run before any rule or selector method.
 */
package BrasaVio;

import DaldeLia.BoxedRegionPanel;
import DaldeLia.RegionBox;

import PrineVia.EdgeFactory;

import OutputCalculation.GraphMLOutput;

import StateChart.EdgeType;
import StateChart.NodeType;
import StateChart.RegionType;

import VelbeDor.AmountVector;
import VelbeDor.FrameworkRegionPattern;
import VelbeDor.SplitPattern;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.Stack;

import javax.swing.JFrame;
import javax.swing.JSplitPane;

/**
 * Holds the generation state across all stages and receives the callbacks of the frames it opens.
 */
public class TopPatternFrame extends JFrame {    
	private static final long serialVersionUID = 6861392570988261667L;
	
	private final JSplitPane jSplitPane1;
	private final BoxedRegionPanel jPanelBoxes;
	private final EventMemNodesPanel jPanelBindings;
    private RegionCombiFrame combiframe;
    private WorkRegionCombiFrame workcombiframe;
    private StringOutputFrame outputframe;
    
    /**
     * Boxes in breadth-first order from the root; index i here matches index i in amountlist and
     * candidateRegions.
     */
    private ArrayList<RegionBox> boxlist;
    private ArrayList<FrameworkRegionPattern> patternlist;
    /**
     * For each box, a stack of new regions for its direct sub-boxes; concurrency pops from it, so
     * each sub-region is handed out at most once.
     */
    private ArrayList<Stack<RegionType>> candidateRegions;
    /**
     * Node budget per box; once a region has more nodes than this, the node rules stop.
     */
    private ArrayList<Integer> amountlist;
    
    /**
     * The current selection; regionPatternsDecided and regionSelectorChanged set all four
     * together, and currentCandidates is the same stack object held in candidateRegions.
     */
    private RegionBox currentBox;
    private FrameworkRegionPattern currentPattern;
    private Stack<RegionType> currentCandidates;
    private RegionType currentRegion;
    
    /**
     * Null means nothing is selected; the rule methods then walk every edge or node and apply the
     * rule by chance.
     */
    private EdgeType currentEdge;
    private NodeType currentNode;
    
    /**
     * The root region plus every region popped by concurrency; findRegionBetweenUsed searches only
     * this list.
     */
    private ArrayList<RegionType> usedRegions;
    /**
     * Seeded from the current time, so the random rule applications differ from run to run.
     */
    private final Random randomFloat;

    /**
     * xmax, ymax, sx, sy, events and mems go to the settings panel, and sx, sy and edgesize to the
     * box panel.
     */
    public TopPatternFrame(int xmax, float ymax, int sx, int sy, int events, int mems, int edgesize) {	
    	Calendar rightnow = Calendar.getInstance();
    	randomFloat = new Random(rightnow.getTimeInMillis());
    	
    	setTitle("Stage 1 : Constraints of the Generation");

    	jSplitPane1 = new JSplitPane();
        jPanelBindings = new EventMemNodesPanel(this,xmax,ymax,sx,sy,events,mems,0.25f,10);
        jPanelBoxes = new BoxedRegionPanel(sx,sy,edgesize);
        // Stops the split pane from shrinking the drawing panel below sx by sy.
        jPanelBoxes.setMinimumSize(new Dimension(sx,sy));
        jPanelBoxes.addMouseListener(
        		new MouseAdapter() {
        			@Override
        			public void mouseClicked(MouseEvent evt) {
        				boxMouseClicked(evt);
        			}
        		}
        		);

        jSplitPane1.setLeftComponent(jPanelBindings);
        jSplitPane1.setRightComponent(jPanelBoxes);

        getContentPane().setLayout(new FlowLayout());

        
        // Closing this frame ends the program, even while a later stage's frame is showing.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.getContentPane().add(jSplitPane1);
        
        // Sizes the frame to the preferred sizes of the split pane's two panels.
        this.pack();

    }

    /**
     * Start of the program: stage 1 with room for 100 regions, 10 events and 10 memory locations.
     */
    public static void main(String[] args) {
    	// Builds the frame on the Swing event thread.
    	javax.swing.SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
    			new TopPatternFrame(100, 1f, 500, 500, 10, 10, 10).setVisible(true);
    		}
    	});
    }

    /**
     * State Region draw
     */
    private void boxMouseClicked(MouseEvent evt) {                                         

            // The listener is added only to jPanelBoxes, so the source is that panel; the repaint
            // makes the new box visible.
            BoxedRegionPanel jPanel = (BoxedRegionPanel)evt.getSource();
            jPanel.clickedOnPosition(evt.getX(),evt.getY());
            jPanel.repaint();
    }

    /**
     * Launching of RegionPattern
     */
    public void eventMemNodesDecided(){
    	// Hides stage one; this object stays alive as the state holder and callback target for the
    	// later frames.
    	this.setVisible(false);
    	// Index 0 is the root box; the loop below stores budgets in the same order.
    	boxlist = getAllSubRegionsBreathFirst();
    	amountlist = new ArrayList<Integer>(boxlist.size()); 
        int currentnumber = 0;
        for(int i=0;i<boxlist.size();i++){
        	// The vector from the settings panel is scaled to the box count, e.g. with 3 boxes the
        	// box at index 1 gets amountScaledTo(1, 3).
        	currentnumber = jPanelBindings.getNodesPerRegion().amountScaledTo(i, boxlist.size());
        	amountlist.add(i,currentnumber);
        }
        combiframe = new RegionCombiFrame(this,100,1f,500,500,this.jPanelBoxes,boxlist,0.5f,0.5f,0.5f,3);
        combiframe.setVisible(true);
    }
    
    /**
     * RegionPattern generates StateChart.
     */
    public void regionPatternsDecided(ArrayList<FrameworkRegionPattern> list){
    	// Needs boxlist from eventMemNodesDecided; the stacks are rebuilt from scratch here.
    	initializeSubregions();
    	patternlist = list;
    	currentBox = jPanelBoxes.getRootRegionBox();
    	// findRegionPattern returns null when the list has no pattern for the root box.
    	currentPattern = findRegionPattern(currentBox.getBoxNumber());
    	// The root gets a region of its own here, because candidateRegions holds only sub-boxes.
    	currentRegion = new RegionType(currentBox.getBoxNumber());
    	currentCandidates = findRegionCandidates(currentBox.getBoxNumber());
    	
    	usedRegions = new ArrayList<RegionType>();
    	usedRegions.add(currentRegion);

    	// The work frame starts with the root region's nodes and edges and the list of used
    	// regions.
    	workcombiframe = new WorkRegionCombiFrame(this,list,usedRegions,currentRegion.getAllNodesInRegion(),currentRegion.getAllEdgesInRegion());

    	combiframe.setVisible(false);    	
    	workcombiframe.setVisible(true);
    	workcombiframe.setDisplayText(currentRegion.toString());
    	// Sets the node and concurrency buttons from the root's budget and candidate stack.
    	checkAndDisEnableButtons();
    }
    
    /**
     * Final stage: fills in edge details on the root region, then shows the region as GraphML
     * text.
     */
    public void rewriteRulesDecided(){
    	outputframe = new StringOutputFrame(this);
    	// The root region is found again among usedRegions; the event and memory counts come from
    	// the stage one panel.
    	EdgeFactory.throughEdgeFactory(findRegionBetweenUsed(this.jPanelBoxes.getRootRegionBox().getBoxNumber()),this,this.getAvailableEvents(),this.getAvailableMems());
       	String outputstring = GraphMLOutput.toGraphML(findRegionBetweenUsed(this.jPanelBoxes.getRootRegionBox().getBoxNumber()));
    	outputframe.setPanelText(outputstring);
    	workcombiframe.setVisible(false);
    	outputframe.setVisible(true);
    }
    
    /**
     * Stacks follow boxlist order; pushing in sub-box order means the last sub-box is popped
     * first, e.g. sub-boxes 4, 5, 6 come out as 6, 5, 4.
     */
    private void initializeSubregions(){
        candidateRegions = new ArrayList<Stack<RegionType>>(boxlist.size());
        for(int i=0;i<boxlist.size();i++){
        	ArrayList<RegionBox> tempregion = boxlist.get(i).getSubBoxes();
        	Stack<RegionType> tempstack = new Stack<RegionType>();
        	for(int j=0;j<tempregion.size();j++){
        		tempstack.push(new RegionType(tempregion.get(j).getBoxNumber()));
        	}
        	candidateRegions.add(i, tempstack);
        }        
    }
    
    /**
     * Linear search by box number; returns the first match, or null if none.
     */
    public FrameworkRegionPattern findRegionPattern(int boxnumber){
    	for(int i=0;i<patternlist.size();i++){
    		FrameworkRegionPattern box = patternlist.get(i);
    		if (box.getBox().getBoxNumber()==boxnumber){
    			return box;    			
    		}
    	}
    	return null;
    }
    
    /**
     * Returns the stored stack itself, so pops through currentCandidates change what later lookups
     * here return.
     */
    private Stack<RegionType> findRegionCandidates(int boxnumber){
    	for(int i=0;i<boxlist.size();i++){
    		if (boxnumber==boxlist.get(i).getBoxNumber()){
    			return candidateRegions.get(i);
    		}
    	}
    	return null;
    }
    
    /**
     * Returns 0 for an unknown box number, so any region with nodes counts as over budget.
     */
    private int findAmountOfNodes(int boxnumber){
    	for(int i=0;i<boxlist.size();i++){
    		if (boxnumber==boxlist.get(i).getBoxNumber()){
    			return amountlist.get(i);
    		}
    	}
    	return 0;
    }
    
    /**
     * Finds only regions already in use, so it returns null for a sub-box that concurrency has not
     * yet popped.
     */
    private RegionType findRegionBetweenUsed(int boxnumber){
    	
    	for(int i=0;i<usedRegions.size();i++){
    		RegionType region = usedRegions.get(i);
    		if (boxnumber==region.getRegionNumber()){
    			return region;
    		}
    	}
    	return null;
    }
    
    /**
     * These getters pass through the settings chosen on the stage one panel.
     */
    public AmountVector getNodesPerRegion(){
    	return jPanelBindings.getNodesPerRegion();
    }
    
    public int getAvailableMems(){
    	return jPanelBindings.getAvailableMems();
    }
    
    public int getAvailableEvents(){
    	return jPanelBindings.getAvailableEvents();
    }
    
    /**
     * Set by the work frame; null clears the selection.
     */
    public void selectedEdgeChanged(EdgeType edge) {
    	this.currentEdge = edge;
    }
    
    public void selectedNodeChanged(NodeType node) {
    	this.currentNode = node;
    }

    
    /**
     * boxnumber comes from the work frame's region selector; the region is looked up among used
     * regions, not rebuilt.
     */
    public void regionSelectorChanged(int boxnumber) {
    	FrameworkRegionPattern fwrp = findRegionPattern(boxnumber);
    	currentBox = fwrp.getBox();
    	currentPattern = findRegionPattern(currentBox.getBoxNumber());
    	currentRegion = findRegionBetweenUsed(currentBox.getBoxNumber());
    	currentCandidates = findRegionCandidates(currentBox.getBoxNumber());
    	workcombiframe.setDisplayText(currentRegion.toString());
    	// The old node and edge belong to the previous region, so both are cleared before the
    	// combo boxes are refilled.
    	currentNode = null;
    	workcombiframe.resetNodesCombiBox(currentRegion.getAllNodesInRegion(),currentNode); 
    	currentEdge = null;
    	workcombiframe.resetEdgesCombiBox(currentRegion.getAllEdgesInRegion(),currentEdge);
    	checkAndDisEnableButtons();
    }
    
    /**
     * Applies the burst rule to edges, with amounts taken from the pattern.
     */
    public void burst(){
    	ArrayList<EdgeType> edges = currentRegion.getAllEdgesInRegion();
    	ArrayList<NodeType> nodes = currentRegion.getAllNodesInRegion();
    	// Strictly greater: with a budget of 5, a region with 5 nodes still bursts and one with 6
    	// returns at once.
    	if (nodes.size()>findAmountOfNodes(currentBox.getBoxNumber())){
    		return;
    	}
    	// With no edge selected, each edge i fires when nextFloat, which lies in [0, 1), is at
    	// most its scaled probability; a probability of 1 always fires.
    	if (currentEdge==null){	
    		int amount = 0;
    		float prob = 0;
    		for(int i=0;i<edges.size();i++){
    			prob = currentPattern.getBurstPattern().probabilityScaledTo(i,edges.size());
    			if (this.randomFloat.nextFloat()<=prob){
    				amount = currentPattern.getBurstPattern().amountScaledTo(i, edges.size());
    				currentRegion.burstRule(edges.get(i), amount);
    			}
    		}
    		
    	} else {
					// The selected edge always fires; its index in the edge list chooses the
					// pattern amount.
					int amount = currentPattern.getBurstPattern().amountScaledTo(edges.indexOf(currentEdge),edges.size());
					currentRegion.burstRule(currentEdge, amount);
    	}
    	// Refreshes the text, both combo boxes and the buttons from the region's new node and edge
    	// lists.
    	workcombiframe.setDisplayText(currentRegion.toString());
    	workcombiframe.resetNodesCombiBox(currentRegion.getAllNodesInRegion(),currentNode);
    	workcombiframe.resetEdgesCombiBox(currentRegion.getAllEdgesInRegion(),currentEdge);
    	checkAndDisEnableButtons();
    }
    
    /**
     * Same as burst, but each chosen edge gets the fixed amount n; the firing chances still come
     * from the pattern.
     */
    public void burst(int n){
    	ArrayList<EdgeType> edges = currentRegion.getAllEdgesInRegion();
    	ArrayList<NodeType> nodes = currentRegion.getAllNodesInRegion();
    	if (nodes.size()>findAmountOfNodes(currentBox.getBoxNumber())){
    		return;
    	}
    	if (currentEdge==null){	
    		int amount = n;
    		float prob = 0;
    		for(int i=0;i<edges.size();i++){
    			prob = currentPattern.getBurstPattern().probabilityScaledTo(i,edges.size());
    			if (this.randomFloat.nextFloat()<=prob){
    				currentRegion.burstRule(edges.get(i), amount);
    			}
    		}
    		
    	} else {
					int amount = n;
					currentRegion.burstRule(currentEdge, amount);
    	}
    	workcombiframe.setDisplayText(currentRegion.toString());
    	workcombiframe.resetNodesCombiBox(currentRegion.getAllNodesInRegion(),currentNode);
    	workcombiframe.resetEdgesCombiBox(currentRegion.getAllEdgesInRegion(),currentEdge);
    	checkAndDisEnableButtons();
    }
    
    /**
     * Applies the bubble rule to nodes; each firing node also gets the next and previous split
     * patterns for its index.
     */
    public void bubble(){
    	ArrayList<NodeType> nodes = currentRegion.getAllNodesInRegion();
    	if (nodes.size()>findAmountOfNodes(currentBox.getBoxNumber())){
    		return;
    	}
    	if (currentNode==null){
    		int amount = 0;
    		float prob = 0;
    		for(int i=0;i<nodes.size();i++){
    			prob = currentPattern.getBubblePattern().probabilityScaledTo(i, nodes.size());
    			if (this.randomFloat.nextFloat()<=prob){
    				amount = currentPattern.getBubblePattern().amountScaledTo(i, nodes.size());
    				SplitPattern next = currentPattern.getBubblePattern().getSplitNextPattern(i);
    				SplitPattern prev = currentPattern.getBubblePattern().getSplitPrevPattern(i);
    				currentRegion.bubbleRule(nodes.get(i),amount,next,prev);
    			}
    		}
    		
    	}else{
    			// The selected node always fires; its index chooses the amount and both split
    			// patterns.
    			int amount = currentPattern.getBubblePattern().amountScaledTo(nodes.indexOf(currentNode),nodes.size());
	    		SplitPattern next = currentPattern.getBubblePattern().getSplitNextPattern(nodes.indexOf(currentNode));
	    		SplitPattern prev = currentPattern.getBubblePattern().getSplitPrevPattern(nodes.indexOf(currentNode));
	    		currentRegion.bubbleRule(currentNode,amount,next,prev);
    	}
    	workcombiframe.setDisplayText(currentRegion.toString());
    	workcombiframe.resetNodesCombiBox(currentRegion.getAllNodesInRegion(),currentNode);
    	workcombiframe.resetEdgesCombiBox(currentRegion.getAllEdgesInRegion(),currentEdge);
    	checkAndDisEnableButtons();
    }
 
    /**
     * Same as bubble, but with the fixed amount n in place of the pattern amount.
     */
    public void bubble(int n){
    	ArrayList<NodeType> nodes = currentRegion.getAllNodesInRegion();
    	if (nodes.size()>findAmountOfNodes(currentBox.getBoxNumber())){
    		return;
    	}
    	if (currentNode==null){
    		int amount = n;
    		float prob = 0;
    		for(int i=0;i<nodes.size();i++){
    			prob = currentPattern.getBubblePattern().probabilityScaledTo(i, nodes.size());
    			if (this.randomFloat.nextFloat()<=prob){
    				SplitPattern next = currentPattern.getBubblePattern().getSplitNextPattern(i);
    				SplitPattern prev = currentPattern.getBubblePattern().getSplitPrevPattern(i);
    				currentRegion.bubbleRule(nodes.get(i),amount,next,prev);
    			}
    		}
    		
    	}else{
    			int amount = n;
	    		SplitPattern next = currentPattern.getBubblePattern().getSplitNextPattern(nodes.indexOf(currentNode));
	    		SplitPattern prev = currentPattern.getBubblePattern().getSplitPrevPattern(nodes.indexOf(currentNode));
	    		currentRegion.bubbleRule(currentNode, amount, next, prev);
    	}
    	workcombiframe.setDisplayText(currentRegion.toString());
    	workcombiframe.resetNodesCombiBox(currentRegion.getAllNodesInRegion(),currentNode);
    	workcombiframe.resetEdgesCombiBox(currentRegion.getAllEdgesInRegion(),currentEdge);
    	checkAndDisEnableButtons();
    }

    /**
     * Turns nodes into concurrent states filled with unused sub-regions; unlike the other rules it
     * has no node budget check.
     */
    public void concurrency(){
    	ArrayList<NodeType> nodes = currentRegion.getAllNodesInRegion();
    	
    	if (currentNode==null){
    		int amount = 0;
    		float prob = 0;
    		for(int i=0;i<nodes.size();i++){
    			prob = currentPattern.getConcurrencyPattern().probabilityScaledTo(i, nodes.size());
    			if (this.randomFloat.nextFloat()<=prob){
    				
    				amount = currentPattern.getConcurrencyPattern().amountScaledTo(i, nodes.size());
    				SplitPattern next = currentPattern.getConcurrencyPattern().getSplitNextPattern(i);
    				SplitPattern prev = currentPattern.getConcurrencyPattern().getSplitPrevPattern(i);
    				
    				ArrayList<RegionType> regionlist = new ArrayList<RegionType>();
    				// Takes up to amount regions but stops when the stack runs out, e.g. amount 3
    				// with 2 left gives a list of 2, and an empty list is still passed on.
    				for(int j=0;(j<amount)&&(!currentCandidates.isEmpty());j++){
    					RegionType newregion = currentCandidates.pop();
    					regionlist.add(newregion);
    					// Recording each region as used lets the selector and the final output
    					// find it later.
    					usedRegions.add(newregion);
    				}
    				
    				currentRegion.concurrencyRule(nodes.get(i), regionlist, next, prev);
    				
    				// Lets the user switch to the new regions and keep rewriting inside them.
    				workcombiframe.addToRegionSelectorBox(regionlist);
    			}
    		}
    		
    	}else{
    			// A selected node uses the amount and split patterns for its own index.
    			int amount = currentPattern.getConcurrencyPattern().amountScaledTo(nodes.indexOf(currentNode),nodes.size());
	    		SplitPattern next = currentPattern.getConcurrencyPattern().getSplitNextPattern(nodes.indexOf(currentNode));
	    		SplitPattern prev = currentPattern.getConcurrencyPattern().getSplitPrevPattern(nodes.indexOf(currentNode));
	    		
	    		ArrayList<RegionType> regionlist = new ArrayList<RegionType>();
				for(int i=0;(i<amount)&&(!currentCandidates.isEmpty());i++){
					RegionType newregion = currentCandidates.pop();
					regionlist.add(newregion);
					usedRegions.add(newregion);
				}

	    		currentRegion.concurrencyRule(currentNode, regionlist, next, prev);
	    		
	    		workcombiframe.addToRegionSelectorBox(regionlist);
    	}
    	workcombiframe.setDisplayText(currentRegion.toString());
    	workcombiframe.resetNodesCombiBox(currentRegion.getAllNodesInRegion(),currentNode);
    	workcombiframe.resetEdgesCombiBox(currentRegion.getAllEdgesInRegion(),currentEdge);
    	checkAndDisEnableButtons();
    }

    /**
     * Same as concurrency, but each firing node asks for n regions, still limited by what is left
     * on the stack.
     */
    public void concurrency(int n){
    	ArrayList<NodeType> nodes = currentRegion.getAllNodesInRegion();
    	
    	if (currentNode==null){
    		int amount = n;
    		float prob = 0;
    		for(int i=0;i<nodes.size();i++){
    			prob = currentPattern.getConcurrencyPattern().probabilityScaledTo(i, nodes.size());
    			if (this.randomFloat.nextFloat()<=prob){
    				
    				SplitPattern next = currentPattern.getConcurrencyPattern().getSplitNextPattern(i);
    				SplitPattern prev = currentPattern.getConcurrencyPattern().getSplitPrevPattern(i);
    				
    				ArrayList<RegionType> regionlist = new ArrayList<RegionType>();
    				for(int j=0;(j<amount)&&(!currentCandidates.isEmpty());j++){
    					RegionType newregion = currentCandidates.pop();
    					regionlist.add(newregion);
    					usedRegions.add(newregion);
    				}
    				
    				currentRegion.concurrencyRule(nodes.get(i), regionlist, next, prev);
    				
    				workcombiframe.addToRegionSelectorBox(regionlist);
    			}
    		}
    		
    	}else{
    			int amount = n;
	    		SplitPattern next = currentPattern.getConcurrencyPattern().getSplitNextPattern(nodes.indexOf(currentNode));
	    		SplitPattern prev = currentPattern.getConcurrencyPattern().getSplitPrevPattern(nodes.indexOf(currentNode));
	    		
	    		ArrayList<RegionType> regionlist = new ArrayList<RegionType>();
				for(int i=0;(i<amount)&&(!currentCandidates.isEmpty());i++){
					RegionType newregion = currentCandidates.pop();
					regionlist.add(newregion);
					usedRegions.add(newregion);
				}

	    		currentRegion.concurrencyRule(currentNode, regionlist, next, prev);
	    		
	    		workcombiframe.addToRegionSelectorBox(regionlist);
    	}
    	workcombiframe.setDisplayText(currentRegion.toString());
    	workcombiframe.resetNodesCombiBox(currentRegion.getAllNodesInRegion(),currentNode);
    	workcombiframe.resetEdgesCombiBox(currentRegion.getAllEdgesInRegion(),currentEdge);
    	checkAndDisEnableButtons();
    }

    
    
    /**
     * Applies the transreduction rule to edges, with split patterns as well as amounts from the
     * pattern.
     */
    public void transreduction(){
    	ArrayList<EdgeType> edges = currentRegion.getAllEdgesInRegion();
    	ArrayList<NodeType> nodes = currentRegion.getAllNodesInRegion();
    	if (nodes.size()>findAmountOfNodes(currentBox.getBoxNumber())){
    		return;
    	}
    	if (currentEdge==null){
    		int amount = 0;
    		float prob = 0;
    		for(int i=0;i<edges.size();i++){
    			prob = currentPattern.getTransreductionPattern().probabilityScaledTo(i, edges.size());
    			if (this.randomFloat.nextFloat()<=prob){
    				amount = currentPattern.getTransreductionPattern().amountScaledTo(i, edges.size());
    				SplitPattern next = currentPattern.getTransreductionPattern().getSplitNextPattern(i);
    				SplitPattern prev = currentPattern.getTransreductionPattern().getSplitPrevPattern(i);
    				currentRegion.transreductionRule(edges.get(i), amount, next, prev);
    			}
    		}
    		
    	} else {
					// The selected edge always fires; its index chooses the amount and both split
					// patterns.
					int amount = currentPattern.getTransreductionPattern().amountScaledTo(edges.indexOf(currentEdge),edges.size());
					SplitPattern next = currentPattern.getTransreductionPattern().getSplitNextPattern(edges.indexOf(currentEdge));
					SplitPattern prev = currentPattern.getTransreductionPattern().getSplitPrevPattern(edges.indexOf(currentEdge));
					currentRegion.transreductionRule(currentEdge, amount, next, prev);
    	}
    	workcombiframe.setDisplayText(currentRegion.toString());
    	workcombiframe.resetNodesCombiBox(currentRegion.getAllNodesInRegion(),currentNode);
    	workcombiframe.resetEdgesCombiBox(currentRegion.getAllEdgesInRegion(),currentEdge);
    	checkAndDisEnableButtons();
    }
    
    /**
     * Same as transreduction, but with the fixed amount n.
     */
    public void transreduction(int n){
    	ArrayList<EdgeType> edges = currentRegion.getAllEdgesInRegion();
    	ArrayList<NodeType> nodes = currentRegion.getAllNodesInRegion();
    	if (nodes.size()>findAmountOfNodes(currentBox.getBoxNumber())){
    		return;
    	}
    	if (currentEdge==null){
    		int amount = n;
    		float prob = 0;
    		for(int i=0;i<edges.size();i++){
    			prob = currentPattern.getTransreductionPattern().probabilityScaledTo(i, edges.size());
    			if (this.randomFloat.nextFloat()<=prob){
    				SplitPattern next = currentPattern.getTransreductionPattern().getSplitNextPattern(i);
    				SplitPattern prev = currentPattern.getTransreductionPattern().getSplitPrevPattern(i);
    				currentRegion.transreductionRule(edges.get(i), amount, next, prev);
    			}
    		}
    		
    	} else {
					int amount = n;
					SplitPattern next = currentPattern.getTransreductionPattern().getSplitNextPattern(edges.indexOf(currentEdge));
					SplitPattern prev = currentPattern.getTransreductionPattern().getSplitPrevPattern(edges.indexOf(currentEdge));
					currentRegion.transreductionRule(currentEdge, amount, next, prev);
    	}
    	workcombiframe.setDisplayText(currentRegion.toString());
    	workcombiframe.resetNodesCombiBox(currentRegion.getAllNodesInRegion(),currentNode);
    	workcombiframe.resetEdgesCombiBox(currentRegion.getAllEdgesInRegion(),currentEdge);
    	checkAndDisEnableButtons();
    }
    
    /**
     * Hides the node buttons once the node count passes the budget, matching the early returns in
     * the rules, and hides concurrency once no sub-regions are left.
     */
    private void checkAndDisEnableButtons (){
    	if (currentRegion.getAllNodesInRegion().size()>findAmountOfNodes(currentBox.getBoxNumber())){
    		workcombiframe.setButtonsNodesInvisible();
    	} else {
    		workcombiframe.setButtonsNodesVisible();
    	}
    	// Looks up the stored stack, which concurrency empties through currentCandidates.
    	if (findRegionCandidates(currentBox.getBoxNumber()).isEmpty()){
    		workcombiframe.setButtonConcurInvisible();
    	} else {
    		workcombiframe.setButtonConcurVisible();
    	}
    }
    
    /**
     * Ends the program from the work frame without an output stage.
     */
    public void quitPressed(){
    	System.exit(0);
    }

    private ArrayList<RegionBox> getAllSubRegionsBreathFirst(){
    	/* Breadth first search of region box */
        RegionBox rbox = jPanelBoxes.getRootRegionBox();
    	// The root is marked before it is queued, so a box reached again is not added twice.
    	rbox.setMarker();
        Queue<RegionBox> queue = new LinkedList<RegionBox>();
        queue.offer(rbox);
        ArrayList<RegionBox> result = new ArrayList<RegionBox>();
        while(!queue.isEmpty()) {
            RegionBox box = queue.poll();
            result.add(box);
            ArrayList<RegionBox> children = box.getSubBoxes();
            Iterator<RegionBox> iter = children.iterator();
            while(iter.hasNext()) {
                RegionBox child = iter.next();
                // Only unmarked children are queued; a child marked earlier is skipped.
                if(!child.getMarker()) {
                	child.setMarker();
                    queue.offer(child);
                } //End of if.
            }
        } //End of while.
        //Reset Markers.
        RegionBox.resetAllBoxMarkers();
        // Markers are cleared first, so a later walk does not skip boxes marked in this one.
        return result;
    } //End of all sub regions.
    
}
