package jalmevo;

import java.util.ArrayList;

import uml_sc_core.ActionExecutionString;
import uml_sc_core.Behavior;
import uml_sc_core.FinalState;
import uml_sc_core.Pseudostate;
import uml_sc_core.Region;
import uml_sc_core.StateMachine;
import uml_sc_core.Transition;
import uml_sc_core.Trigger;
import uml_sc_core.UState;
import uml_sc_core.Vertex;

/**
 * The UMLStateMachineParser parses a UML state machine and produces a string representing the
 * state machine in XGML format.
 * 
 */
public class UMLStateMachineParser {
	
	//XGML tokens

	private static int DIRECTED = 1;
	private static int HIERARCHIC = 1;
	/**
	 * Sentinel for a top-level node: makeNode writes no gid for a parent id equal to -1.
	 */
	private static int NO_PARENT_GROUP = -1;
	private static String IS_GROUP = "true";
	private static String NO_LABEL = "";

	/**
	 * Parse a UML state machine object and return a string representiation of the state machine in
	 * XGML format.
	 * 
	 * @param umlstatemachine The UML state machine to parse.
	 * @return A string representation of the state machine in XGML format.
	 */
	public static String parse(StateMachine umlstatemachine) {
		// Every node must be emitted and registered in this table before any edge, because
		// parseTransition looks up ids in it by vertex.
		IntegerIdVertexTable vertexidtable = new IntegerIdVertexTable();
		UState finalstate = umlstatemachine.getFinalState();
		String result = makeHeader("jalmevo", "0.1", HIERARCHIC, umlstatemachine.getName(), DIRECTED);
		// The machine's getFinalState() is rendered as the outermost group, with no gid since it
		// has no parent.
		result += parseCompositeState(finalstate, NO_PARENT_GROUP, vertexidtable);
		// Transitions come from the root region and its nested regions, and are appended after all
		// nodes.
		result += parseRegionTransitions(umlstatemachine.getRootRegion(), vertexidtable);
		result += makeFooter();
		return result;
	}
	
	

	/**
	 * Emits this state as a group node and registers it, so transitions that start or end at it
	 * resolve. With exactly one region, the vertices go straight into this group. With zero or
	 * several regions, each region gets its own unnamed group nested inside it, and with zero
	 * regions only the group node is written.
	 */
	private static String parseCompositeState(UState compositestate, 
										int parentid, 
										IntegerIdVertexTable vertexidtable) {
		int stateid = IntegerIdFactory.newIntegerId();
		String result = makeNode(stateid, compositestate.getName(), parentid, true);
		vertexidtable.addEntry(stateid, compositestate);
		ArrayList<Region> regions = compositestate.getRegions();
		if (regions.size() != 1) {
			for (int i = 0; i <  regions.size(); i++) {
				Region currentregion = regions.get(i);
				result += parseConcurrentRegionStates(currentregion, stateid, vertexidtable);
			}				
		} else {
			result += parseSingleRegionStates(regions.get(0), stateid, vertexidtable);
		}
		return result;
	}
	
	/**
	 * Vertices that match none of the handled types produce no node and no id-table entry.
	 */
	private static String parseSingleRegionStates(Region region, 
										int parentid, 
										IntegerIdVertexTable vertexidtable) {
		ArrayList<Vertex> vertices = region.getVertices();
		String result = "";
		for (int i = 0; i < vertices.size(); i++) {
			Vertex currentvertex = vertices.get(i);
			if (currentvertex instanceof Pseudostate) {
				result += parsePseudoState((Pseudostate)currentvertex, parentid, vertexidtable);
			} else if (currentvertex instanceof FinalState) {
				result += parseFinalState((FinalState)currentvertex, parentid, vertexidtable);
			} else if (currentvertex instanceof UState) {
				// A UState with no regions becomes a plain node, and one with regions becomes a
				// nested group.
				if (((UState)currentvertex).getRegions().size() == 0) {
					result += parseSimpleState((UState)currentvertex, parentid, vertexidtable);
				} else if (((UState)currentvertex).getRegions().size() > 0) {
					result += parseCompositeState((UState)currentvertex, parentid, vertexidtable);
				}
			}
		}
		return result;
	}

	/**
	 * Wraps one region in an unnamed group under the parent. That group is not added to the id
	 * table, so no edge can target it.
	 */
	private static String parseConcurrentRegionStates(Region region, 
										int parentid, 
										IntegerIdVertexTable vertexidtable) {
		int stateid = IntegerIdFactory.newIntegerId();
		String result = makeNode(stateid, "", parentid, true);
		ArrayList<Vertex> vertices = region.getVertices();
		for (int i = 0; i < vertices.size(); i++) {
			Vertex currentvertex = vertices.get(i);
			if (currentvertex instanceof Pseudostate) {
				result += parsePseudoState((Pseudostate)currentvertex, stateid, vertexidtable);
			} else if (currentvertex instanceof FinalState) {				
				result += parseFinalState((FinalState)currentvertex, stateid, vertexidtable);
			} else if (currentvertex instanceof UState) {
				if (((UState)currentvertex).getRegions().size() == 0) {
					result += parseSimpleState((UState)currentvertex, stateid, vertexidtable);
				} else if (((UState)currentvertex).getRegions().size() > 0) {
					result += parseCompositeState((UState)currentvertex, stateid, vertexidtable);
				}
			}
		}
		return result;
	}
	
	
	private static String parseFinalState(FinalState finalstate, 
								int parentid, 
								IntegerIdVertexTable vertexidtable) {
		int stateid = IntegerIdFactory.newIntegerId();
		vertexidtable.addEntry(stateid, finalstate);
		return makeNode(stateid, finalstate.getName(), parentid, false);
	}
	
	private static String parsePseudoState(Pseudostate pseudostate, 
								int parentid, 
								IntegerIdVertexTable vertexidtable) {
		int stateid = IntegerIdFactory.newIntegerId();
		vertexidtable.addEntry(stateid, pseudostate);
		return makeNode(stateid, pseudostate.getName(), parentid, false);
	}
	
	private static String parseSimpleState(UState state, 
								int parentid, 
								IntegerIdVertexTable vertexidtable) {
		int stateid = IntegerIdFactory.newIntegerId();
		vertexidtable.addEntry(stateid, state);
		return makeNode(stateid, state.getName(), parentid, false);
	}
	
	/**
	 * Recurses into each state's regions before adding this region's own transitions, so inner
	 * edges come before outer ones. Pseudostates and final states are skipped because only UState
	 * regions are descended.
	 */
	private static String parseRegionTransitions(Region region, IntegerIdVertexTable vertexidtable) {
		ArrayList<Vertex> vertices = region.getVertices();
		String result = "";
		for (int i = 0; i < vertices.size(); i++) {
			Vertex currentvertex = vertices.get(i);
			if (currentvertex instanceof Pseudostate) {
				continue;
			} else if (currentvertex instanceof FinalState) {
				continue;
			} else if (currentvertex instanceof UState) {
				ArrayList<Region> regions = ((UState)currentvertex).getRegions();
				for (int j = 0; j < regions.size(); j++) {
					result += parseRegionTransitions(regions.get(j), vertexidtable);
				}
			}
		}
		ArrayList<Transition> transitions = region.getTransitions();
		for(int i = 0; i < transitions.size(); i++) {
			Transition currenttransition = transitions.get(i);
			result += parseTransition(currenttransition, vertexidtable);
		}
		return result;
	}
	
	private static String parseTransition(Transition transition, IntegerIdVertexTable vertexidtable) {
		Vertex source = transition.getSource();
		Vertex target = transition.getTarget();
		ArrayList<Trigger> triggerlist = transition.getTriggers();
		String triggerstring = "";
		// Trigger names are joined with no separator, so "a" and "b" give "ab".
		for (int i = 0; i < triggerlist.size(); i++) {			
			triggerstring += triggerlist.get(i).getName();
		}
		Behavior behavior = transition.getEffect();
		String effectstring = "";
		// Only ActionExecutionString effects supply text, and any other behavior leaves the effect
		// part empty.
		if (behavior instanceof ActionExecutionString) {
			effectstring = ((ActionExecutionString)transition.getEffect()).getExecutionString();
		}
		// The guard is dereferenced, so every transition must have one. The label always holds at
		// least "[]/", for example "go[x>0]/" with no effect, so makeEdge always writes its label
		// and graphics parts for these edges.
		String label = makeLabel(triggerstring, transition.getGuard().getConstraint(), effectstring);
		return makeEdge(vertexidtable.findId(source), vertexidtable.findId(target), label);
	}

	/*
	 * Create a header section for an XGML file.
	 * 
	 * @param creator The name of the creator of the XGML file.
	 * @param version Value of the Version attribute of the XGML section.
	 * @param isHierarchic Value of the hierarchic attribute of the graph section.
	 * @param label Value of the label attribute for the graph section.
	 * @param isDirected Value of the directed attribute for the graph section.
	 * @return A String containing the XGML formated header section.
	 */
	private static String makeHeader(String creator, String version, int isHierarchic, 
									String label, int isDirected) {
		// Opens the xgml and graph sections that makeFooter closes, so the two must stay paired.
		String header = "<section name=\"xgml\">\n";
		header += "<attribute key=\"Creator\" type=\"String\">" + 
						UMLPackageListParser.translateToXGMLCompatibleString(creator) + "</attribute>\n";
		header += "<attribute key=\"Version\" type=\"String\">" + 
						UMLPackageListParser.translateToXGMLCompatibleString(version) + "</attribute>\n";
		header += "<section name=\"graph\">\n";
		header += "<attribute key=\"hierarchic\" type=\"int\">" + isHierarchic + "</attribute>\n";
		header += "<attribute key=\"label\" type=\"String\">" + 
							UMLPackageListParser.translateToXGMLCompatibleString(label) + "</attribute>\n";
		header += "<attribute key=\"directed\" type=\"int\">" + isDirected + "</attribute>\n";
		return header;
	}
	
	/*
	 * Create a footer section for an XGML file.
	 * 
	 * @return A String containing the XGML formatted footer section.
	 */
	private static String makeFooter() {
		// Closes graph first, then xgml.
		String footer = "</section>\n";
		footer += "</section>\n";
		return footer;
	}
	
	/*
	 * Create a node for an XGML file.
	 * 
	 * @param id The value of the id of the node.
	 * @param label The value of the label for the node.
	 * @param parentnodeid The id for the parent group of the node. If there is not a parent group
	 * 						the value of NO_PARENT_GROUP should be used.
	 * @param isgroup Whether or not the node represents a group.
	 * @return A String containing the node section in XGML format.
	 */
	private static String makeNode(int id, String label, int parentnodeid, boolean isgroup) {
		String node = "<section name=\"node\">\n";
		node += "<attribute key=\"id\" type=\"int\">" + id + "</attribute>\n";
		node += "<attribute key=\"label\" type=\"String\">" + 
				UMLPackageListParser.translateToXGMLCompatibleString(label) + "</attribute>\n";
		if (isgroup) {
			node += "<attribute key=\"isGroup\" type=\"boolean\">" + IS_GROUP 
							+ "</attribute>\n";
		}
		// Groups are linked to their parent through gid, which is the parent node's id.
		if (parentnodeid != NO_PARENT_GROUP) {
			node += "<attribute key=\"gid\" type=\"int\">" + parentnodeid 
							+ "</attribute>\n";
		}
		node += "</section>\n";
		return node;
	}
	
	/*
	 * Create an edge section for an XGML file.
	 * 
	 * @param sourceid The id of the source node for the edge.
	 * @param targetid The id of the target node for the edge.
	 * @param label The value of the label for the edge.
	 * @return A String containing the edge section in XGML format.
	 */
	private static String makeEdge(int sourceid, int targetid, String label) {
		String edge = "<section name=\"edge\">\n";
		edge += "<attribute key=\"source\" type=\"int\">" + sourceid 
							+ "</attribute>\n";
		edge += "<attribute key=\"target\" type=\"int\">" + targetid 
							+ "</attribute>\n";
		// Edges with a label also get a black fill and a standard target arrow.
		if (!label.equals(NO_LABEL)) {
			edge += "<attribute key=\"label\" type=\"String\">" + 
					UMLPackageListParser.translateToXGMLCompatibleString(label) + "</attribute>\n";
			edge += "<section name=\"graphics\">\n";
			edge += "<attribute key=\"fill\" type=\"String\">#000000</attribute>\n";
			edge += "<attribute key=\"targetArrow\" type=\"String\">standard</attribute>\n";
			edge += "</section>\n";
		}
		edge += "</section>\n";
		return edge;
	}
	
	/**
	 * Creates the label string for a transition.
	 * 
	 * @param trigger The string name of the trigger for the transition.
	 * @param guard The string name for the guard to the transition.
	 * @param effect The string name for the state machine's behavior that is executed on transition.
	 * @return A String containing the label string for a state machine transition.
	 */
	private static String makeLabel(String trigger, String guard, String effect) {
		// makeEdge makes the whole label XGML compatible
		return trigger + "[" + guard + "]/" + effect;
	}
}
