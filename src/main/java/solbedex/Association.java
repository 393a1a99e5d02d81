/*
 * Models an association as an ordered list of ends, each naming a role and pointing at a class,
 * under a name generated at construction. Its namespace is exactly its ends, and contains matches
 * by end name alone.
 */
package solbedex;

import java.util.ArrayList;

public class Association implements Namespace {
	ArrayList<AssociationEnd> ends;
	String visibility;
	String name;
	
	public Association(String visibility) {
		// Each new association takes the next number from the shared counter, so the first one in
		// a run is association_0.
		name = AssociationNameFactory.newAssociationName();
		this.visibility = visibility;
		ends = new ArrayList<AssociationEnd>();
	}
	
	public ArrayList<AssociationEnd> getEnds() {
		return ends;
	}

	public String getName() {
		return name;
	}
	
	public void addAssociationEnd(String name, String visibility, Multiplicity multiplicity, UClass type) {
		// An end whose type is null is dropped without notice.
		if(type != null)
			ends.add(new AssociationEnd(name, visibility, multiplicity, type));
	}

	public boolean contains(NamedElement element) {
		for(int i=0; i<ends.size(); i++) {
			if(ends.get(i).getName().equals(element.getName()))
				return true;
		}
		return false;
	}
	
	public ArrayList<NamedElement> getNamedElements() {
		ArrayList<NamedElement> namespace = new ArrayList<NamedElement>();
		
		namespace.addAll(ends);
		
		return namespace;
	}

	public String getVisibility() {
		return visibility;
	}

	@Override
	public boolean isPublic() {
		return visibility.equals(Visibility.PUBLIC);
	}

	@Override
	public boolean isProtected() {
		return visibility.equals(Visibility.PROTECTED);
	}

	@Override
	public boolean isPrivate() {
		return visibility.equals(Visibility.PRIVATE);
	}
}
