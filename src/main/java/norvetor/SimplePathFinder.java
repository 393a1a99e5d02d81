/*
 * Copies a linear run of edges out of an existing graph into a new SscGraph. The constructor walks
 * forward from the given edge through every node with exactly one incoming and one outgoing edge,
 * adds each edge it crosses to the copy and records the last one. The disjunction checks then
 * classify the node where the walk stopped. All the work happens in the constructor, so the
 * getters always reflect a finished walk.
 */
package norvetor;

import java.util.ArrayList;

/**
 * Follows the chain of nodes with exactly one incoming and one outgoing edge,
 * starting at the given edge, and copies that path into a separate graph.
 */
public class SimplePathFinder {

    private SscGraphEdge startedge;
    private SscGraphEdge terminateedge;
    private SscGraph graph;

    public SimplePathFinder(SscGraphEdge e) {
        this.startedge = e;
        this.graph = new SscGraph();
        // The first edge gets two fresh nodes, which start out as both ends of the copy.
        SscGraphEdge currentedge = e;
        SscGraphNode source = new SscGraphNode(currentedge.getSourceNode().getState());
        SscGraphNode target = new SscGraphNode(currentedge.getTargetNode().getState());
        SscGraphNode currentnode = currentedge.getTargetNode();
        this.graph.addEdge(source, target, currentedge.getContent());
        this.graph.setInitialNode(source);
        this.graph.setTerminateNode(target);
        this.terminateedge = e;
        while(true){
            // The walk stops at the first node that branches or merges. For example, a node with
            // two outgoing edges ends the walk after the edge that leads into it.
            if(currentnode.getOutgoingEdges().size()==1 && currentnode.getIncomingEdges().size()==1){
               currentedge = currentnode.getOutgoingEdges().get(0);
               // Reusing the node that already holds this state keeps the copied edges joined. A
               // dummy result means the state is new to the copy.
               source = this.graph.stateAppearsAsNode(currentedge.getSourceNode().getState());
               if(source.isDummy()) source=new SscGraphNode(currentedge.getSourceNode().getState());
               target = this.graph.stateAppearsAsNode(currentedge.getTargetNode().getState());
               if(target.isDummy()) target=new SscGraphNode(currentedge.getTargetNode().getState());
               this.graph.addEdge(source, target, currentedge.getContent());
               this.graph.setTerminateNode(target);
               this.terminateedge = currentedge;
               currentnode = currentedge.getTargetNode();
            }
            else break;
        }
    }

    public SscGraph getGraph(){
        return this.graph;
    }

    public SscGraphEdge getStartEdge() {
        return startedge;
    }

    public SscGraphEdge getTerminateEdge() {
        return terminateedge;
    }

    /**
     * The walk ended at this node, so true means at least two edges lead into it.
     */
    public boolean isIncomingDisjunction(){
        if(this.terminateedge.getTargetNode().getIncomingEdges().size()>1) return true;
        else return false;
    }

    public boolean isOutgoingDisjunction(){
        if(this.terminateedge.getTargetNode().getOutgoingEdges().size()>1) return true;
        else return false;
    }

    public void combineWithOtherFinders(ArrayList<SimplePathFinder> finderlist){

    }
}
