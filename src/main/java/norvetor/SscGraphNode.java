/*
 * A graph node that wraps one State and keeps its incoming and outgoing edge lists, which
 * SscGraphEdge constructors fill through addIncomingEdge and addOutgoingEdge. Marks work as for
 * edges: a class-wide list records each marked node once so removeAllSscGraphNodeMarks can clear
 * them all. Removing an edge here changes only this node's list, so the edge's other endpoint
 * still lists it.
 */
package norvetor;

import java.util.ArrayList;

import garvaza.State;

public class SscGraphNode {

    static private final ArrayList<SscGraphNode> markedNodes = new ArrayList<SscGraphNode>();

    /**
     * Final, so the node's State never changes; the no-argument constructor supplies a new State.
     */
    final private State state;
    private boolean mark;
    private ArrayList<SscGraphEdge> incomingedgelist;
    private ArrayList<SscGraphEdge> outgoingedgelist;


    public SscGraphNode(State s) {
        this.state = s;
        this.mark = false;
        this.incomingedgelist = new ArrayList<SscGraphEdge>();
        this.outgoingedgelist = new ArrayList<SscGraphEdge>();
    }

    public SscGraphNode() {
        this.state = new State();
        this.mark = false;
        this.incomingedgelist = new ArrayList<SscGraphEdge>();
        this.outgoingedgelist = new ArrayList<SscGraphEdge>();
    }

    static public void removeAllSscGraphNodeMarks() {
        // resetMark removes the node from the list, so walk it backwards
        for (int i = markedNodes.size() - 1; i >= 0; i--) {
            markedNodes.get(i).resetMark();
        }
    }



    static public ArrayList<SscGraphNode> getAllSscGraphNodeMarks() {
        return markedNodes;
    }

    /**
     * Repeated calls with the same edge keep one entry; a self-loop whose source and target are
     * both this node appears once here and once in the outgoing list.
     */
    public void addIncomingEdge(SscGraphEdge edge) {
        if (incomingedgelist.contains(edge)) {
            return;
        } else {
            incomingedgelist.add(edge);
        }
    }

    public void addOutgoingEdge(SscGraphEdge edge) {
        if (outgoingedgelist.contains(edge)) {
            return;
        } else {
            outgoingedgelist.add(edge);
        }
    }

    public ArrayList<SscGraphEdge> getIncomingEdges() {
        return this.incomingedgelist;
    }

    public ArrayList<SscGraphEdge> getOutgoingEdges() {
        return this.outgoingedgelist;
    }

    public State getState() {
        return this.state;
    }

    public boolean isDummy(){
        return this.state.isDummy();
    }

    public boolean isMarked() {
        return this.mark;
    }

    public void setMark() {
        this.mark = true;
        if (!(markedNodes.contains(this))) {
            markedNodes.add(this);
        }
    }

    public void resetMark() {
        this.mark = false;
        markedNodes.remove(this);
    }


    /**
     * Keeps the incoming edges whose source node is in sourcelist, in this node's list order; for
     * example, with two edges from A and one from B and sourcelist [A], both edges from A are
     * returned, and an empty sourcelist yields an empty list.
     */
    public ArrayList<SscGraphEdge> getAllIncomingEdgesBelongingTo(ArrayList<SscGraphNode> sourcelist){
        ArrayList<SscGraphEdge> result = new ArrayList<SscGraphEdge>();
        for(int i = 0;i<this.incomingedgelist.size();i++){
            SscGraphEdge currentedge = this.incomingedgelist.get(i);
            if(sourcelist.contains(currentedge.getSourceNode()))
                result.add(currentedge);
        }
        return result;
    }

    public void removeIncomingEdge(SscGraphEdge edge){
        this.incomingedgelist.remove(edge);
    }

    public void removeOutgoingEdge(SscGraphEdge edge){
        this.outgoingedgelist.remove(edge);
    }
}
