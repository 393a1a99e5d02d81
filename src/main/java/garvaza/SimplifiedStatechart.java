/*
 * Holds a statechart as two tables: delta, for edges inside one region, and deltaprime, for
 * multi-transitions that cross into the initial pseudostates or out of the terminate pseudostates
 * of nested regions. Lists of regular states, pseudostates, event names and memory locations sit
 * alongside. Each region runs from an initial to a terminate pseudostate, and the root pair frames
 * the whole chart. The construction methods (plus, wrap, con, itr, dis) merge other charts in by
 * rewiring edges at their root pseudostates and copying their tables, states and alphabets, while
 * the move methods shift one edge's end and keep delta and deltaprime consistent across region
 * borders. toSscDNA rewrites this chart in place, folding innermost regions, cycles, sequential
 * tails and disjunctions into text stored on states, and calls itself until a region's text can be
 * returned.
 */
package garvaza;

import java.util.ArrayList;
import java.util.LinkedList;

import norvetor.CycleAngle;
import norvetor.DisjointPair;
import norvetor.SscGraph;
import norvetor.SscGraphEdge;
import norvetor.SscGraphNode;

/**
 * Every getter below returns the live field, so callers that add to or remove from the returned
 * lists or tables are editing this chart directly.
 */
public class SimplifiedStatechart {
//	Fields
	//The set of States of this SimplifiedStatechart
	private final ArrayList<State> states;
	//The set of event names (triggers and event actions) of this SimplifiedStatechart
	private final ArrayList<LabelComponent> eList;
	//The set of memory locations (guards and memory actions) of this SimplifiedStatechart
	private final ArrayList<LabelComponent> mList;
	//The root initial state of this SimplifiedStatechart
	private InitialPseudostate rootinitialstate;
	//The root terminate state of this SimplifiedStatechart.
	private TerminatePseudostate rootterminatestate;
	//The transition relation data structure.
	private final TransitionTable delta;
	//The multi-transition relation data structure.
	private final MultiTransitionTable deltaprime;
	//The collection of all initial pseudostates
	private final ArrayList<InitialPseudostate> initialpseudostates;
	//The collection of all terminate pseudostates
	private final ArrayList<TerminatePseudostate> terminatepseudostates;
		
//	Constructors
	/**
	 * @note Statecharts are neither cyclic, nor empty, nor wrapped and therefore have to contain 
	 * at least two pseudo-states and an asc between them.
	 */
	public SimplifiedStatechart() {
		// Builds the smallest chart: no regular states, just a root initial and a root terminate
		// pseudostate joined by one transition whose trigger, guard and action are all empty.
		// splitOnDisjointNode, splitOnCycle and toSscDNA start from this and remove that edge
		// before adding their own.
		states = new ArrayList<State>();
		eList = new ArrayList<LabelComponent>();
		mList = new ArrayList<LabelComponent>();
		rootinitialstate = new InitialPseudostate(StateIDFactory.newStateID());
		initialpseudostates = new ArrayList<InitialPseudostate>();
		initialpseudostates.add(rootinitialstate);
		rootterminatestate = new TerminatePseudostate(StateIDFactory.newStateID());
		terminatepseudostates = new ArrayList<TerminatePseudostate>();
		terminatepseudostates.add(rootterminatestate);
		delta = new TransitionTable();
		// The "<>" component serves as the empty label throughout this class; isWrapped and unWrap
		// test labels with isEpsilon to tell it apart from real names.
		LabelComponent eps = LabelComponentFactory.getLabelComponent("<>");
		// This lone edge makes getFirstState return the root terminate pseudostate itself, while
		// hasNoStates stays true, so plus and dis refuse to merge a chart built this way.
		delta.addEntry(rootinitialstate, eps, eps, eps, rootterminatestate);
		deltaprime = new MultiTransitionTable();		
	}
	/**
	 * @param assc
	 * @note Statecharts are neither cyclic, nor empty, nor wrapped and therefore have to contain 
	 * at least two pseudo-states and an asc between them.
	 */
	public SimplifiedStatechart(AtomicSimplifiedStatechart assc) {
		// Builds the chain root initial, one new state, root terminate from an atomic chart. The
		// atomic action goes on the entering edge and the trigger and guard on the leaving edge,
		// the layout that wrap and unWrap also use at the chart's borders.
		State newstate = new State(StateIDFactory.newStateID());
		states = new ArrayList<State>();
		states.add(newstate);
		eList = new ArrayList<LabelComponent>();
		mList = new ArrayList<LabelComponent>();
		delta = new TransitionTable();
		deltaprime = new MultiTransitionTable();
		rootinitialstate = new InitialPseudostate(StateIDFactory.newStateID());
		initialpseudostates = new ArrayList<InitialPseudostate>();
		initialpseudostates.add(rootinitialstate);
		rootterminatestate = new TerminatePseudostate(StateIDFactory.newStateID());
		terminatepseudostates = new ArrayList<TerminatePseudostate>();
		terminatepseudostates.add(rootterminatestate);
		LabelComponent eps = LabelComponentFactory.getLabelComponent("<>");
		// Example for an event atomic chart with action a, trigger t and guard g: init
		// --<>/<>/a--> s --t/g/<>--> term; a and t go into eList and g into mList, and epsilon
		// parts are skipped by the add methods.
		if (assc.isEvent()) {
			delta.addEntry(rootinitialstate, eps, eps, assc.getAction(), newstate);
			delta.addEntry(newstate, assc.getTrigger(), assc.getGuard(), eps, rootterminatestate);
			addEventName(assc.getAction());
			addEventName(assc.getTrigger());
			addMemoryLocation(assc.getGuard());
		} else if (assc.isMemory()) {
			// Memory type: same shape as the event case, but the action is recorded as a memory
			// location rather than an event name.
			delta.addEntry(rootinitialstate, eps, eps, assc.getAction(), newstate);
			delta.addEntry(newstate, assc.getTrigger(), assc.getGuard(), eps, rootterminatestate);
			addMemoryLocation(assc.getAction());
			addEventName(assc.getTrigger());
			addMemoryLocation(assc.getGuard());
		} else if (assc.isEmpty()) {
			// Empty type: there is no action to record, so the entering edge is fully empty and
			// only the trigger and guard are kept.
			delta.addEntry(rootinitialstate, eps, eps, eps, newstate);
			delta.addEntry(newstate, assc.getTrigger(), assc.getGuard(), eps, rootterminatestate);
			addEventName(assc.getTrigger());
			addMemoryLocation(assc.getGuard());
		} else {
			// Any other type ignores the atomic chart's labels and yields an all-empty chain that
			// still has one regular state.
			delta.addEntry(rootinitialstate, eps, eps, eps, newstate);
			delta.addEntry(newstate, eps, eps, eps, rootterminatestate);
		}
	}
	
//	Public Auxiliary Methods
	/**
	 * @note Finds the first state of this SimplifiedStatechart
	 */
	public State getFirstState() {
		// The first state is the single target of delta edges leaving the root initial; with zero
		// or several such edges a fresh no-argument State is returned, which plus and dis test
		// with isDummy to abort.
		ArrayList<TransitionEntry> entrylist = delta.findEntriesBySource(rootinitialstate);
		if (entrylist.size() == 0 || entrylist.size() > 1) {
			return new State();
		}
		return entrylist.get(0).getTarget();
	}
	
	/**
	 * @note Finds the last state of this SimplifiedStatechart
	 */
	public State getLastState() {
		// Mirror of getFirstState: the single source of delta edges entering the root terminate,
		// else a fresh State.
		ArrayList<TransitionEntry> entrylist = delta.findEntriesByTarget(rootterminatestate);
		if (entrylist.size() == 0 || entrylist.size() > 1) {
			return new State();
		}
		return entrylist.get(0).getSource();
	}
	
	/**
	 * @return true if this SimplifiedStatechart contains no regular states
	 */
	public boolean hasNoStates() {
		// Only regular states count; pseudostates live in their own lists, so a
		// default-constructed chart reports true.
		if(states.isEmpty()) {
			return true;
		}
		return false;
	}
	
	/**
	 * @return previously assigned super state (super initial ssc that was once appended next to this)
	 */
	public State getSuperState(State state) {
		// Builds the region graph around state, takes that region's initial pseudostate and scans
		// the multi-transitions aimed at it. The super state is the target of the delta edge that
		// has the same source and labels, the twin that con creates. Example: edge A --t/g/a--> S
		// plus con yields A --t/g/a--> [I1], so any state in I1's region maps back to S. The first
		// match wins; a fresh State is returned for a top-level region.
		SscGraph graph = SscGraph.constructSscGraphFromMiddleState(delta, state);
		// The cast relies on the region graph's initial node holding an InitialPseudostate.
		InitialPseudostate initial = (InitialPseudostate) graph.getInitialNode().getState();
		ArrayList<MultiTransitionEntry> entrylist = deltaprime.findEntriesByTarget(initial);
		for(int i=0; i<entrylist.size(); i++) {
			MultiTransitionEntry currententry = entrylist.get(i);
			State sourcestate = currententry.getSource();
			TransitionEntry deltaentry = delta.findEntry(sourcestate, currententry.getTrigger(), currententry.getGuard(), currententry.getAction());
			if(deltaentry != null) {
				return deltaentry.getTarget();
			} 
		}
		return new State();
	}
	
	/**
	 * Auxiliary method organizing transitions in delta prime
	 */
	private IncomingDeltaPrimePartitions partitionIncomingDeltaPrimeStates(State state) {
		// Splits the multi-transitions into state into direct and indirect groups. An entry is
		// direct only when its source is a terminate pseudostate and that region's super state has
		// a delta edge with the same labels leading to exactly state. Example: con under S with
		// edge S --t/g/a--> B produces T1 --t/g/a--> B; the super state of T1's region is S, and
		// S's matching edge ends at B, so the entry is direct.
		ArrayList<MultiTransitionEntry> directlyconnectedlist = new ArrayList<MultiTransitionEntry>();
		ArrayList<MultiTransitionEntry> indirectlyconnectedlist = new ArrayList<MultiTransitionEntry>();
		ArrayList<MultiTransitionEntry> incomingdeltaprimeentries = deltaprime.findEntriesByTarget(state);
		for(int i=0; i<incomingdeltaprimeentries.size(); i++) {
			MultiTransitionEntry currententry = incomingdeltaprimeentries.get(i);
			State source = currententry.getSource();
			if(source instanceof TerminatePseudostate) {
				SscGraph graph = new SscGraph(delta, (TerminatePseudostate) source);
				State superstate = getSuperState(graph.getInitialNode().getState());
				TransitionEntry superentry = delta.findEntry(superstate, currententry.getTrigger(), currententry.getGuard(), currententry.getAction());
				State target = superentry == null ? null : superentry.getTarget();
				// Reference comparison: the super state's edge must reach this very object, and a
				// missing edge also counts as indirect.
				if(target == null || target != state) {
					indirectlyconnectedlist.add(currententry);
				} else {
					directlyconnectedlist.add(currententry);
				}
			} else {
				// Multi-transitions from regular states are always indirect, whatever their
				// labels.
				indirectlyconnectedlist.add(currententry);
			}
		}
		return new IncomingDeltaPrimePartitions(directlyconnectedlist, indirectlyconnectedlist);
	}
	
	/**
	 * @note returns a list of all initial pseudostates of potential sub-statecharts of this state
	 */
	public ArrayList<InitialPseudostate> getSubInitialPseudostates(State state) {
		// Lists the initial pseudostates of regions nested under state. Anything not in the
		// regular state list, pseudostates included, gives an empty list at once.
		ArrayList<InitialPseudostate> result = new ArrayList<InitialPseudostate>();
		if(!states.contains(state)) {
			return result;
		}
		ArrayList<TransitionEntry> incomingstatelist = delta.findEntriesByTarget(state);
		ArrayList<TransitionEntry> outgoingstatelist = delta.findEntriesBySource(state);
//		Handle the case of a state with incoming transitions, whose multi-transition leads to the initial pseudostates
		if(!incomingstatelist.isEmpty()) {
			// Only the first incoming delta edge is used: the multi-transition with the same
			// source and labels, as con builds it, names the nested regions among its targets.
			TransitionEntry currententry = incomingstatelist.get(0);
			MultiTransitionEntry initialstateentry = deltaprime.findEntry(currententry.getSource(), 
					currententry.getTrigger(), currententry.getGuard(), currententry.getAction());
			// No twin multi-transition means state has no nested regions reachable this way.
			if(initialstateentry == null) {
				return result;
			}
			ArrayList<State> statelist = initialstateentry.getTargetList();
			for(int i=0; i<statelist.size(); i++) {
				State currentstate = statelist.get(i);
				// Non-initial targets in the same entry are skipped, so only region entry points
				// are returned.
				if(currentstate instanceof InitialPseudostate) {
					result.add((InitialPseudostate) currentstate);
				}
			}
			return result;
		}
//		Handle ssc|state|ssc case
		if(!outgoingstatelist.isEmpty()) {
			// With no incoming delta edge, nested regions are found from the exit side. For each
			// outgoing edge, the direct multi-transitions into its target come from nested
			// terminates, and each such region's initial pseudostate is kept.
			for(int i=0; i<outgoingstatelist.size(); i++) {
				TransitionEntry currententry = outgoingstatelist.get(i);
				IncomingDeltaPrimePartitions partitions = partitionIncomingDeltaPrimeStates(currententry.getTarget());
				ArrayList<MultiTransitionEntry> directlyconnectedlist = partitions.getDirectlyConnectedEntries();
				for(int j=0; j<directlyconnectedlist.size(); j++) {
					State currentstate = directlyconnectedlist.get(j).getSource();
					if(currentstate instanceof TerminatePseudostate) {
						SscGraph graph = new SscGraph(delta, (TerminatePseudostate) currentstate);
						InitialPseudostate currentinitial = (InitialPseudostate) graph.getInitialNode().getState();
						State currentsuperstate = getSuperState(currentinitial);
						// A region is kept only if its super state also has no incoming delta
						// edge, matching the situation that led into this branch.
						incomingstatelist = delta.findEntriesByTarget(currentsuperstate);
						if(incomingstatelist.isEmpty()) {
							result.add(currentinitial);
						}
					}
				}
			}
			return result;
		}
//		Handle simple state case
		return result;
	}
	
	/**
	 * @note returns a list of all terminate pseudostates of potential sub-statecharts of this state
	 */
	public ArrayList<TerminatePseudostate> getSubTerminatePseudostates(State state) {
		// Maps each nested initial to its region's terminate through the region graph, so the
		// result follows the order and length of getSubInitialPseudostates.
		ArrayList<InitialPseudostate> initialstates = getSubInitialPseudostates(state);
		ArrayList<TerminatePseudostate> result = new ArrayList<TerminatePseudostate>();
		for(int i=0; i<initialstates.size(); i++) {
			SscGraph graph = new SscGraph(delta, initialstates.get(i));
			result.add((TerminatePseudostate) graph.getTerminateNode().getState());
		}
		return result;
	}
	
//	Public Construction Methods
	/**
	 * Appends ssc after the last state of this SimplifiedStatechart
	 */
	public void plus(SimplifiedStatechart ssc) {
		// Sequential composition. The edge into this chart's root terminate and the edge out of
		// ssc's root initial are fused into one edge from this chart's last state to ssc's first
		// state, carrying the left trigger and guard and the right action. Every check that can
		// fail returns silently before either chart's lists or tables are touched.
		if(ssc.hasNoStates() || hasNoStates()) {
			return;
		}
		// A dummy last state means the root terminate lacks exactly one incoming delta edge.
		if(getLastState().isDummy()) {
			return;
		}
		if(ssc.getFirstState().isDummy()) {
			return;
		}
		// Multi-transitions into the root terminate that do not come from nested regions of its
		// super state cannot be carried across, so any of them aborts the append.
		IncomingDeltaPrimePartitions connectprimepartitionsleft = partitionIncomingDeltaPrimeStates(rootterminatestate);
		if (!connectprimepartitionsleft.getIndirectlyConnectedEntries().isEmpty()) {
			return;
		}
		// Wrapped charts carry labels on their border edges that fusion would lose, so the whole
		// merge is skipped if either side is wrapped.
		if (!ssc.isWrapped() && !isWrapped()) {
			// Removals of ssc's connecting edge act on this separate table rather than on ssc's
			// own delta field.
			TransitionTable sscdelta = new TransitionTable(ssc.getDelta());
			ArrayList<TransitionEntry> connectlistleft = delta.findEntriesByTarget(rootterminatestate);
			if (connectlistleft.size() > 1 || connectlistleft.size() == 0) {
				return;
			} 
			TransitionEntry connectleft = connectlistleft.get(0);
			ArrayList<TransitionEntry> connectlistright = sscdelta.findEntriesBySource(ssc.getRootInitialState());
			if(connectlistright.size() > 1 || connectlistright.size() == 0) {
				return;
			}
			TransitionEntry connectright = connectlistright.get(0);
//			Check for name collisions
			ArrayList<State> stateslist = ssc.getStates();
			for(int i=0; i<stateslist.size(); i++) {
				if(states.contains(stateslist.get(i))) {
					return;
				}
			}
			ArrayList<TerminatePseudostate> tplist = ssc.getTerminatePseudostates();
			for(int i=0; i<tplist.size(); i++) {
				if(terminatepseudostates.contains(tplist.get(i))) {
					return;
				}
			}
			ArrayList<InitialPseudostate> iplist = ssc.getInitialPseudostates();
			for(int i=0; i<iplist.size(); i++) {
				if(initialpseudostates.contains(iplist.get(i))) {
					return;
				}
			}
			// From here on the merge mutates this chart; all aborting checks are done.
			states.addAll(stateslist);
			terminatepseudostates.addAll(tplist);
			initialpseudostates.addAll(iplist);
			ArrayList<LabelComponent> el = ssc.getEList();
			for(int i=0; i<el.size(); i++) {
				addEventName(el.get(i));
			}
			ArrayList<LabelComponent> ml = ssc.getMList();
			for(int i=0; i<ml.size(); i++) {
				addMemoryLocation(ml.get(i));
			}
			// The two fused root pseudostates drop out of the merged lists; ssc's root initial was
			// only just added by addAll above.
			removeTerminatePseudostate(rootterminatestate);
			removeInitialPseudostate(ssc.getRootInitialState());
			delta.removeEntry(connectleft);
			sscdelta.removeEntry(connectright);
			// The fused edge's action comes from ssc's side, so ssc's alphabets decide how it is
			// recorded. Example: s --t/g/<>--> T and I --<>/<>/a--> f become s --t/g/a--> f.
			if(ssc.eList.contains(connectright.getAction())) {
				addEventActionTransition(connectleft.getSource(), connectleft.getTrigger(), connectleft.getGuard(), connectright.getAction(), connectright.getTarget());
			} else if (ssc.mList.contains(connectright.getAction())) {
				addMemoryActionTransition(connectleft.getSource(), connectleft.getTrigger(), connectleft.getGuard(), connectright.getAction(), connectright.getTarget());
			} else {
				addEmptyActionTransition(connectleft.getSource(), connectleft.getTrigger(), connectleft.getGuard(), connectright.getTarget());
			}
			// The rest of ssc's edges are merged only after the fused edge is in place.
			delta.addAllEntry(sscdelta);
			MultiTransitionTable sscdeltaprime = new MultiTransitionTable(ssc.getDeltaPrime());
			ArrayList<MultiTransitionEntry> connectprimelistleft = connectprimepartitionsleft.getDirectlyConnectedEntries();
			ArrayList<MultiTransitionEntry> connectprimelistright = sscdeltaprime.findEntriesBySource(ssc.getRootInitialState());			
			// Multi-transitions at the seam are fused too: the direct ones into this chart's root
			// terminate with those leaving ssc's root initial.
			if(!connectprimelistleft.isEmpty()) {
				// Each left multi-transition is replaced by one entry per right multi-transition,
				// keeping its source, trigger and guard with the right action and targets; if ssc
				// has none, it goes to ssc's first state instead.
				for(int i=0; i<connectprimelistleft.size(); i++) {
					MultiTransitionEntry connectprimeleft = connectprimelistleft.get(i);
					deltaprime.removeEntry(connectprimeleft);
					if(!connectprimelistright.isEmpty()) {
						for(int j=0; j<connectprimelistright.size(); j++) {
							MultiTransitionEntry connectprimeright = connectprimelistright.get(j);
							sscdeltaprime.removeEntry(connectprimeright);
							deltaprime.addEntry(connectprimeleft.getSource(), connectprimeleft.getTrigger(), connectprimeleft.getGuard(), connectprimeright.getAction(), connectprimeright.getTargetList());
						}
					} else {
						deltaprime.addEntry(connectprimeleft.getSource(), connectprimeleft.getTrigger(), connectprimeleft.getGuard(), connectright.getAction(), connectright.getTarget());
					}
				}
			} else if(!connectprimelistright.isEmpty()) {
				// Only ssc has seam multi-transitions: they are re-sourced at this chart's last
				// state with the left edge's trigger and guard.
				for(int j=0; j<connectprimelistright.size(); j++) {
					MultiTransitionEntry connectprimeright = connectprimelistright.get(j);
					sscdeltaprime.removeEntry(connectprimeright);
					deltaprime.addEntry(connectleft.getSource(), connectleft.getTrigger(), connectleft.getGuard(), connectprimeright.getAction(), connectprimeright.getTargetList());
				}
			}
			deltaprime.addAllEntry(sscdeltaprime);
			// ssc's root terminate becomes this chart's root terminate; the root initial stays the
			// same.
			rootterminatestate = ssc.getRootTerminateState();
		}
	}
	
	/**
	 * Wraps this SimplifiedStatechart with the trigger, guard and action of assc
	 */
	public void wrap(AtomicSimplifiedStatechart assc) {
//		DeltaTransformations
		ArrayList<TransitionEntry> deltaentries = delta.findEntriesBySource(rootinitialstate);
		// Writes the atomic chart's trigger and guard onto every delta and deltaprime edge leaving
		// the root initial, and its action onto every edge entering the root terminate,
		// overwriting what was there. isWrapped then reports true whenever any of these labels is
		// non-empty. An empty-type action records nothing in either alphabet.
		addEventName(assc.getTrigger());
		addMemoryLocation(assc.getGuard());
		if (assc.isEvent()) {
			addEventName(assc.getAction());
		} 
		if (assc.isMemory()) {
			addMemoryLocation(assc.getAction());
		}
		// Only trigger and guard change on the leaving edges; their actions are left as they were.
		for(int i=0; i<deltaentries.size(); i++) {
			TransitionEntry currentdeltaentry = deltaentries.get(i);
			currentdeltaentry.setTrigger(assc.getTrigger());
			currentdeltaentry.setGuard(assc.getGuard());
		}
		ArrayList<MultiTransitionEntry> deltaprimeentries = deltaprime.findEntriesBySource(rootinitialstate);
		for(int i=0; i<deltaprimeentries.size(); i++) {
			MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(i);
			currentdeltaprimeentry.setTrigger(assc.getTrigger());
			currentdeltaprimeentry.setGuard(assc.getGuard());
		}
		// On the entering edges only the action changes; their triggers and guards stay.
		deltaentries = delta.findEntriesByTarget(rootterminatestate);
		for(int i=0; i<deltaentries.size(); i++) {
			TransitionEntry currentdeltaentry = deltaentries.get(i);
			currentdeltaentry.setAction(assc.getAction());
		}
		deltaprimeentries = deltaprime.findEntriesByTarget(rootterminatestate);
		for(int i=0; i<deltaprimeentries.size(); i++) {
			MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(i);
			currentdeltaprimeentry.setAction(assc.getAction());
		}
	}
	
	/**
	 * @param ssclist
	 * @param state
	 */
	public void con(ArrayList<SimplifiedStatechart> ssclist, State state) {		
//		Checking if state is in this SimplifiedStatechart
		if(!states.contains(state)) {
			return;
		}
//	DeltaIncomingTransformations
//		All entries that have 'state' as target get connected to the root initial state of each appended statechart
		ArrayList<TransitionEntry> incomingdeltaentries = delta.findEntriesByTarget(state);
		ArrayList<MultiTransitionEntry> incomingdeltaprimeentries = deltaprime.findEntriesByTarget(state);
//	DeltaOutgoingTransformations
//		All entries that have 'state' as source get connected from the root terminate state of each appended statechart
		ArrayList<TransitionEntry> outgoingdeltaentries = delta.findEntriesBySource(state);
		ArrayList<MultiTransitionEntry> outgoingdeltaprimeentries = deltaprime.findEntriesBySource(state);
//	Append SimplifiedStatecharts to this SimplifiedStatecharts
		for(int i=0; i<ssclist.size(); i++) {
			SimplifiedStatechart currentssc = ssclist.get(i);
			// Only unwrapped charts are attached, because their border edges carry no labels that
			// the new multi-transitions would have to repeat.
			if(!currentssc.isWrapped()) {
//		Appending States data structures, name collisions are not rejected here
				ArrayList<State> stateslist = currentssc.getStates();
				for(int j=0; j<stateslist.size(); j++) {
					if(states.contains(stateslist.get(j))) {
					}
				}
				ArrayList<TerminatePseudostate> tplist = currentssc.getTerminatePseudostates();
				for(int j=0; j<tplist.size(); j++) {
					if(terminatepseudostates.contains(tplist.get(j))) {
					}
				}
				ArrayList<InitialPseudostate> iplist = currentssc.getInitialPseudostates();
				for(int j=0; j<iplist.size(); j++) {
					if(initialpseudostates.contains(iplist.get(j))) {
					}
				}
				states.addAll(stateslist);
				terminatepseudostates.addAll(tplist);
				initialpseudostates.addAll(iplist);
				ArrayList<LabelComponent> el = currentssc.getEList();
				for(int j=0; j<el.size(); j++) {
					addEventName(el.get(j));
				}
				ArrayList<LabelComponent> ml = currentssc.getMList();
				for(int j=0; j<ml.size(); j++) {
					addMemoryLocation(ml.get(j));
				}
//	AppendingTransitionTables
				delta.addAllEntry(new TransitionTable(currentssc.getDelta()));
				deltaprime.addAllEntry(new MultiTransitionTable(currentssc.getDeltaPrime()));
//	Connecting incoming transitions
				InitialPseudostate currentinitialstate = currentssc.getRootInitialState();
				for(int j=0; j<incomingdeltaentries.size(); j++) {
					TransitionEntry currentdeltaentry = incomingdeltaentries.get(j);
					deltaprime.addEntry(currentdeltaentry.getSource(), currentdeltaentry.getTrigger(), currentdeltaentry.getGuard(), currentdeltaentry.getAction(), currentinitialstate);
				}
				for(int j=0; j<incomingdeltaprimeentries.size(); j++) {
					MultiTransitionEntry currentdeltaprimeentry = incomingdeltaprimeentries.get(j);
					// Existing multi-transitions into state are replaced by ones with the same
					// source and labels aimed at this chart's root initial.
					deltaprime.removeEntry(currentdeltaprimeentry);
					deltaprime.addEntry(currentdeltaprimeentry.getSource(), currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction(), currentinitialstate);
				}
//	Connecting outgoing transitions
				TerminatePseudostate currentterminatestate = currentssc.getRootTerminateState();
				for(int j=0; j<outgoingdeltaentries.size(); j++) {
					TransitionEntry currentdeltaentry = outgoingdeltaentries.get(j);
					// Example: state --u/h/b--> C yields T --u/h/b--> C from the chart's root
					// terminate T, the shape partitionIncomingDeltaPrimeStates counts as directly
					// connected.
					deltaprime.addEntry(currentterminatestate, currentdeltaentry.getTrigger(), currentdeltaentry.getGuard(), currentdeltaentry.getAction(), currentdeltaentry.getTarget());
				}
				for(int j=0; j<outgoingdeltaprimeentries.size(); j++) {
					MultiTransitionEntry currentdeltaprimeentry = outgoingdeltaprimeentries.get(j);
					deltaprime.removeEntry(currentdeltaprimeentry);
					deltaprime.addEntry(currentterminatestate, currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction(), currentdeltaprimeentry.getTargetList());
				}
			}
		}
	}
	
	/** 
	 * @param ssclist
	 * @param state
	 */
	public void itr(ArrayList<SimplifiedStatechart> ssclist, State state) {
		// Iteration: each chart in ssclist is spliced in as a loop that leaves state and returns
		// to it.
		for(int i=0; i<ssclist.size(); i++) {
			itrhelper(ssclist.get(i), state);
		}
	}
	
	/**
	 * @param ssc
	 * @param state
	 */
	public void itrhelper(SimplifiedStatechart ssc, State state) {
		// Passing state as both ends makes dishelper build a cycle through the spliced chart.
		dishelper(state, ssc, state);
	}
	
	/**
	 * @param source
	 * @param ssc
	 * @param target
	 */
	private void dishelper(State source, SimplifiedStatechart ssc, State target) {
		// Splices ssc between source and target. ssc's single first edge is made to leave source,
		// and its edges into its root terminate are made to enter target, while ssc's root
		// pseudostates are dropped. When source or target have nested regions, border
		// multi-transitions are also attached to those regions' terminates or initials.
		if(!states.contains(source)) {
			return;
		}
		// target may be this chart's root terminate, which is not a regular state, so dis can
		// splice branches that end the chart.
		if(!states.contains(target) && target != rootterminatestate) {
			return;
		}
		TransitionTable sscdelta = new TransitionTable(ssc.getDelta());
		// Nested regions of both ends act as extra anchors: multi-transitions must leave every
		// nested terminate of source and reach every nested initial of target.
		ArrayList<InitialPseudostate> subinitialstates = getSubInitialPseudostates(target);
		ArrayList<TerminatePseudostate> subterminatestates = getSubTerminatePseudostates(source);
		ArrayList<State> sourcesleft = new ArrayList<State>();
		// Without nested regions the end itself is the only anchor, e.g. sourcesleft = [source].
		if(subterminatestates.isEmpty()) {
			sourcesleft.add(source);
		} else {
			sourcesleft.addAll(subterminatestates);
		}
		ArrayList<State> targetsright = new ArrayList<State>();
		if(subinitialstates.isEmpty()) {
			targetsright.add(target);
		} else {
			targetsright.addAll(subinitialstates);
		}
		// A chart without regular states contributes its single edge directly. It becomes a delta
		// edge from source to target, plus multi-transitions between every other pair of anchors.
		if(ssc.hasNoStates()) {
			ArrayList<TransitionEntry> edgeentries = sscdelta.findEntriesBySource(ssc.getRootInitialState());
			if(edgeentries.size() > 1 || edgeentries.size() == 0) {
				return;
			} 
			TransitionEntry edgeentry = edgeentries.get(0);
			if(ssc.eList.contains(edgeentry.getAction())) {
				addEventActionTransition(source, edgeentry.getTrigger(), edgeentry.getGuard(), edgeentry.getAction(), target);
			} else if (ssc.mList.contains(edgeentry.getAction())) {
				addMemoryActionTransition(source, edgeentry.getTrigger(),  edgeentry.getGuard(), edgeentry.getAction(), target);
			} else {
				addEmptyActionTransition(source, edgeentry.getTrigger(), edgeentry.getGuard(), target);
			}
			for(int i=0; i<sourcesleft.size(); i++) {
				State currentsource = sourcesleft.get(i);
				for(int j=0; j<targetsright.size(); j++) {
					State currenttarget = targetsright.get(j);
					// The pair of source and target is skipped because the delta edge already
					// links them. Example: sourcesleft [T1, T2] and targetsright [target] add T1
					// -> target and T2 -> target.
					if(((currentsource != source) || (currenttarget != target))) {
						deltaprime.addEntry(currentsource, edgeentry.getTrigger(), edgeentry.getGuard(), edgeentry.getAction(), currenttarget);
					}
				}
			}
			return;
		}
		// A chart with states must have exactly one edge leaving its root initial, or nothing is
		// spliced.
		ArrayList<TransitionEntry> connectlistleft = sscdelta.findEntriesBySource(ssc.getRootInitialState());
		if(connectlistleft.size() > 1 || connectlistleft.size() == 0) {
			return;
		} 
		TransitionEntry connectleft = connectlistleft.get(0);
		// There may be several edges into ssc's root terminate; each is retargeted below.
		ArrayList<TransitionEntry> connectlistright = sscdelta.findEntriesByTarget(ssc.getRootTerminateState());		
		if(connectlistleft.size() == 0) {
			return;
		}
		// Name collisions abort before anything is merged, unlike con.
		ArrayList<State> stateslist = ssc.getStates();
		for(int i=0; i<stateslist.size(); i++) {
			if(states.contains(stateslist.get(i))) {
				return;
			}
		}
		ArrayList<TerminatePseudostate> tplist = ssc.getTerminatePseudostates();
		for(int i=0; i<tplist.size(); i++) {
			if(terminatepseudostates.contains(tplist.get(i))) {
				return;
			}
		}
		ArrayList<InitialPseudostate> iplist = ssc.getInitialPseudostates();
		for(int i=0; i<iplist.size(); i++) {
			if(initialpseudostates.contains(iplist.get(i))) {
				return;
			}
		}
		states.addAll(stateslist);
		terminatepseudostates.addAll(tplist);
		initialpseudostates.addAll(iplist);
		ArrayList<LabelComponent> el = ssc.getEList();
		for(int i=0; i<el.size(); i++) {
			addEventName(el.get(i));
		}
		ArrayList<LabelComponent> ml = ssc.getMList();
		for(int i=0; i<ml.size(); i++) {
			addMemoryLocation(ml.get(i));
		}
		// ssc's root pseudostates are removed from the merged lists right after addAll put them
		// there, since source and target take their place.
		removeTerminatePseudostate(ssc.getRootTerminateState());
		removeInitialPseudostate(ssc.getRootInitialState());
		sscdelta.removeEntry(connectleft);
		// The first edge now leaves source with its own labels, and ssc's alphabets judge its
		// action's kind.
		if(ssc.eList.contains(connectleft.getAction())) {
			addEventActionTransition(source, connectleft.getTrigger(), connectleft.getGuard(), connectleft.getAction(), connectleft.getTarget());
		} else if (ssc.mList.contains(connectleft.getAction())) {
			addMemoryActionTransition(source, connectleft.getTrigger(), connectleft.getGuard(), connectleft.getAction(), connectleft.getTarget());
		} else {
			addEmptyActionTransition(source, connectleft.getTrigger(), connectleft.getGuard(), connectleft.getTarget());
		}
		// Every edge into ssc's root terminate now ends at target, keeping its labels.
		for(int i=0; i<connectlistright.size(); i++) {
			TransitionEntry connectright = connectlistright.get(i);
			sscdelta.removeEntry(connectright);
			if(ssc.eList.contains(connectright.getAction())) {
				addEventActionTransition(connectright.getSource(), connectright.getTrigger(), connectright.getGuard(), connectright.getAction(), target);
			} else if (ssc.mList.contains(connectright.getAction())) {
				addMemoryActionTransition(connectright.getSource(), connectright.getTrigger(), connectright.getGuard(), connectright.getAction(), target);
			} else {
				addEmptyActionTransition(connectright.getSource(), connectright.getTrigger(), connectright.getGuard(), target);
			}
		}
		delta.addAllEntry(sscdelta);
		MultiTransitionTable sscdeltaprime = new MultiTransitionTable(ssc.getDeltaPrime());
		ArrayList<MultiTransitionEntry> connectprimelistleft = sscdeltaprime.findEntriesBySource(ssc.getRootInitialState());
		ArrayList<MultiTransitionEntry> connectprimelistright = sscdeltaprime.findEntriesByTarget(ssc.getRootTerminateState());
		// Multi-transitions out of ssc's root initial are re-sourced at every anchor in
		// sourcesleft.
		for(int i=0; i<connectprimelistleft.size(); i++) {
			MultiTransitionEntry connectprimeleft = connectprimelistleft.get(i);
			sscdeltaprime.removeEntry(connectprimeleft);
			for(int j=0; j<sourcesleft.size(); j++) {
				deltaprime.addEntry(sourcesleft.get(j), connectprimeleft.getTrigger(), connectprimeleft.getGuard(), connectprimeleft.getAction(), connectprimeleft.getTargetList());
			}
		}
		// Multi-transitions into ssc's root terminate get one copy per anchor in targetsright. The
		// add multi-transition methods are used so this chart's alphabets learn their labels.
		for(int i=0; i<connectprimelistright.size(); i++) {
			MultiTransitionEntry connectprimeright = connectprimelistright.get(i);
			sscdeltaprime.removeEntry(connectprimeright);
			for(int j=0; j<targetsright.size(); j++) {
				if(ssc.eList.contains(connectprimeright.getAction())) {
					addEventActionMultiTransition(connectprimeright.getSource(), connectprimeright.getTrigger(), connectprimeright.getGuard(), connectprimeright.getAction(), targetsright.get(j));
				} else if (ssc.mList.contains(connectprimeright.getAction())) {
					addMemoryActionMultiTransition(connectprimeright.getSource(), connectprimeright.getTrigger(), connectprimeright.getGuard(), connectprimeright.getAction(), targetsright.get(j));
				} else {
					addEmptyActionMultiTransition(connectprimeright.getSource(), connectprimeright.getTrigger(), connectprimeright.getGuard(), targetsright.get(j));
				}
			}	
		}
		deltaprime.addAllEntry(sscdeltaprime);
	}
	
	/** 
	 * @param firstssc 
	 * @param otherssclist
	 */
	public void dis(SimplifiedStatechart firstssc, ArrayList<SimplifiedStatechart> otherssclist) {
		// Disjunction at the end of this chart. firstssc is appended with plus if it has states,
		// then each other chart is spliced as an alternative branch from the old last state to the
		// current root terminate. Example: X -> T with firstssc I -> Y -> T2 becomes X -> Y -> T2,
		// and each other chart runs from X to T2.
		if(hasNoStates()) {
			return;
		}
		// Wrapped charts are refused here as they are in plus.
		if(firstssc.isWrapped()) {
			return;
		}
		// Captured before plus, because afterwards getLastState would return firstssc's last
		// state.
		State sourcestate = getLastState();
		if(sourcestate.isDummy()) {
			return;
		}
		State targetstate;
		// A stateless firstssc is not appended; the branches then run from the last state straight
		// to the existing root terminate.
		if(firstssc.hasNoStates()) {
			targetstate = getRootTerminateState();
		} else {
			plus(firstssc);
			targetstate = getRootTerminateState();
		}
		for(int i=0; i<otherssclist.size(); i++) {
			SimplifiedStatechart currentssc = otherssclist.get(i);
			dishelper(sourcestate, currentssc, targetstate);
		}	
	}
	
	/**
	 * @param firstssc
	 * @param otherssclist
	 * @param sscright
	 * @note Disjunction between the last state of this simplified statechart and the first state of sscright
	 */
	public void dis(SimplifiedStatechart firstssc, ArrayList<SimplifiedStatechart> otherssclist, SimplifiedStatechart sscright) {
		// Disjunction between this chart's last state and sscright's first state. firstssc, when
		// it has states, and then sscright are appended in sequence, and each other chart is
		// spliced from the old last state to sscright's first state as an alternative to firstssc.
		if(sscright.hasNoStates() || hasNoStates()) {
			return;
		}
		if(firstssc.isWrapped()) {
			return;
		}
		// Both end points are read before any plus runs, since plus changes what getLastState
		// returns.
		State targetstate = sscright.getFirstState();
		if(targetstate.isDummy()) {
			return;
		}
		State sourcestate = getLastState();
		if(sourcestate.isDummy()) {
			return;
		}
		if(firstssc.hasNoStates()) {
			// With a stateless firstssc, sscright follows directly and the other charts form the
			// only branches.
			plus(sscright);
		} else {
			plus(firstssc);
			plus(sscright);
		}
		for(int i=0; i<otherssclist.size(); i++) {
			SimplifiedStatechart currentssc = otherssclist.get(i);
			dishelper(sourcestate, currentssc, targetstate);
		}		
	}
	
	/**
	 * @return the delta prime entries leaving a state whose first target is not an initial pseudostate
	 */
	public ArrayList<MultiTransitionEntry> getOutgoingRegionCrossingDeltaPrimeEntries() {
		// Only entries leaving regular states are checked, and only the first target decides: A ->
		// [B] is kept while A -> [I1, I2] is not, and an empty target list is ignored.
		ArrayList<MultiTransitionEntry> result = new ArrayList<MultiTransitionEntry>();
		for(int i=0; i<states.size(); i++) {
			State currentstate = states.get(i);
			ArrayList<MultiTransitionEntry> targetentries = deltaprime.findEntriesBySource(currentstate);
			for(int j=0; j<targetentries.size(); j++) {
				MultiTransitionEntry currenttarget = targetentries.get(j);
				ArrayList<State> targetstates = currenttarget.getTargetList();
				if(!targetstates.isEmpty()) {
					if(!(targetstates.get(0) instanceof InitialPseudostate)) {
						result.add(currenttarget);
					}
				}
			}
		}
		return result;
	}
	
//	Public Auxiliary Methods
	public boolean hasSubStates(State state) {
		// True exactly when at least one nested region is found. Each call rebuilds region graphs,
		// and the move methods call it several times.
		return !getSubInitialPseudostates(state).isEmpty();
	}
	
	/**
	 * @note corrects local delta and delta-prime transitions
	 */
	public void moveOutgoingDeltaTransition(State sorig, SscLabel label, State snew) {
		// Moves the delta edge with this label from sorig so that it leaves snew. If snew lies in
		// sorig's region the source is simply changed. Otherwise the edge leaves delta and is
		// replaced by multi-transitions from the terminates of regions under snew's super state,
		// skipping the region that holds snew. Nested regions at either end then get matching
		// multi-transitions added or removed.
		TransitionEntry entry = delta.findEntry(sorig, label.getTrigger(), label.getGuard(), label.getAction());
		// Precondition: delta holds an edge from sorig with exactly these trigger, guard and
		// action.
		State target = entry.getTarget();
//		Update local delta and delta-prime transitions for the source of the condition
		SscGraph graph = SscGraph.constructSscGraphFromMiddleState(delta, sorig);
		// stateAppearsAsNode returns a dummy node for a state outside the graph; this is how
		// region membership is tested throughout the class.
		if (graph.stateAppearsAsNode(snew).isDummy()) {
//			If the new source of the delta entry is not in the region of the original source, the entry is moved from delta to delta prime
			delta.removeEntry(entry);
			State superstate = getSuperState(snew);
			ArrayList<TerminatePseudostate> terminatestoconnect = getSubTerminatePseudostates(superstate);
			for(int i=0; i<terminatestoconnect.size(); i++) {
				TerminatePseudostate currentterminatetoconnect = terminatestoconnect.get(i);
				graph = SscGraph.constructSscGraphFromMiddleState(delta, currentterminatetoconnect);
				// Terminates whose own region contains snew get no multi-transition, since that
				// region already reaches the target from inside.
				if(graph.stateAppearsAsNode(snew).isDummy()) {
//					To support nested statecharts, we have to check whether the target has substates, and add delta prime entries going to them...
					if(hasSubStates(target)) {
						ArrayList<InitialPseudostate> futuresubstates = getSubInitialPseudostates(target);
						for(int j=0; j<futuresubstates.size(); j++) {
							deltaprime.addEntry(currentterminatetoconnect, entry.getTrigger(), entry.getGuard(), entry.getAction(), futuresubstates.get(j));
						}
					} else {
						deltaprime.addEntry(currentterminatetoconnect, entry.getTrigger(), entry.getGuard(), entry.getAction(), target);
					}
				}
			}
		} else {
			entry.setSource(snew);
		}
//		If the transition originates from a node with a sub statechart, and this statechart will be detached, then these edges need to be deleted instead
		if(hasSubStates(sorig)) {
			ArrayList<TerminatePseudostate> remainingsubstates = getSubTerminatePseudostates(sorig);
			for(int i=0; i<remainingsubstates.size(); i++) {
				deltaprime.removeEntry(remainingsubstates.get(i), entry.getTrigger(), entry.getGuard(), entry.getAction());
			}
		}
//		To support nested statecharts, we have to check whether the target has substates, and replace them with new sources
		if(hasSubStates(target)) {
			// A target with nested regions gets new multi-transitions to its initials, from snew's
			// nested terminates when snew has nested regions and from snew itself otherwise.
			ArrayList<InitialPseudostate> futuresubstates = getSubInitialPseudostates(target);
//			If the new source still has substates (indicating that it only is a partial region), then remaining terminate pseudostates stay connected to the previous substates
			if(hasSubStates(snew)) {
				ArrayList<TerminatePseudostate> newsubstates = getSubTerminatePseudostates(snew);
				for(int i=0; i<newsubstates.size(); i++) {
					for(int j=0; j<futuresubstates.size(); j++) {
						deltaprime.addEntry(newsubstates.get(i), entry.getTrigger(), entry.getGuard(), entry.getAction(), futuresubstates.get(j));
					}
				}
				return;
			}
			for(int i=0; i<futuresubstates.size(); i++) {
				deltaprime.addEntry(snew, entry.getTrigger(), entry.getGuard(), entry.getAction(), futuresubstates.get(i));
			}
			return;
		}
//		If the source has sub-states but the target does not, simply redirect the target
		if(hasSubStates(snew)) {
			ArrayList<TerminatePseudostate> subpseudostates = getSubTerminatePseudostates(snew);
			for(int i=0; i<subpseudostates.size(); i++) {
				deltaprime.addEntry(subpseudostates.get(i), entry.getTrigger(), entry.getGuard(), entry.getAction(), target);
			}
			return;
		}
	}
	
	/**
	 * @note corrects local delta and delta-prime transitions
	 */
	public void moveOutgoingDeltaPrimeTransition(State sorig, SscLabel label, State snew) {
		 // Moves the multi-transition with this label so that it leaves snew. The anchor target is
		 // the last non-initial state in its list, and with none nothing changes. If snew has
		 // nested regions, the entry is replaced by copies leaving each nested terminate;
		 // otherwise its source is changed in place.
		 MultiTransitionEntry entry = deltaprime.findEntry(sorig, label.getTrigger(), label.getGuard(), label.getAction());
		 ArrayList<State> targetlist = entry.getTargetList();
		 State currentstate = null;
		 // The loop keeps overwriting, so the last non-initial target wins; e.g. [I1, B, C] gives
		 // C.
		 for(int i=0; i<targetlist.size(); i++) {
			 if(!(targetlist.get(i) instanceof InitialPseudostate)) {
				 currentstate = targetlist.get(i);
			 }
		 }
		 State target = currentstate;
		 if(target == null) {
			 return;
		 }
		 // The region around the target is built before any change, so the check below asks
		 // whether snew shares that region.
		 SscGraph graph = SscGraph.constructSscGraphFromMiddleState(delta, target);
//		If the new source has a sub-statechart, then remove the current multi-transition and add entries from its terminates to the same targets
		if(hasSubStates(snew)) {
			deltaprime.removeEntry(entry);
			ArrayList<TerminatePseudostate> remainingterminates = getSubTerminatePseudostates(snew);
			for(int i=0; i<remainingterminates.size(); i++) {
				TerminatePseudostate currentterminate = remainingterminates.get(i);
				deltaprime.addEntry(currentterminate, entry.getTrigger(), entry.getGuard(), entry.getAction(), entry.getTargetList());
			}
//		Otherwise simply move the source of the multi-transition
		} else {
			entry.setSource(snew);
		}
		// When snew and the target share a region, a plain delta edge is added as well and the
		// multi-transition is kept.
		if(!graph.stateAppearsAsNode(snew).isDummy()) {
//		If the new source appears in the region of the target, the transition must also be added to delta
			delta.addEntry(snew, entry.getTrigger(), entry.getGuard(), entry.getAction(), target);
		}
	}
	
	/**
	 * @note corrects local delta transitions
	 */
	public void moveIncomingDeltaTransition(State sorig, State source, SscLabel label, State snew) {
		// Moves the delta edge from source with this label so that it enters snew; nothing happens
		// if that edge does not end at sorig. Mirrors moveOutgoingDeltaTransition: in-region moves
		// just retarget, and cross-region moves turn the edge into multi-transitions into the
		// initials of regions under snew's super state that do not contain snew.
		TransitionEntry entry = delta.findEntry(source, label.getTrigger(), label.getGuard(), label.getAction());
		 State target = entry.getTarget();
		 // Reference check: the edge must end at this exact state object.
		 if(target != sorig) {
			 return;
		 }
//		Update local delta and delta-prime transitions for the source of the condition
		SscGraph graph = SscGraph.constructSscGraphFromMiddleState(delta, source);
		if (graph.stateAppearsAsNode(snew).isDummy()) {
//			If the new target of the delta entry is not in the region of the source, the entry is moved from delta to delta prime
			delta.removeEntry(entry);
			State superstate = getSuperState(snew);
			ArrayList<InitialPseudostate> initialstoconnect = getSubInitialPseudostates(superstate);
			for(int i=0; i<initialstoconnect.size(); i++) {
				InitialPseudostate currentinitialtoconnect = initialstoconnect.get(i);
				graph = SscGraph.constructSscGraphFromMiddleState(delta, currentinitialtoconnect);
				if(graph.stateAppearsAsNode(snew).isDummy()) {
//					To support nested statecharts, we have to check whether the source has substates, and add delta prime entries going to them...
					if(hasSubStates(source)) {
						ArrayList<TerminatePseudostate> remainingsubstates = getSubTerminatePseudostates(source);
						for(int j=0; j<remainingsubstates.size(); j++) {
							deltaprime.addEntry(remainingsubstates.get(j), entry.getTrigger(), entry.getGuard(), entry.getAction(), currentinitialtoconnect);
						}
					} else {
						deltaprime.addEntry(source, entry.getTrigger(), entry.getGuard(), entry.getAction(), currentinitialtoconnect);
					}
				}
			}
		} else {
			entry.setTarget(snew);
		}
//		If the transition originates from a node with a sub statechart, and this statechart will be detached, then these edges need to be deleted instead
		if(hasSubStates(source)) {
			ArrayList<TerminatePseudostate> remainingsubstates = getSubTerminatePseudostates(source);
			for(int i=0; i<remainingsubstates.size(); i++) {
				deltaprime.removeEntry(remainingsubstates.get(i), entry.getTrigger(), entry.getGuard(), entry.getAction());
			}
		}
//		To support nested statecharts, we have to check whether the target has substates, and replace them with new sources
		if(hasSubStates(snew)) {
			ArrayList<InitialPseudostate> futuresubstates = getSubInitialPseudostates(snew);
//			If the source still has substates (indicating that it only is a partial region), then remaining terminate pseudostates stay connected to the previous substates
			if(hasSubStates(source)) {
				ArrayList<TerminatePseudostate> newsubstates = getSubTerminatePseudostates(source);
				for(int i=0; i<newsubstates.size(); i++) {
					for(int j=0; j<futuresubstates.size(); j++) {
						deltaprime.addEntry(newsubstates.get(i), entry.getTrigger(), entry.getGuard(), entry.getAction(), futuresubstates.get(j));
					}
				}
				return;
			}
			for(int i=0; i<futuresubstates.size(); i++) {
				deltaprime.addEntry(source, entry.getTrigger(), entry.getGuard(), entry.getAction(), futuresubstates.get(i));
			}
			return;
		}
//		If the source has sub-states but the target does not, simply redirect the target
		if(hasSubStates(source)) {
			ArrayList<TerminatePseudostate> subpseudostates = getSubTerminatePseudostates(source);
			for(int i=0; i<subpseudostates.size(); i++) {
				deltaprime.addEntry(subpseudostates.get(i), entry.getTrigger(), entry.getGuard(), entry.getAction(), snew);
			}
			return;
		}
	}
	
	/**
	 * @note corrects local delta and delta-prime transitions
	 */
	public void moveIncomingDeltaPrimeTransition(State sorig, State source, SscLabel label, State snew) {
		// Retargets the multi-transition from source with this label so that it enters snew.
		// Terminate-pseudostate sources are left alone; toSscDNA deletes such entries before
		// calling here.
		if(source instanceof TerminatePseudostate) {
//			The source of the multi-transition is an outgoing transition from a nested statechart and is left unchanged
			return;
		}
		MultiTransitionEntry entry = deltaprime.findEntry(source, label.getTrigger(), label.getGuard(), label.getAction());
		// The super state of source's region names the sibling nested regions whose terminates may
		// hold copies of the same multi-transition.
		State superstate = getSuperState(source);
//		Original target is moved to a different state
		SscGraph graph = SscGraph.constructSscGraphFromMiddleState(delta, source);
		if(graph.stateAppearsAsNode(snew).isDummy()) {
			// snew outside source's region: every copy stays a multi-transition and has its target
			// list replaced, with snew's nested initials when it has any and otherwise [snew].
			ArrayList<TerminatePseudostate> terminates = getSubTerminatePseudostates(superstate);
			for(int i=0; i<terminates.size(); i++) {
				MultiTransitionEntry multientry;
				// Terminates in other regions hold their own copies, looked up by label; for a
				// terminate in source's own region, entry itself is used.
				if(graph.stateAppearsAsNode(terminates.get(i)).isDummy()) {
					multientry = deltaprime.findEntry(terminates.get(i), entry.getTrigger(), entry.getGuard(), entry.getAction());
				} else {
					multientry = entry;
				}
//				If the new target has a sub-statechart, then retarget the multi-transition to each initial pseudostate at the target
				if(hasSubStates(snew)) {
					ArrayList<InitialPseudostate> initialtargetlist = getSubInitialPseudostates(snew);
					ArrayList<State> targetlist = new ArrayList<State>();
					for(int j=0; j<initialtargetlist.size(); j++) {
						targetlist.add(initialtargetlist.get(j));
					}
					multientry.setTargets(targetlist);
//				If the new target does not have sub states then retarget the multi-transition to the new target
				} else {
					ArrayList<State> targetlist = new ArrayList<State>();
					targetlist.add(snew);
					multientry.setTargets(targetlist);
				}
			}
			return;
		}
//		The new target is in the region of the source, so the transition becomes a delta transition
		ArrayList<TerminatePseudostate> terminates = getSubTerminatePseudostates(superstate);
		for(int i=0; i<terminates.size(); i++) {
			MultiTransitionEntry multientry;
			if(graph.stateAppearsAsNode(terminates.get(i)).isDummy()) {
				multientry = deltaprime.findEntry(terminates.get(i), entry.getTrigger(), entry.getGuard(), entry.getAction());
			} else {
				multientry = entry;
			}
			deltaprime.removeEntry(multientry);
		}
		delta.addEntry(source, entry.getTrigger(), entry.getGuard(), entry.getAction(), snew);
		if(hasSubStates(snew)) {
			ArrayList<InitialPseudostate> initialtargetlist = getSubInitialPseudostates(snew);
			ArrayList<State> targetlist = new ArrayList<State>();
			for(int j=0; j<initialtargetlist.size(); j++) {
				targetlist.add(initialtargetlist.get(j));
			}
			deltaprime.addEntry(source, entry.getTrigger(), entry.getGuard(), entry.getAction(), targetlist);
		}
	}
	
	/**
	 * @param state to add
	 */
	public void addState(State s) {		
		// Duplicates, judged by contains, are ignored.
		if(!states.contains(s)) {
			states.add(s);
		}
	}
	
	/**
	 * @param state to remove
	 */
	public void removeState(State s) {
		// Only the list changes; edges still naming s remain in delta and deltaprime.
		states.remove(s);
	}
		
	/**
	 * @param eventname to add
	 * @note LabelComponent has to initialized outside of this method, and will not be generated this automatically
	 */
	public void addEventName(LabelComponent l) {
		// Empty labels and duplicates are never recorded, so callers may pass the empty label
		// freely and eList holds only real names.
		if(!eList.contains(l) && !l.isEpsilon()) {
			eList.add(l);
		}
	}
	
	/**
	 * @param eventname to remove
	 */
	public void removeEventName(LabelComponent l) { 
		// Only eList changes; edges still carrying l then classify its action as neither event nor
		// memory.
		eList.remove(l);
	}
	
	/**
	 * @param memoryname to add
	 * @note LabelComponent has to initialized outside of this method, and will not be generated this automatically
	 */
	public void addMemoryLocation(LabelComponent l) {
		// Same rule as addEventName, applied to mList.
		if(!mList.contains(l) && !l.isEpsilon()) {
			mList.add(l);
		}
	}
	
	/**
	 * @param memoryname to remove
	 */
	public void removeMemoryLocation(LabelComponent l) {
		// Only mList changes; edges using l as guard or action are left as they are.
		mList.remove(l);
	}
	
	/**
	 * @param initial pseudostate to add
	 */
	public void addInitialPseudostate(InitialPseudostate s) {
		// Duplicates are ignored, so adding an existing pseudostate has no effect.
		if(!initialpseudostates.contains(s)) {
			initialpseudostates.add(s);
		}
	}
	
	/**
	 * @param initial pseudostate to remove
	 */
	public void removeInitialPseudostate(InitialPseudostate s) {
		// Only the list changes; no edges are removed.
		initialpseudostates.remove(s);
	}
	
	/**
	 * @param terminate pseudostate to add
	 */
	public void addTerminatePseudostate(TerminatePseudostate t) {
		// Duplicates are ignored, as for initial pseudostates.
		if(!terminatepseudostates.contains(t)) {
			terminatepseudostates.add(t);
		}
	}
	
	/**
	 * @param terminate pseudostate to remove
	 */
	public void removeTerminatePseudostate(TerminatePseudostate t) {
		// Only the list changes; edges into or out of t remain.
		terminatepseudostates.remove(t);
	}
	
	/** 
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param action
	 */
	public void addEventActionTransition(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, State destination) {
		// Records action and trigger as event names and guard as a memory location before adding
		// the edge; these add methods keep the alphabets in step with the edges during merges.
		addEventName(action);
		addEventName(trigger);
		addMemoryLocation(guard);
		delta.addEntry(source, trigger, guard, action, destination);
	}
	
	/**
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param action
	 */
	public void addMemoryActionTransition(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, State destination) {
		// As the event variant, except the action is recorded as a memory location.
		addMemoryLocation(action);
		addEventName(trigger);
		addMemoryLocation(guard);
		delta.addEntry(source, trigger, guard, action, destination);
	}
	
	/**
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param destination
	 * @note creates option to have empty transitions, which by seminal semantics are forbidden.
	 * Use with caution!
	 */
	public void addEmptyActionTransition(State source, LabelComponent trigger, LabelComponent guard, State destination) {
		// The action is always the empty label, so only trigger and guard are recorded.
		addEventName(trigger);
		addMemoryLocation(guard);
		delta.addEntry(source, trigger, guard, LabelComponentFactory.getLabelComponent("<>"), destination);
	}
	
	/**
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param action
	 */
	public void removeTransition(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action) {
		// Removes from delta only; any twin multi-transition stays in deltaprime.
		delta.removeEntry(source, trigger, guard, action);
	}
	
	/**
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param action
	 * @param destination
	 */
	public void addEventActionMultiTransition(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, ArrayList<State> destination) {
		// Multi-transition with a list of targets; the alphabets are updated the same way as for
		// delta edges.
		addEventName(action);
		addEventName(trigger);
		addMemoryLocation(guard);
		deltaprime.addEntry(source, trigger, guard, action, destination);
	}
	
	/**
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param action
	 * @param destination
	 */
	public void addEventActionMultiTransition(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, State destination) {
		// Single-target form of the event multi-transition; deltaprime handles the one target.
		addEventName(action);
		addEventName(trigger);
		addMemoryLocation(guard);
		deltaprime.addEntry(source, trigger, guard, action, destination);
	}
	
	/**
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param action
	 * @param destination
	 */
	public void addMemoryActionMultiTransition(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, ArrayList<State> destination) {
		// Memory action variant with a target list.
		addMemoryLocation(action);
		addEventName(trigger);
		addMemoryLocation(guard);
		deltaprime.addEntry(source, trigger, guard, action, destination);
	}
	
	/** 
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param action
	 * @param destination
	 */
	public void addMemoryActionMultiTransition(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, State destination) {
		// Memory action variant with one target.
		addMemoryLocation(action);
		addEventName(trigger);
		addMemoryLocation(guard);
		deltaprime.addEntry(source, trigger, guard, action, destination);
	}
	
	/**
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param destination
	 */
	public void addEmptyActionMultiTransition(State source, LabelComponent trigger, LabelComponent guard, ArrayList<State> destination) {
		// The action is the empty label, so only trigger and guard are recorded.
		addEventName(trigger);
		addMemoryLocation(guard);
		deltaprime.addEntry(source, trigger, guard, LabelComponentFactory.getLabelComponent("<>"), destination);
	}
	
	/**
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param destination
	 */
	public void addEmptyActionMultiTransition(State source, LabelComponent trigger, LabelComponent guard, State destination) {
		// Single-target form of the empty-action multi-transition.
		addEventName(trigger);
		addMemoryLocation(guard);
		deltaprime.addEntry(source, trigger, guard, LabelComponentFactory.getLabelComponent("<>"), destination);
	}
	
	/** 
	 * @param source
	 * @param trigger
	 * @param guard
	 * @param action
	 */
	public void removeMultiTransition(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action) {
		// Removes from deltaprime only; delta edges with the same labels stay.
		deltaprime.removeEntry(source, trigger, guard, action);
	}
	
//	Public Get Methods
	/**
	 * @return the statechart alphabet, which is the union of eList, mList and the empty trigger
	 */
	public ArrayList<LabelComponent> getAlphabet() {
		// A new list on every call; a label in both eList and mList appears twice, and the empty
		// label always comes last.
		ArrayList<LabelComponent> alphabet = new ArrayList<LabelComponent>();
		alphabet.addAll(eList);
		alphabet.addAll(mList);
		alphabet.add(LabelComponentFactory.getLabelComponent("<>"));
		return alphabet;
	}
	
	/** 
	 * @return the transition table of this SimplifiedStatechart
	 */
	public TransitionTable getDelta() {
		// Returns the live table; plus and dishelper build a separate table from it before
		// removing entries.
		return delta;
	}
	
	/**
	 * 
	 * @return the multi-transition table of this SimplifiedStatechart
	 */
	public MultiTransitionTable getDeltaPrime() {
		return deltaprime;
	}
	
	/**
	 * @return all event names of this SimplifiedStatechart
	 */
	public ArrayList<LabelComponent> getEList() {
		// Live list: changes made by callers affect this chart directly.
		return eList;
	}
	
	/**
	 * 
	 * @return the table of all initial pseudostates of these regions
	 */
	public ArrayList<InitialPseudostate> getInitialPseudostates() {
		// Live list, also read by toString and toSscDNA to enumerate regions.
		return initialpseudostates;
	}
	
	/**
	 * @return all memory location names of this SimplifiedStatechart
	 */
	public ArrayList<LabelComponent> getMList() {
		return mList;
	}
	
	/**
	 * @return the root initial pseudostate of this SimplifiedStatechart
	 */
	public InitialPseudostate getRootInitialState() {
		return rootinitialstate;
	}
	
	/**
	 * @return the root terminate pseudostate of this SimplifiedStatechart
	 */
	public TerminatePseudostate getRootTerminateState() {
		return rootterminatestate;
	}
	
	/**
	 * @return the set of regular states of this SimplifiedStatechart without the pseudostates
	 */
	public ArrayList<State> getStates() {
		return states;
	}
	
	/**
	 * @return all states including pseudostates
	 */
	public ArrayList<State> getAllStates(){
		// New list ordered as initial pseudostates, regular states, then terminate pseudostates.
		ArrayList<State> result = new ArrayList<State>();
		result.addAll(initialpseudostates);
		result.addAll(states);
		result.addAll(terminatepseudostates);
		return result;
	}
	
	/**
	 * @return a list of all terminate pseudostates of this simplified statechart
	 */
	public ArrayList<TerminatePseudostate> getTerminatePseudostates() {
		return terminatepseudostates;
	}
	
//	Set methods
	/**
	 * @param rootstate
	 */
	public void setRootInitialState(InitialPseudostate rootstate) {
		// Only the field changes; the pseudostate list and existing edges are left as they are.
		this.rootinitialstate = rootstate;
	}
	/**
	 * @param rootstate
	 */
	public void setRootTerminatestate(TerminatePseudostate rootstate) {
		this.rootterminatestate = rootstate;
	}
	
//	ToString Method
	@Override
	public String toString() {
		// Besides display, toSscDNA compares this text before and after a pass to see whether any
		// reduction happened, so the tables and lists printed here must reflect every change.
		String result = "Simplified Statechart \n \t States: ";
		for(int i=0; i< states.size(); i++) {
			// Elements are separated by commas with a full stop after the last; an empty list
			// prints nothing.
			if(i < states.size() -1 ) {
				result = result+ states.get(i).toString() + ",";
			} else {
				result = result + states.get(i).toString() + ".";
			}
		}
		result = result + "\n \t Alphabet: ";
		ArrayList<LabelComponent> labelcomponents = getAlphabet();
		for(int i=0; i<labelcomponents.size(); i++) {
			if(i < labelcomponents.size() -1 ) {
				result = result + labelcomponents.get(i).toString() + ",";
			} else {
				result = result + labelcomponents.get(i).toString() + ".";
			}
		}
		result = result + " \n \t Delta: ";
		result = result + delta.toString();
		result = result + "\n \t DeltaPrime: ";
		result = result + deltaprime.toString();
		result = result + " \n \t Rootstates: " + rootinitialstate.toString() + "-->" + rootterminatestate.toString() + ".";
		result = result + "\n \t Initial Pseudostates: ";
		for(int i=0; i<initialpseudostates.size(); i++) {
			if(i < initialpseudostates.size() -1 ) {
				result = result + initialpseudostates.get(i).toString() + ",";
			} else {
				result = result + initialpseudostates.get(i).toString() + ".";
			}
		}
		result = result + "\n \t Terminate Pseudostates: ";
		for(int i=0; i<terminatepseudostates.size(); i++) {
			if(i < terminatepseudostates.size() -1 ) {
				result = result + terminatepseudostates.get(i).toString() + ",";
			} else {
				result = result + terminatepseudostates.get(i).toString() + ".";
			}
		}
		result = result + "\n \t Regions: ";
		// One line per initial pseudostate listing every state its region graph reaches, numbered
		// from R0.
		for(int i=0; i<initialpseudostates.size(); i++) {
			result = result + "\n \t R"+i+": ";
			SscGraph graph = new SscGraph(delta, initialpseudostates.get(i));
			ArrayList<State> currentregion = graph.getAllStates();
			for(int j=0; j<currentregion.size(); j++) {
				if(j < currentregion.size() -1 ) {
					result = result + currentregion.get(j).toString() + ",";
				} else {
					result = result + currentregion.get(j).toString() + ".";
				}
			}
		}
		return result;
	}
	
//	AtomicSimplifiedStatechart Transformation Methods
	public AtomicSimplifiedStatechart unWrap() {
		// Inverse of wrap. It resets the trigger and guard on edges leaving the root initial and
		// the action on edges entering the root terminate to empty, and returns those labels as an
		// atomic chart. If either border has no delta edge, a default AtomicSimplifiedStatechart
		// is returned and nothing changes.
		ArrayList<TransitionEntry> entrylistinitial = delta.findEntriesBySource(rootinitialstate);
		if(entrylistinitial.isEmpty()) {
			return new AtomicSimplifiedStatechart();
		}
		ArrayList<TransitionEntry> entrylistterminate = delta.findEntriesByTarget(rootterminatestate);
		if (entrylistterminate.isEmpty()) {
			return new AtomicSimplifiedStatechart();
		}
		LabelComponent trigger = LabelComponentFactory.getLabelComponent("<>");
		LabelComponent guard = LabelComponentFactory.getLabelComponent("<>");
		LabelComponent action = LabelComponentFactory.getLabelComponent("<>");
		int type = AtomicSimplifiedStatechart.EMPTY_TYPE;
//		DeltaTransformations
		for(int i=0; i<entrylistinitial.size(); i++) {
			TransitionEntry currententry = entrylistinitial.get(i);
//			Retrieve trigger and guard of the transition from the root-initial state and reset them to be epsilon
			trigger = currententry.getTrigger();
			guard = currententry.getGuard();
			currententry.setTrigger(LabelComponentFactory.getLabelComponent("<>"));
			currententry.setGuard(LabelComponentFactory.getLabelComponent("<>"));
		}
		for(int i=0; i<entrylistterminate.size(); i++) {
			TransitionEntry currententry = entrylistterminate.get(i);
//			Retrieve action of the transition to the root-terminate state and reset it to be epsilon
			action = currententry.getAction();
			currententry.setAction(LabelComponentFactory.getLabelComponent("<>"));
			// The type follows the action's kind, last entering edge winning: a name in eList
			// gives EVENT_TYPE, in mList MEMORY_TYPE, empty EMPTY_TYPE, and any other label
			// UNDEFINED_TYPE.
			if(eList.contains(action)) {
				type = AtomicSimplifiedStatechart.EVENT_TYPE;
			} else if(mList.contains(action)) {
				type = AtomicSimplifiedStatechart.MEMORY_TYPE;
			} else if(action.isEpsilon()) {
				type = AtomicSimplifiedStatechart.EMPTY_TYPE;
			} else {
				type = AtomicSimplifiedStatechart.UNDEFINED_TYPE;
			}
		}
		return new AtomicSimplifiedStatechart(action, trigger, guard, type);
	}
	
	/**
	 * Wrapped means a non-empty trigger or guard on any delta edge leaving the root initial, or a
	 * non-empty action on any delta edge entering the root terminate, which are the labels wrap
	 * writes; deltaprime is not inspected.
	 */
	public boolean isWrapped() {
		ArrayList<TransitionEntry> entrylist = delta.findEntriesBySource(rootinitialstate);
		for(int i=0; i<entrylist.size(); i++) {
			TransitionEntry currententry = entrylist.get(i);
			if(!currententry.getTrigger().isEpsilon() || !currententry.getGuard().isEpsilon()) {
				return true;
			}
		}
		entrylist = delta.findEntriesByTarget(rootterminatestate);
		for(int i=0; i<entrylist.size(); i++) {
			TransitionEntry currententry = entrylist.get(i);
			if(!currententry.getAction().isEpsilon()) {
				return true;
			}
		}
		return false;
	}
	
//	SSC DNA Methods
	public String toSscDNA() {
		// A chart without regular states encodes as "~".
		if(hasNoStates()) {
			return "~";
		}
		// Snapshot compared at the end to detect a pass that changed nothing.
		String unreduced = toString();
		// Only regions with no nested regions are candidates, so reduction proceeds from the
		// innermost regions outwards.
		ArrayList<InitialPseudostate> reductibleregions = getSimpleRegions();
		for(int i=0; i<reductibleregions.size(); i++) {
			InitialPseudostate currentregion = reductibleregions.get(i);
			SscGraph currentregiongraph = new SscGraph(delta, currentregion);
			// For a region its graph reports as atomic, the code expects the chain initial ->
			// state -> terminate and skips the region if either link is not unique.
			if(currentregiongraph.isAtomic()) {
				State superstate =  getSuperState(currentregion);
				// No super state means a top-level region: its text is the final answer and is
				// returned at once, built from the atomic label plus the state's stored reducts.
				if(superstate.isDummy()) {
					TerminatePseudostate terminate = (TerminatePseudostate) currentregiongraph.getTerminateNode().getState();
					ArrayList<TransitionEntry> currententries = delta.findEntriesByTarget(terminate);
					if(currententries.size() != 1) {
						continue;
					}
					TransitionEntry currententry = currententries.get(0);
					delta.removeEntry(currententry);
					removeTerminatePseudostate(terminate);
					State state = currententry.getSource();
					currententries = delta.findEntriesByTarget(state);
					if(currententries.size() != 1) {
						continue;
					}
					TransitionEntry frontcurrententry = currententries.get(0);
					delta.removeEntry(frontcurrententry);
					InitialPseudostate initial = (InitialPseudostate) frontcurrententry.getSource();
					removeState(state);
					removeInitialPseudostate(initial);
					// The action comes from the edge leaving the initial pseudostate and the
					// trigger and guard from the edge into the terminate, the same split as
					// unWrap.
					LabelComponent action = frontcurrententry.getAction();
					int type;
					if(eList.contains(action)) {
						type=AtomicSimplifiedStatechart.EVENT_TYPE;
					} else if (mList.contains(action)){
						type=AtomicSimplifiedStatechart.MEMORY_TYPE;
					} else if (action.isEpsilon()) {
						type=AtomicSimplifiedStatechart.EMPTY_TYPE;
					} else {
						type=AtomicSimplifiedStatechart.UNDEFINED_TYPE;
					}
					AtomicSimplifiedStatechart assc = new AtomicSimplifiedStatechart(action, currententry.getTrigger(), currententry.getGuard(), type);
					String overstring;
					// Each reduct list is joined with commas inside fixed delimiters; e.g.
					// concurrent reducts [x, y] give "-->/c x,y c/".
					if(!state.getConcurrentReducts().isEmpty()) {
						overstring = "-->/c ";
						ArrayList<String> overstringlist = state.getConcurrentReducts();
						overstring = overstring + overstringlist.get(0);
						for(int j=1; j<overstringlist.size(); j++) {
							overstring = overstring + "," + overstringlist.get(j);
						}
						overstring = overstring + " c/";
					} else {
						overstring = "";
					}
					String instring;
					if(!state.getIterativeReducts().isEmpty()) {
						instring = "-->/i ";
						ArrayList<String> instringlist = state.getIterativeReducts();
						instring = instring + instringlist.get(0);
						for(int j=1; j<instringlist.size(); j++) {
							instring = instring + "," + instringlist.get(j);
						}
						instring = instring + " i/";
					} else {
						instring = "";
					}
					String disstring;
					if(!state.getDisjointReducts().isEmpty()) {
						disstring = "/d ";
						ArrayList<String> disstringlist = state.getDisjointReducts();
						disstring = disstring + disstringlist.get(0);
						for(int j=1; j<disstringlist.size(); j++) {
							disstring = disstring + "," + disstringlist.get(j);
						}
						disstring = disstring + " d/";
					} else {
						disstring = "";
					}
					// Order: atomic text, iterative part, concurrent part, then the disjoint part
					// after "(+)" and the sequential tail after "+", or after "(+)" when a
					// disjoint part is present.
					if(state.getSequentialReduct().equals("")) {
						if(disstring.equals("")) {
							return assc.toSscDNA() + instring + overstring;
						} else {
							return assc.toSscDNA() + instring + overstring + "(+)" + disstring;
						}
					}
					if(disstring.equals("")) {
						return assc.toSscDNA() + instring + overstring + "+" + state.getSequentialReduct();
					} else {
						return assc.toSscDNA() + instring + overstring + "(+)" + disstring  +"(+)"+ state.getSequentialReduct();
					}
				}
				// Nested atomic region: the region is folded into a concurrent reduct on its super
				// state instead of being returned.
				TerminatePseudostate terminate = (TerminatePseudostate) currentregiongraph.getTerminateNode().getState();
				ArrayList<TransitionEntry> currententries = delta.findEntriesByTarget(terminate);
				if(currententries.size() != 1) {
					continue;
				}
				TransitionEntry currententry = currententries.get(0);
				delta.removeEntry(currententry);
				// Multi-transitions leaving this terminate are re-sourced at the super state for
				// each target outside the super state's region, so the region's exits survive its
				// removal.
				ArrayList<MultiTransitionEntry> multitransitionentriestoremove = deltaprime.findEntriesBySource(terminate);
				for(int j=0; j<multitransitionentriestoremove.size(); j++) {
					MultiTransitionEntry multientry = multitransitionentriestoremove.get(j);
					deltaprime.removeEntry(multientry);
					ArrayList<State> targets = multientry.getTargetList();
					for(int k=0; k<targets.size(); k++) {
						SscGraph graph = SscGraph.constructSscGraphFromMiddleState(delta, targets.get(k));
						if(graph.stateAppearsAsNode(superstate).isDummy()) {
							deltaprime.addEntry(superstate, multientry.getTrigger(), multientry.getGuard(), multientry.getAction(), targets.get(k));
						}
					}
				}
				removeTerminatePseudostate(terminate);
				State state = currententry.getSource();
				currententries = delta.findEntriesByTarget(state);
				if(currententries.size() != 1) {
					continue;
				}
				TransitionEntry frontcurrententry = currententries.get(0);
				delta.removeEntry(frontcurrententry);
				InitialPseudostate initial = (InitialPseudostate) frontcurrententry.getSource();
				multitransitionentriestoremove = deltaprime.findEntriesByTarget(initial);
				for(int j=0; j<multitransitionentriestoremove.size(); j++) {
					MultiTransitionEntry multientry = multitransitionentriestoremove.get(j);
					// Only this initial pseudostate is dropped from each entry's targets; other
					// targets of the same entry remain.
					deltaprime.removeSingleEntry(multientry.getSource(), multientry.getTrigger(), multientry.getGuard(), multientry.getAction(), initial);
				}
				removeState(state);
				removeInitialPseudostate(initial);
				LabelComponent action = frontcurrententry.getAction();
				int type;
				if(eList.contains(action)) {
					type=AtomicSimplifiedStatechart.EVENT_TYPE;
				} else if (mList.contains(action)){
					type=AtomicSimplifiedStatechart.MEMORY_TYPE;
				} else if (action.isEpsilon()) {
					type=AtomicSimplifiedStatechart.EMPTY_TYPE;
				} else {
					type=AtomicSimplifiedStatechart.UNDEFINED_TYPE;
				}
				AtomicSimplifiedStatechart assc = new AtomicSimplifiedStatechart(action, currententry.getTrigger(), currententry.getGuard(), type);
				String overstring;
				if(!state.getConcurrentReducts().isEmpty()) {
					overstring = "-->/c ";
					ArrayList<String> overstringlist = state.getConcurrentReducts();
					overstring = overstring + overstringlist.get(0);
					for(int j=1; j<overstringlist.size(); j++) {
						overstring = overstring + "," + overstringlist.get(j);
					}
					overstring = overstring + " c/";
				} else {
					overstring = "";
				}
				String instring;
				if(!state.getIterativeReducts().isEmpty()) {
					instring = "-->/i ";
					ArrayList<String> instringlist = state.getIterativeReducts();
					instring = instring + instringlist.get(0);
					for(int j=1; j<instringlist.size(); j++) {
						instring = instring + "," + instringlist.get(j);
					}
					instring = instring + " i/";
				} else {
					instring = "";
				}
				String disstring;
				if(!state.getDisjointReducts().isEmpty()) {
					disstring = "/d ";
					ArrayList<String> disstringlist = state.getDisjointReducts();
					disstring = disstring + disstringlist.get(0);
					for(int j=1; j<disstringlist.size(); j++) {
						disstring = disstring + "," + disstringlist.get(j);
					}
					disstring = disstring + " d/";
				} else {
					disstring = "";
				}
				if(state.getSequentialReduct().equals("")) {
					if(disstring.equals("")) {
						// Example: a state with no reducts yields just the atomic text, added as
						// one more concurrent reduct of the super state.
						superstate.addConcurrentReduct(assc.toSscDNA() + instring + overstring);
					} else {
						superstate.addConcurrentReduct(assc.toSscDNA() + instring + overstring + "(+)" + disstring);
					}
				} else {
					if(disstring.equals("")) {
						superstate.addConcurrentReduct(assc.toSscDNA() + instring + overstring + "+" + state.getSequentialReduct());
					} else {
						superstate.addConcurrentReduct(assc.toSscDNA() + instring + overstring + "(+)" + disstring  +"(+)"+ state.getSequentialReduct());
					}
				}
			}
			// The initial pseudostate may have been removed by the atomic step above; then cycle
			// and disjunction reduction are skipped for it.
			if(initialpseudostates.contains(currentregion)) {
				// Only the first angle of each cycle cluster is reduced in this pass; later
				// recursive passes handle the rest.
				ArrayList<ArrayList<CycleAngle>> reductiblecycles = currentregiongraph.getReductibleCycleNodes();
				for(int j=0; j<reductiblecycles.size(); j++) {
					ArrayList<CycleAngle> currentcluster = reductiblecycles.get(j);
					if(!currentcluster.isEmpty()) {
						CycleAngle currentangle = currentcluster.get(0);
						// Self-loops: each reflexive edge is lifted into a one-edge chart and
						// recorded as an iterative reduct on the loop's state.
						if(currentangle.isReflexive()) {
							ArrayList<SscGraphEdge> reflexiveedges = currentangle.getReflexiveEdges();
							for(int k=0; k<reflexiveedges.size(); k++) {
								SscGraphEdge currentreflexiveedge = reflexiveedges.get(k);
								SimplifiedStatechart splitoffssc = new SimplifiedStatechart();
								InitialPseudostate initial = splitoffssc.getRootInitialState();
								splitoffssc.getRootTerminateState();
								SscLabel currentlabel = currentreflexiveedge.getContent();
								TransitionEntry emptyedgetoremove = splitoffssc.delta.findEntriesBySource(initial).get(0);
								splitoffssc.delta.removeEntry(emptyedgetoremove);
								delta.removeEntry(currentangle.getNode().getState(), currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
								if(eList.contains(currentlabel.getAction())) {
									splitoffssc.addEventActionTransition(splitoffssc.getRootInitialState(), currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), splitoffssc.getRootTerminateState());
								} else if (mList.contains(currentlabel.getAction())) {
									splitoffssc.addMemoryActionTransition(splitoffssc.getRootInitialState(), currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), splitoffssc.getRootTerminateState());
								} else {
									splitoffssc.addEmptyActionTransition(splitoffssc.getRootInitialState(), currentlabel.getTrigger(), currentlabel.getGuard(), splitoffssc.getRootTerminateState());
								}
								// unWrap strips the labels first, so the chart's own text is "~"
								// afterwards; the reduct reads "[~]_" followed by the atomic
								// label's text.
								String atomicsscstring = splitoffssc.unWrap().toSscDNA();
								currentangle.getNode().getState().addIterativeReduct("[" + splitoffssc.toSscDNA() + "]_" + atomicsscstring);		
							}								
						} else {
							// Other cycles: splitOnCycle moves the loop's states and edges into a
							// new chart, and its text becomes an iterative reduct of the angle's
							// state.
							SimplifiedStatechart splitoffssc = splitOnCycle(currentangle);
							String atomicsscstring = splitoffssc.unWrap().toSscDNA();
							currentangle.getNode().getState().addIterativeReduct("[" + splitoffssc.toSscDNA() + "]_" + atomicsscstring);		
						}
					}
				}
				// Rebuilt because cycle splitting changed delta.
				currentregiongraph = new SscGraph(delta, currentregion);
				ArrayList<DisjointPair> reducibledisjunctions = currentregiongraph.getDisjointPairs();
				// Starting from the region's terminate, walks backwards folding a sequential tail
				// until a state that ends a disjoint pair is found.
				State currentlaststate = currentregiongraph.getTerminateNode().getState();
				DisjointPair currenttuple = findStateInLastNode(reducibledisjunctions, currentlaststate);
				// Each round folds the pre-last state into its predecessor: s --t0/g0/a--> p
				// --t/g/x--> T becomes s --t0/g0/<>--> T, and p's label and reducts go into s's
				// sequential reduct. The walk stops at a state without exactly one incoming edge,
				// at the initial pseudostate, or at a pair's last state.
				while(currenttuple == null) {
					ArrayList<TransitionEntry> currententries = delta.findEntriesByTarget(currentlaststate);
					if(currententries.size() != 1) {
						break;
					}
					TransitionEntry currententry = currententries.get(0);
					State prelaststate = currententry.getSource();
					currenttuple = findStateInLastNode(reducibledisjunctions, prelaststate);
					// A found pair ends the while loop, because its condition re-checks
					// currenttuple.
					if(currenttuple != null) {
						continue;
					}
					currententries = delta.findEntriesByTarget(prelaststate);
					if(currententries.size() != 1) {
						break;
					}
					TransitionEntry frontcurrententry = currententries.get(0);
					State state = frontcurrententry.getSource();
					if (state instanceof InitialPseudostate) {
						break;
					}
					delta.removeEntry(currententry);
					TerminatePseudostate terminate = (TerminatePseudostate) currententry.getTarget();
					LabelComponent action = frontcurrententry.getAction();
					frontcurrententry.setAction(LabelComponentFactory.getLabelComponent("<>"));
					frontcurrententry.setTarget(terminate);
					ArrayList<MultiTransitionEntry> movabledeltaprimetransitions = deltaprime.findEntriesBySource(prelaststate);
					for(int j=0; j<movabledeltaprimetransitions.size(); j++) {
						MultiTransitionEntry currentmovabletransition = movabledeltaprimetransitions.get(j);
						moveOutgoingDeltaPrimeTransition(currentmovabletransition.getSource(), new SscLabel(currentmovabletransition.getTrigger(), currentmovabletransition.getGuard(), currentmovabletransition.getAction()), state);
					}
					movabledeltaprimetransitions = deltaprime.findEntriesByTarget(prelaststate);
					for(int j=0; j<movabledeltaprimetransitions.size(); j++) {
						MultiTransitionEntry currentmovabletransition = movabledeltaprimetransitions.get(j);
						// Entries from terminate pseudostates are deleted here because
						// moveIncomingDeltaPrimeTransition ignores them.
						if(currentmovabletransition.getSource() instanceof TerminatePseudostate) {
//							moveIncomingDeltaPrimeTransition leaves these unchanged, and finds and moves the others itself
							deltaprime.removeEntry(currentmovabletransition);
						}
						moveIncomingDeltaPrimeTransition(currentlaststate, currentmovabletransition.getSource(), new SscLabel(currentmovabletransition.getTrigger(), currentmovabletransition.getGuard(), currentmovabletransition.getAction()), state);
					}
					removeState(prelaststate);
					int type;
					if(eList.contains(action)) {
						type=AtomicSimplifiedStatechart.EVENT_TYPE;
					} else if (mList.contains(action)){
						type=AtomicSimplifiedStatechart.MEMORY_TYPE;
					} else if (action.isEpsilon()) {
						type=AtomicSimplifiedStatechart.EMPTY_TYPE;
					} else {
						type=AtomicSimplifiedStatechart.UNDEFINED_TYPE;
					}
					// The action comes from the edge into p and the trigger and guard from the
					// edge leaving p, matching the chain layout of the constructor.
					AtomicSimplifiedStatechart assc = new AtomicSimplifiedStatechart(action, currententry.getTrigger(), currententry.getGuard(), type);
					String overstring;
					if(!prelaststate.getConcurrentReducts().isEmpty()) {
						overstring = "-->/c ";
						ArrayList<String> overstringlist = prelaststate.getConcurrentReducts();
						overstring = overstring + overstringlist.get(0);
						for(int j=1; j<overstringlist.size(); j++) {
							overstring = overstring + "," + overstringlist.get(j);
						}
						overstring = overstring + " c/";
					} else {
						overstring = "";
					}
					String instring;
					if(!prelaststate.getIterativeReducts().isEmpty()) {
						instring = "-->/i ";
						ArrayList<String> instringlist = prelaststate.getIterativeReducts();
						instring = instring + instringlist.get(0);
						for(int j=1; j<instringlist.size(); j++) {
							instring = instring + "," + instringlist.get(j);
						}
						instring = instring + " i/";
					} else {
						instring = "";
					}
					String disstring;
					if(!prelaststate.getDisjointReducts().isEmpty()) {
						disstring = "/d ";
						ArrayList<String> disstringlist = prelaststate.getDisjointReducts();
						disstring = disstring + disstringlist.get(0);
						for(int j=1; j<disstringlist.size(); j++) {
							disstring = disstring + "," + disstringlist.get(j);
						}
						disstring = disstring + " d/";
					} else {
						disstring = "";
					}
					// Example: p with sequential reduct "Z" and no disjoint reducts gives s the
					// sequential reduct of the atomic text, then "+Z".
					if(prelaststate.getSequentialReduct().equals("")) {
						if(disstring.equals("")) {
							state.setSequentialReduct(assc.toSscDNA() + instring + overstring);
						} else {
							state.setSequentialReduct(assc.toSscDNA() + instring + overstring + "(+)" + disstring);
						}
					} else {
						if(disstring.equals("")) {
							state.setSequentialReduct(assc.toSscDNA() + instring + overstring + "+" + prelaststate.getSequentialReduct());
						} else {
							state.setSequentialReduct(assc.toSscDNA() + instring + overstring + "(+)" + disstring  +"(+)"+ prelaststate.getSequentialReduct());
						}
					}
				}
				// A state ending a disjoint pair: splitOnDisjointNode extracts the branches
				// between the pair and the results are stored on the pair's first state.
				if(currenttuple != null) {
					State firststate = currenttuple.getLeftState();
					State laststate = currenttuple.getRightState();
					currentregiongraph = new SscGraph(delta, currentregion);
					DisjointSscsAsscTuple splitofftuple = splitOnDisjointNode(firststate, laststate, currentregiongraph);
					if(splitofftuple == null) {
						continue;
					}
					// Records the opening action on firststate; splitOnDisjointNode reads it when
					// the same state later appears as the last state of a pair.
					firststate.setChosenAsscActionLabelComponent(splitofftuple.getOpeningAssc().getAction());
					ArrayList<SimplifiedStatechart> splitoffssclist = splitofftuple.getSsclist();
					if(!splitoffssclist.isEmpty()) {
						// The first split chart is encoded as it is; each later one as "[" + its
						// text + "]_" + its unwrapped label text, with unWrap called before
						// encoding.
						firststate.addDisjointReduct(splitoffssclist.get(0).toSscDNA());
						for(int j=1; j<splitoffssclist.size(); j++) {
							SimplifiedStatechart splitoffssc = splitoffssclist.get(j);
							AtomicSimplifiedStatechart assc = splitoffssc.unWrap();
							firststate.addDisjointReduct("[" + splitoffssc.toSscDNA() + "]_" + assc.toSscDNA());
						}
					}
					AtomicSimplifiedStatechart closingassc = splitofftuple.getClosingAssc();
					String overstring;
					if(!laststate.getConcurrentReducts().isEmpty()) {
						overstring = "-->/c ";
						ArrayList<String> overstringlist = laststate.getConcurrentReducts();
						overstring = overstring + overstringlist.get(0);
						for(int j=1; j<overstringlist.size(); j++) {
							overstring = overstring + "," + overstringlist.get(j);
						}
						overstring = overstring + " c/";
					} else {
						overstring = "";
					}
					String instring;
					if(!laststate.getIterativeReducts().isEmpty()) {
						instring = "-->/i ";
						ArrayList<String> instringlist = laststate.getIterativeReducts();
						instring = instring + instringlist.get(0);
						for(int j=1; j<instringlist.size(); j++) {
							instring = instring + "," + instringlist.get(j);
						}
						instring = instring + " i/";
					} else {
						instring = "";
					}
					String disstring;
					if(!laststate.getDisjointReducts().isEmpty()) {
						disstring = "/d ";
						ArrayList<String> disstringlist = laststate.getDisjointReducts();
						disstring = disstring + disstringlist.get(0);
						for(int j=1; j<disstringlist.size(); j++) {
							disstring = disstring + "," + disstringlist.get(j);
						}
						disstring = disstring + " d/";
					} else {
						disstring = "";
					}
					// closingassc exists only when the split met a non-terminate last state;
					// otherwise no sequential reduct is written.
					if (closingassc != null) {
						if(disstring.equals("")) {
							if(laststate.getSequentialReduct().equals("")) {
								firststate.setSequentialReduct(closingassc.toSscDNA() + instring + overstring);
							} else {
								firststate.setSequentialReduct(closingassc.toSscDNA() + instring + overstring + "+" + laststate.getSequentialReduct());
							}
						} else {
							if(laststate.getSequentialReduct().equals("")) {
								firststate.setSequentialReduct(closingassc.toSscDNA() + instring + overstring + "(+)" + disstring);
							} else {
								firststate.setSequentialReduct(closingassc.toSscDNA() + instring + overstring + "(+)" + disstring  +"(+)"+ laststate.getSequentialReduct());
							}
						}
					}
				}
			}
		}
		// A pass that leaves the printed form unchanged cannot progress, so it throws rather than
		// recursing without end.
		if(toString().equals(unreduced)) {
			throw new IllegalStateException("No reduction applies to this statechart");
		}
		// Each pass removes structure, so the recursion works through the chart until a top-level
		// atomic region returns its text.
		return toSscDNA();
	}
	
	/**
	 * Cuts every branch between firststate and laststate out of this chart. Each outgoing edge of
	 * firststate starts one new chart, filled by a breadth-first walk that turns edges into
	 * laststate into edges into the new chart's root terminate. firststate is then joined to
	 * laststate's successor, or to laststate itself when it is a terminate pseudostate, by one
	 * edge with the first branch's trigger and guard. Returns null if firststate has no outgoing
	 * edge or no incoming delta edge.
	 */
	private DisjointSscsAsscTuple splitOnDisjointNode(State firststate, State laststate, SscGraph graph) {
//		Stores the resulting split statecharts
		ArrayList<SimplifiedStatechart> result = new ArrayList<SimplifiedStatechart>();
//		Stores regions that need to be checked
		LinkedList<SscGraphNode> nodequeue = new LinkedList<SscGraphNode>();
//		Choose disjunct edge either by a previously chosen action or take the first one
		SscGraphNode firstnode = graph.stateAppearsAsNode(firststate);
		ArrayList<SscGraphEdge> disjointedges = firstnode.getOutgoingEdges();
		if(disjointedges.isEmpty()) {
			return null;
		}
//		If a disjunct action was chosen before, follow it back to the first state and pick the matching edge
		SscGraphEdge currentsplitedge;
		// A previously chosen action selects the branch: the edge into laststate with that action,
		// or else the last one, is followed back along first incoming edges to firststate, and the
		// firststate edge with identical labels, or else the last one, is used.
		if(laststate.getChosenAsscActionLabelComponent() != null) {
			ArrayList<TransitionEntry> entries = delta.findEntriesByTarget(laststate);
			TransitionEntry currententry = entries.get(0);
			for(int i=0; i<entries.size(); i++) {
				currententry = entries.get(i);
				if(currententry.getAction() == laststate.getChosenAsscActionLabelComponent()) {
					break;
				}
			}
			while(currententry.getSource() != firststate) {
				currententry = delta.findEntriesByTarget(currententry.getSource()).get(0);
			}
			// Labels are compared by reference, so only the very same label components match.
			currentsplitedge = disjointedges.get(0);
			for(int i=0; i<disjointedges.size(); i++) {
				currentsplitedge = disjointedges.get(i);
				SscLabel currentlabel = currentsplitedge.getContent();
				if( currentlabel.getTrigger() == currententry.getTrigger() && currentlabel.getGuard()==  currententry.getGuard() && currentlabel.getAction() == currententry.getAction()) {
					break;
				}
			}
		} else {
			// Without a previous choice the first outgoing edge becomes the main branch.
			currentsplitedge = disjointedges.get(0);
		}
		// disjointedges now holds only the remaining branches, each handled by the later loop.
		disjointedges.remove(currentsplitedge);
//		Store this angle minus the disjointedge
		SscGraphNode currentnode = currentsplitedge.getSourceNode();
		State currentstate = currentnode.getState();
//		Retrieving opening action type
		ArrayList<TransitionEntry> deltaentrylist = delta.findEntriesByTarget(currentstate);
		// The opening action is the action on the first delta edge into firststate.
		if(deltaentrylist.isEmpty()) {
			return null;
		}
		TransitionEntry deltaentry = deltaentrylist.get(0);
		LabelComponent openingaction = deltaentry.getAction();
//		Second action assc
		AtomicSimplifiedStatechart closingassc = null;
//		Opening triple
		LabelComponent openingtrigger;
		LabelComponent openingguard;
//		Closing triple
		LabelComponent closingaction;
		LabelComponent closingtrigger;
		LabelComponent closingguard;
//		Empty label component
		LabelComponent eps;
//		Retrieve action type
		int openingtype;
		int closingtype;
		// Any action outside both alphabets, including empty, is typed EMPTY_TYPE here.
		if(eList.contains(openingaction)) {
			openingtype = AtomicSimplifiedStatechart.EVENT_TYPE;
		} else if(mList.contains(openingaction)) {
			openingtype = AtomicSimplifiedStatechart.MEMORY_TYPE;
		} else {
			openingtype = AtomicSimplifiedStatechart.EMPTY_TYPE;
		}
//		Edit the region between the first and last state
//		The last state of this disjunctive pair is not a terminate pseudostate
		if(!(laststate instanceof TerminatePseudostate)) {
			currentnode = currentsplitedge.getTargetNode();
//		Split condition construction
			SscLabel currentlabel = currentsplitedge.getContent();
//		Construct new statechart result
			SimplifiedStatechart currentresult = new SimplifiedStatechart();
			InitialPseudostate initialstate = currentresult.getRootInitialState();
			TerminatePseudostate terminatestate = currentresult.getRootTerminateState();
			// Each new chart's placeholder edge is removed so that the branch's own edges define
			// it.
			TransitionEntry emptyedgetoremove = currentresult.delta.findEntriesBySource(initialstate).get(0);
			currentresult.delta.removeEntry(emptyedgetoremove);
			openingtrigger = currentlabel.getTrigger();
			openingguard = currentlabel.getGuard();
			// The branch goes straight to laststate: the new chart is a single edge with the
			// branch's labels.
			if (currentnode.getState() == laststate) {
//		Construct closing triple
				TransitionEntry currentdeltaentry = delta.findEntry(firststate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
				delta.removeEntry(currentdeltaentry);
				currentstate = currentnode.getState();
//	Connecting outgoing transitions
				ArrayList<MultiTransitionEntry> deltaprimeentries1 = deltaprime.findEntriesBySource(currentstate);
				// Multi-transitions attached to laststate are shifted onto firststate before
				// laststate disappears.
				for(int k=0; k<deltaprimeentries1.size(); k++) {
					MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries1.get(k);
					moveOutgoingDeltaPrimeTransition(currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
				}
//	Connecting incoming transitions
				deltaprimeentries1 = deltaprime.findEntriesByTarget(currentstate);
				for(int k=0; k<deltaprimeentries1.size(); k++) {
					MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries1.get(k);
					moveIncomingDeltaPrimeTransition(currentstate, currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
				}
				if(eList.contains(currentlabel.getAction())) {
					currentresult.addEventActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), terminatestate);
					closingtype = AtomicSimplifiedStatechart.EVENT_TYPE;
				} else if(mList.contains(currentlabel.getAction())) {
					currentresult.addMemoryActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), terminatestate);
					closingtype = AtomicSimplifiedStatechart.MEMORY_TYPE;
				} else {
					currentresult.addEmptyActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), terminatestate);
					closingtype = AtomicSimplifiedStatechart.EMPTY_TYPE;
				}
				// The closing trigger and guard come from laststate's first outgoing edge and the
				// action from the branch edge.
				currentdeltaentry = delta.findEntriesBySource(laststate).get(0);
				closingtrigger = currentdeltaentry.getTrigger();
				closingguard = currentdeltaentry.getGuard();
				closingaction = currentlabel.getAction();
				closingassc = new AtomicSimplifiedStatechart(closingaction, closingtrigger, closingguard, closingtype);
			} else {
				// Longer branch: its first state is queued and moved into the new chart, entered
				// from the new root initial with the branch action and empty trigger and guard.
				nodequeue.offer(currentnode);
				TransitionEntry currentdeltaentry = delta.findEntry(firststate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
				delta.removeEntry(currentdeltaentry);
				currentstate = currentnode.getState();
				ArrayList<MultiTransitionEntry> deltaprimeentries = deltaprime.findEntriesBySource(currentstate);
				for(int k=0; k<deltaprimeentries.size(); k++) {
					MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
					moveOutgoingDeltaPrimeTransition(currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
				}
				deltaprimeentries = deltaprime.findEntriesByTarget(currentstate);
				for(int k=0; k<deltaprimeentries.size(); k++) {
					MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
					moveIncomingDeltaPrimeTransition(currentstate, currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
				}
				removeState(currentstate);
				currentresult.addState(currentstate);
				if(eList.contains(currentlabel.getAction())) {
					eps = LabelComponentFactory.getLabelComponent("<>");
					currentresult.addEventActionTransition(initialstate, eps, eps, currentlabel.getAction(), currentstate);
				} else if(mList.contains(currentlabel.getAction())) {
					eps = LabelComponentFactory.getLabelComponent("<>");
					currentresult.addMemoryActionTransition(initialstate, eps, eps, currentlabel.getAction(), currentstate);
				} else {
					eps = LabelComponentFactory.getLabelComponent("<>");
					currentresult.addEmptyActionTransition(initialstate, eps, eps, currentstate);
				}
				// Node marks prevent revisits; they are global and cleared with
				// removeAllSscGraphNodeMarks before each further branch and at the end.
				while(!nodequeue.isEmpty()) {
					currentnode = nodequeue.poll();
					if(currentnode.isMarked()) {
						continue;
					}
					currentnode.setMark();
					currentstate = currentnode.getState();
					// Reaching laststate in this main branch records the closing labels instead of
					// moving the state.
					if(currentstate == laststate) {
//		ConstructClosingTriple
						deltaprimeentries = deltaprime.findEntriesBySource(currentstate);
						for(int k=0; k<deltaprimeentries.size(); k++) {
							MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
							moveOutgoingDeltaPrimeTransition(currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
						}
						deltaprimeentries = deltaprime.findEntriesByTarget(currentstate);
						for(int k=0; k<deltaprimeentries.size(); k++) {
							MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
							moveIncomingDeltaPrimeTransition(currentstate, currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
						}
						if(eList.contains(currentlabel.getAction())) {
							closingtype = AtomicSimplifiedStatechart.EVENT_TYPE;
						} else if(mList.contains(currentlabel.getAction())) {
							closingtype = AtomicSimplifiedStatechart.MEMORY_TYPE;
						} else {
							closingtype = AtomicSimplifiedStatechart.EMPTY_TYPE;
						}
						currentdeltaentry = delta.findEntriesBySource(laststate).get(0);
						closingtrigger = currentdeltaentry.getTrigger();
						closingguard = currentdeltaentry.getGuard();
						closingaction = currentlabel.getAction();
						closingassc = new AtomicSimplifiedStatechart(closingaction, closingtrigger, closingguard, closingtype);
						continue;
					}
					removeState(currentstate);
					currentresult.addState(currentstate);
//		Add all edges to the new statechart and enqueue the target nodes
					ArrayList<SscGraphEdge> edgelist = currentnode.getOutgoingEdges();
					for(int i=0; i<edgelist.size(); i++) {
						SscGraphEdge currentedge = edgelist.get(i);
						currentlabel = currentedge.getContent();
						SscGraphNode nextnode = currentedge.getTargetNode();
						State nextstate = nextnode.getState();
						// Here laststate is still queued, unlike in the later branches, so the
						// closing labels get recorded when it is dequeued.
						if (nextstate == laststate) {
							nodequeue.offer(nextnode);
							nextstate = currentresult.getRootTerminateState();
						} else {
							nodequeue.offer(nextnode);
							currentresult.addState(nextstate);
						}
						// Each traversed edge is removed from this chart's delta and rebuilt in
						// the new chart, with laststate replaced by the new root terminate.
						currentdeltaentry = delta.findEntry(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
						delta.removeEntry(currentdeltaentry);
						currentresult.addEventName(currentlabel.getTrigger());
						currentresult.addMemoryLocation(currentlabel.getGuard());
						if(eList.contains(currentlabel.getAction())) {
							currentresult.addEventActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), nextstate);
						} else if(mList.contains(currentlabel.getAction())) {
							currentresult.addMemoryActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), nextstate);
						} else {
							currentresult.addEmptyActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), nextstate);
						}
					}
				}
			}
			result.add(currentresult);
//		Create the additional new disjointed machines
			for(int i=0; i<disjointedges.size(); i++) {
				SscGraphNode.removeAllSscGraphNodeMarks();
				currentsplitedge = disjointedges.get(i);
				currentnode = currentsplitedge.getTargetNode();
				currentlabel = currentsplitedge.getContent();
				currentresult = new SimplifiedStatechart();
				initialstate = currentresult.getRootInitialState();
				terminatestate = currentresult.getRootTerminateState();
				emptyedgetoremove = currentresult.delta.findEntriesBySource(initialstate).get(0);
				currentresult.delta.removeEntry(emptyedgetoremove);
				if (currentnode.getState() == laststate) {
					TransitionEntry currentdeltaentry = delta.findEntry(firststate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
					delta.removeEntry(currentdeltaentry);
					currentstate = currentnode.getState();
					ArrayList<MultiTransitionEntry> deltaprimeentries = deltaprime.findEntriesBySource(currentstate);
					for(int k=0; k<deltaprimeentries.size(); k++) {
						MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
						moveOutgoingDeltaPrimeTransition(currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
					}
					deltaprimeentries = deltaprime.findEntriesByTarget(currentstate);
					for(int k=0; k<deltaprimeentries.size(); k++) {
						MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
						moveIncomingDeltaPrimeTransition(currentstate, currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
					}
					currentresult.addEventName(currentlabel.getTrigger());
					currentresult.addMemoryLocation(currentlabel.getGuard());
					if(eList.contains(currentlabel.getAction())) {
						currentresult.addEventActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), terminatestate);
					} else if(mList.contains(currentlabel.getAction())) {
						currentresult.addMemoryActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), terminatestate);
					} else {
						currentresult.addEmptyActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), terminatestate);
					}
				} else {	
					// Unlike the main branch, the new chart's entering edge keeps the branch's
					// trigger and guard.
					nodequeue.offer(currentnode);
					TransitionEntry currentdeltaentry = delta.findEntry(firststate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
					delta.removeEntry(currentdeltaentry);
					currentstate = currentnode.getState();
					ArrayList<MultiTransitionEntry> deltaprimeentries = deltaprime.findEntriesBySource(currentstate);
					for(int k=0; k<deltaprimeentries.size(); k++) {
						MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
						moveOutgoingDeltaPrimeTransition(currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
					}
					deltaprimeentries = deltaprime.findEntriesByTarget(currentstate);
					for(int k=0; k<deltaprimeentries.size(); k++) {
						MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
						moveIncomingDeltaPrimeTransition(currentstate, currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
					}
					removeState(currentstate);
					currentresult.addState(currentstate);
					currentresult.addEventName(currentlabel.getTrigger());
					currentresult.addMemoryLocation(currentlabel.getGuard());
					if(eList.contains(currentlabel.getAction())) {
						currentresult.addEventActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), currentstate);
					} else if(mList.contains(currentlabel.getAction())) {
						currentresult.addMemoryActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), currentstate);
					} else {
						currentresult.addEmptyActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentstate);
					}
					while(!nodequeue.isEmpty()) {
						currentnode = nodequeue.poll();
						if(currentnode.isMarked()) {
							continue;
						}
						currentnode.setMark();
						currentstate = currentnode.getState();
						if(currentstate == laststate) {
							continue;
						}
						removeState(currentstate);
						currentresult.addState(currentstate);
//		Add all edges to the new statechart and enqueue the target nodes
						ArrayList<SscGraphEdge> edgelist = currentnode.getOutgoingEdges();
						for(int j=0; j<edgelist.size(); j++) {
							SscGraphEdge currentedge = edgelist.get(j);
							currentlabel = currentedge.getContent();
							SscGraphNode nextnode = currentedge.getTargetNode();
							State nextstate = nextnode.getState();
							if (nextstate == laststate) {
								nextstate = currentresult.getRootTerminateState();
							} else {
								nodequeue.offer(nextnode);
								currentresult.addState(nextstate);
							}
							currentdeltaentry = delta.findEntry(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
							delta.removeEntry(currentdeltaentry);
							currentresult.addEventName(currentlabel.getTrigger());
							currentresult.addMemoryLocation(currentlabel.getGuard());
							if(eList.contains(currentlabel.getAction())) {
								currentresult.addEventActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), nextstate);
							} else if(mList.contains(currentlabel.getAction())) {
								currentresult.addMemoryActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), nextstate);
							} else {
								currentresult.addEmptyActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), nextstate);
							}
						}
					}
				}
				result.add(currentresult);
			}
			SscGraphNode.removeAllSscGraphNodeMarks();
			// laststate's first outgoing edge is removed and firststate is linked to that edge's
			// target with the opening trigger and guard and an empty action; laststate is then
			// removed. Example: F --t/g/a--> ... --> L --u/h/b--> N ends as F --t/g/<>--> N.
			emptyedgetoremove = delta.findEntriesBySource(laststate).get(0);
			delta.removeEntry(emptyedgetoremove);
			removeState(laststate);
			AtomicSimplifiedStatechart openingassc = new AtomicSimplifiedStatechart(openingaction, openingtrigger, openingguard, openingtype);
			addEmptyActionTransition(firststate, openingtrigger, openingguard, emptyedgetoremove.getTarget());
			return (new DisjointSscsAsscTuple(openingassc, closingassc, result));
		}
// 		Case: The last state of this disjunctive pair is a terminate pseudostate
		currentnode = currentsplitedge.getTargetNode();
//		Split condition construction
		SscLabel currentlabel = currentsplitedge.getContent();
//		Construct new statechart result
		SimplifiedStatechart currentresult = new SimplifiedStatechart();
		// Terminate case: the same branch extraction, but laststate is never queued and no closing
		// label is built.
		InitialPseudostate initialstate = currentresult.getRootInitialState();
		TerminatePseudostate terminatestate = currentresult.getRootTerminateState();
		TransitionEntry emptyedgetoremove = currentresult.delta.findEntriesBySource(initialstate).get(0);
		currentresult.delta.removeEntry(emptyedgetoremove);
		openingtrigger = currentlabel.getTrigger();
		openingguard = currentlabel.getGuard();
		// A direct branch here becomes a one-edge chart that keeps only the branch action, with
		// empty trigger and guard.
		if (currentnode.getState() == laststate) {
			TransitionEntry currentdeltaentry = delta.findEntry(firststate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
			delta.removeEntry(currentdeltaentry);
			currentstate = currentnode.getState();
//	Connecting outgoing transitions
			ArrayList<MultiTransitionEntry> deltaprimeentries = deltaprime.findEntriesBySource(currentstate);
			for(int k=0; k<deltaprimeentries.size(); k++) {
				MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
				moveOutgoingDeltaPrimeTransition(currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
			}
//	Connecting incoming transitions
			deltaprimeentries = deltaprime.findEntriesByTarget(currentstate);
			for(int k=0; k<deltaprimeentries.size(); k++) {
				MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
				moveIncomingDeltaPrimeTransition(currentstate, currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
			}
			if(eList.contains(currentlabel.getAction())) {
				eps = LabelComponentFactory.getLabelComponent("<>");
				currentresult.addEventActionTransition(initialstate, eps, eps, currentlabel.getAction(), terminatestate);
			} else if(mList.contains(currentlabel.getAction())) {
				eps = LabelComponentFactory.getLabelComponent("<>");
				currentresult.addMemoryActionTransition(initialstate, eps, eps, currentlabel.getAction(), terminatestate);
			} else {
				eps = LabelComponentFactory.getLabelComponent("<>");
				currentresult.addEmptyActionTransition(initialstate, eps, eps, terminatestate);
			}
		} else {
			nodequeue.offer(currentnode);
			TransitionEntry currentdeltaentry = delta.findEntry(firststate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
			delta.removeEntry(currentdeltaentry);
			currentstate = currentnode.getState();
			ArrayList<MultiTransitionEntry> deltaprimeentries = deltaprime.findEntriesBySource(currentstate);
			for(int k=0; k<deltaprimeentries.size(); k++) {
				MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
				moveOutgoingDeltaPrimeTransition(currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
			}
			deltaprimeentries = deltaprime.findEntriesByTarget(currentstate);
			for(int k=0; k<deltaprimeentries.size(); k++) {
				MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
				moveIncomingDeltaPrimeTransition(currentstate, currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
			}
			removeState(currentstate);
			currentresult.addState(currentstate);
			if(eList.contains(currentlabel.getAction())) {
				eps = LabelComponentFactory.getLabelComponent("<>");
				currentresult.addEventActionTransition(initialstate, eps, eps, currentlabel.getAction(), currentstate);
			} else if(mList.contains(currentlabel.getAction())) {
				eps = LabelComponentFactory.getLabelComponent("<>");
				currentresult.addMemoryActionTransition(initialstate, eps, eps, currentlabel.getAction(), currentstate);
			} else {
				eps = LabelComponentFactory.getLabelComponent("<>");
				currentresult.addEmptyActionTransition(initialstate, eps, eps, currentstate);
			}
			while(!nodequeue.isEmpty()) {
				currentnode = nodequeue.poll();
				if(currentnode.isMarked()) {
					continue;
				}
				currentnode.setMark();
				currentstate = currentnode.getState();
				if(currentstate == laststate) {
					continue;
				}
				removeState(currentstate);
				currentresult.addState(currentstate);
//	Add all edges to the new statechart and enqueue the target nodes
				ArrayList<SscGraphEdge> edgelist = currentnode.getOutgoingEdges();
				for(int i=0; i<edgelist.size(); i++) {
					SscGraphEdge currentedge = edgelist.get(i);
					currentlabel = currentedge.getContent();
					SscGraphNode nextnode = currentedge.getTargetNode();
					State nextstate = nextnode.getState();
					if (nextstate == laststate) {
						nextstate = currentresult.getRootTerminateState();
					} else {
						nodequeue.offer(nextnode);
						currentresult.addState(nextstate);
					}
					currentdeltaentry = delta.findEntry(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
					delta.removeEntry(currentdeltaentry);
					currentresult.addEventName(currentlabel.getTrigger());
					currentresult.addMemoryLocation(currentlabel.getGuard());
					if(eList.contains(currentlabel.getAction())) {
						currentresult.addEventActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), nextstate);
					} else if(mList.contains(currentlabel.getAction())) {
						currentresult.addMemoryActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), nextstate);
					} else {
						currentresult.addEmptyActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), nextstate);
					}
				}
			}				
		}
		result.add(currentresult);
//	Create the additional new disjointed machines
		for(int i=0; i<disjointedges.size(); i++) {
			SscGraphNode.removeAllSscGraphNodeMarks();
			currentsplitedge = disjointedges.get(i);
			currentnode = currentsplitedge.getTargetNode();
			currentlabel = currentsplitedge.getContent();
			currentresult = new SimplifiedStatechart();
			initialstate = currentresult.getRootInitialState();
			terminatestate = currentresult.getRootTerminateState();
			emptyedgetoremove = currentresult.delta.findEntriesBySource(initialstate).get(0);
			currentresult.delta.removeEntry(emptyedgetoremove);
			if (currentnode.getState() == laststate) {
				TransitionEntry currentdeltaentry = delta.findEntry(firststate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
				delta.removeEntry(currentdeltaentry);
				currentstate = currentnode.getState();
				ArrayList<MultiTransitionEntry> deltaprimeentries = deltaprime.findEntriesBySource(currentstate);
				for(int k=0; k<deltaprimeentries.size(); k++) {
					MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
					moveOutgoingDeltaPrimeTransition(currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
				}
				deltaprimeentries = deltaprime.findEntriesByTarget(currentstate);
				for(int k=0; k<deltaprimeentries.size(); k++) {
					MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
					moveIncomingDeltaPrimeTransition(currentstate, currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
				}
				currentresult.addEventName(currentlabel.getTrigger());
				currentresult.addMemoryLocation(currentlabel.getGuard());
				if(eList.contains(currentlabel.getAction())) {
					currentresult.addEventActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), terminatestate);
				} else if(mList.contains(currentlabel.getAction())) {
					currentresult.addMemoryActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), terminatestate);
				} else {
					currentresult.addEmptyActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), terminatestate);
				}
			} else {
				nodequeue.offer(currentnode);
				TransitionEntry currentdeltaentry = delta.findEntry(firststate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
				delta.removeEntry(currentdeltaentry);
				currentstate = currentnode.getState();
				ArrayList<MultiTransitionEntry> deltaprimeentries = deltaprime.findEntriesBySource(currentstate);
				for(int k=0; k<deltaprimeentries.size(); k++) {
					MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
					moveOutgoingDeltaPrimeTransition(currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
				}
				deltaprimeentries = deltaprime.findEntriesByTarget(currentstate);
				for(int k=0; k<deltaprimeentries.size(); k++) {
					MultiTransitionEntry currentdeltaprimeentry = deltaprimeentries.get(k);
					moveIncomingDeltaPrimeTransition(currentstate, currentdeltaprimeentry.getSource(), new SscLabel(currentdeltaprimeentry.getTrigger(), currentdeltaprimeentry.getGuard(), currentdeltaprimeentry.getAction()), firststate);
				}
				removeState(currentstate);
				currentresult.addState(currentstate);
				currentresult.addEventName(currentlabel.getTrigger());
				currentresult.addMemoryLocation(currentlabel.getGuard());
				if(eList.contains(currentlabel.getAction())) {
					currentresult.addEventActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), currentstate);
				} else if(mList.contains(currentlabel.getAction())) {
					currentresult.addMemoryActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), currentstate);
				} else {
					currentresult.addEmptyActionTransition(initialstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentstate);
				}
				while(!nodequeue.isEmpty()) {
					currentnode = nodequeue.poll();
					if(currentnode.isMarked()) {
						continue;
					}
					currentnode.setMark();
					currentstate = currentnode.getState();
					if(currentstate == laststate) {
						continue;
					}
					removeState(currentstate);
					currentresult.addState(currentstate);
//	Add all edges to the new statechart and enqueue the target nodes
					ArrayList<SscGraphEdge> edgelist = currentnode.getOutgoingEdges();
					for(int j=0; j<edgelist.size(); j++) {
						SscGraphEdge currentedge = edgelist.get(j);
						currentlabel = currentedge.getContent();
						SscGraphNode nextnode = currentedge.getTargetNode();
						State nextstate = nextnode.getState();
						if (nextstate == laststate) {
							nextstate = currentresult.getRootTerminateState();
						} else {
							nodequeue.offer(nextnode);
							currentresult.addState(nextstate);
						}
						currentdeltaentry = delta.findEntry(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
						delta.removeEntry(currentdeltaentry);
						currentresult.addEventName(currentlabel.getTrigger());
						currentresult.addMemoryLocation(currentlabel.getGuard());
						if(eList.contains(currentlabel.getAction())) {
							currentresult.addEventActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), nextstate);
						} else if(mList.contains(currentlabel.getAction())) {
							currentresult.addMemoryActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction(), nextstate);
						} else {
							currentresult.addEmptyActionTransition(currentstate, currentlabel.getTrigger(), currentlabel.getGuard(), nextstate);
						}
					}
				}
			}
			result.add(currentresult);
		}
		SscGraphNode.removeAllSscGraphNodeMarks();
		removeState(laststate);
		AtomicSimplifiedStatechart openingassc = new AtomicSimplifiedStatechart(openingaction, openingtrigger, openingguard, openingtype);
		// firststate is linked straight to the terminate pseudostate with the opening trigger and
		// guard and an empty action, and the tuple is built without a closing label.
		addEmptyActionTransition(firststate, openingtrigger, openingguard, laststate);
		return (new DisjointSscsAsscTuple(openingassc, result));
	}
	
	/**
	 * Linear search for the first pair whose right state is this exact object; null when none
	 * matches.
	 */
	private static DisjointPair findStateInLastNode(ArrayList<DisjointPair> tuplelist, State state) {
		for(int i=0; i<tuplelist.size(); i++) {
			DisjointPair currenttuple = tuplelist.get(i);
			if(currenttuple.getRightState() == state) {
				return currenttuple;
			}
		}
		return null;
	}
	
	/**
	 * Returns, in list order, the initial pseudostates of regions where no state has a nested
	 * region. Each check rebuilds region graphs, so the cost grows with the number of regions and
	 * states.
	 */
	private ArrayList<InitialPseudostate> getSimpleRegions(){
		ArrayList<InitialPseudostate> result = new ArrayList<InitialPseudostate>();
		for(int i=0; i<initialpseudostates.size(); i++) {
			InitialPseudostate currentregion = initialpseudostates.get(i);
			SscGraph graph = new SscGraph(delta, currentregion);			
			ArrayList<State> regionstates = graph.getAllStates();
			boolean hassubregions = false;
			for(int j=0; j<regionstates.size(); j++) {
				if(!getSubInitialPseudostates(regionstates.get(j)).isEmpty()) {
					hassubregions = true;
					break;
				}
			}
			if(!hassubregions) {
				result.add(currentregion);
			}
		}
		return result;
	}
	
	/**
	 * Moves one cycle through the angle's node into a new chart. Edges tying cycle states to
	 * outside states are first moved onto the angle's node, then the cycle's outgoing edge becomes
	 * the new chart's first edge and its incoming edges become edges into the new root terminate.
	 * The remaining cycle edges and states move across, while the angle's node stays here.
	 */
	private SimplifiedStatechart splitOnCycle(CycleAngle angle) {
//		This is going to be the new SSC
		SimplifiedStatechart result = new SimplifiedStatechart();
//		The list of incoming edges connected to the node should be preserved
		ArrayList<SscGraphEdge> incomingedge = angle.getIncomingEdges();
//		The outgoing edge connected to the first state
		SscGraphEdge outgoingedge = angle.getOutgoingEdge();
//		The list of incoming and outgoing edges connected to the node whose target/source are removed from the state
		ArrayList<SscGraphEdge> incomingspideredges = angle.getIncomingSpiderEdges();
		ArrayList<SscGraphEdge> outgoingspideredges = angle.getOutgoingSpiderEdges();
		ArrayList<SscGraphEdge> participatingedges = angle.getParticipatingEdges();
		ArrayList<SscGraphNode> participatingnodes = angle.getParticipatingNodes();
		ArrayList<State> participatingstates = new ArrayList<State>();
		for(int i=0; i<participatingnodes.size(); i++) {
			participatingstates.add(participatingnodes.get(i).getState());
		}
		State reductionstate = angle.getNode().getState();
//	Correct delta graph transitions...
		for(int i=0; i<incomingspideredges.size(); i++) {
			SscGraphEdge currentedge = incomingspideredges.get(i);
			if(currentedge.getTargetNode().getState() != reductionstate) {
//			This is detaching the states attached to this from this region. Delta transitions are split into two elements, as a source, and as a target
				moveIncomingDeltaTransition(currentedge.getTargetNode().getState(), currentedge.getSourceNode().getState(), currentedge.getContent(), reductionstate);
			}
		}
		for(int i=0; i<outgoingspideredges.size(); i++) {
			SscGraphEdge currentedge = outgoingspideredges.get(i);
			if(currentedge.getSourceNode().getState() != reductionstate) {
				moveOutgoingDeltaTransition(currentedge.getSourceNode().getState(), currentedge.getContent(), reductionstate);
			}
		}
//	Correct delta prime graph transitions...
		for(int i=0; i<participatingnodes.size(); i++) {
			SscGraphNode currentnode = participatingnodes.get(i);
			ArrayList<MultiTransitionEntry> deltaprimeedges = deltaprime.findEntriesBySource(currentnode.getState());
			for(int j=0; j<deltaprimeedges.size(); j++) {
				MultiTransitionEntry currenttransition = deltaprimeedges.get(j);
				ArrayList<State> targetlist = currenttransition.getTargetList();
				for(int k=0; k<targetlist.size(); k++) {
					State currentstate = targetlist.get(k);
					if(!participatingstates.contains(currentstate)) {
//						This is detaching the states attached to this from this region. Delta prime transitions are split into two elements, as a source, and as a target
						moveOutgoingDeltaPrimeTransition(currentnode.getState(), new SscLabel(currenttransition.getTrigger(), currenttransition.getGuard(), currenttransition.getAction()), reductionstate);
					}
				}
			}
			deltaprimeedges = deltaprime.findEntriesByTarget(currentnode.getState());
			for(int j=0; j<deltaprimeedges.size(); j++) {
				MultiTransitionEntry currenttransition = deltaprimeedges.get(j);
				State sourcestate = currenttransition.getSource();
				if(!participatingstates.contains(sourcestate)) {
//					This is detaching the states attached to this from this region. Delta prime transitions are split into two elements, as a source, and as a target
					moveIncomingDeltaPrimeTransition(currentnode.getState(), sourcestate, new SscLabel(currenttransition.getTrigger(), currenttransition.getGuard(), currenttransition.getAction()), reductionstate);
				}
			}
		}
//	Construct the new sscs transitions
//	Splitting the outgoing edge first
		SscLabel currentlabel = outgoingedge.getContent();
		// The outgoing edge leaves the angle's node; its target becomes the new chart's first
		// state.
		TransitionEntry entrytoremove = delta.findEntry(outgoingedge.getSourceNode().getState(), currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
		if(entrytoremove != null) {
			delta.removeEntry(entrytoremove);
		}
		InitialPseudostate newinitial = result.getRootInitialState();
		TerminatePseudostate newterminate = result.getRootTerminateState();
		TransitionEntry emptyedgetoremove = result.delta.findEntriesBySource(newinitial).get(0);
		result.delta.removeEntry(emptyedgetoremove);
		State movedstate = entrytoremove.getTarget();
		// The moved state is dropped from this chart here; it joins the result's state list only
		// if it is a participating node, in the loop below.
		removeState(movedstate);
		// Here memory is checked before event, the reverse of most of this class, so a label in
		// both lists becomes a memory action.
		if(mList.contains(entrytoremove.getAction())) {
			result.addMemoryActionTransition(newinitial, entrytoremove.getTrigger(), entrytoremove.getGuard(), entrytoremove.getAction(), movedstate);
		} else if(eList.contains(entrytoremove.getAction())) {
			result.addEventActionTransition(newinitial, entrytoremove.getTrigger(), entrytoremove.getGuard(), entrytoremove.getAction(), movedstate);
		} else {
			result.addEmptyActionTransition(newinitial, entrytoremove.getTrigger(), entrytoremove.getGuard(), movedstate);
		}
//	Splitting the incoming edges
		for(int i=0; i<incomingedge.size(); i++) {
			SscGraphEdge movededge = incomingedge.get(i);
			currentlabel = movededge.getContent();
			entrytoremove = delta.findEntry(movededge.getSourceNode().getState(), currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
			if(entrytoremove != null) {
				delta.removeEntry(entrytoremove);
				movedstate = entrytoremove.getSource();
				removeState(movedstate);
				result.addState(movedstate);
				if(mList.contains(entrytoremove.getAction())) {
					result.addMemoryActionTransition(movedstate, entrytoremove.getTrigger(), entrytoremove.getGuard(), entrytoremove.getAction(), newterminate);
				} else if(eList.contains(entrytoremove.getAction())) {
					result.addEventActionTransition(movedstate, entrytoremove.getTrigger(), entrytoremove.getGuard(), entrytoremove.getAction(), newterminate);
				} else {
					result.addEmptyActionTransition(movedstate, entrytoremove.getTrigger(), entrytoremove.getGuard(), newterminate);
				}
			}
		}
//	Connecting the other nodes
		for(int i=0; i<participatingnodes.size(); i++) {
			movedstate = participatingnodes.get(i).getState();
			if(movedstate == reductionstate) {
				continue;
			}
			removeState(movedstate);
			result.addState(movedstate);
		}
		for(int i=0; i<participatingedges.size(); i++) {
			SscGraphEdge movededge = participatingedges.get(i);
//	Exclude opening and closing actions
			if(incomingedge.contains(movededge) || outgoingedge == movededge) {
				continue;
			}
			currentlabel = movededge.getContent();
			entrytoremove = delta.findEntry(movededge.getSourceNode().getState(), currentlabel.getTrigger(), currentlabel.getGuard(), currentlabel.getAction());
			if(entrytoremove != null) {
				delta.removeEntry(entrytoremove);
				if(mList.contains(entrytoremove.getAction())) {
					result.addMemoryActionTransition(entrytoremove.getSource(), entrytoremove.getTrigger(), entrytoremove.getGuard(), entrytoremove.getAction(), entrytoremove.getTarget());
				} else if(eList.contains(entrytoremove.getAction())) {
					result.addEventActionTransition(entrytoremove.getSource(), entrytoremove.getTrigger(), entrytoremove.getGuard(), entrytoremove.getAction(), entrytoremove.getTarget());
				} else {
					result.addEmptyActionTransition(entrytoremove.getSource(), entrytoremove.getTrigger(), entrytoremove.getGuard(), entrytoremove.getTarget());
				}
			}
		}
		return result;
	}
}
