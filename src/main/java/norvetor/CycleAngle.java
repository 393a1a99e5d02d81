/*
 * Groups the edges and nodes that meet at one graph node: either a list of incoming edges with a
 * single outgoing edge, or, in the constructors without an outgoing edge, a list of reflexive
 * edges, plus incoming and outgoing spider edge lists and participating node and edge lists.
 * Constructors that receive lists keep the caller's list objects rather than copies, and the
 * getters return those same objects, so a change made on either side is seen by both. The add
 * methods grow the lists without duplicates, and isReflexive classifies the angle by which fields
 * are filled.
 */
package norvetor;

import java.util.ArrayList;

public class CycleAngle {

    /**
     * Null when built by any constructor that has no outgoing edge parameter; isReflexive depends
     * on that null.
     */
    private SscGraphEdge outgoingedge;
    private SscGraphNode node;
    private ArrayList<SscGraphEdge> incomingedges;
    private ArrayList<SscGraphEdge> incomingspideredges;
    private ArrayList<SscGraphEdge> outgoingspideredges;
    private ArrayList<SscGraphNode> participatingnodes;
    private ArrayList<SscGraphEdge> participatingedges;
    /**
     * Filled only by the constructors that take r and by addReflexiveEdge; the constructors that
     * take an outgoing edge start it empty.
     */
    private ArrayList<SscGraphEdge> reflexiveedges;

    /**
     * Keeps i by reference, so later changes the caller makes to i show up here; every other list
     * starts empty.
     */
    public CycleAngle(ArrayList<SscGraphEdge> i, SscGraphNode n , SscGraphEdge o) {
        this.outgoingedge = o;
        this.node = n;
        this.incomingedges = i;
        this.incomingspideredges = new ArrayList<SscGraphEdge>();
        this.outgoingspideredges = new ArrayList<SscGraphEdge>();
        this.participatingnodes = new ArrayList<SscGraphNode>();
        this.participatingedges = new ArrayList<SscGraphEdge>();
        this.reflexiveedges = new ArrayList<SscGraphEdge>();
    }

    /**
     * Leaves incomingedges empty and outgoingedge null, so isReflexive then returns true exactly
     * when r is non-empty.
     */
    public CycleAngle(SscGraphNode n , ArrayList<SscGraphEdge> r) {
        this.outgoingedge = null;
        this.node = n;
        this.incomingedges = new ArrayList<SscGraphEdge>();
        this.incomingspideredges = new ArrayList<SscGraphEdge>();
        this.outgoingspideredges = new ArrayList<SscGraphEdge>();
        this.participatingnodes = new ArrayList<SscGraphNode>();
        this.participatingedges = new ArrayList<SscGraphEdge>();
        this.reflexiveedges = r;
    }

    public CycleAngle(SscGraphNode n , ArrayList<SscGraphEdge> r, ArrayList<SscGraphEdge> i, ArrayList<SscGraphEdge> o) {
        this.outgoingedge = null;
        this.node = n;
        this.incomingedges = new ArrayList<SscGraphEdge>();
        this.incomingspideredges = i;
        this.outgoingspideredges = o;
        this.participatingnodes = new ArrayList<SscGraphNode>();
        this.participatingedges = new ArrayList<SscGraphEdge>();
        this.reflexiveedges = r;
    }

    public CycleAngle(SscGraphNode n , ArrayList<SscGraphEdge> r, ArrayList<SscGraphEdge> i, ArrayList<SscGraphEdge> o, ArrayList<SscGraphNode> pn, ArrayList<SscGraphEdge> pe) {
        this.outgoingedge = null;
        this.node = n;
        this.incomingedges = new ArrayList<SscGraphEdge>();
        this.incomingspideredges = i;
        this.outgoingspideredges = o;
        this.participatingnodes = pn;
        this.participatingedges = pe;
        this.reflexiveedges = r;
    }

    /**
     * True only with no outgoing edge, no incoming edges and at least one reflexive edge; for
     * example, an angle built from (i, n, o) with a non-null o returns false, while one built from
     * (n, r) with one edge in r returns true.
     */
    public boolean isReflexive() {
        if(this.outgoingedge!=null) return false;
        if(!this.incomingedges.isEmpty()) return false;
        if(this.reflexiveedges.isEmpty()) return false;
        return true;

    }

    public CycleAngle(ArrayList<SscGraphEdge> i, SscGraphNode n , SscGraphEdge o , ArrayList<SscGraphEdge> ispider, ArrayList<SscGraphEdge> ospider) {
        this.incomingedges = i;
        this.node = n;
        this.outgoingedge = o;
        this.incomingspideredges = ispider;
        this.outgoingspideredges = ospider;
        this.participatingnodes = new ArrayList<SscGraphNode>();
        this.participatingedges = new ArrayList<SscGraphEdge>();
        this.reflexiveedges = new ArrayList<SscGraphEdge>();
    }

    public CycleAngle(ArrayList<SscGraphEdge> i, SscGraphNode n , SscGraphEdge o , ArrayList<SscGraphEdge> ispider, ArrayList<SscGraphEdge> ospider, ArrayList<SscGraphNode> pn, ArrayList<SscGraphEdge> pe) {
        this.incomingedges = i;
        this.node = n;
        this.outgoingedge = o;
        this.incomingspideredges = ispider;
        this.outgoingspideredges = ospider;
        this.participatingnodes = pn;
        this.participatingedges = pe;
        this.reflexiveedges = new ArrayList<SscGraphEdge>();
    }

    /**
     * Duplicates are rejected with contains, which compares by equals; SscGraphEdge as shown does
     * not override equals, so the same edge object is stored at most once. Lists passed in through
     * a constructor are not checked and may already hold repeats.
     */
    public void addIncomingSpiderEdge(SscGraphEdge e){
        if(!(this.incomingspideredges.contains(e))) this.incomingspideredges.add(e);
    }

    /**
     * Adds each edge in list order through addIncomingSpiderEdge, so edges already present or
     * repeated within e are skipped; an empty e changes nothing.
     */
    public void addAllIncomingSpiderEdge(ArrayList<SscGraphEdge> e){
        for(int i=0;i<e.size();i++){
            SscGraphEdge currentedge = e.get(i);
            this.addIncomingSpiderEdge(currentedge);
        }
    }


    public void addOutgoingSpiderEdge(SscGraphEdge e){
        if(!(this.outgoingspideredges.contains(e))) this.outgoingspideredges.add(e);
    }

     public void addAllOutgoingSpiderEdge(ArrayList<SscGraphEdge> e){
        for(int i=0;i<e.size();i++){
            SscGraphEdge currentedge = e.get(i);
            this.addOutgoingSpiderEdge(currentedge);
        }
    }

    public void addParticipatingEdge(SscGraphEdge e){
        if(!(this.participatingedges.contains(e))) this.participatingedges.add(e);
    }

    public void addAllParticipatingEdge(ArrayList<SscGraphEdge> e){
        for(int i=0;i<e.size();i++){
            SscGraphEdge currentedge = e.get(i);
            this.addParticipatingEdge(currentedge);
        }
    }


    /**
     * Same rule for nodes: SscGraphNode as shown does not override equals, so object identity
     * decides what counts as a duplicate.
     */
    public void addParticipatingNode(SscGraphNode n){
        if(!(this.participatingnodes.contains(n))) this.participatingnodes.add(n);
    }

     public void addAllParticipatingNode(ArrayList<SscGraphNode> n){
        for(int i=0;i<n.size();i++){
            SscGraphNode currentnode = n.get(i);
            this.addParticipatingNode(currentnode);
        }
    }

     public void addReflexiveEdge(SscGraphEdge e){
        if(!(this.reflexiveedges.contains(e))) this.reflexiveedges.add(e);
    }

    public void addAllReflexiveEdges(ArrayList<SscGraphEdge> e){
        for(int i=0;i<e.size();i++){
            SscGraphEdge currentedge = e.get(i);
            this.addReflexiveEdge(currentedge);
        }
    }

    
    /**
     * Returns the live list, not a copy; adding to it changes this angle and also any list the
     * caller passed in at construction.
     */
    public ArrayList<SscGraphEdge> getIncomingEdges(){
        return this.incomingedges;
    }


    public SscGraphNode getNode(){
        return this.node;
    }


    public SscGraphEdge getOutgoingEdge(){
        return this.outgoingedge;
    }


    /**
     * Replacing the list with a non-empty one makes isReflexive return false.
     */
    public void setIncomingEdges(ArrayList<SscGraphEdge> ie){
        this.incomingedges = ie;
    }

    public void setNode(SscGraphNode n){
        this.node = n;
    }

    public void setOutgoingEdge(SscGraphEdge o){
        this.outgoingedge = o;
    }


    public ArrayList<SscGraphEdge> getIncomingSpiderEdges(){
        return this.incomingspideredges;
    }

    public ArrayList<SscGraphEdge> getOutgoingSpiderEdges(){
        return this.outgoingspideredges;
    }

    public ArrayList<SscGraphEdge> getParticipatingEdges(){
        return this.participatingedges;
    }

    public ArrayList<SscGraphNode> getParticipatingNodes(){
        return this.participatingnodes;
    }

    public ArrayList<SscGraphEdge> getReflexiveEdges(){
        return this.reflexiveedges;
    }

}
