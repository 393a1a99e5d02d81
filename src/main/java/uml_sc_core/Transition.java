/*
 * Records one transition between two vertices with its triggers, guard and effect, and registers
 * itself with the given region as the last step of construction.
 */
package uml_sc_core;

import java.util.ArrayList;

import solbedex.Constraint;

public class Transition {
	private String visibility;
	private Vertex source;
	private Vertex target;
	private ArrayList<Trigger> triggers;
	private Constraint guard;
	private Behavior effect;
	private int kind;
	
	public Transition(Region region, String visibility, Vertex source, Vertex target, ArrayList<Trigger> triggers, Constraint guard, ActionExecutionString effect, int kind) {
		this.visibility = visibility;
		this.source = source;
		this.target = target;
		this.triggers = triggers;
		this.guard = guard;
		this.effect = effect;
		this.kind = kind;
		// Running this last means the region receives a fully set transition; a null region makes
		// construction throw NullPointerException.
		region.addTransition(this);
	}

	public Vertex getSource() { return source; }

	public Vertex getTarget() { return target; }

	/**
	 * Returns the caller's own list rather than a copy, so changes to it show through.
	 */
	public ArrayList<Trigger> getTriggers() { return triggers; }

	public Constraint getGuard() { return guard; }

	public Behavior getEffect() { return effect; }
}
