/*
 * Pairs one statechart state with the UML vertex built for it; both are fixed at construction.
 */
package seltanor;

import garvaza.State;

import uml_sc_core.Vertex;

public class StateVertexEntry {
	private State sscstate;
	private Vertex umlstate;
	
	public StateVertexEntry(State sscstate, Vertex umlstate) {
		this.sscstate = sscstate;
		this.umlstate = umlstate;
	}
	
	public State getState() {
		return sscstate;
	}
	
	public Vertex getVertex() {
		return umlstate;
	}
}
