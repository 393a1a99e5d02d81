/*
 * Models one region of a state chart as a graph of NodeType states linked by EdgeType edges, and
 * grows that graph through four rewrite rules. The constructor seeds one root node, entered by a
 * start edge and left by a terminal edge. burstRule, bubbleRule and transreductionRule add nodes
 * and edges inside the region, while concurrencyRule attaches sub-regions to a node and hands some
 * of its edges to them as escape edges anchored at each sub-region's root node. The split patterns
 * passed in decide how many existing edges each new node or sub-region takes. A static stack
 * shared by all regions records marked regions so one call can clear them.
 */
package StateChart;

import PrineVia.EventLocationType;

import VelbeDor.SplitPattern;

import java.util.ArrayList;
import java.util.Stack;

public class RegionType{
  /**
   * Every node of the region; index 0 is the root node made by the constructor, and the rules here
   * only append to it.
   */
  private final ArrayList<NodeType> nodelist;
  private final ArrayList<EdgeType> edgelist;
  /**
   * Sub-regions passed to concurrencyRule, in the order given.
   */
  private final ArrayList<RegionType> regionlist;
  /**
   * Fixed start edge; its destination is the root node, which is where both kinds of escape edge
   * are reattached.
   */
  private final EdgeType startedge;
  /**
   * Edges rerouted to enter or leave at the root node by addIncomingConcEscEdge and
   * addOutgoingConcEscEdge.
   */
  private final ArrayList<EdgeType> incomingConcEscEdges;
  private final ArrayList<EdgeType> outgoingConcEscEdges;
  private final int regionnumber;
  private final ArrayList<EventLocationType> eventwritelocations;
  private final ArrayList<EventLocationType> eventreadlocations;
  /**
   * Concurrent node owning this region; null until setConcurrentNode is called.
   */
  private ConcurrentNodeType cnode;
  private String terminationname;
  private String startname;

  /**
   * Shared by all regions: each setMarker call pushes its region, so a region marked twice is
   * pushed twice, and resetAllRegionMarkers empties the stack and clears every pushed region's
   * flag.
   */
  private static final Stack<RegionType> markedRegions=new Stack<RegionType>();
  private boolean marker;

  public RegionType(int n){
    this.regionnumber=n;
    this.nodelist=new ArrayList<NodeType>();
    this.edgelist=new ArrayList<EdgeType>();
    this.incomingConcEscEdges=new ArrayList<EdgeType>();
    this.outgoingConcEscEdges=new ArrayList<EdgeType>();
    this.regionlist=new ArrayList<RegionType>();

    // The root node both receives the start edge and emits the terminal edge, so a fresh region is
    // start -> root -> end with one node and two edges.
    NodeType rootnode=new NodeType(this);
    this.nodelist.add(rootnode);

    this.startedge=new EdgeType(this,EdgeType.START,null,rootnode);
    this.edgelist.add(startedge);

    EdgeType end=new EdgeType(this,EdgeType.TERMINAL,rootnode,null);
    this.edgelist.add(end);
    
    this.eventwritelocations=new ArrayList<EventLocationType>();
    this.eventreadlocations=new ArrayList<EventLocationType>();

    rootnode.addNextEdge(end);
    rootnode.addPreviousEdge(startedge);

    this.cnode=null;
  }
  public void setConcurrentNode(ConcurrentNodeType connode){
    this.cnode=connode;
  }
  public ConcurrentNodeType getConcurrentNode(){
    return this.cnode;
  }

  /**
   * A region cleared directly through resetMarker stays on the stack until this runs, which just
   * clears it again.
   */
  public static void resetAllRegionMarkers(){
    while(!RegionType.markedRegions.isEmpty())
      RegionType.markedRegions.pop().resetMarker();
  }
  public void setMarker(){
    this.marker=true;
    RegionType.markedRegions.push(this);
  }
  public void resetMarker(){ this.marker=false; }
  public boolean getMarker(){ return this.marker; }

  public EdgeType getStartEdge(){ return this.startedge; }

  /**
   * Marks the edge as a concurrency escape edge and moves its destination end from its current
   * node to this region's root node, detaching it from the old node first so neither node lists it
   * wrongly. The edge's destination must be non-null, so a terminal edge cannot be passed here.
   */
  public void addIncomingConcEscEdge(EdgeType edge){
    edge.setConcurrencyEscapeEdge();
    this.incomingConcEscEdges.add(edge);
    
    //update destination node: move edge to the starting node
    NodeType node=this.startedge.getDestination();
    edge.getDestination().removePreviousEdge(edge);
    edge.setDestination(node);
    node.addPreviousEdge(edge);
  }
  /**
   * Same rerouting for the source end: the edge now leaves from the root node, and its source must
   * be non-null, which rules out start edges.
   */
  public void addOutgoingConcEscEdge(EdgeType edge){
    edge.setConcurrencyEscapeEdge();
    this.outgoingConcEscEdges.add(edge);

    //update source node: move edge to the starting node
    NodeType node=this.startedge.getDestination();
    edge.getSource().removeNextEdge(edge);
    edge.setSource(node);
    node.addNextEdge(edge);
  }

  /**
   * Returns a new list holding the same node objects, so callers may add or remove entries without
   * changing the region, though the nodes themselves are shared.
   */
  public ArrayList<NodeType> getAllNodesInRegion(){
    ArrayList<NodeType> result=new ArrayList<NodeType>(this.nodelist.size());
    for(int i=0;i<this.nodelist.size();i++)
      result.add(i,this.nodelist.get(i));
    return result;
  }
  public ArrayList<EdgeType> getAllEdgesInRegion(){
    ArrayList<EdgeType> result=new ArrayList<EdgeType>(this.edgelist.size());
    for(int i=0;i<this.edgelist.size();i++)
      result.add(i,this.edgelist.get(i));
    return result;
  }
  public ArrayList<RegionType> getAllSubRegionsInRegion(){
    ArrayList<RegionType> result=new ArrayList<RegionType>(this.regionlist.size());
    for(int i=0;i<this.regionlist.size();i++)
      result.add(i,this.regionlist.get(i));
    return result;
  }
  public int getRegionNumber(){ return this.regionnumber; }

  /**
   * Replaces edge by n parallel branches out of its source node, each passing through one new
   * node. Start edges, edges of another region and n below 1 are ignored.
   */
  public void burstRule(EdgeType edge,int n){
    if(edge.isStartEdge()||edge.getRegion()!=this||n<1)
      return;

    NodeType start=edge.getSource();
    NodeType end=edge.getDestination();
    // For a terminal edge, the first new node takes over the original terminal edge and each
    // further branch gets its own new terminal edge; with n=3 the source loses the edge and gains
    // three outgoing edges to three new nodes, each ending in termination.
    if(edge.isTerminalEdge()){
      start.removeNextEdge(edge);

      NodeType newnode=new NodeType(this);
      edge.setSource(newnode);
      this.nodelist.add(newnode);
      
      EdgeType newedge=new EdgeType(this,0,start,newnode);
      this.edgelist.add(newedge);
      start.addNextEdge(newedge);
      newnode.addPreviousEdge(newedge);
      newnode.addNextEdge(edge);
      for(int i=1;i<n;i++){
        newnode=new NodeType(this);
        this.nodelist.add(newnode);
        
        newedge=new EdgeType(this,0,start,newnode);
        this.edgelist.add(newedge);

        EdgeType newedge2=new EdgeType(this,EdgeType.TERMINAL,newnode,null);
        this.edgelist.add(newedge2);

        start.addNextEdge(newedge);
        newnode.addPreviousEdge(newedge);
        newnode.addNextEdge(newedge2);
      }
    }
    else{
      // For an ordinary edge, the first new node reuses the original edge to reach the old
      // destination and each further branch adds a fresh edge into it, so with n=2 the destination
      // gains one incoming edge and start -> end becomes two two-edge paths.
      start.removeNextEdge(edge);

      NodeType newnode=new NodeType(this);
      edge.setSource(newnode);
      this.nodelist.add(newnode);
      
      EdgeType newedge=new EdgeType(this,0,start,newnode);
      this.edgelist.add(newedge);
      start.addNextEdge(newedge);
      newnode.addPreviousEdge(newedge);
      newnode.addNextEdge(edge);
      for(int i=1;i<n;i++){
        newnode=new NodeType(this);
        this.nodelist.add(newnode);
        
        newedge=new EdgeType(this,0,start,newnode);
        this.edgelist.add(newedge);

        EdgeType newedge2=new EdgeType(this,0,newnode,end);
        this.edgelist.add(newedge2);

        start.addNextEdge(newedge);
        newnode.addPreviousEdge(newedge);
        newnode.addNextEdge(newedge2);
        end.addPreviousEdge(newedge2);
      }
    }
  }
  /**
   * Inserts a cycle of n new nodes at node (node -> new1 -> ... -> newN -> node) and moves some of
   * node's own edges onto them. The split patterns divide the outgoing and incoming counts into
   * n+1 parts; part i goes to new node i and whatever remains stays at node.
   */
  public void bubbleRule(NodeType node,int n,SplitPattern next,SplitPattern prev){
    //decompose
    int[] nextsplitpattern=next.getSplitPattern(node.getNumberOfOutgoingEdges(),n+1);
    int[] prevsplitpattern=prev.getSplitPattern(node.getNumberOfIncomingEdges(),n+1);

    node.resetNextEdge();
    node.resetPreviousEdge();

    NodeType startnode=node;

    // Both edge lists are copied into stacks before any edge is moved, so removing edges from node
    // later does not disturb the iteration over its lists.
    Stack<EdgeType> nextstack=new Stack<EdgeType>();
    Stack<EdgeType> prevstack=new Stack<EdgeType>();

    node.resetNextEdge();
    while(node.hasNextNextEdge())
      nextstack.push(node.nextNextEdge());

    node.resetPreviousEdge();
    while(node.hasNextPreviousEdge())
      prevstack.push(node.nextPreviousEdge());

    // Stacks hand out edges last-iterated-first: with n=2 and four outgoing edges split as
    // [1,2,1], new1 takes the last edge, new2 the two before it, and node keeps the first plus its
    // new edge to new1.
    for(int i=0;i<n;i++){
      NodeType newnode=new NodeType(this);
      this.nodelist.add(newnode);
      EdgeType newedge=new EdgeType(this,0,startnode,newnode);
      this.edgelist.add(newedge);

      startnode.addNextEdge(newedge);
      newnode.addPreviousEdge(newedge);

      // The isEmpty checks mean a pattern asking for more edges than remain simply stops moving
      // edges.
      for(int j=0;j<nextsplitpattern[i];j++){
        if(!nextstack.isEmpty()){
          EdgeType oldedge=nextstack.pop();
          node.removeNextEdge(oldedge);
          oldedge.setSource(newnode);
          newnode.addNextEdge(oldedge);
        }
      }
      for(int j=0;j<prevsplitpattern[i];j++){
        if(!prevstack.isEmpty()){
          EdgeType oldedge=prevstack.pop();
          node.removePreviousEdge(oldedge);
          oldedge.setDestination(newnode);
          newnode.addPreviousEdge(oldedge);
        }
      }
      startnode=newnode;
    }
    // Closes the cycle back to node; with n=0 this adds a self-loop on node.
    EdgeType newedge=new EdgeType(this,0,startnode,node);
    this.edgelist.add(newedge);
    startnode.addNextEdge(newedge);
    node.addPreviousEdge(newedge);
  }
  /**
   * Attaches each given region to node as a sub-region and gives it a share of node's edges as
   * concurrency escape edges, which then leave from or enter at that sub-region's root node.
   * Counts exclude one edge per direction because node keeps at least one outgoing and one
   * incoming edge: its terminal or start edge if present, otherwise one ordinary edge.
   */
  public void concurrencyRule(NodeType node,ArrayList<RegionType> regions,SplitPattern next,SplitPattern prev){
    //decompose and build data structures
    int[] nextsplitpattern=next.getSplitPattern(node.getNumberOfOutgoingEdges()-1,regions.size()+1);
    int[] prevsplitpattern=prev.getSplitPattern(node.getNumberOfIncomingEdges()-1,regions.size()+1);
    
    Stack<EdgeType> nextstack=new Stack<EdgeType>();
    Stack<EdgeType> prevstack=new Stack<EdgeType>();

    EdgeType temp;

    node.resetNextEdge();
    boolean found=false;
    //without a terminal edge, the last outgoing edge stays at this node
    while(node.hasNextNextEdge()){
      temp=node.nextNextEdge();
      if(temp.isTerminalEdge()){
        found=true;
        continue;
      }
      nextstack.push(temp);
    }
    // With no terminal edge, dropping the top of the stack keeps the last-iterated outgoing edge
    // at node, which matches the count minus one given to the split pattern.
    if(!found&&!nextstack.isEmpty())
      nextstack.pop();
    
    node.resetPreviousEdge();
    found=false;
    //without a start edge, the last incoming edge stays at this node
    while(node.hasNextPreviousEdge()){
      temp=node.nextPreviousEdge();
      if(temp.isStartEdge()){
        found=true;
        continue;
      }
      prevstack.push(temp);
    }
    if(!found&&!prevstack.isEmpty())
      prevstack.pop();

    //now assign edges properly to new regions
    for(int i=0;i<regions.size();i++){
      RegionType currentregion=regions.get(i);
      node.addRegion(currentregion);
      this.regionlist.add(currentregion);
      for(int j=0;j<nextsplitpattern[i];j++){
        if(!nextstack.isEmpty()){
          EdgeType oldedge=nextstack.pop();
          currentregion.addOutgoingConcEscEdge(oldedge);
        }
      }
      for(int j=0;j<prevsplitpattern[i];j++){
        if(!prevstack.isEmpty()){
          EdgeType oldedge=prevstack.pop();
          currentregion.addIncomingConcEscEdge(oldedge);
        }
      }
    }
  }
  /**
   * Keeps edge in place and adds a parallel chain of n new nodes from its source start to its
   * destination end, then moves some of end's outgoing edges and start's incoming edges onto the
   * chain nodes. Start edges, terminal edges and edges of another region are ignored.
   */
  public void transreductionRule(EdgeType edge,int n,SplitPattern next,SplitPattern prev){
    if(edge.isStartEdge()||edge.isTerminalEdge()||edge.getRegion()!=this)
      return;
    //decompose and build data structures
    NodeType start=edge.getSource();
    NodeType end=edge.getDestination();
    int[] nextsplitpattern=next.getSplitPattern(end.getNumberOfOutgoingEdges()-1,n+1);
    int[] prevsplitpattern=prev.getSplitPattern(start.getNumberOfIncomingEdges()-1,n+1);

    NodeType startnode=start;

    Stack<EdgeType> nextstack=new Stack<EdgeType>();
    Stack<EdgeType> prevstack=new Stack<EdgeType>();

    EdgeType temp;

    // As in concurrencyRule, terminal edges and, when there is none, one further edge stay at end,
    // matching the count minus one; start edges are treated the same way at start below.
    end.resetNextEdge();
    boolean found=false;
    //without a terminal edge, the last outgoing edge stays at the end node
    while(end.hasNextNextEdge()){
      temp=end.nextNextEdge();
      if(temp.isTerminalEdge()){
        found=true;
        continue;
      }
      nextstack.push(temp);
    }
    if(!found&&!nextstack.isEmpty())
      nextstack.pop();
    
    start.resetPreviousEdge();
    found=false;
    //without a start edge, the last incoming edge stays at the start node
    while(start.hasNextPreviousEdge()){
      temp=start.nextPreviousEdge();
      if(temp.isStartEdge()){
        found=true;
        continue;
      }
      prevstack.push(temp);
    }
    if(!found&&!prevstack.isEmpty())
      prevstack.pop();

    // Example: n=1 gives start -> new1 -> end beside the direct edge; if end has three ordinary
    // outgoing edges, two go on the stack, and with a pattern of [1,1] new1 takes the second while
    // end keeps the first and third.
    for(int i=0;i<n;i++){
      NodeType newnode=new NodeType(this);
      this.nodelist.add(newnode);
      EdgeType newedge=new EdgeType(this,0,startnode,newnode);
      this.edgelist.add(newedge);

      startnode.addNextEdge(newedge);
      newnode.addPreviousEdge(newedge);

      for(int j=0;j<nextsplitpattern[i];j++){
        if(!nextstack.isEmpty()){
          EdgeType oldedge=nextstack.pop();
          end.removeNextEdge(oldedge);
          oldedge.setSource(newnode);
          newnode.addNextEdge(oldedge);
        }
      }
      for(int j=0;j<prevsplitpattern[i];j++){
        if(!prevstack.isEmpty()){
          EdgeType oldedge=prevstack.pop();
          start.removePreviousEdge(oldedge);
          oldedge.setDestination(newnode);
          newnode.addPreviousEdge(oldedge);
        }
      }
      startnode=newnode;
    }
    EdgeType newedge=new EdgeType(this,0,startnode,end);
    this.edgelist.add(newedge);
    startnode.addNextEdge(newedge);
    end.addPreviousEdge(newedge);
  }

  /**
   * Lists each node with the state numbers its outgoing edges reach and its incoming edges come
   * from, writing terminal edges as R<number>:T and start edges as R<number>:S, then its
   * sub-region numbers; items are comma-separated with a newline after the last, and an empty list
   * prints only its heading.
   */
  @Override
  public String toString(){
    String result="Region "+this.regionnumber+" \n";
    for(int i=0;i<nodelist.size();i++){
      NodeType node=this.nodelist.get(i);
      result+="State "+node+" \n";

      result+="   Outgoing edges to states : \n";
      ArrayList<EdgeType> outgoing=node.getNextEdgeList();
      if(outgoing.size()>0){
        if(outgoing.size()>1){
          for(int j=0;j<outgoing.size()-1;j++){
            EdgeType edge=outgoing.get(j);
            if(edge.isTerminalEdge())
              result+="R"+this.regionnumber+":T,";
            else
              result+=edge.getDestination().getStateNumber()+",";
          }
        }
        EdgeType edge=outgoing.get(outgoing.size()-1);
        if(edge.isTerminalEdge())
          result+="R"+this.regionnumber+":T\n";
        else
          result+=edge.getDestination().getStateNumber()+"\n";
      }

      result+="   Incoming edges from states : \n";
      ArrayList<EdgeType> incoming=node.getPreviousEdgeList();
      if(incoming.size()>0){
        if(incoming.size()>1){
          for(int j=0;j<incoming.size()-1;j++){
            EdgeType edge=incoming.get(j);
            if(edge.isStartEdge())
              result+="R"+this.regionnumber+":S,";
            else
              result+=edge.getSource().getStateNumber()+",";
          }
        }
        EdgeType edge=incoming.get(incoming.size()-1);
        if(edge.isStartEdge())
          result+="R"+this.regionnumber+":S\n";
        else
          result+=edge.getSource().getStateNumber()+"\n";
      }

      result+="   Regions : \n";
      ArrayList<RegionType> regions=node.getAllRegions();
      if(regions.size()>0){
        if(regions.size()>1){
          for(int j=0;j<regions.size()-1;j++){
            RegionType region=regions.get(j);
            result+=region.getRegionNumber()+",";
          }
        }
        RegionType region=regions.get(regions.size()-1);
        result+=region.getRegionNumber()+"\n";
      }
      result+="\n";
    }
    return result;
  }
  public void addEventWriteLocation(EventLocationType eventlocation){
    this.eventwritelocations.add(eventlocation);
  }
  /**
   * Returns the live list rather than a copy, unlike the getAll methods, so changes by the caller
   * show up in the region.
   */
  public ArrayList<EventLocationType> getEventWriteLocationsSet(){
    return this.eventwritelocations;
  }
  public void addEventReadLocation(EventLocationType eventlocation){
    this.eventreadlocations.add(eventlocation);
  }
  public ArrayList<EventLocationType> getEventReadLocationsSet(){
    return this.eventreadlocations;
  }
  
  /**
   * The GraphML names are only stored here and stay null until set.
   */
  public void setGraphMLTerminationName(String name){ this.terminationname=name; }
  public String getGraphMLTerminationName(){ return this.terminationname; }
  public String getGraphMLStartName(){ return this.startname; }
  public void setGraphMLStartName(String name){ this.startname=name; }
}
