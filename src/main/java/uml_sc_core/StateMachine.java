/*
 * Models a state machine as a named behavior wrapped around one top state, which it creates itself
 * with no containing region. Everything the machine exposes comes from that top state's regions.
 * Name queries pass down into those regions and then add the top state and the machine's own
 * constraint.
 */
package uml_sc_core;

import java.util.ArrayList;

import solbedex.Constraint;
import solbedex.NamedElement;
import solbedex.Visibility;

/**
 * A state machine: its top state holds the root region, which the creator hangs under it.
 */
public class StateMachine implements Behavior {
	private String name;
	private String visibility;
	private UState topstate;
	private Constraint constraint;
	
	public StateMachine(String name, String visibility, String topstatename, String topstatevisibility, ActionExecutionString entry, ActionExecutionString exit, Behavior doactivity, Constraint constraint) {
		this.name = name;
		this.visibility = visibility;
		this.constraint = constraint;
		// The null container keeps the top state out of any region, and its region list starts
		// empty, so getRootRegion only works once a region has been added.
		this.topstate = new UState(this, null, topstatename, topstatevisibility, entry, exit, doactivity, new Constraint(topstatevisibility, ""));
	}

	@Override
	public String getName() { return name; }

	public String getVisibility() { return visibility; }

	public UState getFinalState() { return topstate; }

	/**
	 * Throws IndexOutOfBoundsException while the top state has no region; since regions are
	 * appended, the first one added is the root.
	 */
	public Region getRootRegion() { return topstate.getRegions().get(0); }

	@Override
	public ArrayList<NamedElement> getNamedElements() {
		// UState builds a new list on every call, so appending here leaves the top state
		// unchanged.
		ArrayList<NamedElement> namespace = topstate.getNamedElements();
		namespace.add(topstate);
		namespace.add(constraint);
		return namespace;
	}

	@Override
	public boolean contains(NamedElement element) {
		// Matching is by name alone, so any element sharing a name with the top state or
		// constraint counts as contained.
		return topstate.contains(element) || topstate.getName().equals(element.getName()) || constraint.getName().equals(element.getName());
	}

	@Override
	public boolean isPublic() { return visibility.equals(Visibility.PUBLIC); }

	@Override
	public boolean isProtected() { return visibility.equals(Visibility.PROTECTED); }

	@Override
	public boolean isPrivate() { return visibility.equals(Visibility.PRIVATE); }
}
