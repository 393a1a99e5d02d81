package norvetor;

import java.util.ArrayList;
import java.util.LinkedList;

import garvaza.InitialPseudostate;
import garvaza.LabelComponent;
import garvaza.SscLabel;
import garvaza.State;
import garvaza.TerminatePseudostate;
import garvaza.TransitionEntry;
import garvaza.TransitionTable;

/**
 * Directed graph of states in which nodes are looked up by the reference of their State. Edges
 * live in the graph's list; the table-based constructors also register each edge on its source and
 * target node, and several checks read those per-node lists.
 */
public class SscGraph {
	private ArrayList<SscGraphNode> nodes = new ArrayList<SscGraphNode>();
	private ArrayList<SscGraphEdge> edges = new ArrayList<SscGraphEdge>();
	private SscGraphNode initialnode;
	private SscGraphNode terminatenode;
	
	/**
	 * Parameterless constructor of class SscGraph, creating an empty graph with dummy initial and terminate nodes.
	 */
	public SscGraph() {
		// Both ends start as dummy nodes outside the node list; they join it only once an edge
		// touching them is added.
		this.initialnode = new SscGraphNode();
		this.terminatenode = new SscGraphNode();
	}
	
	/**
	 * Clone constructor of class SscGraph, copying the edges of the source graph into new nodes.
	 * 
	 * @param other The source graph to be copied into a clone.
	 */
	public SscGraph(SscGraph other) {
		// Only states that occur on some edge are copied, so a node without edges is lost. The
		// ends stay null unless an edge touches a node with the same state as the source graph's
		// initial or terminate node. Edges go into the edge list only; the nodes' incoming and
		// outgoing lists are not filled here.
		ArrayList<SscGraphEdge> edgelist = other.getAllEdges();
		for (int i = 0; i < edgelist.size(); i++) {
			SscGraphEdge currentedge = edgelist.get(i);
			// Looking up first maps a state met on several edges to one node.
			SscGraphNode source = stateAppearsAsNode(currentedge.getSourceNode().getState());
			if (source.isDummy()) {
				source = new SscGraphNode(currentedge.getSourceNode().getState());
			}
			if (other.initialnode != null && source.getState() == other.initialnode.getState()) {
				this.initialnode = source;
			}
			SscGraphNode target = stateAppearsAsNode(currentedge.getTargetNode().getState());
			if (target.isDummy()) {
				target = new SscGraphNode(currentedge.getTargetNode().getState());
			}
			if (other.terminatenode != null && target.getState() == other.terminatenode.getState()) {
				this.terminatenode = target;
			}
			SscLabel currentlabel = currentedge.getContent();
			this.addEdge(source, target, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
		}
	}
	
	/**
	 * Overloaded constructor of class SscGraph, which reconstructs a graph from a transition table and a given initial pseudostate.
	 * 
	 * @param table The transition table that may contain information about the states of the graph.
	 * @param start The initial pseudostate from which the graph is to be formed.
	 */
	public SscGraph(TransitionTable table, InitialPseudostate start) {
		// Breadth-first walk forward from the initial pseudostate. A state is queued only the
		// first time it is met, so each state is expanded once even on cycles. terminatenode stays
		// null when no terminate pseudostate is reachable.
		this.initialnode = new SscGraphNode(start);
		LinkedList<State> statequeue = new LinkedList<State>();
		SscGraphNode currentnodeleft = this.initialnode;
		SscGraphNode currentnoderight;
		State currentstateleft;
		State currentstateright;
		// The start node must be listed before the loop so the first lookup finds it instead of
		// making a second node.
		nodes.add(initialnode);
		statequeue.offer(start);
		while (!statequeue.isEmpty()) {
			currentstateleft = statequeue.poll();
			currentnodeleft = stateAppearsAsNode(currentstateleft);
			if (currentnodeleft.isDummy()) {
				currentnodeleft = new SscGraphNode(currentstateleft);
			}
			ArrayList<TransitionEntry> entrylist = table.findEntriesBySource(currentstateleft);
			for (int i = 0; i < entrylist.size(); i++) {
				TransitionEntry currententry = entrylist.get(i);
				currentstateright = currententry.getTarget();
				// Terminate pseudostates are never queued, so nothing beyond them is explored; if
				// several are reached, the last one met becomes terminatenode.
				if (currentstateright instanceof TerminatePseudostate) {
					currentnoderight = this.stateAppearsAsNode(currentstateright);
					if (currentnoderight.isDummy()) {
						currentnoderight = new SscGraphNode(currentstateright);
					}
					this.terminatenode = currentnoderight;
				}
				else {
					currentnoderight = stateAppearsAsNode(currentstateright);
					if (currentnoderight.isDummy()) {
						// addEdge below puts the new node in the list, which marks the state as
						// seen.
						statequeue.offer(currentstateright);
						currentnoderight = new SscGraphNode(currentstateright);
					}
				}
				this.addEdge(currentnodeleft, currentnoderight, currententry.getTrigger(), currententry.getGuard(), currententry.getAction());
			}
		}
		// Wiring happens once, after all edges exist, so duplicates skipped by addEdge are never
		// registered on the nodes.
		for (int i = 0; i < edges.size(); i++) {
			SscGraphEdge currentedge = edges.get(i);
			currentedge.getSourceNode().addOutgoingEdge(currentedge);
			currentedge.getTargetNode().addIncomingEdge(currentedge);
		}
	}
	
	/**
	 * Overloaded constructor of class SscGraph, which reconstructs a graph from a transition table and a given terminate pseudostate.
	 * 
	 * @param table The transition table that may contain information about the states of the graph.
	 * @param end The terminate pseudostate from which the graph is to be formed.
	 */
	public SscGraph(TransitionTable table, TerminatePseudostate end) {
		// Mirror of the forward constructor, walking backward via findEntriesByTarget; initialnode
		// stays null when no initial pseudostate leads here.
		this.terminatenode = new SscGraphNode(end);
		LinkedList<State> statequeue = new LinkedList<State>();
		SscGraphNode currentnodeleft;
		SscGraphNode currentnoderight = this.terminatenode;
		State currentstateleft;
		State currentstateright;
		nodes.add(terminatenode);
		statequeue.offer(end);
		while (!statequeue.isEmpty()) {
			currentstateright = statequeue.poll();
			currentnoderight = stateAppearsAsNode(currentstateright);
			if (currentnoderight.isDummy()) {
				currentnoderight = new SscGraphNode(currentstateright);
			}
			ArrayList<TransitionEntry> entrylist = table.findEntriesByTarget(currentstateright);
			for (int i = 0; i < entrylist.size(); i++) {
				TransitionEntry currententry = entrylist.get(i);
				currentstateleft = currententry.getSource();
				// Initial pseudostates are never queued; the last one met becomes initialnode.
				if (currentstateleft instanceof InitialPseudostate) {
					currentnodeleft = this.stateAppearsAsNode(currentstateleft);
					if (currentnodeleft.isDummy()) {
						currentnodeleft = new SscGraphNode(currentstateleft);
					}
					this.initialnode = currentnodeleft;
				}
				else {
					currentnodeleft = stateAppearsAsNode(currentstateleft);
					if (currentnodeleft.isDummy()) {
						statequeue.offer(currentstateleft);
						currentnodeleft = new SscGraphNode(currentstateleft);
					}
				}
				this.addEdge(currentnodeleft, currentnoderight, currententry.getTrigger(), currententry.getGuard(), currententry.getAction());
			}
		}
		for (int i = 0; i < edges.size(); i++) {
			SscGraphEdge currentedge = edges.get(i);
			currentedge.getSourceNode().addOutgoingEdge(currentedge);
			currentedge.getTargetNode().addIncomingEdge(currentedge);
		}
	}
	
	/**
	 * Constructs a graph using a transition table and a given state somewhere in the middle of the topology of the supergraph.<p>
	 * The construction goal is to find an initial or a terminate pseudostate from the given middle state via two queues,
	 * and to build the graph from the first one found.
	 * 
	 * @param table The transition table to be reconstructed into a proper set of SscGraph objects.
	 * @param middle The middle state from where to find all the incoming and outgoing state pairs.
	 * @return SscGraph Returns the graph built from the found pseudostate, or an empty graph if none is found.
	 */
	public static SscGraph constructSscGraphFromMiddleState(TransitionTable table, State middle) {
		// Two breadth-first searches run in lockstep: the left queue walks backward via
		// findEntriesByTarget, the right queue forward via findEntriesBySource. The scratch graph
		// only records which states were seen and is discarded. As soon as an initial pseudostate
		// turns up on the left or a terminate pseudostate on the right, the whole graph is rebuilt
		// from it by the matching constructor.
		SscGraph graph = new SscGraph();
		LinkedList<State> leftstatequeue = new LinkedList<State>();
		LinkedList<State> rightstatequeue = new LinkedList<State>();
		leftstatequeue.offer(middle);
		rightstatequeue.offer(middle);
		State currentstateleft = middle;
		State currentstateright = middle;
		SscGraphNode currentnodeleft;
		SscGraphNode currentnoderight;
		while (!leftstatequeue.isEmpty() || !rightstatequeue.isEmpty()) {
			// When one queue is empty, poll returns null for it, and the loop goes on while the
			// other queue still has entries.
			currentstateleft = leftstatequeue.poll();
			currentstateright = rightstatequeue.poll();
			// The left side is tested first, so if both pseudostates show up in the same round the
			// initial one wins.
			if (currentstateleft instanceof InitialPseudostate) {
				return new SscGraph(table, (InitialPseudostate) currentstateleft);
			}
			else if (currentstateright instanceof TerminatePseudostate) {
				return new SscGraph(table, (TerminatePseudostate) currentstateright);
			}
			currentnodeleft = graph.stateAppearsAsNode(currentstateleft);
			if (currentnodeleft.isDummy()) {
				currentnodeleft = new SscGraphNode(currentstateleft);
			}
			currentnoderight = graph.stateAppearsAsNode(currentstateright);
			if (currentnoderight.isDummy()) {
				currentnoderight = new SscGraphNode(currentstateright);
			}
			ArrayList<TransitionEntry> entrylist = table.findEntriesByTarget(currentstateleft);
			for (int i = 0; i < entrylist.size(); i++) {
				TransitionEntry currententry = entrylist.get(i);
				State currentstateleftleft = currententry.getSource();
				SscGraphNode currentnodeleftleft = graph.stateAppearsAsNode(currentstateleftleft);
				if (currentnodeleftleft.isDummy()) {
					leftstatequeue.offer(currentstateleftleft);
					currentnodeleftleft = new SscGraphNode(currentstateleftleft);
				}
				graph.addEdge(currentnodeleftleft, currentnodeleft, currententry.getTrigger(), currententry.getGuard(), currententry.getAction());
			}
			entrylist = table.findEntriesBySource(currentstateright);
			for (int i = 0; i < entrylist.size(); i++) {
				TransitionEntry currententry = entrylist.get(i);
				State currentstaterightright = currententry.getTarget();
				SscGraphNode currentnoderightright = graph.stateAppearsAsNode(currentstaterightright);
				if (currentnoderightright.isDummy()) {
					rightstatequeue.offer(currentstaterightright);
					currentnoderightright = new SscGraphNode(currentstaterightright);
				}
				graph.addEdge(currentnoderight, currentnoderightright, currententry.getTrigger(), currententry.getGuard(), currententry.getAction());
			}
		}
		// Neither pseudostate was reached: an empty graph whose ends are unlisted dummies.
		return new SscGraph();
	}
	
	/**
	 * Adds a new edge to the graph, given the components of an edge.
	 * 
	 * @param source The source node of the edge.
	 * @param destination The destination node of the edge.
	 * @param label The label that is expected to contain information for the trigger, guard and action.
	 */
	public void addEdge(SscGraphNode source, SscGraphNode destination, SscLabel label) {
		// Both endpoints are listed even when the edge is a duplicate. The edge is not registered
		// on the nodes' incoming and outgoing lists.
		if (!this.containsNode(source)) {
			this.nodes.add(source);
		}
		if (!this.containsNode(destination)) {
			this.nodes.add(destination);
		}
		if (!this.containsEdge(source, destination, label)) {
			SscGraphEdge edge = new SscGraphEdge(source, destination, label);
			this.edges.add(edge);
		}
	}
	
	/**
	 * Adds a new edge to the graph, given the components of an edge.
	 * 
	 * @param source Refers to the source node of an edge.
	 * @param destination Refers to the destination node of an edge.
	 * @param trigger Refers to the trigger event label, read on the edge triplet.
	 * @param guard Refers to the guard state label, read on the edge triplet.
	 * @param action Refers to the action side effect, written to the edge triplet.
	 */
	public void addEdge(SscGraphNode source, SscGraphNode destination, LabelComponent trigger, LabelComponent guard, LabelComponent action) {
		if (!this.containsNode(source)) {
			this.nodes.add(source);
		}
		if (!this.containsNode(destination)) {
			this.nodes.add(destination);
		}
		// Duplicates are found by reference on the nodes and on each label component, so equal but
		// distinct component objects give a second edge.
		if (!this.containsEdge(source, destination, trigger, guard, action)) {
			SscGraphEdge edge = new SscGraphEdge(source, destination, trigger, guard, action);
			this.edges.add(edge);
		}
	}
	
	/**
	 * Removes an edge from the graph, also removing it from the edge lists of its source and target nodes.
	 * 
	 * @param edge The SSC graph edge to remove from the graph.
	 */
	public void removeEdge(SscGraphEdge edge) {
		edge.getSourceNode().removeOutgoingEdge(edge);
		edge.getTargetNode().removeIncomingEdge(edge);
		this.edges.remove(edge);
	}
	
	/**
	 * Removes a node from the graph.
	 * 
	 * @param node The node to be removed from the graph.
	 */
	public void removeNode(SscGraphNode node) {
		// Only the node list changes; edges touching the node stay in the edge list and on the
		// other nodes.
		this.nodes.remove(node);
	}
	
	/**
	 * Finds the node of the graph that holds the given state.
	 * 
	 * @param s The state to find matching nodes for.
	 * @return SscGraphNode Returns the node where the given state is present, or a new dummy node if there is none.
	 */
	public SscGraphNode stateAppearsAsNode(State s) {
		// Linear scan comparing states by reference. A miss returns a fresh dummy that is not in
		// the graph, never null; callers test isDummy and make a real node. Two misses give two
		// different dummies.
		for (int i = 0; i < nodes.size(); i++) {
			if (nodes.get(i).getState() == s) {
				return this.nodes.get(i);
			}
		}
		return new SscGraphNode();
	}
	
	/**
	 * Returns true if the graph contains a certain node.
	 * 
	 * @param node The node which the graph is to contain or not.
	 * @return boolean Returns true if the graph contains a certain node.
	 */
	public boolean containsNode(SscGraphNode node) {
		return this.nodes.contains(node);
	}
	
	/**
	 * Returns true if the graph has an edge with the given source node, destination node and label components.
	 * 
	 * @param source The edge source node to particulate in search of an SscGraphEdge.
	 * @param destination The edge destination node to particulate in search of an SscGraphEdge.
	 * @param label The label to particulate in search of an SscGraphEdge.
	 * @return boolean Returns true if the graph has encountered a certain edge based on its source node, destination node and label.
	 */
	public boolean containsEdge(SscGraphNode source, SscGraphNode destination, SscLabel label) {
		// All parts are compared by reference.
		for (int i = 0; i < edges.size(); i++) {
			SscGraphEdge currentedge = edges.get(i);
			SscLabel currentlabel = currentedge.getContent();
			if (currentedge.getSourceNode() == source &&
				currentedge.getTargetNode() == destination &&
				currentlabel.getTrigger() == label.getTrigger() &&
				currentlabel.getGuard() == label.getGuard() &&
				currentlabel.getAction() == label.getAction()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true if the graph has encountered a certain edge based on its source node, destination node and label.
	 * 
	 * @param source The edge source node to particulate in search of an SscGraphEdge.
	 * @param destination The edge destination node to particulate in search of an SscGraphEdge.
	 * @param trigger The trigger event component to particulate in search of an SscGraphEdge.
	 * @param guard The guard state component to particulate in search of an SscGraphEdge.
	 * @param action The action side effect component to particulate in search of an SscGraphEdge.
	 * @return boolean Returns true if the graph has encountered a certain edge based on its source node, destination node and label.
	 */
	public boolean containsEdge(SscGraphNode source, SscGraphNode destination, LabelComponent trigger, LabelComponent guard, LabelComponent action) {
		for (int i = 0; i < edges.size(); i++) {
			SscGraphEdge currentedge = edges.get(i);
			SscLabel currentlabel = currentedge.getContent();
			if (currentedge.getSourceNode() == source &&
				currentedge.getTargetNode() == destination &&
				currentlabel.getTrigger() == trigger &&
				currentlabel.getGuard() == guard &&
				currentlabel.getAction() == action) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Lists all states found in the graph nodes of the graph.
	 * 
	 * @return ArrayList(State) Returns an ArrayList containing all states in the graph.
	 */
	public ArrayList<State> getAllStates() {
		ArrayList<State> result = new ArrayList<State>();
		for (int i = 0; i < nodes.size(); i++) {
			result.add(nodes.get(i).getState());
		}
		return result;
	}
	
	/**
	 * Lists all edges found in the graph.
	 * 
	 * @return ArrayList(SscGraphEdge) Returns an ArrayList containing all edges in the graph.
	 */
	public ArrayList<SscGraphEdge> getAllEdges() {
		// Returns the live list, so changes made by callers change this graph.
		return this.edges;
	}
	
	/**
	 * Lists all nodes found in the graph.
	 * 
	 * @return ArrayList(SscGraphNode) Returns an ArrayList containing all nodes in the graph.
	 */
	public ArrayList<SscGraphNode> getAllNodes() {
		return this.nodes;
	}
	
	/**
	 * Returns the initial SscGraphNode in the final graph.
	 * 
	 * @return SscGraphNode Returns the initial node of the graph.
	 */
	public SscGraphNode getInitialNode() {
		return this.initialnode;
	}
	
	/**
	 * Returns the terminating SscGraphNode of the graph.
	 * 
	 * @return SscGraphNode Returns the terminate node of the graph.
	 */
	public SscGraphNode getTerminateNode() {
		return this.terminatenode;
	}
	
	/**
	 * Uses a breadth-first search from the source node to find out whether it lies on a cycle that passes through another node.
	 * 
	 * @param nodesource The node to check a cycle for.
	 * @param nodethrough The node the cycle is to pass through.
	 * @return boolean Returns true if the search has passed the through node and has come back to the source node.
	 */
	private boolean hasCycleBetween(SscGraphNode nodesource, SscGraphNode nodethrough) {
		// Breadth-first search whose marks are cleared before the search and on both exits, so no
		// marks survive a call. Example: with edges S->A, A->T, T->S and T as the through node, S
		// queues A, A queues T, T is polled, queue and marks reset, and T's edge back to S returns
		// true. If the source is also the through node, the first poll already switches over, so
		// any path from the source back to itself counts, a self-loop included.
		LinkedList<SscGraphNode> statequeue = new LinkedList<SscGraphNode>();
		statequeue.offer(nodesource);
		SscGraphNode currentnodeleft;
		SscGraphNode currentnoderight;
		boolean throughnode = false;
		boolean backtosource = false;
		SscGraphNode.removeAllSscGraphNodeMarks();
		while (!statequeue.isEmpty()) {
			currentnodeleft = statequeue.poll();
			// Only the first arrival at the through node restarts the search.
			if (currentnodeleft == nodethrough && !throughnode) {
				// from here on only paths that start at the through node count
				throughnode = true; 
				statequeue.clear();
				SscGraphNode.removeAllSscGraphNodeMarks();
			}
			if (currentnodeleft.isMarked()) {
				continue;
			}
			currentnodeleft.setMark();
			ArrayList<SscGraphEdge> currentoutgoingedgelist = currentnodeleft.getOutgoingEdges();
			for (int i = 0; i < currentoutgoingedgelist.size(); i++) {
				SscGraphEdge currentedge = currentoutgoingedgelist.get(i);
				currentnoderight = currentedge.getTargetNode();
				// Reaching the source before the through node does not count.
				if (currentnoderight == nodesource && throughnode) {
					backtosource = true;
					break;
				}
				else if (!currentnoderight.isMarked()) {
					statequeue.offer(currentnoderight);
				}
			}
			if (throughnode && backtosource) {
				SscGraphNode.removeAllSscGraphNodeMarks();
				return true;
			}
		}
		SscGraphNode.removeAllSscGraphNodeMarks();
		return false;
	}
	
	/**
	 * Uses the Permutator class to find cycle clusters between pairs of nodes.
	 * 
	 * @return ArrayList(SscGraph) Returns the found cycle clusters, each built into a graph.
	 */
	private ArrayList<SscGraph> findCycleClusters() {
		// Phase one keeps every node pair that lies on a common cycle; phase two merges pairs.
		// Each entry polled from the queue is recorded as done and then offered every other queued
		// entry once: those for which combineWithPermutator returns true are not requeued, the
		// rest are. The grown entry is requeued too but is skipped when it comes round again,
		// since it is already done. Each done entry becomes one cluster graph.
		Permutator<SscGraphNode> nodespermutator = new Permutator<SscGraphNode>(this.nodes);
		ArrayList<Permutator<SscGraphNode>> permutatorstofilter = nodespermutator.getAllTwoPermutators();
		ArrayList<Permutator<SscGraphNode>> permutators = new ArrayList<Permutator<SscGraphNode>>();
		Permutator<SscGraphNode> currentpermutator;
		for (int i = 0; i < permutatorstofilter.size(); i++) {
			currentpermutator = permutatorstofilter.get(i);
			// Only entries of exactly two nodes are tested.
			if (currentpermutator.size() >= 2 && currentpermutator.size() <= 2) {
				if (hasCycleBetween(currentpermutator.get(0), currentpermutator.get(1))) {
					permutators.add(currentpermutator);
				}
			}
		}
		Permutator<SscGraphNode> currentcomparepermutator;
		Permutator<SscGraphNode> dummy = new Permutator<SscGraphNode>();
		LinkedList<Permutator<SscGraphNode>> permutatorqueue = new LinkedList<Permutator<SscGraphNode>>();
		for (int i = 0; i < permutators.size(); i++) {
			currentpermutator = permutators.get(i);
			if (!currentpermutator.isEmpty()) {
				permutatorqueue.offer(currentpermutator);
			}
		}
		ArrayList<Permutator<SscGraphNode>> donepermutations = new ArrayList<Permutator<SscGraphNode>>();
		while (!permutatorqueue.isEmpty()) {
			currentpermutator = permutatorqueue.poll();
			if (donepermutations.contains(currentpermutator) || currentpermutator.isEmpty()) {
				continue;
			}
			donepermutations.add(currentpermutator);
			// the empty dummy marks the end of one pass over the queue
			permutatorqueue.offer(dummy);
			// The pass stops at the first empty entry, so it relies on no other queued entry being
			// empty; only non-empty entries are queued above.
			while (!permutatorqueue.peek().isEmpty()) {
				currentcomparepermutator = permutatorqueue.poll();
				if (!currentpermutator.combineWithPermutator(currentcomparepermutator)) {
					permutatorqueue.offer(currentcomparepermutator);
				}
			}
			// Drops the dummy.
			permutatorqueue.poll();
			permutatorqueue.offer(currentpermutator);
		}
		ArrayList<SscGraph> result = new ArrayList<SscGraph>();
		for (int i = 0; i < donepermutations.size(); i++) {
			SscGraph graph = SscGraph.constructSscGraphFromPermutator(donepermutations.get(i));
			result.add(graph);
		}
		return result;
	}
	
	/**
	 * Returns the edges that appear in both given edge lists, without duplicates.
	 * 
	 * @param edgelist1 The first edge list to search through.
	 * @param edgelist2 The second edge list to search through.
	 * @return ArrayList(SscGraphEdge) Returns the intersection edge list, for which each edge can be found from both edge lists.
	 */
	private static ArrayList<SscGraphEdge> intersectionGraphEdges(ArrayList<SscGraphEdge> edgelist1, ArrayList<SscGraphEdge> edgelist2) {
		// Keeps the order of the first list; membership uses contains, and an edge found twice is
		// kept once. For a node's incoming and outgoing lists this gives its self-loops.
		ArrayList<SscGraphEdge> result = new ArrayList<SscGraphEdge>();
		for (int i = 0; i < edgelist1.size(); i++) {
			SscGraphEdge currentedge = edgelist1.get(i);
			if (edgelist2.contains(currentedge) && !result.contains(currentedge)) {
				result.add(currentedge);
			}
		}
		return result;
	}
	
	/**
	 * Helper method that transforms a permutator containing a list of nodes into a graph built from their incoming and outgoing edges.<p>
	 * Reflexive edges of a single node become edges between the dummy initial and terminate nodes of the new graph.
	 * 
	 * @param nodelist The list of nodes for which the excerpts from incoming and outgoing edges are included.
	 * @return SscGraph Returns the reconstructed graph from a permutator.
	 */
	private static SscGraph constructSscGraphFromPermutator(Permutator<SscGraphNode> nodelist) {
		// A pair of the same node stands for a node on a cycle with itself: its self-loops become
		// edges between the new graph's dummy initial and terminate nodes and are kept out of the
		// copy below. The argument is changed here: its second entry is removed, so it then holds
		// one node.
		SscGraph graph = new SscGraph();
		SscGraphEdge currentedge;
		ArrayList<SscGraphEdge> reflexiveedges = new ArrayList<SscGraphEdge>();
		if (nodelist.size() == 2 && nodelist.get(0) == nodelist.get(1)) {
			SscGraphNode currentnode = nodelist.get(0);
			nodelist.remove(1);
			ArrayList<SscGraphEdge> incomingedges = currentnode.getIncomingEdges();
			ArrayList<SscGraphEdge> outgoingedges = currentnode.getOutgoingEdges();
			reflexiveedges = intersectionGraphEdges(incomingedges, outgoingedges);	
			for (int i = 0; i < reflexiveedges.size(); i++) {
				currentedge = reflexiveedges.get(i);
				graph.addEdge(graph.initialnode, graph.terminatenode, currentedge.getContent());
			}
		}
		// New nodes are matched by state, so an edge between two listed nodes is met once as
		// outgoing and once as incoming but added once, since addEdge drops the copy with
		// identical nodes and label components.
		for (int i = 0; i < nodelist.size(); i++) {
			SscGraphNode currentnode = nodelist.get(i);
			ArrayList<SscGraphEdge> outgoingedges = currentnode.getOutgoingEdges();
			for (int j = 0; j < outgoingedges.size(); j++) {
				currentedge = outgoingedges.get(j);
				// Lookups may create nodes for edges that are then skipped; such nodes never enter
				// the graph, because only addEdge adds nodes.
				SscGraphNode newgraphnodeleft = graph.stateAppearsAsNode(currentedge.getSourceNode().getState());
				if (newgraphnodeleft.isDummy()) {
					newgraphnodeleft = new SscGraphNode(currentedge.getSourceNode().getState());
				}
				SscGraphNode newgraphnoderight = graph.stateAppearsAsNode(currentedge.getTargetNode().getState());
				if (newgraphnoderight.isDummy()) {
					newgraphnoderight = new SscGraphNode(currentedge.getTargetNode().getState());
				}
				// Outgoing edges are copied only when the listed node is their source, incoming
				// ones only when its state is their target state.
				if (!reflexiveedges.contains(currentedge) &&
					currentedge.getSourceNode() == currentnode) {
					graph.addEdge(newgraphnodeleft, newgraphnoderight, currentedge.getContent());
				}
			}
			ArrayList<SscGraphEdge> incomingedges = currentnode.getIncomingEdges();
			for (int j = 0; j < incomingedges.size(); j++) {
				currentedge = incomingedges.get(j);
				SscGraphNode newgraphnodeleft = graph.stateAppearsAsNode(currentedge.getSourceNode().getState());
				if (newgraphnodeleft.isDummy()) {
					newgraphnodeleft = new SscGraphNode(currentedge.getSourceNode().getState());
				}
				SscGraphNode newgraphnoderight = graph.stateAppearsAsNode(currentedge.getTargetNode().getState());
				if (newgraphnoderight.isDummy()) {
					newgraphnoderight = new SscGraphNode(currentedge.getTargetNode().getState());
				}
				if (!reflexiveedges.contains(currentedge) &&
					currentedge.getTargetNode().getState() == currentnode.getState()) {
					graph.addEdge(newgraphnodeleft, newgraphnoderight, currentedge.getContent());
				}
			}
		}
		return graph;
	}
	
	/**
	 * Returns all nodes in the graph that have either no incoming edges or no outgoing edges, but not both.
	 * 
	 * @return ArrayList(SscGraphNode) Returns all nodes in the graph that have only incoming or only outgoing edges.
	 */
	private ArrayList<SscGraphNode> getSpiderNodes() {
		// Nodes with edges on one side only; nodes with no edges at all are left out. The two
		// inner tests exclude each other, so each node is added at most once.
		ArrayList<SscGraphNode> result = new ArrayList<SscGraphNode>();
		SscGraphNode currentnode;
		for (int i = 0; i < nodes.size(); i++) {
			currentnode = nodes.get(i);
			if ((currentnode.getIncomingEdges().isEmpty() || currentnode.getOutgoingEdges().isEmpty()) &&
				(!currentnode.getIncomingEdges().isEmpty() || !currentnode.getOutgoingEdges().isEmpty())) {
				if (currentnode.getIncomingEdges().isEmpty() && !currentnode.getOutgoingEdges().isEmpty()) {
					result.add(currentnode);
				}
				if (!currentnode.getIncomingEdges().isEmpty() && currentnode.getOutgoingEdges().isEmpty()) {
					result.add(currentnode);
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns true if the initial and terminate nodes are dummies and every edge leaving the initial node or entering the terminate node goes directly from the initial node to the terminate node.
	 * 
	 * @return boolean Returns true if the edges at the initial and terminate nodes only connect these two nodes.
	 */
	public boolean hasSingledOutEdges() {
		// False for a graph with no edge at its ends. The shape matches a graph where
		// constructSscGraphFromPermutator moved self-loops between its dummy ends.
		if (!initialnode.isDummy()) {
			return false;
		}
		if (!terminatenode.isDummy()) {
			return false;
		}
		SscGraphEdge currentedge;
		boolean singledout = false;
		for (int i = 0; i < edges.size(); i++) {
			currentedge = edges.get(i);
			if (currentedge.getSourceNode() == initialnode || currentedge.getTargetNode() == terminatenode) {
				if (currentedge.getSourceNode() != initialnode) {
					return false;
				}
				if (currentedge.getTargetNode() != terminatenode) {
					return false;
				}
				singledout = true;
			}
		}
		return singledout;
	}
	
	/**
	 * Collects, for each cycle cluster of the graph, the cycle angles of nodes whose cycles could be reduced by merging states with their neighbors.
	 * 
	 * @return ArrayList(ArrayList(CycleAngle)) Returns the cycle angles found, one list per cycle cluster.
	 */
	public ArrayList<ArrayList<CycleAngle>> getReductibleCycleNodes() {
		// Each cluster yields one list of angles, possibly empty. A non-spider node becomes an
		// angle when it has at least one incoming edge from a non-spider node and exactly one
		// outgoing edge to one; in a singled-out cluster every non-spider node qualifies and gets
		// the cluster's reflexive edges instead.
		ArrayList<SscGraph> cyclegraphs = findCycleClusters();
		ArrayList<ArrayList<CycleAngle>> result = new ArrayList<ArrayList<CycleAngle>>();
		ArrayList<SscGraphEdge> incomingedges;
		ArrayList<SscGraphEdge> outgoingedges;
		ArrayList<SscGraphEdge> incomingresult;
		ArrayList<SscGraphEdge> outgoingresult;
		ArrayList<SscGraphNode> allnodes;
		ArrayList<SscGraphNode> nonspidernodes;
		ArrayList<SscGraphEdge> incomingspideredges;
		ArrayList<SscGraphEdge> outgoingspideredges;
		for (int i = 0; i < cyclegraphs.size(); i++) {
			ArrayList<CycleAngle> currentcycleangles = new ArrayList<CycleAngle>();
			SscGraph currentgraph = cyclegraphs.get(i);
			ArrayList<SscGraphNode> spidernodes = currentgraph.getSpiderNodes();
			allnodes = currentgraph.getAllNodes();
			nonspidernodes = new ArrayList<SscGraphNode>();
			for (int j = 0; j < allnodes.size(); j++) {
				SscGraphNode currentnode = allnodes.get(j);
				if (!spidernodes.contains(currentnode) && !nonspidernodes.contains(currentnode)) {
					nonspidernodes.add(currentnode);				
				}
			}
			// Created once per cluster and grown while its nodes are visited; every angle of the
			// cluster is passed these same two list objects, and the outgoing list only gets edges
			// of nodes that passed the incoming test.
			incomingspideredges = new ArrayList<SscGraphEdge>();
			outgoingspideredges = new ArrayList<SscGraphEdge>();
			for (int j = 0; j < nonspidernodes.size(); j++) {
				SscGraphNode currentnode = nonspidernodes.get(j);
				incomingresult = new ArrayList<SscGraphEdge>();
				outgoingresult = new ArrayList<SscGraphEdge>();
				incomingedges = currentnode.getIncomingEdges();
				for (int k = 0; k < incomingedges.size(); k++) {
					SscGraphEdge currentedge = incomingedges.get(k);
					if (spidernodes.contains(currentedge.getSourceNode())) {
						incomingspideredges.add(currentedge);
					}
					else {
						incomingresult.add(currentedge);
					}
				}
				if (!incomingresult.isEmpty() || currentgraph.hasSingledOutEdges()) {
					outgoingedges = currentnode.getOutgoingEdges();
					for (int k = 0; k < outgoingedges.size(); k++) {
						SscGraphEdge currentedge = outgoingedges.get(k);
						if (spidernodes.contains(currentedge.getTargetNode())) {
							outgoingspideredges.add(currentedge);
						}
						else {
							outgoingresult.add(currentedge);
						}
					}
					if (outgoingresult.size() == 1 || currentgraph.hasSingledOutEdges()) {
						CycleAngle angle;
						if (currentgraph.hasSingledOutEdges()) {
							// In such a cluster these are the self-loops that
							// constructSscGraphFromPermutator moved onto the dummy ends.
							ArrayList<SscGraphEdge> reflexiveedges = currentgraph.getInitialNode().getOutgoingEdges();
							angle = new CycleAngle(currentnode,
												   reflexiveedges,
												   incomingspideredges,
												   outgoingspideredges);
						}
						else {
							angle = new CycleAngle(incomingresult, 
												   currentnode, 
												   outgoingresult.get(0),
												   incomingspideredges,
												   outgoingspideredges);
						}
						currentcycleangles.add(angle);
					}
				}
			}
			// non-reflexive angles collect the non-spider nodes and the edges not leading to or from spider nodes
			for (int j = 0; j < currentcycleangles.size(); j++) {
				CycleAngle currentangle = currentcycleangles.get(j);
				if (!currentangle.isReflexive()) {
					ArrayList<SscGraphNode> currentparticipatingnodes = currentgraph.getAllNodes();
					for (int k = 0; k < currentparticipatingnodes.size(); k++) {
						SscGraphNode currentparticipatingnode = currentparticipatingnodes.get(k);
						if (!spidernodes.contains(currentparticipatingnode)) {
							currentangle.addParticipatingNode(currentparticipatingnode);
						}
					}
					ArrayList<SscGraphEdge> currentparticipatingedges = currentgraph.getAllEdges();
					for (int k = 0; k < currentparticipatingedges.size(); k++) {
						SscGraphEdge currentparticipatingedge = currentparticipatingedges.get(k);
						if (!incomingspideredges.contains(currentparticipatingedge) &&
						    !outgoingspideredges.contains(currentparticipatingedge)) {
							currentangle.addParticipatingEdge(currentparticipatingedge);
						}
					}
				}
			}
			result.add(currentcycleangles);
		}
		return result;
	}
	
	/**
	 * Gets all nodes and checks whether the list of outgoing edges for them exceeds one transition.
	 * 
	 * @return ArrayList(SscGraphNode) Refers to all nodes whose outgoing transition or edge list is greater than one.
	 */
	private ArrayList<SscGraphNode> getAllNodesWithMoreThanOneOutgoingEdge() {
		ArrayList<SscGraphNode> result = new ArrayList<SscGraphNode>();
		SscGraphNode currentnode;
		for (int i = 0; i < nodes.size(); i++) {
			currentnode = nodes.get(i);
			if (currentnode.getOutgoingEdges().size() > 1) {
				result.add(currentnode);				
			}
		}
		return result;
	}
	
	/**
	 * Gets all nodes and checks whether the list of incoming edges for them exceeds one transition.
	 * 
	 * @return ArrayList(SscGraphNode) Refers to all nodes whose incoming transition or edge list is greater than one.
	 */
	private ArrayList<SscGraphNode> getAllNodesWithMoreThanOneIncomingEdge() {
		ArrayList<SscGraphNode> result = new ArrayList<SscGraphNode>();
		SscGraphNode currentnode;
		for (int i = 0; i < nodes.size(); i++) {
			currentnode = nodes.get(i);
			if (currentnode.getIncomingEdges().size() > 1) {
				result.add(currentnode);				
			}
		}
		return result;
	}
	
	/**
	 * Checks the atomic criteria, including that there are exactly 3 nodes: [INI] - [] - [T]
	 * 
	 * @return boolean Returns true if the graph is atomic.
	 */
	public boolean isAtomic() {
		// Example: INI->X->T with INI and T as the ends passes; an extra edge X->T makes three
		// edges and fails the count.
		if (this.nodes.size() != 3) {
			return false;
		}
		if (this.edges.size() != 2) {
			return false;
		}
		if (this.initialnode == null) {
			return false;
		}
		if (this.terminatenode == null) {
			return false;
		}	
		ArrayList<SscGraphEdge> beforeincomingedges = this.initialnode.getIncomingEdges();
		if (!beforeincomingedges.isEmpty()) {
			return false;
		}
		ArrayList<SscGraphEdge> afteroutgoingedges = this.terminatenode.getOutgoingEdges();
		if (!afteroutgoingedges.isEmpty()) {
			return false;
		}
		ArrayList<SscGraphEdge> incomingedges = this.initialnode.getOutgoingEdges();
		if (incomingedges.size() != 1) {
			return false;
		}
		SscGraphEdge edgeleft = incomingedges.get(0);
		SscGraphNode node = edgeleft.getTargetNode();
		ArrayList<SscGraphEdge> outgoingedges = node.getOutgoingEdges();
		if (outgoingedges.size() != 1) {
			return false;
		}
		SscGraphEdge edgeright = outgoingedges.get(0);
		if (edgeright.getTargetNode() != this.terminatenode) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns disjoint pairs based on the confluent nodes between multiple outgoing and incoming edge nodes.<p>
	 * It works in a recursive fashion.
	 * 
	 * @return ArrayList(DisjointPair) Returns all disjoint pairs found between two nodes being multiple outgoing and multiple incoming nodes.
	 */
	public ArrayList<DisjointPair> getDisjointPairs() {
		ArrayList<DisjointPair> disjointpairs = new ArrayList<DisjointPair>();
		return this.getDisjointPairs(disjointpairs);
	}
	
	/**
	 * Returns disjoint pairs based on the confluent nodes between multiple outgoing and incoming edge nodes.<p>
	 * It works in a recursive fashion, accepting the previous found disjoint pairs, basically from an earlier run.
	 * 
	 * @param disjointpairs The previously found disjoint pairs, to which newly found pairs are added.
	 * @return ArrayList(DisjointPair) Returns all disjoint pairs found between two nodes being multiple outgoing and multiple incoming nodes.
	 */
	public ArrayList<DisjointPair> getDisjointPairs(ArrayList<DisjointPair> disjointpairs) {
		// Works on a clone, so the collapsing below never changes this graph; the argument list is
		// extended in place and returned. A node with several outgoing edges pairs with a node
		// when the finders started on all its edges have terminate edges ending on that node and
		// it has no other incoming edges; the reverse search does the same from each node with
		// several incoming edges. Only pairs found in both directions are kept. Example: if A's
		// finders end with the edges B->D and C->D and D is entered by exactly those two, the pair
		// (A, D) is recorded; a third edge E->D stays in checkableedges and blocks it.
		int knownpairs = disjointpairs.size();
		SscGraph workinggraph = new SscGraph(this);
		ArrayList<SscGraphNode> multioutgoingnodes = workinggraph.getAllNodesWithMoreThanOneOutgoingEdge();
		ArrayList<SscGraphNode> multiincomingnodes = workinggraph.getAllNodesWithMoreThanOneIncomingEdge();
		// Separate lists from the same query; nodes that find a partner are struck from them, so
		// they end up holding only unmatched nodes.
		ArrayList<SscGraphNode> checkmultioutgoingnodes = workinggraph.getAllNodesWithMoreThanOneOutgoingEdge();
		ArrayList<SscGraphNode> checkmultiincomingnodes = workinggraph.getAllNodesWithMoreThanOneIncomingEdge();
		ArrayList<SimplePathFinder> finderlist = new ArrayList<SimplePathFinder>();
		ArrayList<SimpleReversePathFinder> reversefinderlist = new ArrayList<SimpleReversePathFinder>();
		ArrayList<DisjointPair> disjointpairsout = new ArrayList<DisjointPair>();
		ArrayList<DisjointPair> disjointpairsin = new ArrayList<DisjointPair>();
		ArrayList<SscGraphEdge> checkableedges = new ArrayList<SscGraphEdge>();
		for (int i = 0; i < multioutgoingnodes.size(); i++) {
			checkableedges = new ArrayList<SscGraphEdge>();
			SscGraphNode currentnode = multioutgoingnodes.get(i);
			ArrayList<SscGraphEdge> edgelist = currentnode.getOutgoingEdges();
			finderlist = new ArrayList<SimplePathFinder>();
			for (int j = 0; j < edgelist.size(); j++) {
				SscGraphEdge currentedge = edgelist.get(j);
				SimplePathFinder finder = new SimplePathFinder(currentedge);
				finderlist.add(finder);
			}
			if (!finderlist.isEmpty()) {
				SscGraphNode finderterminatenode = finderlist.get(0).getTerminateEdge().getTargetNode();
				boolean isaligned = true;
				for (int j = 1; j < finderlist.size(); j++) {
					if (finderlist.get(j).getTerminateEdge().getTargetNode() != finderterminatenode) {
						isaligned = false;
						break;
					}
				}
				if (isaligned) {
					checkableedges.addAll(finderterminatenode.getIncomingEdges());
					for (int j = 0; j < finderlist.size(); j++) {
						SimplePathFinder finder = finderlist.get(j);
						SscGraphEdge currentedge = finder.getTerminateEdge();
						// Removes one occurrence, matched by equals.
						checkableedges.remove(currentedge);
					}
					if (checkableedges.isEmpty()) {
						disjointpairsout.add(new DisjointPair(currentnode.getState(), finderterminatenode.getState()));
						checkmultiincomingnodes.remove(finderterminatenode);
					}
				}
			}
		}
		for (int i = 0; i < multiincomingnodes.size(); i++) {
			checkableedges = new ArrayList<SscGraphEdge>();
			SscGraphNode currentnode = multiincomingnodes.get(i);
			ArrayList<SscGraphEdge> edgelist = currentnode.getIncomingEdges();
			reversefinderlist = new ArrayList<SimpleReversePathFinder>();
			for (int j = 0; j < edgelist.size(); j++) {
				SscGraphEdge currentedge = edgelist.get(j);
				SimpleReversePathFinder reversefinder = new SimpleReversePathFinder(currentedge);
				reversefinderlist.add(reversefinder);
			}
			if (!reversefinderlist.isEmpty()) {
				SscGraphNode finderstartnode = reversefinderlist.get(0).getStartEdge().getSourceNode();
				boolean isaligned = true;
				for (int j = 1; j < reversefinderlist.size(); j++) {
					if (reversefinderlist.get(j).getStartEdge().getSourceNode() != finderstartnode) {
						isaligned = false;
						break;
					}
				}
				if (isaligned) {
					checkableedges.addAll(finderstartnode.getOutgoingEdges());
					for (int j = 0; j < reversefinderlist.size(); j++) {
						SimpleReversePathFinder reversefinder = reversefinderlist.get(j);
						SscGraphEdge currentedge = reversefinder.getStartEdge();
						checkableedges.remove(currentedge);
					}
					if (checkableedges.isEmpty()) {
						disjointpairsin.add(new DisjointPair(finderstartnode.getState(), currentnode.getState()));
						checkmultioutgoingnodes.remove(finderstartnode);
					}
				}
			}
		}
		for (int i = 0; i < disjointpairsout.size(); i++) {
			DisjointPair disjointpairout = disjointpairsout.get(i);
			if (SscGraph.containsDisjointPair(disjointpairsin, disjointpairout)) {
				disjointpairs.add(disjointpairout);
			}
		}
		// a pass that finds no new pair leaves the graph as it is, so another pass would find none either
		if ((checkmultiincomingnodes.isEmpty() && checkmultioutgoingnodes.isEmpty()) || disjointpairs.size() == knownpairs) {
			return disjointpairs;
		}
		else {
			// The collapse runs on the clone, and recursion continues on it with all pairs found
			// so far.
			workinggraph.collapseDisjointPairs(disjointpairs);
			return workinggraph.getDisjointPairs(disjointpairs);
		}
	}
	
	/**
	 * Finds and returns an edge in the current graph by comparing the given components, including the states of the involved source and target nodes.
	 * 
	 * @param source The source node to find an edge for, corresponding to the comparable source node in the current graph.
	 * @param target The target node to find an edge for, corresponding to the comparable target node in the current graph.
	 * @param trigger The trigger event label component belonging to the edge that is searched.
	 * @param guard The guard state label component belonging to the edge that is searched.
	 * @param action The action side effect label component belonging to the edge that is searched.
	 * @return SscGraphEdge Returns the found edge from the current graph, or null if there is none.
	 */
	private SscGraphEdge findEdge(SscGraphNode source, SscGraphNode target, LabelComponent trigger, LabelComponent guard, LabelComponent action) {
		// Matches by state rather than by node, so an edge of another graph over the same states
		// can be mapped to this one; label components still match by reference. Returns the first
		// match.
		for (int i = 0; i < edges.size(); i++) {
			SscGraphEdge currentedge = edges.get(i);
			SscLabel currentlabel = currentedge.getContent();
			if (currentedge.getSourceNode().getState() == source.getState() &&
				currentedge.getTargetNode().getState() == target.getState() &&
				currentlabel.getTrigger() == trigger &&
				currentlabel.getGuard() == guard &&
				currentlabel.getAction() == action) {
				return currentedge;	
			}
		}
		return null;
	}
	
	/**
	 * Finds and returns a node in the current graph by comparing the state of the argument node.
	 * 
	 * @param node The node whose state is compared to the nodes of the current graph.
	 * @return SscGraphNode Returns the found node by comparison in the current graph, or null if there is none.
	 */
	private SscGraphNode findNode(SscGraphNode node) {
		// Matches by state reference, so a node of another graph maps to this graph's node.
		for (int i = 0; i < nodes.size(); i++) {
			SscGraphNode currentnode = nodes.get(i);
			if (currentnode.getState() == node.getState()) {
				return currentnode;
			}
		}
		return null;
	}
	
	/**
	 * Collapses given disjoint pairs in this graph, by merging nodes and removing appropriate edges.
	 * 
	 * @param disjointpairs The merge pairs according to which a graph would be collapsed, removing multiple edges between nodes.
	 */
	private void collapseDisjointPairs(ArrayList<DisjointPair> disjointpairs) {
		// Works in two phases. First, for each pair whose nodes are both present, the paths found
		// from every outgoing edge of the left node are deleted together with their inner nodes,
		// while nodes holding the left or right state stay. Second, pairs are chained: while the
		// right node has no outgoing edges, the walk moves on to the pair that starts at it, and
		// the outgoing edges of the last right node reached are moved onto the left node. Example:
		// pairs (A,B) and (B,C), with B left without outgoing edges by phase one: B is marked, the
		// walk goes on to C, C's outgoing edges are re-attached to A, C is marked, and (B,C) is
		// not handled again. Nodes marked in the second phase are removed only at the very end, so
		// lookups by state keep finding them during the walk.
		for (int i = 0; i < disjointpairs.size(); i++) {
			DisjointPair currentpair = disjointpairs.get(i);
			State leftstate = currentpair.getLeftState();
			State rightstate = currentpair.getRightState();
			SscGraphNode leftnode = stateAppearsAsNode(leftstate);
			SscGraphNode rightnode = stateAppearsAsNode(rightstate);
			if (leftnode.isDummy() || rightnode.isDummy()) {
				continue;
			}
			else {
				ArrayList<SscGraphEdge> outgoingedges = leftnode.getOutgoingEdges();
				ArrayList<SscGraphEdge> edgestoremove = new ArrayList<SscGraphEdge>();
				ArrayList<SscGraphNode> nodestoremove = new ArrayList<SscGraphNode>();
				// Everything is collected first and removed afterwards, because removeEdge shrinks
				// the left node's outgoing list, which this loop iterates.
				for (int j = 0; j < outgoingedges.size(); j++) {
					SimplePathFinder currentfinder = new SimplePathFinder(outgoingedges.get(j));
					SscGraph currentgraph = currentfinder.getGraph();
					edgestoremove.addAll(currentgraph.getAllEdges());
					ArrayList<SscGraphNode> discardablenodes = currentgraph.getAllNodes();
					for (int k = 0; k < discardablenodes.size(); k++) {
						SscGraphNode currentnode = discardablenodes.get(k);
						if (currentnode.getState() != leftstate && currentnode.getState() != rightstate) {
							SscGraphNode nodetoremove = this.findNode(currentnode);
							if (nodetoremove != null) {
								nodestoremove.add(nodetoremove);
							}
						}
					}
				}
				for (int k = 0; k < edgestoremove.size(); k++) {
					SscGraphEdge currentedge = edgestoremove.get(k);
					SscLabel currentlabel = currentedge.getContent();
					SscGraphEdge edgetoremove = this.findEdge(currentedge.getSourceNode(), 
															  currentedge.getTargetNode(),
															  currentlabel.getTrigger(),
															  currentlabel.getGuard(),
															  currentlabel.getAction());
					if (edgetoremove != null) {
						this.removeEdge(edgetoremove);
					}
				}
				for (int k = 0; k < nodestoremove.size(); k++) {
					this.removeNode(nodestoremove.get(k));
				}
			}
		}
		ArrayList<SscGraphEdge> edgestoremove;
		ArrayList<SscGraphNode> nodestoremove = new ArrayList<SscGraphNode>();
		ArrayList<DisjointPair> checkdisjointpairs = new ArrayList<DisjointPair>();
		checkdisjointpairs.addAll(disjointpairs);
		while (!checkdisjointpairs.isEmpty()) {
			DisjointPair currentpair = checkdisjointpairs.get(0);
			checkdisjointpairs.remove(currentpair);
			State leftstate = currentpair.getLeftState();
			State rightstate = currentpair.getRightState();
			SscGraphNode leftnode = stateAppearsAsNode(leftstate);
			SscGraphNode rightnode = stateAppearsAsNode(rightstate);
			if (leftnode.isDummy() || rightnode.isDummy()) {
				continue;
			}
			else {
				edgestoremove = stateAppearsAsNode(rightstate).getOutgoingEdges();
				while (stateAppearsAsNode(rightstate).getOutgoingEdges().isEmpty()) {
					nodestoremove.add(stateAppearsAsNode(rightstate));
					State previousrightstate = rightstate;
					for (int j = 0; j < disjointpairs.size(); j++) {
						if (disjointpairs.get(j).getLeftState() == rightstate) {
							rightstate = disjointpairs.get(j).getRightState();
							// A pair absorbed into a chain is taken off the work list so it is not
							// walked again.
							checkdisjointpairs.remove(disjointpairs.get(j));
							break;
						}
					}
					// If the chain reaches the terminate node, the pair's left node becomes the
					// new terminate node and the old one is removed.
					if (stateAppearsAsNode(rightstate) == this.terminatenode) {
						nodestoremove.add(this.terminatenode);
						this.terminatenode = stateAppearsAsNode(leftstate);
						break;
					}
					// No pair continues from this state, so the walk ends here.
					if (rightstate == previousrightstate) {
						break;
					}
				}
				// A copy, because removeEdge changes this node's own outgoing list while the loop
				// runs.
				edgestoremove = new ArrayList<SscGraphEdge>(stateAppearsAsNode(rightstate).getOutgoingEdges());
				if (!edgestoremove.isEmpty()) {
					for (int j = 0; j < edgestoremove.size(); j++) {
						SscGraphEdge currentedge = edgestoremove.get(j);
						SscLabel currentlabel = currentedge.getContent();
						SscGraphEdge edgetoremove = this.findEdge(currentedge.getSourceNode(), 
								  								  currentedge.getTargetNode(),
								  								  currentlabel.getTrigger(),
								  								  currentlabel.getGuard(),
								  								  currentlabel.getAction());
						if (edgetoremove != null) {
							this.removeEdge(edgetoremove);
							SscGraphNode source = this.stateAppearsAsNode(leftstate);
							if (source.isDummy()) {
								source = new SscGraphNode(leftstate);
							}
							// The edge keeps its label and target and only its source changes to
							// the left node; addEdge does not register it on the nodes.
							this.addEdge(source, currentedge.getTargetNode(), currentlabel);
						}
					}
					nodestoremove.add(stateAppearsAsNode(rightstate));
				}
			}
		}
		// Removing a node that is absent does nothing, so a node listed twice is removed once.
		for (int j = 0; j < nodestoremove.size(); j++) {
			this.removeNode(nodestoremove.get(j));
		}
	}
	
	/**
	 * Returns true if a disjointpair is found within the given list of disjointpairs.
	 * 
	 * @param disjointpairs The source collection to attempt to extract the disjoint pair from.
	 * @param disjointpair The disjoint pair to search for in the source list.
	 * @return boolean Returns true if the disjointpair is found within the list.
	 */
	private static boolean containsDisjointPair(ArrayList<DisjointPair> disjointpairs, DisjointPair disjointpair) {
		// States are compared by reference.
		for (int i = 0; i < disjointpairs.size(); i++) {
			DisjointPair currentpair = disjointpairs.get(i);
			if (currentpair.getLeftState() == disjointpair.getLeftState() && 
				currentpair.getRightState() == disjointpair.getRightState()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the initial node of the SscGraph.
	 * 
	 * @param initialnode The initialnode to set in the final graph.
	 */
	public void setInitialNode(SscGraphNode initialnode) {
		this.initialnode = initialnode;
	}

	/**
	 * Sets the terminating node of the SscGraph.
	 * 
	 * @param terminatenode The terminate node to set in the final graph.
	 */
	public void setTerminateNode(SscGraphNode terminatenode) {
		this.terminatenode = terminatenode;
	}
}
