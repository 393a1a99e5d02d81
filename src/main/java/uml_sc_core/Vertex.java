package uml_sc_core;

import solbedex.NamedElement;
import solbedex.Visibility;

/**
 * A vertex of a region: a state or a pseudostate. It joins the vertices of its region when made.
 */
public abstract class Vertex implements NamedElement {
	private String name;
	private String visibility;
	private Region container;
	
	public Vertex(Region container, String name, String visibility) {
		this.name = name;
		this.visibility = visibility;
		this.container = container;
		if(container != null) container.addVertex(this);
	}

	@Override
	public String getName() { return name; }

	public Region getContainer() { return container; }

	public String getVisibility() { return visibility; }

	@Override
	public boolean isPublic() { return visibility.equals(Visibility.PUBLIC); }

	@Override
	public boolean isProtected() { return visibility.equals(Visibility.PROTECTED); }

	@Override
	public boolean isPrivate() { return visibility.equals(Visibility.PRIVATE); }
}
