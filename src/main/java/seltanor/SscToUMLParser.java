/*
 * Converts a simplified statechart into a UML state machine whose root region sits under the
 * machine's final state. parse maps the root pseudostates and builds a UState for each state
 * reached over delta from the root initial state. Each sub-initial pseudostate of a state starts a
 * nested region, which parseSubRegion builds recursively. States and initial pseudostates still
 * unmapped afterwards go into the root region. One StateVertexTable, passed through every call,
 * maps statechart states to vertices, and transitions are built only after the vertices they look
 * up.
 */
package seltanor;

import java.util.ArrayList;

import norvetor.SscGraph;
import norvetor.SscGraphEdge;

import garvaza.InitialPseudostate;
import garvaza.LabelComponent;
import garvaza.LabelComponentFactory;
import garvaza.MultiTransitionEntry;
import garvaza.SimplifiedStatechart;
import garvaza.SscLabel;
import garvaza.State;
import garvaza.TerminatePseudostate;

import solbedex.Constraint;

import uml_sc_core.ActionExecutionString;
import uml_sc_core.Pseudostate;
import uml_sc_core.Region;
import uml_sc_core.RegionNameFactory;
import uml_sc_core.StateMachine;
import uml_sc_core.Transition;
import uml_sc_core.Trigger;
import uml_sc_core.UState;
import uml_sc_core.Vertex;

//design decisions:
//data space isnt needed
//there is one hierarchy for regions and one for states, depending on started states
public class SscToUMLParser {
	/**
	 * Used both as the name of the machine's final state and as the name of the root region
	 * created under it.
	 */
	private static String FINALSTATE_NAME = "ROOT";
	/**
	 * Builds every vertex first, in three passes (root graph, unmapped states, unmapped initial
	 * pseudostates), then the root-edge and delta-prime transitions.
	 */
	public static StateMachine parse(String name, SimplifiedStatechart statechart) {
		//first, create a hierarchical state machine
		StateMachine machine = new StateMachine(name, "public", 
			FINALSTATE_NAME, "public", null, null, null, new Constraint("public", ""));
		// The region is not kept here; later steps place vertices through machine.getRootRegion(),
		// so this must run first.
		new Region(machine, FINALSTATE_NAME, machine.getFinalState(), "public");
		
		// Shared with every parseSubRegion call so that edges here and the delta-prime edges below
		// can find vertices built in any region.
		StateVertexTable statevertextable = new StateVertexTable();
		//ROOT INITIAL PSEUDOSTATE (kind 1)
		InitialPseudostate rootinitialstate = statechart.getRootInitialState();
		Vertex newvertex = new Pseudostate(machine, machine.getRootRegion(), 
			machine.getVisibility(), 1);
		statevertextable.addEntry(rootinitialstate, newvertex);
		
		//ROOT TERMINATE PSEUDOSTATE (kind 10)
		TerminatePseudostate rootterminatestate = statechart.getRootTerminateState();
		newvertex = new Pseudostate(machine, machine.getRootRegion(),
			machine.getVisibility(), 10);
		statevertextable.addEntry(rootterminatestate, newvertex);
		
		//create all states and edges for root region
		SscGraph rootregiongraph = new SscGraph(statechart.getDelta(), rootinitialstate);
		
		// The graph's state list may hold both root pseudostates; removing them stops the loop
		// from building an extra UState for each, since their vertices already exist.
		ArrayList<State> rootregionstates = rootregiongraph.getAllStates();
		rootregionstates.remove(rootinitialstate);
		rootregionstates.remove(rootterminatestate);
		for (int i = 0; i < rootregionstates.size(); i++) {
			State currentstate = rootregionstates.get(i);
			//check start states of currentstate
			ArrayList<InitialPseudostate> subpseudostates = 
				statechart.getSubInitialPseudostates(currentstate);
			// Root-region states are named by the bare id, so id 7 gives "7", while parseSubRegion
			// names nested states "state_7".
			newvertex = new UState(machine, machine.getRootRegion(), 
				currentstate.getId().toString(), machine.getVisibility(), null, null, 
				null, new Constraint(machine.getVisibility(), ""));
			statevertextable.addEntry(currentstate, newvertex);
			//each initial state implies an independent region
			for (int j = 0; j < subpseudostates.size(); j++) {
				InitialPseudostate currentsubinitialstate = subpseudostates.get(j);
				// The cast holds because newvertex was just assigned a UState; each sub-initial
				// pseudostate adds one child region to this state.
				parseSubRegion(machine, (UState)newvertex, currentsubinitialstate, 
					statechart, statevertextable);
			}
		}
		
		//create the other subgraphs independent of delta
		ArrayList<State> statechartstates = statechart.getStates();
		ArrayList<InitialPseudostate> initialstates = statechart.getInitialPseudostates();
		
		UState stateforunaccountedregions = null;
		for (int i = 0; i < statechartstates.size(); i++) {
			State currentstate = statechartstates.get(i);
			// The first unmapped state becomes the container for the leftover initial pseudostates
			// below; each later one becomes a plain root-region state. With unmapped states B then
			// C, B holds the extra regions and C holds none.
			if (statevertextable.findVertex(currentstate) == null) {
				//state is not connected to graph
				if (stateforunaccountedregions == null) {
					//create the state
					stateforunaccountedregions = new UState(machine, machine.getRootRegion(), 
						currentstate.getId().toString(), machine.getVisibility(), null, null, 
						null, new Constraint(machine.getVisibility(), ""));
					statevertextable.addEntry(currentstate, stateforunaccountedregions);
				}
				else {
					//parse it separately
					UState disconnectedstate = new UState(machine, machine.getRootRegion(),
						currentstate.getId().toString(), machine.getVisibility(), null, null, null, 
						new Constraint(machine.getVisibility(), ""));
					statevertextable.addEntry(currentstate, disconnectedstate);
				}
			}
		}
		
		for (int i = 0; i < initialstates.size(); i++) {
			InitialPseudostate currentinitialstate = initialstates.get(i);
			// parseSubRegion maps the pseudostate it starts from, so a pseudostate already reached
			// inside an earlier new region is skipped here.
			if (statevertextable.findVertex(currentinitialstate) == null) {
				parseSubRegion(machine, stateforunaccountedregions, currentinitialstate,
					statechart, statevertextable);
			}
		}
		
		//create transitions for root region
		ArrayList<SscGraphEdge> rootregionedges = rootregiongraph.getAllEdges();
		ArrayList<Trigger> triggerlist = new ArrayList<Trigger>();
		ArrayList<LabelComponent> elist = statechart.getEList();
		ArrayList<LabelComponent> mlist = statechart.getMList();
		for (int i = 0; i < rootregionedges.size(); i++) {
			SscGraphEdge currentedge = rootregionedges.get(i);
			SscLabel label = currentedge.getContent();
			State source = currentedge.getSourceNode().getState();
			State target = currentedge.getTargetNode().getState();
			
			// A fresh list per edge keeps any two root transitions from sharing one trigger list.
			triggerlist = new ArrayList<Trigger>();
			// An epsilon or error trigger leaves the list empty, giving a transition with no
			// trigger.
			if (!label.getTrigger().isEpsilon() &&
				!label.getTrigger().isError()) {
				triggerlist.add(new Trigger(label.getTrigger().getName(), 
					machine.getVisibility()));
			}
						
			Constraint guard;
			// A guard named g becomes the constraint text "g != null"; an epsilon or error guard
			// gives an empty constraint.
			if (!label.getGuard().isEpsilon() && !label.getGuard().isError()) {
				guard = new Constraint(machine.getVisibility(),
					label.getGuard().getName() + " != null");
			}
			else {
				guard = new Constraint(machine.getVisibility(), "");
			}
			
			LabelComponent action;
			String command;
			// For an action named a, E-list membership gives "gen a", M-list membership "write a",
			// otherwise "a". E is checked first, so an action in both lists gets "gen ".
			if (!label.getAction().isEpsilon() && !label.getAction().isError()) {
				action = label.getAction();
				if (elist.contains(action)) {
					command = "gen ";
				}
				else if (mlist.contains(action)) {
					command = "write ";
				}
				else {
					command = "";
				}
			}
			else {
				// Epsilon and error actions use the factory's "<>" component with no prefix.
				action = LabelComponentFactory.getLabelComponent("<>");
				command = "";
			}
			ActionExecutionString effect = 
				new ActionExecutionString(machine.getVisibility(),
				command + action.getName(),new Constraint(machine.getVisibility(), ""));
			// findVertex returns null for a state with no mapped vertex, and that null is passed
			// on as the end.
			new Transition(machine.getRootRegion(), machine.getVisibility(), 
				statevertextable.findVertex(source), statevertextable.findVertex(target), 
				triggerlist, guard, effect, 2);
		}
		
		ArrayList<MultiTransitionEntry> deltaprimeedges = 
			statechart.getOutgoingRegionCrossingDeltaPrimeEntries();
		// Trigger, guard and effect follow the same rules as the root-edge loop, and every
		// transition goes into the root region.
		for (int i = 0; i < deltaprimeedges.size(); i++) {
			MultiTransitionEntry currentdeltaprimeedge = deltaprimeedges.get(i);
			State source = currentdeltaprimeedge.getSource();
			ArrayList<State> targetlist = currentdeltaprimeedge.getTargetList();
			triggerlist = new ArrayList<Trigger>();
			if (!currentdeltaprimeedge.getTrigger().isEpsilon() &&
				!currentdeltaprimeedge.getTrigger().isError()) {
				triggerlist.add(new Trigger(currentdeltaprimeedge.getTrigger().getName(), 
					machine.getVisibility()));
			}
			
			Constraint guard;
			if (!currentdeltaprimeedge.getGuard().isEpsilon() &&
				!currentdeltaprimeedge.getGuard().isError()) {
				guard = new Constraint(machine.getVisibility(),
					currentdeltaprimeedge.getGuard().getName() + " != null");
			}
			else {
				guard = new Constraint(machine.getVisibility(), "");
			}
			
			LabelComponent action;
			String command;
			if (!currentdeltaprimeedge.getAction().isEpsilon() &&
				!currentdeltaprimeedge.getAction().isError()) {
				action = currentdeltaprimeedge.getAction();
				if (elist.contains(action)) {
					command = "gen ";
				}
				else if (mlist.contains(action)) {
					command = "write ";
				}
				else {
					command = "";
				}
			}
			else {
				action = LabelComponentFactory.getLabelComponent("<>");
				command = "";
			}
			ActionExecutionString effect = 
				new ActionExecutionString(machine.getVisibility(),
				command + action.getName(),new Constraint(machine.getVisibility(), ""));
			
			// One transition per target, all sharing this entry's trigger list, guard and effect
			// objects; targets S1 and S2 give two transitions from the same source, an empty list
			// gives none.
			for (int j = 0; j < targetlist.size(); j++) {
				new Transition(machine.getRootRegion(), machine.getVisibility(), 
					statevertextable.findVertex(source), statevertextable.findVertex(targetlist.get(j)), 
					triggerlist, guard, effect, 2);
			}
				
			
		}
		
		//TODO: deal with any FINAL STATES
		
		return machine;
	}
	
	//returns the new region
	//should only be called when the container is a VALID StateVertex
	//(container is a state, NOT PSEUDOSTATE)
	private static Region parseSubRegion(StateMachine machine, UState container, 
			InitialPseudostate initialstate, SimplifiedStatechart statechart, 
			StateVertexTable statevertextable) {
		//create subgraph
		SscGraph currentregiongraph = new SscGraph(statechart.getDelta(), initialstate);
		//create states and check if they start any subregions, and if so, parse
		//them accordingly for this container
		ArrayList<State> regionstates = currentregiongraph.getAllStates();
		// Made before the state loop so each vertex of this graph can be placed in it.
		Region newregion = new Region(machine, RegionNameFactory.newRegionName(), 
			container, machine.getVisibility());
		for (int i = 0; i < regionstates.size(); i++) {
			State currentstate = regionstates.get(i);
			// The graph from initialstate contains initialstate itself, so it gets its vertex
			// here.
			if (currentstate instanceof InitialPseudostate) {
				Vertex newvertex = new Pseudostate(machine, newregion, 
					machine.getVisibility(), 1);
				statevertextable.addEntry(currentstate, newvertex);
			}
			else if (currentstate instanceof TerminatePseudostate) {
				Vertex newvertex = new Pseudostate(machine, newregion,
					machine.getVisibility(), 10);
				statevertextable.addEntry(currentstate, newvertex);
			}
			else {
				// Nested states get a "state_" prefix. A state already in the table keeps its
				// earlier vertex, because addEntry ignores the new one.
				Vertex newvertex = new UState(machine, newregion, "state_" +
					currentstate.getId().toString(), machine.getVisibility(), null, 
					null, null, new Constraint(machine.getVisibility(), ""));
				statevertextable.addEntry(currentstate, newvertex);
				//check start states of currentstate
				ArrayList<InitialPseudostate> subpseudostates = 
					statechart.getSubInitialPseudostates(currentstate);
				// Nested regions of this state are built before any edge of the current region, to
				// the full depth of the sub-initial nesting.
				for (int j = 0; j < subpseudostates.size(); j++) {
					InitialPseudostate currentsubinitialstate = subpseudostates.get(j);
					parseSubRegion(machine, (UState)newvertex, currentsubinitialstate, 
						statechart, statevertextable);
				}
			}
		}
		//create edges
		ArrayList<SscGraphEdge> regionedges = currentregiongraph.getAllEdges();
		// Same edge rules as in parse, but the transitions go into this region.
		ArrayList<LabelComponent> elist = statechart.getEList();
		ArrayList<LabelComponent> mlist = statechart.getMList();
		for (int j = 0; j < regionedges.size(); j++) {
			SscGraphEdge currentedge = regionedges.get(j);
			SscLabel label = currentedge.getContent();
			State source = currentedge.getSourceNode().getState();
			State target = currentedge.getTargetNode().getState();
			
			ArrayList<Trigger> triggerlist = new ArrayList<Trigger>();
			if (!label.getTrigger().isEpsilon() && !label.getTrigger().isError()) {
				triggerlist.add(new Trigger(label.getTrigger().getName(), machine.getVisibility()));
			}
			
			Constraint guard;
			if (!label.getGuard().isEpsilon() && !label.getGuard().isError()) {
				guard = new Constraint(machine.getVisibility(), label.getGuard().getName() +	" != null");
			}
			else {
				guard = new Constraint(machine.getVisibility(), "");
			}
			
			LabelComponent action;
			String command;
			if (!label.getAction().isEpsilon() && !label.getAction().isError()) {
				action = label.getAction();
				if (elist.contains(action)) {
					command = "gen ";
				}
				else if (mlist.contains(action)) {
					command = "write ";
				}
				else {
					command = "";
				}
			}
			else {
				action = LabelComponentFactory.getLabelComponent("<>");
				command = "";
			}
			ActionExecutionString effect = 
				new ActionExecutionString(machine.getVisibility(),
				command + action.getName(),new Constraint(machine.getVisibility(), ""));
			new Transition(newregion, machine.getVisibility(), statevertextable.findVertex(source),	
				statevertextable.findVertex(target), triggerlist, guard, effect, 2);
		}
		
		// Both callers in this class ignore the returned region.
		return newregion;
	}
}
