/*
 * A state of a generated statechart. Each state takes a number from a static counter, belongs to
 * one region, and keeps lists of outgoing and incoming edges, each with its own cursor. Adding
 * sub-regions makes the state concurrent. Markers live on the nodes, but every marked node is also
 * pushed onto a shared static stack, so that resetAllNodeMarkers clears only the nodes that were
 * marked.
 */
package StateChart;

import java.util.ArrayList;
import java.util.Stack;

public class NodeType implements ConcurrentNodeType{
  /**
   * Shared by all instances and never reset here, so the first state built gets number 0, the next
   * 1, and so on.
   */
  private static int statecounter=0;
  /**
   * Holds every node whose marker was set since the last reset.
   */
  private static final Stack<NodeType> markedNodes=new Stack<NodeType>();

  private final int statenumber;
  private final RegionType region;
  private final ArrayList<EdgeType> nextedges;
  private final ArrayList<EdgeType> previousedges;
  private final ArrayList<RegionType> regionlist;
  private int nextcursor;
  private int previouscursor;
  private boolean marker;

  public NodeType(RegionType region){
    // The post-increment stores the current count before raising it.
    this.statenumber=NodeType.statecounter++;
    this.region=region;
    this.nextedges=new ArrayList<EdgeType>();
    this.previousedges=new ArrayList<EdgeType>();
    this.regionlist=new ArrayList<RegionType>();
  }

  public int getStateNumber(){ return this.statenumber; }
  public RegionType getRegion(){ return this.region; }

  public void addNextEdge(EdgeType edge){ this.nextedges.add(edge); }
  public void removeNextEdge(EdgeType edge){ this.nextedges.remove(edge); }
  public void addPreviousEdge(EdgeType edge){ this.previousedges.add(edge); }
  public void removePreviousEdge(EdgeType edge){ this.previousedges.remove(edge); }
  /**
   * Both getters return copies, so a caller editing the returned list leaves the node's edges
   * unchanged.
   */
  public ArrayList<EdgeType> getNextEdgeList(){ return new ArrayList<EdgeType>(this.nextedges); }
  public ArrayList<EdgeType> getPreviousEdgeList(){ return new ArrayList<EdgeType>(this.previousedges); }
  public int getNumberOfOutgoingEdges(){ return this.nextedges.size(); }
  public int getNumberOfIncomingEdges(){ return this.previousedges.size(); }

  //cursor over the outgoing edges
  public void resetNextEdge(){ this.nextcursor=0; }
  /**
   * The cursors walk the live lists, so call the reset first; adding or removing edges during a
   * walk shifts what comes next.
   */
  public boolean hasNextNextEdge(){ return this.nextcursor<this.nextedges.size(); }
  public EdgeType nextNextEdge(){ return this.nextedges.get(this.nextcursor++); }

  //cursor over the incoming edges
  public void resetPreviousEdge(){ this.previouscursor=0; }
  public boolean hasNextPreviousEdge(){ return this.previouscursor<this.previousedges.size(); }
  public EdgeType nextPreviousEdge(){ return this.previousedges.get(this.previouscursor++); }

  /** Makes the region a sub-region of this state, which becomes its concurrent node. */
  public void addRegion(RegionType region){
    // The link goes both ways: the region also learns this state as its concurrent node.
    this.regionlist.add(region);
    region.setConcurrentNode(this);
  }
  @Override
  public ArrayList<RegionType> getAllRegions(){ return new ArrayList<RegionType>(this.regionlist); }
  public boolean isConcurrent(){ return !this.regionlist.isEmpty(); }

  public static void resetAllNodeMarkers(){
    // Popping empties the stack as it clears, so a node marked twice is simply cleared twice.
    while(!NodeType.markedNodes.isEmpty())
      NodeType.markedNodes.pop().marker=false;
  }
  public void setMarker(){
    this.marker=true;
    NodeType.markedNodes.push(this);
  }
  public boolean getMarker(){ return this.marker; }

  @Override
  public String toString(){ return ""+this.statenumber; }
}
