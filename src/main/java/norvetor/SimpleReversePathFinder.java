/*
 * Works like the forward finder but walks backwards. Starting from the given edge, it follows
 * incoming edges through every node with exactly one incoming and one outgoing edge and copies
 * each edge into a new SscGraph. Each step moves the copy's initial node and the recorded start
 * edge back by one edge, while the terminate edge stays the given edge.
 */
package norvetor;

import java.util.ArrayList;

public class SimpleReversePathFinder {

private SscGraphEdge startedge;
    private SscGraphEdge terminateedge;
    private SscGraph graph;

    public SimpleReversePathFinder(SscGraphEdge e) {
        this.terminateedge = e;
        this.graph = new SscGraph();
        SscGraphEdge currentedge = e;
        SscGraphNode source = new SscGraphNode(currentedge.getSourceNode().getState());
        SscGraphNode target = new SscGraphNode(currentedge.getTargetNode().getState());
        SscGraphNode currentnode = currentedge.getSourceNode();
        this.graph.addEdge(source, target, currentedge.getContent());
        this.graph.setInitialNode(source);
        this.graph.setTerminateNode(target);
        this.startedge = e;
        while(true){
            if(currentnode.getOutgoingEdges().size()==1 && currentnode.getIncomingEdges().size()==1){
               // This is the single incoming edge being stepped back over. Its source becomes the
               // next node to test.
               currentedge = currentnode.getIncomingEdges().get(0);
               source = this.graph.stateAppearsAsNode(currentedge.getSourceNode().getState());
               if(source.isDummy()) source=new SscGraphNode(currentedge.getSourceNode().getState());
               target = this.graph.stateAppearsAsNode(currentedge.getTargetNode().getState());
               if(target.isDummy()) target=new SscGraphNode(currentedge.getTargetNode().getState());
               this.graph.addEdge(source, target, currentedge.getContent());
               // For example, after two backward steps from e, the initial node lies two edges
               // before e's source.
               this.graph.setInitialNode(source);
               this.startedge = currentedge;
               currentnode = currentedge.getSourceNode();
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
     * This checks the target of the given edge e, which the backward walk never moves, not the
     * node where the walk stopped.
     */
    public boolean isIncomingDisjunction(){
        if(this.terminateedge.getTargetNode().getIncomingEdges().size()>1) return true;
        else return false;
    }

    public boolean isOutgoingDisjunction(){
        if(this.terminateedge.getTargetNode().getOutgoingEdges().size()>1) return true;
        else return false;
    }

    public void combineWithOtherReverseFinders(ArrayList<SimplePathFinder> finderlist){

    }
}
