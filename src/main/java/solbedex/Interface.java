/*
 * Models an interface as three lists: operations, the interfaces it extends and declared data
 * types. The add methods skip an object already present by identity, since none of these classes
 * overrides equals. contains and getNamedElements walk the lists in the same order, recursing into
 * operations and superinterfaces, so names inherited from a superinterface count as members.
 */
package solbedex;

import java.util.ArrayList;

public class Interface implements Namespace {
	private ArrayList<Operation> operations;
	private ArrayList<Interface> superinterfaces;
	private ArrayList<DataType> datatypes;
	private String name;
	private String visibility;
	
	/**
	 * Keeps the given lists themselves rather than copies, so later changes by the caller show
	 * here, and a null list makes the methods that use it throw.
	 */
	public Interface(String name, String visibility, ArrayList<Interface> superinterfaces, ArrayList<Operation> operations, ArrayList<DataType> datatypes) {
		this.name = name;
		this.visibility = visibility;
		this.superinterfaces = superinterfaces;
		this.operations = operations;
		this.datatypes = datatypes;
	}

	public Interface(String name, String visibility) {
		this.name = name;
		this.visibility = visibility;
		this.superinterfaces = new ArrayList<Interface>();
		this.operations = new ArrayList<Operation>();
		this.datatypes = new ArrayList<DataType>();
	}
	
	public ArrayList<Operation> getOperations() {
		return operations;
	}
	
	public void addOperation(Operation operation) {
		if(!operations.contains(operation))
			operations.add(operation);
	}
	
	public void addSuperInterface(Interface superinterface) {
		if(!superinterfaces.contains(superinterface))
			superinterfaces.add(superinterface);
	}
	
	public ArrayList<Interface> getSuperInterfaces() {
		return superinterfaces;
	}
	
	public void addDataType(DataType datatype) {
		if(!datatypes.contains(datatype))
			datatypes.add(datatype);
	}
	
	public ArrayList<DataType> getDataTypes() {
		return datatypes;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean contains(NamedElement element)  {
		for(int i=0; i<operations.size(); i++) {
			Operation currentoperation = operations.get(i);
			if(currentoperation.contains(element))
				return true;
			if(currentoperation.getName().equals(element.getName()))
				return true;
		}
		for(int i=0; i<superinterfaces.size(); i++) {
			Interface currentinterface = superinterfaces.get(i);
			// Recursion makes inherited members match: if B extends A and A has operation run,
			// B.contains of an element named run is true.
			if(currentinterface.contains(element))
				return true;
			if(currentinterface.getName().equals(element.getName()))
				return true;
		}
		for(int i=0; i<datatypes.size(); i++) {
			DataType currentdatatype = datatypes.get(i);
			if(currentdatatype.getName().equals(element.getName()))
				return true;
		}
		return false;
	}

	public ArrayList<NamedElement> getNamedElements() {
		ArrayList<NamedElement> namespace = new ArrayList<NamedElement>();
		
		// Each child's nested elements precede the child itself, and an element reachable along
		// two paths, such as a shared superinterface, is added twice.
		for(int i=0; i<operations.size(); i++) {
			Operation currentoperation = operations.get(i);
			namespace.addAll(currentoperation.getNamedElements());
			namespace.add(currentoperation);
		}
		for(int i=0; i<superinterfaces.size(); i++) {
			Interface currentinterface = superinterfaces.get(i);
			namespace.addAll(currentinterface.getNamedElements());
			namespace.add(currentinterface);
		}
		for(int i=0; i<datatypes.size(); i++) {
			DataType currentdatatype = datatypes.get(i);
			namespace.add(currentdatatype);
		}
		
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
