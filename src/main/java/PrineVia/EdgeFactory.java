package PrineVia;

import StateChart.EdgeType;
import StateChart.NodeType;
import StateChart.RegionType;

import VelbeDor.EdgeEdgePattern;

import BrasaVio.TopPatternFrame;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.Stack;

/**
 * Factory method that puts lables onto edges of an already existing
 * statechart. The labels are a tuple containing an event read, a -- possibly
 * null-- memory read and a list of writes. The list consists of tuples which
 * are either event or memory writes. Memory locations are allocated
 * from a given set of memory locatins using a random variable.
 * The edge factory uses a breath-first travel through the statechart edges
 * in order to get a sensible distribution of writes/reads and guards on
 * different edges.
 */
public class EdgeFactory {
	
	private static Random randomFloat;
	
	/**
	 * Breathfirst search dealing out reads/writes/guards to edges.
	 * @param rootregion the region containing the statechart through which should be travelled.
	 * @param parent TopPatternFrame object that will be used to query for the random scaling of different reads:writes:guards ratios. 
	 * @param eventlocations amount of different event locations available
	 * @param memlocations amount of different memory locations available
	 */
	@SuppressWarnings("unchecked")
	public static void throughEdgeFactory(	RegionType rootregion, TopPatternFrame parent,
											int eventlocations, int memlocations){
	
		//initialisation: get all regions in order and filter concurrent regions,fill out writes
		ArrayList<RegionType> regionlist=filterConcurrent(getAllSubRegionsBreathFirst(rootregion));
		// Reversing puts the deepest concurrent regions first, so they receive the leftover event
		// names handed out at the end of fillOutWriteEvents.
		ArrayList<RegionType> regionlistConcurrent=reverse(regionlist);
		fillOutWriteEvents(regionlistConcurrent, eventlocations);
		computeReadEvents(regionlistConcurrent);
		ArrayList<EdgeType> edgesbreadthfirst=orderEdgesHappensBeforeBreadthFirst(rootregion.getStartEdge());
		Calendar rightnow = Calendar.getInstance();
		// Seeded from the current time, so each run labels the edges differently.
		randomFloat = new Random(rightnow.getTimeInMillis());
		ArrayList<MemLocationType> unusedmem=new ArrayList<MemLocationType>();
		String[] memnames=countAsStringUpTo(memlocations);
		for (int i=0;i<memnames.length;i++){
			unusedmem.add(new MemLocationType(memnames[i]));
		}
		ArrayList<MemLocationType> usedmem=new ArrayList<MemLocationType>();
		//assemble the tuples from an event from reads at the node of the edges, writes of the notes of that edge and guards
		//are distributed with a rate determined by the pattern
		EventReadType event=null;
		MemReadType mem=null;
		ArrayList<WriteType> actionlist=new ArrayList<WriteType>();
		for (int i=0;i<edgesbreadthfirst.size();i++){
			EdgeType currentEdge=edgesbreadthfirst.get(i);
			RegionType reg=currentEdge.getRegion();
			// Probabilities come from the pattern of the edge's own region and are scaled by the
			// edge's position i in the breadth-first order.
			EdgeEdgePattern pattern=parent.findRegionPattern(reg.getRegionNumber()).getEdgepattern();
			event=null;
			mem=null;
			actionlist=new ArrayList<WriteType>();
			// Start edges never get an event read or a guard. A region with no read locations gets
			// no event even when the probability check passes.
			if (!currentEdge.isStartEdge() && randomFloat.nextFloat()<=pattern.getEventProbabilityScaledTo(i, edgesbreadthfirst.size())){
				ArrayList<EventLocationType> eventlist=reg.getEventReadLocationsSet();
				if (eventlist.size()>0){
					int which=randomFloat.nextInt(eventlist.size());
					event=new EventReadType(eventlist.get(which));
				}
			}
			if (!currentEdge.isStartEdge() && randomFloat.nextFloat()<=pattern.getGuardProbabilityScaledTo(i, edgesbreadthfirst.size())&& usedmem.size()>0 ){
				int which=randomFloat.nextInt(usedmem.size());
				mem=new MemReadType(usedmem.get(which));
			}
			// Terminal edges keep an empty action list.
			if (!currentEdge.isTerminalEdge()){
				int actionlistlength=pattern.getActionListLengthProbability().
										amountScaledTo(i, edgesbreadthfirst.size());
				// Splits the action list length between event and memory writes. For length 5 and
				// ratio 0.5: halflengthe=round(2.5)=3, halflengthm=2, ratio=round(1.0)=1, so 1
				// memory write and 4 event writes.
				int halflengthe=Math.round(((float)actionlistlength)/2);
				int halflengthm=actionlistlength-halflengthe;
				int ratio=Math.round(halflengthm*pattern.getActionListRatioMemEventScaledTo(i, edgesbreadthfirst.size()));
				int memsnumber=halflengthm-ratio;
				int eventsnumber=halflengthe+ratio;			
				if (unusedmem.size()>0){
					for (int j=0;j<memsnumber && unusedmem.size()>0;j++){
						int which=randomFloat.nextInt(unusedmem.size());
						WriteType action=new MemWriteType(unusedmem.get(which));
						// Each memory location is written by at most one edge. Moving it to
						// usedmem means guards only read locations that an earlier edge in
						// breadth-first order already writes.
						usedmem.add(unusedmem.remove(which));
						actionlist.add(action);
					}
				}
				ArrayList<EventLocationType> eventlist2=reg.getEventWriteLocationsSet();
				if (eventlist2.size()>0){
					for (int j=0;j<eventsnumber;j++){
						int which=randomFloat.nextInt(eventlist2.size());
						WriteType action=new EventWriteType(eventlist2.get(which));
						// A new event write replaces any earlier write in this list to the same
						// location object (compared by reference), so the latest write to a
						// location is the one kept, at the end of the list.
						for (int k=0;k<actionlist.size();k++){
							if (action.getLocation()==actionlist.get(k).getLocation()){
								actionlist.remove(k);
							}
						}
						actionlist.add(action);
					}
				}
				actionlist.trimToSize();
			}
			currentEdge.setLabel(event,mem, actionlist);
		}
	}
	
	/**
	 * A Breath-first search through the edges starting from the given edge.
	 * Helper function for a happens-later sensible distribution of labels on edges.
	 * @param rootstartedge starting edge of ther search.
	 * @return an corrdered list corresponding to a breath-first-search.
	 * @pre rootstartedge is actually the startedge of a sensible statechart.
	 */
	private static ArrayList<EdgeType> orderEdgesHappensBeforeBreadthFirst(EdgeType rootstartedge){
		// Edge markers are shared state, so they are cleared before the search and again
		// afterwards to leave every edge unmarked for later traversals.
		EdgeType.resetAllEdgeMarkers();
		rootstartedge.setMarker();
		Queue<EdgeType> queue = new LinkedList<EdgeType>();
		queue.offer(rootstartedge);
		ArrayList<EdgeType> result=new ArrayList<EdgeType>();
		while (!queue.isEmpty()){
			EdgeType edge = queue.poll();
		    
			result.add(edge);
		    ArrayList<EdgeType> children = getAllChildEdges(edge);
		    for (int i=0; i<children.size(); i++){
		    	EdgeType child = children.get(i);
		        if (!child.getMarker()) {
		           	child.setMarker();
			        queue.offer(child);
		        }
		    }
		}
		EdgeType.resetAllEdgeMarkers();
		return result;
	}
	
	/**
	 * searches for all neighbout regions of the given region
	 * @param region region of which neighbours should be found
	 * @return an arraylist containing all neighbouring regions
	 * @pre the region parameter is a sensible region (e.g. not null) 
	 */
	private static ArrayList<RegionType> getAllNeighbourRegions(RegionType region){
		// The region must belong to a concurrent node. The result holds all of that node's other
		// regions.
		ArrayList<RegionType> reglist=region.getConcurrentNode().getAllRegions();
		ArrayList<RegionType> result=new ArrayList<RegionType>();
		for (int j=0;j<reglist.size(); j++){
			RegionType neighbourRegion=reglist.get(j);
			 if (neighbourRegion!=region){
		        	result.add(neighbourRegion);
		        }
		}
		return result;	
	}
	
	/**
	 * 
	 * @param edge of which the children should be found
	 * @return arraylist of child edges.
	 * @pre the edge has a sensible destination
	 */
	private static ArrayList<EdgeType> getAllChildEdges(EdgeType edge){
		ArrayList<EdgeType> result=new ArrayList<EdgeType>();
		if (edge.isTerminalEdge()){
			return result;
		}
	    ArrayList<EdgeType> tempedgelist=edge.getDestination().getNextEdgeList();
	    for (int i=0; i<tempedgelist.size(); i++)
	    {
	    	result.add(tempedgelist.get(i));
	    }
	    ArrayList<RegionType> tempregionlist=edge.getDestination().getAllRegions();
	    for (int i=0;i<tempregionlist.size();i++){
	    	result.add(tempregionlist.get(i).getStartEdge());
	    }
		// An edge entering a node in another region also enables the start edges of that region's
		// sibling regions. The contains check stops a start edge already added above from
		// appearing twice.
		if (edge.getRegion()!=edge.getDestination().getRegion()){
			ArrayList<RegionType> regneighbourlist=getAllNeighbourRegions(edge.getDestination().getRegion());
			for (int i=0;i<regneighbourlist.size();i++){
				EdgeType startedge=regneighbourlist.get(i).getStartEdge();
				if (!result.contains(startedge)){
					result.add(startedge);
				}
			}
			
			return result;
		}
		else {
			return result;
		}
		
	}
	
	/**
	 * Every concurrent region may read any event written in its sibling regions or in regions
	 * nested inside them. All write sets are filled before this runs, so the list order does not
	 * affect the result.
	 */
	private static void computeReadEvents(ArrayList<RegionType> list){
		for (int i=0;i<list.size();i++){
			RegionType currentRegion=list.get(i);
			ArrayList<RegionType> effectiveregionlist=getAllNeighbourRegions(currentRegion);
			for (int j=0;j<effectiveregionlist.size();j++){
		    	  RegionType neighbourRegion=effectiveregionlist.get(j);
		    	  ArrayList<EventLocationType> locations=neighbourRegion.getEventWriteLocationsSet();
		    	  // The breadth-first list starts with neighbourRegion itself, so its own write
		    	  // locations are included.
		    	  ArrayList<RegionType> regionlist=getAllSubRegionsBreathFirst(neighbourRegion);
		    	  for (int k=0;k<regionlist.size();k++){
		    		  locations=regionlist.get(k).getEventWriteLocationsSet();
		    		  for (int l=0;l<locations.size();l++){
		    			  currentRegion.addEventReadLocation(locations.get(l));
		    		  }
		    	  }
		      }
    	  }
	}
	
	private static ArrayList<RegionType> reverse(ArrayList<RegionType> list){
		ArrayList<RegionType> result=new ArrayList<RegionType>(list.size());
		for (int i=0;i<list.size();i++){
			result.add(i,	list.get(list.size()-1-i));
		}
		return result;
	}
	
	/**
	 * Collects the regions of all concurrent nodes found in the given regions.
	 */
	private static ArrayList<RegionType> filterConcurrent(ArrayList<RegionType> list){
		// Only regions owned by concurrent nodes are collected, so a region that belongs to no
		// concurrent node is never added.
		ArrayList<RegionType> result=new ArrayList<RegionType>();
		for (int i=0; i<list.size(); i++){
			ArrayList<NodeType> nodesinregion=list.get(i).getAllNodesInRegion();
			for (int j=0;j<nodesinregion.size();j++){
				NodeType node=nodesinregion.get(j);
				if (node.isConcurrent()){
					ArrayList<RegionType> regionstoadd=node.getAllRegions();
					for (int k=0;k<regionstoadd.size();k++){
						result.add(regionstoadd.get(k));
					}
				}
			}
		}
		return result;
	}
	
	private static void fillOutWriteEvents(ArrayList<RegionType> list, int events){
		String[] eventlist=countAsStringUpTo(events);
		Stack<String> eventstack=new Stack<String>();
		for (int i=0;i<eventlist.length;i++){
			eventstack.push(eventlist[i]);
		}
		// Integer share per region, for example 10 events over 3 regions gives 3 each, and the
		// single leftover goes to the first region below. With an empty region list the float
		// division yields Infinity or NaN rather than an exception, and no loop body runs.
		int eventstotake=(int)((float)eventlist.length/list.size());
		for (int i=0;i<list.size();i++){
			for (int j=0;j<eventstotake;j++){
				list.get(i).addEventWriteLocation(new EventLocationType(eventstack.pop()));
			}
		}
		for (int i=0;i<list.size();i++){
			if (eventstack.isEmpty()){
				break;
			}
			list.get(i).addEventWriteLocation(new EventLocationType(eventstack.pop()));
		}
		
	}
	
	
	@SuppressWarnings("unchecked")
	/**
	 * Breadth-first search algorithm to compile a List of all subregions 
	 * from a given region in the order they are encountered.
	 * @param region the region from which the subregions should be obtained
	 * @return the list of all subregions from the given region
	 * @pre the region is a region of a statechart as specified in
	 * this project.
	 */
	private static ArrayList<RegionType> getAllSubRegionsBreathFirst(RegionType region){
		RegionType.resetAllRegionMarkers();
		region.setMarker();
		Queue<RegionType> queue = new LinkedList<RegionType>();
		queue.offer(region);
		ArrayList<RegionType> result=new ArrayList<RegionType>();
		while (!queue.isEmpty()){
			RegionType current = queue.poll();
		    
			result.add(current);
		    ArrayList<RegionType> children = current.getAllSubRegionsInRegion();
		    for (int i=0; i<children.size(); i++){
		    	RegionType child = children.get(i);
		        if (!child.getMarker()) {
		           	child.setMarker();
			        queue.offer(child);
		        }
		    }
		}
		RegionType.resetAllRegionMarkers();
		return result;
	}
	
	/**
	 * Transforms a positive integer to an alphabetic string where
	 * 1 corresponds to a and 26 to z.
	 * @param n positive integer to be transformed
	 * @return the string corresponding to the number n
	 * @pre n>0
	 */
	private static String convertToString (int n) {
		int i=n;
		int j=0;
		ArrayList<Integer> v=new ArrayList<Integer>();
		// Bijective base 26 with digits 1 to 26, collected least significant first and reversed at
		// the end. 26 gives "z", 27 gives "aa", 52 gives "az".
		while (i>26){
			j=(i-1)%26+1;
			i=(i-1)/26;
			v.add(j);
		}
		v.add(i);
		Integer next;
		int viter=0;
		String charstring="";
		StringBuilder finalcharstring;
		j=0;
		while (viter<v.size()){
			next=v.get(viter);
			viter++;
			char c='a';
			for (int k=1;k<next;k++){
				c++;
			}
			charstring+=Character.toString(c);
		}
		finalcharstring=new StringBuilder(charstring);
		finalcharstring=finalcharstring.reverse();
		return finalcharstring.toString();
	}
	
	/**
	 * Returns the alphabetic names for the numbers 1 to n.
	 */
	public static String[] countAsStringUpTo(int n){
		// n=0 returns an empty array, and a negative n throws NegativeArraySizeException.
		String[] stringlist=new String[n];
		for (int i=0;i<n;i++){
			stringlist[i]=convertToString(i+1);
		}
		return stringlist;
	}
	
	/**
	 * Breadth-first search algorithm to compile a List of all subnodes 
	 * from a given startedge in the order they are encountered.
	 * @param startedge the edge whose destination the subnodes should be found from
	 * @return the ArrayList of subnodes in the order they were visited.
	 * @pre the rootnode is a sensible node of the tree structure of a statechart
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<NodeType> getAllSubNodesBreathFirst(EdgeType startedge)
	{
		// Node markers are cleared only after the search, so this relies on every node being
		// unmarked on entry.
		NodeType rootnode=startedge.getDestination();
		rootnode.setMarker();
	    Queue<NodeType> queue = new LinkedList<NodeType>();
	    queue.offer(rootnode);
	    ArrayList<NodeType> children=new ArrayList<NodeType>();
	    ArrayList<NodeType> result=new ArrayList<NodeType>();
	    while(!queue.isEmpty())
	    {
          NodeType node = queue.poll();
          result.add(node);
          // Restarts the node's edge iteration so that all of its outgoing edges are visited.
          node.resetNextEdge();
          while (node.hasNextNextEdge()) {
        	  EdgeType edge=node.nextNextEdge();
        	  if (!edge.isTerminalEdge()){
        		  children.add(edge.getDestination());
        	  }
          }
          for (int i=0; i<children.size(); i++)
          {
          	NodeType child = children.get(i);
          	if (!child.getMarker()) {
          		child.setMarker();
          		queue.offer(child);
          	}
          }
          children=new ArrayList<NodeType>();
	    }
	    NodeType.resetAllNodeMarkers();
	    return result;
	}
	
	/**
	 * Breadth-first search algorithm to compile a List of all subedges 
	 * from a given startedge in the order they are encountered.
	 * Analogous to getAllSubNodesBreathFirst
	 * @param startedge the edge from which the subedges should be found
	 * @return the ArrayList of subedges in the order they were visited.
	 * @pre the edge is a sensible edge of the tree structure of a statechart
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<EdgeType> getAllSubEdgesBreathFirst(EdgeType startedge)
	{
		ArrayList<EdgeType> result=new ArrayList<EdgeType>();
		result.add(startedge);
		NodeType rootnode=startedge.getDestination();
		rootnode.setMarker();
	    Queue<NodeType> queue = new LinkedList<NodeType>();
	    queue.offer(rootnode);
	    ArrayList<NodeType> children=new ArrayList<NodeType>();
	    while(!queue.isEmpty())
	    {
          NodeType node = queue.poll();
          node.resetNextEdge();
          while (node.hasNextNextEdge()) {
        	  EdgeType edge=node.nextNextEdge();
        	  if (!edge.isTerminalEdge()){
        		  children.add(edge.getDestination());
        	  }
        	  // Terminal edges are listed but not followed. Because each node is dequeued once,
        	  // each of its outgoing edges is added once.
        	  result.add(edge);
          }
          for (int i=0; i<children.size(); i++)
          {
          	NodeType child = children.get(i);
          	if (!child.getMarker()) {
          		child.setMarker();
          		queue.offer(child);
          	}
          }
          children=new ArrayList<NodeType>();
	    }
	    NodeType.resetAllNodeMarkers();
	    return result;
	}
}
