/*
 * Models a package as five lists, of classes, subpackages, interfaces, associations and data
 * types, plus a name and visibility. The add methods skip an object already present by identity,
 * since none of these element classes overrides equals. contains searches the whole tree below the
 * package by name and getNamedElements flattens that tree into one list, both walking the lists in
 * the same order.
 */
package solbedex;

import java.util.ArrayList;

public class Package implements Namespace {
	/**
	 * final fixes which list is held, not its contents; the getters hand out these same lists, so
	 * callers can change them directly.
	 */
	private final ArrayList<UClass> classes;
	private final ArrayList<Package> packages;
	private final ArrayList<Interface> interfaces;
	private final ArrayList<Association> associations;
	private final ArrayList<DataType> datatypes;
	private String name;
	private String visibility;
	
	public Package(String name, String visibility) {
		this.classes = new ArrayList<UClass>();
		this.packages = new ArrayList<Package>();
		this.interfaces = new ArrayList<Interface>();
		this.associations = new ArrayList<Association>();
		this.datatypes = new ArrayList<DataType>();
		this.name = name;
		this.visibility = visibility;
	}
	
	public void addClass(UClass uclass) {
		if(!classes.contains(uclass))
			classes.add(uclass);
	}
	
	public void addPackage(Package pack) {
		if(!packages.contains(pack))
			packages.add(pack);
	}
	
	public void addInterface(Interface inter) {
		if(!interfaces.contains(inter))
			interfaces.add(inter);
	}
	
	public void addAssociation(Association association) {
		if(!associations.contains(association))
			associations.add(association);
	}
	
	public void addDataType(DataType datatype) {
		if(!datatypes.contains(datatype))
			datatypes.add(datatype);
	}
	
	public String getName() {
		return name;
	}
	
	public String getVisibility() { return visibility; }

	public boolean contains(NamedElement element) {
		for(int i=0; i<classes.size(); i++) {
			UClass currentclass = classes.get(i);
			// Each child searches its own contents before its name is compared, so a match can
			// come from any depth, such as a property of a class in a subpackage.
			if(currentclass.contains(element))
				return true;
			if(currentclass.getName().equals(element.getName()))
				return true;
		}
		for(int i=0; i<packages.size(); i++) {
			Package currentpackage = packages.get(i);
			if(currentpackage.contains(element))
				return true;
			if(currentpackage.getName().equals(element.getName()))
				return true;
		}
		for(int i=0; i<interfaces.size(); i++) {
			Interface currentinterface = interfaces.get(i);
			if(currentinterface.contains(element))
				return true;
			if(currentinterface.getName().equals(element.getName()))
				return true;
		}
		for(int i=0; i<associations.size(); i++) {
			Association currentassociation = associations.get(i);
			// An association's contains only looks at its end names, so its generated name is
			// checked here on its own.
			if(currentassociation.contains(element))
				return true;
			if(currentassociation.getName().equals(element.getName()))
				return true;
		}
		for(int i=0; i<datatypes.size(); i++) {
			DataType currentdatatype = datatypes.get(i);
			// Data types have no members, so only their names are compared.
			if(currentdatatype.getName().equals(element.getName()))
				return true;
		}
		return false;
	}
	
	public ArrayList<NamedElement> getNamedElements() {
		// Builds a depth-first list in which each child's nested elements precede the child; an
		// element reachable along two paths, such as a superclass shared by two classes, appears
		// twice.
		ArrayList<NamedElement> namespace = new ArrayList<NamedElement>();
		
		for(int i=0; i<classes.size(); i++) {
			UClass currentclass = classes.get(i);
			namespace.addAll(currentclass.getNamedElements());
			namespace.add(currentclass);
		}
		for(int i=0; i<packages.size(); i++) {
			Package currentpackage = packages.get(i);
			namespace.addAll(currentpackage.getNamedElements());
			namespace.add(currentpackage);
		}
		for(int i=0; i<interfaces.size(); i++) {
			Interface currentinterface = interfaces.get(i);
			namespace.addAll(currentinterface.getNamedElements());
			namespace.add(currentinterface);
		}
		for(int i=0; i<associations.size(); i++) {
			Association currentassociation = associations.get(i);
			namespace.addAll(currentassociation.getNamedElements());
			namespace.add(currentassociation);
		}
		for(int i=0; i<datatypes.size(); i++) {
			DataType currentdatatype = datatypes.get(i);
			namespace.add(currentdatatype);
		}
		return namespace;
	}

	@Override
	public boolean isPublic() {
		// A null visibility makes these checks throw NullPointerException.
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
	
	public ArrayList<UClass> getUClasses() {
		return classes;
	}
	
	public ArrayList<Package> getPackages() {
		return packages;
	}
	
	public ArrayList<Interface> getInterfaces() {
		return interfaces;
	}
	
	public ArrayList<Association> getAssociations() {
		return associations;
	}
	
	public ArrayList<DataType> getDataTypes() {
		return datatypes;
	}
}
