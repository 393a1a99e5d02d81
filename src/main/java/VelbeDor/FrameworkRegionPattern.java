/*
 * Groups the five probability patterns kept for one region box: three node patterns, one edge
 * pattern and one edge-to-edge pattern. They are either passed in ready-made or all built with the
 * same interval count, amount and defaults, then exposed through getters and copied pattern by
 * pattern into another instance.
 */
package VelbeDor;

import DaldeLia.RegionBox;

/**
 * Knows all probability structures for the different types of nodes important for information extraction of this framework region
 */
public class FrameworkRegionPattern {
    private final NodePattern bubblePattern;
    private final EdgePattern burstPattern;
    private final NodePattern concurrencyPattern;
    private final NodePattern transreductionPattern;
    private final EdgeEdgePattern edgePattern;
    private final RegionBox box;

    public  FrameworkRegionPattern(RegionBox box, EdgePattern burst,NodePattern bubble,NodePattern conc, NodePattern transred,EdgeEdgePattern edge){
        this.box = box;
        this.burstPattern=burst;
        this.bubblePattern=bubble;
        this.concurrencyPattern=conc;
        this.transreductionPattern=transred;
        this.edgePattern=edge;
    }
    /**
     * Every pattern gets the same x and amount; the node patterns take all three defaults, the
     * burst pattern only defaultP and defaultA, and the edge-to-edge pattern only defaultP.
     */
    public FrameworkRegionPattern(RegionBox box, int x, int amount, float defaultP, float defaultA, float defaultS){
        this.box = box;
        this.burstPattern=new EdgePattern(x,amount,defaultP,defaultA);
        this.bubblePattern=new NodePattern(x,amount,defaultP,defaultA, defaultS);
        this.concurrencyPattern=new NodePattern(x,amount,defaultP,defaultA, defaultS);
        this.transreductionPattern=new NodePattern(x,amount,defaultP,defaultA, defaultS);
        this.edgePattern=new EdgeEdgePattern(x,amount, defaultP);
    }

    public RegionBox getBox() {
        return box;
    }

    public NodePattern getBubblePattern() {
        return bubblePattern;
    }

    public EdgePattern getBurstPattern() {
        return burstPattern;
    }

    public NodePattern getConcurrencyPattern() {
        return concurrencyPattern;
    }

    public EdgeEdgePattern getEdgepattern() {
        return edgePattern;
    }

    public NodePattern getTransreductionPattern() {
        return transreductionPattern;
    }

    /**
     * Delegates to each pattern's own copyInto, pairing patterns of the same role; the target's
     * box is left unchanged and the target must already hold its five patterns.
     */
    public  void copyInto(FrameworkRegionPattern vectorE){
        burstPattern.copyInto(vectorE.getBurstPattern());
        bubblePattern.copyInto(vectorE.getBubblePattern());
        concurrencyPattern.copyInto(vectorE.getConcurrencyPattern());
        transreductionPattern.copyInto(vectorE.getTransreductionPattern());
        edgePattern.copyInto(vectorE.getEdgepattern());
    }

}
