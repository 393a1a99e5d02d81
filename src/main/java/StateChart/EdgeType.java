/*
 * Models one edge of a statechart region: a transition between states, or the region's start or
 * terminal edge, whose missing end stands for the region's entry or exit. Any kind other than
 * START and TERMINAL counts as a transition. The label is dealt out after construction by setLabel
 * and rendered by getLabel. Markers are kept on the edge and also pushed onto one static stack, so
 * resetAllEdgeMarkers clears exactly the marked edges.
 */
package StateChart;

import PrineVia.EventReadType;
import PrineVia.MemReadType;
import PrineVia.WriteType;

import java.util.ArrayList;
import java.util.Stack;

public class EdgeType{
  /** kinds of edges besides a transition (0): the start edge and a terminal edge of a region */
  static final int START=2;
  static final int TERMINAL=3;

  /**
   * Shared by all edges; an edge marked twice is pushed twice, which only repeats its clearing.
   */
  private static final Stack<EdgeType> markedEdges=new Stack<EdgeType>();

  private final RegionType region;
  private final int kind;
  private NodeType source;
  private NodeType destination;
  private boolean concurrencyescape;
  private EventReadType event;
  private MemReadType mem;
  /**
   * Starts empty so getLabel works before setLabel; getLabel needs it non-null.
   */
  private ArrayList<WriteType> actions;
  private boolean marker;

  public EdgeType(RegionType region,int kind,NodeType source,NodeType destination){
    this.region=region;
    this.kind=kind;
    this.source=source;
    this.destination=destination;
    this.actions=new ArrayList<WriteType>();
  }

  public boolean isStartEdge(){ return this.kind==START; }
  public boolean isTerminalEdge(){ return this.kind==TERMINAL; }
  public RegionType getRegion(){ return this.region; }
  public NodeType getSource(){ return this.source; }
  public void setSource(NodeType node){ this.source=node; }
  public NodeType getDestination(){ return this.destination; }
  public void setDestination(NodeType node){ this.destination=node; }

  /** Marks the edge as leaving or entering a sub-region of a concurrent state. */
  public void setConcurrencyEscapeEdge(){ this.concurrencyescape=true; }

  public void setLabel(EventReadType event,MemReadType mem,ArrayList<WriteType> actions){
    this.event=event;
    this.mem=mem;
    this.actions=actions;
  }
  /** The label as event[guard]/action,action; a part that was not dealt out is left away. */
  public String getLabel(){
    // Event e, guard g and actions a and b give "e[g]/a,b"; with no event and only action x the
    // result is "/x".
    String result=(this.event==null)?"":this.event.getName();
    if(this.mem!=null)
      result+="["+this.mem.getName()+"]";
    for(int i=0;i<this.actions.size();i++)
      result+=((i==0)?"/":",")+this.actions.get(i).getName();
    return result;
  }

  public static void resetAllEdgeMarkers(){
    while(!EdgeType.markedEdges.isEmpty())
      EdgeType.markedEdges.pop().marker=false;
  }
  public void setMarker(){
    this.marker=true;
    EdgeType.markedEdges.push(this);
  }
  public boolean getMarker(){ return this.marker; }

  @Override
  public String toString(){
    // A start edge names its region's start instead of a state, e.g. region 3 to state 5 gives
    // "R3:S -> 5".
    String from=this.isStartEdge()?"R"+this.region.getRegionNumber()+":S":""+this.source.getStateNumber();
    String to=this.isTerminalEdge()?"R"+this.region.getRegionNumber()+":T":""+this.destination.getStateNumber();
    return from+" -> "+to;
  }
}
