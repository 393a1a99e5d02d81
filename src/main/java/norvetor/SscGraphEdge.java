/*
 * A directed, labelled edge between two SscGraphNode objects that, when built with nodes,
 * registers itself in the source's outgoing list and the target's incoming list. A class-wide list
 * tracks every edge whose mark is set, so all marks can be cleared in one call without walking the
 * graph; setMark and resetMark keep the boolean and that list in step.
 */
package norvetor;

import java.util.ArrayList;

import garvaza.LabelComponent;
import garvaza.SscLabel;

public class SscGraphEdge {

    /**
     * Shared by all edges; holds each marked edge once, in marking order.
     */
    static private final ArrayList<SscGraphEdge> markedEdges = new ArrayList<SscGraphEdge>();

    private boolean mark;

    private SscGraphNode sourcenode;
    private SscGraphNode targetnode;
    private SscLabel content;

    public SscGraphEdge(SscGraphNode source, SscGraphNode destination, SscLabel content) {
        this.sourcenode = source;
        this.targetnode = destination;
        this.content = content;
        this.mark = false;
        // Null endpoints are allowed and are simply not linked.
        if(source!=null) source.addOutgoingEdge(this);
        if(destination!=null) destination.addIncomingEdge(this);
    }

    /**
     * The fresh nodes are not given this edge in their edge lists, unlike in the other
     * constructors.
     */
    public SscGraphEdge() {
        this.sourcenode = new SscGraphNode();
        this.targetnode = new SscGraphNode();
        this.content = new SscLabel();
        this.mark = false;
    }
    
    public SscGraphEdge(SscGraphNode source, SscGraphNode destination, LabelComponent trigger, LabelComponent guard, LabelComponent action) {
        this.sourcenode = source;
        this.targetnode = destination;
        this.content = new SscLabel(trigger,guard,action);
        this.mark = false;
        if(source!=null) source.addOutgoingEdge(this);
        if(destination!=null) destination.addIncomingEdge(this);
    }

    static public void removeAllSscGraphEdgeMarks() {
        // resetMark removes the edge from the list, so walk it backwards
        for (int i = markedEdges.size() - 1; i >= 0; i--) {
            markedEdges.get(i).resetMark();
        }
    }

    /**
     * Returns the live static list; calling resetMark while iterating it forward shifts the later
     * entries.
     */
    static public ArrayList<SscGraphEdge> getAllSscGraphEdgeMarks() {
        return markedEdges;
    }

    public boolean isMarked() {
        return mark;
    }

    public void setMark() {
        this.mark = true;
        if (!(markedEdges.contains(this))) markedEdges.add(this);
    }

    public void resetMark() {
        this.mark = false;
        markedEdges.remove(this);
    }

    public SscLabel getContent() {
        return this.content;
    }

    public SscGraphNode getTargetNode(){
        return this.targetnode;
    }

    public SscGraphNode getSourceNode(){
        return this.sourcenode;
    }
}
