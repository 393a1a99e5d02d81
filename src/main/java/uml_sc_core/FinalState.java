/*
 * A state always named "final", otherwise built like any UState from the given machine, region and
 * behaviors.
 */
package uml_sc_core;

import solbedex.Constraint;

public class FinalState extends UState {
	public FinalState(StateMachine machine, Region container, String visibility, ActionExecutionString entry, ActionExecutionString exit, Behavior doactivity, Constraint invariant) {
		super(machine, container, "final", visibility, entry, exit, doactivity, invariant);
	}
}
