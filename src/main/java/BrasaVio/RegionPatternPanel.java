package BrasaVio;

import DaldeLia.BidirectionalGraphPanel;
import DaldeLia.GraphPanel;
import DaldeLia.RegionBox;

import VelbeDor.AmountVector;
import VelbeDor.EdgeEdgePattern;
import VelbeDor.EdgePattern;
import VelbeDor.FrameworkRegionPattern;
import VelbeDor.NodePattern;

/**
* JPanel which contains the graphs of the patterns of one region box, one graph a tab.
*/
public class RegionPatternPanel extends javax.swing.JPanel 
{
	/**
	 * Fixed so serialized forms of this panel stay compatible across builds.
	 */
	private static final long serialVersionUID = -2284302938719430152L;
	//instance fields
    /** the region box whose patterns are drawn */
    private final RegionBox box;
    /** probability and amount graphs of the rewrite rules */
    private final GraphPanel burstP;
    private final GraphPanel burstA;
    private final GraphPanel bubbleP;
    private final GraphPanel bubbleA;
    private final GraphPanel concP;
    private final GraphPanel concA;
    private final GraphPanel transredP;
    private final GraphPanel transredA;
    /** graphs of the edge pattern */
    private final GraphPanel eventP;
    private final GraphPanel guardP;
    private final GraphPanel actionA;
    /** memory/event ratio of the actions, from -1 to 1 */
    private final BidirectionalGraphPanel ratio;
    /** length and amount cap of the vectors, default split */
    private final int xmax;
    private final int amount;
    private final float defaultS;
    
    /** Creates the panel with a tab for each vector of the patterns */
    public RegionPatternPanel(RegionBox box, int xmax, float ymax, int sx, int sy, float defaultP, float defaultA, float defaultS, int amount) 
    {
        this.box=box;
        this.xmax=xmax;
        this.amount=amount;
        this.defaultS=defaultS;
        // Every graph shares the same length, height and size; P graphs start at defaultP and A
        // graphs at defaultA.
        burstP = new GraphPanel(xmax, ymax, sx, sy, defaultP);
        burstA = new GraphPanel(xmax, ymax, sx, sy, defaultA);
        bubbleP = new GraphPanel(xmax, ymax, sx, sy, defaultP);
        bubbleA = new GraphPanel(xmax, ymax, sx, sy, defaultA);
        concP = new GraphPanel(xmax, ymax, sx, sy, defaultP);
        concA = new GraphPanel(xmax, ymax, sx, sy, defaultA);
        transredP = new GraphPanel(xmax, ymax, sx, sy, defaultP);
        transredA = new GraphPanel(xmax, ymax, sx, sy, defaultA);
        eventP = new GraphPanel(xmax, ymax, sx, sy, defaultP);
        guardP = new GraphPanel(xmax, ymax, sx, sy, defaultP);
        actionA = new GraphPanel(xmax, ymax, sx, sy, defaultA);
        // The ratio graph starts at defaultP like the probability graphs, although it runs from -1
        // to 1.
        ratio = new BidirectionalGraphPanel(xmax, ymax, sx, sy, defaultP);
        // Tabs are added in the same order as the fields, so tab index n holds the nth graph.
        javax.swing.JTabbedPane tabs = new javax.swing.JTabbedPane();
        tabs.addTab("Burst P", burstP);
        tabs.addTab("Burst A", burstA);
        tabs.addTab("Bubble P", bubbleP);
        tabs.addTab("Bubble A", bubbleA);
        tabs.addTab("Concurrency P", concP);
        tabs.addTab("Concurrency A", concA);
        tabs.addTab("Transreduction P", transredP);
        tabs.addTab("Transreduction A", transredA);
        tabs.addTab("Event P", eventP);
        tabs.addTab("Guard P", guardP);
        tabs.addTab("Actions A", actionA);
        tabs.addTab("Mem/Event", ratio);
        // FlowLayout keeps the tabbed pane at its preferred size instead of stretching it over the
        // panel.
        setLayout(new java.awt.FlowLayout());
        add(tabs);
    }
    
    /** Little helper method to turn a drawn graph into an amount vector */
    private AmountVector amountVector(GraphPanel graph)
    {
        // An A graph is read as probabilities and copied into a vector of length xmax whose
        // amounts are capped by amount.
        AmountVector result = new AmountVector(xmax, amount);
        result.copyInto(graph.getProbabilityVector());
        return result;
    }
    
    /** Returns the patterns of the region box as drawn */
    public FrameworkRegionPattern getFrameworkRegionPattern()
    {
        // Reads every graph at call time, so the result reflects the drawing as it is now; P
        // graphs are passed as drawn, A graphs through amountVector.
        EdgePattern burst = new EdgePattern(burstP.getProbabilityVector(), amountVector(burstA));
        // The three node patterns share the same defaultS split.
        NodePattern bubble = new NodePattern(bubbleP.getProbabilityVector(), amountVector(bubbleA), defaultS);
        NodePattern conc = new NodePattern(concP.getProbabilityVector(), amountVector(concA), defaultS);
        NodePattern transred = new NodePattern(transredP.getProbabilityVector(), amountVector(transredA), defaultS);
        // The edge pattern combines event and guard probabilities, action amounts and the
        // mem/event ratio.
        EdgeEdgePattern edge = new EdgeEdgePattern(eventP.getProbabilityVector(), guardP.getProbabilityVector(), amountVector(actionA), ratio.getProbabilityVector());
        return new FrameworkRegionPattern(box, burst, bubble, conc, transred, edge);
    }
}
