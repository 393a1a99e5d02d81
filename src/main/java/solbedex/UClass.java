/*
 * Models a class as a data type that is also a namespace, holding properties, operations,
 * superclasses and nested data types. The add methods skip an entry already present as judged by
 * equals. contains and getNamedElements walk the lists in the same order, recursing into
 * operations and superclasses so inherited members count as the class's own.
 */
package solbedex;

import java.util.ArrayList;

public class UClass extends DataType implements Namespace {
	private ArrayList<Property<?>> properties;
	private ArrayList<Operation> operations;
	private ArrayList<UClass> superclasses;
	private ArrayList<DataType> datatypes;

	/**
	 * The lists are kept without copying, so the caller's later changes show here, and a null list
	 * makes the methods that use it throw.
	 */
	public UClass(String name, String visibility, ArrayList<UClass> superclasses, ArrayList<Property<?>> properties, ArrayList<Operation> operations, ArrayList<DataType> datatypes) {
		// The declaration inherited from DataType starts as an empty string under both
		// constructors.
		super(name, visibility);
		this.superclasses = superclasses;
		this.properties = properties;
		this.operations = operations;
		this.datatypes = datatypes;
	}

	public UClass(String name, String visibility) {
		super(name, visibility);
		this.superclasses = new ArrayList<UClass>();
		this.properties = new ArrayList<Property<?>>();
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
	
	/**
	 * Returns the properties under the name attributes; it is the same live list addProperty
	 * appends to.
	 */
	public ArrayList<Property<?>> getAttributes() {
		return properties;
	}
	
	public void addProperty(Property<?> property) {
		if(!properties.contains(property))
			properties.add(property);
	}
	
	public ArrayList<UClass> getSuperClasses() { return superclasses; }

	public void addSuperClass(UClass superclass) {
		if(!superclasses.contains(superclass))
			superclasses.add(superclass);
	}
	
	public ArrayList<DataType> getDataTypes() {
		return datatypes;
	}
	
	public void addDataType(DataType datatype) {
		if(!datatypes.contains(datatype))
			datatypes.add(datatype);
	}

	@Override
	public boolean contains(NamedElement element) {
		for(int i=0; i<properties.size(); i++) {
			// Properties are compared by name only and before anything else; they are not searched
			// inside.
			if(properties.get(i).getName().equals(element.getName()))
				return true;
		}
		for(int i=0; i<operations.size(); i++) {
			Operation currentoperation = operations.get(i);
			if(currentoperation.contains(element))
				return true;
			if(currentoperation.getName().equals(element.getName()))
				return true;
		}
		for(int i=0; i<superclasses.size(); i++) {
			// Recursion makes inherited members match: if Car extends Vehicle with property speed,
			// Car.contains of an element named speed is true.
			UClass currentclass = superclasses.get(i);
			if(currentclass.contains(element))
				return true;
			if(currentclass.getName().equals(element.getName()))
				return true;
		}
		for(int i=0; i<datatypes.size(); i++) {
			DataType currentdatatype = datatypes.get(i);
			if(currentdatatype.getName().equals(element.getName()))
				return true;
		}
		return false;
	}

	@Override
	public ArrayList<NamedElement> getNamedElements() {
		ArrayList<NamedElement> namespace = new ArrayList<NamedElement>();

		namespace.addAll(properties);

		for(int i=0; i<operations.size(); i++) {
			Operation currentoperation = operations.get(i);
			namespace.addAll(currentoperation.getNamedElements());
			namespace.add(currentoperation);
		}
		for(int i=0; i<superclasses.size(); i++) {
			UClass currentclass = superclasses.get(i);
			namespace.addAll(currentclass.getNamedElements());
			namespace.add(currentclass);
		}
		for(int i=0; i<datatypes.size(); i++) {
			DataType currentdatatype = datatypes.get(i);
			namespace.add(currentdatatype);
		}

		return namespace;
	}

}
