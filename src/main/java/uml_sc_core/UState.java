/*
 * Models a state that owns a list of regions and acts as a namespace over their elements. The
 * Vertex constructor files it in its containing region, and addRegion adds regions without
 * duplicates. Name queries rebuild the full element list from every region on each call.
 */
package uml_sc_core;

import java.util.ArrayList;

import solbedex.Constraint;
import solbedex.NamedElement;
import solbedex.Namespace;

public class UState extends Vertex implements Namespace {
	private ArrayList<Region> regions;
	private ActionExecutionString entry;
	private ActionExecutionString exit;
	private Behavior doactivity;
	private Constraint invariant;
	
	public UState(StateMachine machine, Region container, String name, String visibility, ActionExecutionString entry, ActionExecutionString exit, Behavior doactivity, Constraint invariant) {
		super(container, name, visibility);
		this.regions = new ArrayList<Region>();
		this.entry = entry;
		this.exit = exit;
		this.doactivity = doactivity;
		this.invariant = invariant;
	}

	public ArrayList<Region> getRegions() { return regions; }

	void addRegion(Region region) {
		// The check uses Region.equals, so a region added twice is kept once.
		if(!regions.contains(region))
			regions.add(region);
	}

	@Override
	public ArrayList<NamedElement> getNamedElements() {
		ArrayList<NamedElement> namespace = new ArrayList<NamedElement>();
		for(int i=0; i<regions.size(); i++)
			namespace.addAll(regions.get(i).getNamedElements());
		return namespace;
	}

	@Override
	public boolean contains(NamedElement element) {
		// Compares names only, so two distinct elements sharing a name count as the same.
		ArrayList<NamedElement> namespace = getNamedElements();
		for(int i=0; i<namespace.size(); i++)
			if(namespace.get(i).getName().equals(element.getName()))
				return true;
		return false;
	}
}
