/*
 * A region of a UML state machine. It keeps its vertices and transitions without duplicates and
 * registers itself with its containing state when built. Its named elements are its vertices plus,
 * for each state, that state's own named elements, so the list reaches into nested regions.
 * Membership checks are handed to the containing state.
 */
package uml_sc_core;

import java.util.ArrayList;

import solbedex.NamedElement;
import solbedex.Namespace;
import solbedex.Visibility;

public class Region implements Namespace {
	private String name;
	private String visibility;
	private UState container;
	private ArrayList<Vertex> vertices;
	private ArrayList<Transition> transitions;
	
	public Region(StateMachine machine, String name, UState container, String visibility) {
		this.name = name;
		this.visibility = visibility;
		this.container = container;
		this.vertices = new ArrayList<Vertex>();
		this.transitions = new ArrayList<Transition>();
		// The container must not be null, since the constructor registers this region with it.
		container.addRegion(this);
	}

	@Override
	public String getName() { return name; }

	public ArrayList<Vertex> getVertices() { return vertices; }

	public ArrayList<Transition> getTransitions() { return transitions; }

	void addVertex(Vertex vertex) {
		// Duplicates are judged with contains, that is by equals.
		if(!vertices.contains(vertex))
			vertices.add(vertex);
	}

	void addTransition(Transition transition) {
		if(!transitions.contains(transition))
			transitions.add(transition);
	}

	@Override
	public ArrayList<NamedElement> getNamedElements() {
		ArrayList<NamedElement> namespace = new ArrayList<NamedElement>();
		for(int i=0; i<vertices.size(); i++) {
			namespace.add(vertices.get(i));
			// Only states add nested elements; pseudostates and other vertices count just
			// themselves.
			if(vertices.get(i) instanceof UState)
				namespace.addAll(((UState)vertices.get(i)).getNamedElements());
		}
		return namespace;
	}

	@Override
	public boolean contains(NamedElement element) { return container.contains(element); }

	@Override
	public boolean isPublic() { return visibility.equals(Visibility.PUBLIC); }

	@Override
	public boolean isProtected() { return visibility.equals(Visibility.PROTECTED); }

	@Override
	public boolean isPrivate() { return visibility.equals(Visibility.PRIVATE); }
}
