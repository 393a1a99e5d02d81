/*
 * Maps statechart states to UML vertices in a list searched linearly; a state keeps its first
 * vertex, and lookups return null when nothing matches.
 */
package seltanor;

import java.util.ArrayList;

import garvaza.State;

import uml_sc_core.Vertex;

public class StateVertexTable {
	private ArrayList<StateVertexEntry> entries;
	
	public StateVertexTable() {
		entries = new ArrayList<StateVertexEntry>();
	}
	
	public Vertex findVertex(State state) {
		for (int i = 0; i < entries.size(); i++) {
			StateVertexEntry currententry = entries.get(i);
			// Uses == rather than equals, so only the same State object matches.
			if (currententry.getState() == state) {
				return currententry.getVertex();
			}
		}
		return null;
	}
	
	public State findState(Vertex vertex) {
		for (int i = 0; i < entries.size(); i++) {
			StateVertexEntry currententry = entries.get(i);
			if (currententry.getVertex() == vertex) {
				return currententry.getState();
			}
		}
		return null;
	}
	
	public void addEntry(State state, Vertex vertex) {
		if (findVertex(state) != null) {
			//a state keeps the first vertex mapped to it
			return;
		}
		entries.add(new StateVertexEntry(state, vertex));
	}
	
	/**
	 * Copies the other table's entry objects, skipping states already mapped here, so existing
	 * mappings win.
	 */
	public void addAllEntry(StateVertexTable other) {
		for (int i = 0; i < other.entries.size(); i++) {
			StateVertexEntry currententry = other.entries.get(i);
			if (findVertex(currententry.getState()) == null) {
				entries.add(currententry);
			}
		}
	}
	
	/**
	 * Same merge rule for a bare list of entries.
	 */
	public void addAllEntry(ArrayList<StateVertexEntry> other) {
		for (int i = 0; i < other.size(); i++) {
			StateVertexEntry currententry = other.get(i);
			if (findVertex(currententry.getState()) == null) {
				entries.add(currententry);
			}
		}
	}
}
