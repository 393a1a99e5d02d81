/*
 * Models an operation as ordered input pins, ordered output pins and an optional behaviour,
 * exposing all of them as one namespace. The behaviour may be null; the kind tests and every
 * method that calls into it check for null first. addBehaviorInputPin and addBehaviorOutputPin
 * skip a pin already present as judged by its equals.
 */
package solbedex;

import java.util.ArrayList;

import uml_sc_core.ActionExecutionString;
import uml_sc_core.Behavior;
import uml_sc_core.StateMachine;

public class Operation implements Namespace {
	private ArrayList<Property<?>> behaviorinputpins;
	private ArrayList<Property<?>> behavioroutputpins;
	Behavior behavior;
	String name;
	String visibility;
	
	/**
	 * Keeps the caller's lists as they are, so duplicates already in them stay and null lists make
	 * the pin methods throw.
	 */
	public Operation(String name, String visibility, ArrayList<Property<?>> inputparameters, ArrayList<Property<?>> returnvalues, Behavior behavior) {
		this.name = name;
		this.visibility = visibility;
		this.behavior = behavior;
		this.behaviorinputpins = inputparameters;
		this.behavioroutputpins = returnvalues;
	}

	public Operation(String name, String visibility) {
		this.name = name;
		this.visibility = visibility;
		this.behavior = null;
		this.behaviorinputpins = new ArrayList<Property<?>>();
		this.behavioroutputpins = new ArrayList<Property<?>>();
	}
	
	public Operation(String name, String visibility, Behavior behavior) {
		this.name = name;
		this.visibility = visibility;
		this.behavior = behavior;
		this.behaviorinputpins = new ArrayList<Property<?>>();
		this.behavioroutputpins = new ArrayList<Property<?>>();
	}

	public void setBehavior(Behavior behavior) { this.behavior = behavior; }
	
	@Override
	public String getName() { return name; }
	
	public Behavior getBehavior() { return behavior; }

	public boolean hasBehavior() { return behavior != null; }
	public boolean hasStateMachine() {
		// A behaviour that is neither kind makes this and hasActionExecution both false while
		// hasBehavior stays true.
		if(behavior!=null)
			if(behavior instanceof StateMachine)
				return true;
		return false;
	}
	public boolean hasActionExecution() {
		if(behavior!=null)
			if(behavior instanceof ActionExecutionString)
				return true;
		return false;
	}

	public ArrayList<Property<?>> getBehaviorinputpins() { return behaviorinputpins; }

	public void addBehaviorInputPin(Property<?> property) {
		if(!behaviorinputpins.contains(property))
			behaviorinputpins.add(property);
	}

	/**
	 * ArrayList.remove drops only the first equal pin and does nothing when none matches.
	 */
	public void removeBehaviorInputPin(Property<?> property) { behaviorinputpins.remove(property); }
	
	public ArrayList<Property<?>> getBehavioroutputpins() { return behavioroutputpins; }

	public void addBehaviorOutputPin(Property<?> property) {
		if(!behavioroutputpins.contains(property))
			behavioroutputpins.add(property);
	}

	public void removeBehaviorOutputPin(Property<?> property) { behavioroutputpins.remove(property); }
	
	public ArrayList<NamedElement> getNamedElements() {
		// Order is inputs, outputs, the behaviour's nested elements and finally the behaviour
		// itself, the same order contains searches in.
		ArrayList<NamedElement> namespace = new ArrayList<NamedElement>();
		namespace.addAll(behaviorinputpins);
		namespace.addAll(behavioroutputpins);
		if(behavior!=null) namespace.addAll(behavior.getNamedElements());
		if(behavior!=null) namespace.add(behavior);
		return namespace;
	}
	
	public boolean contains(NamedElement element) {
		// Matches by name only, so an element named x matches an input pin x even if the element
		// is an operation or a class.
		for(int i=0; i<behaviorinputpins.size(); i++)
			if(behaviorinputpins.get(i).getName().equals(element.getName()))
				return true;
		for(int i=0; i<behavioroutputpins.size(); i++)
			if(behavioroutputpins.get(i).getName().equals(element.getName()))
				return true;
		if(behavior!=null)
			if(behavior.contains(element))
				return true;
		// The behaviour's own name is compared only after its contents have been searched.
		if(behavior!=null)
			if(behavior.getName().equals(element.getName()))
				return true;
		return false;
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
