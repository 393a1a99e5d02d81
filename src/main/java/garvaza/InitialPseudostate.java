/*
 * A State subtype marking an initial pseudostate, adding nothing to State.
 */
package garvaza;

public class InitialPseudostate extends State {
	public InitialPseudostate(StateID id) {
		super(id);
	}
	public InitialPseudostate() {
		super();
	}
}
