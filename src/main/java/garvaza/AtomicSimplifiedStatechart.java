/*
 * Holds one action, trigger and guard label with a type code that classifies the action as event,
 * memory, empty or undefined. Each constructor and action setter derives the type from the action:
 * an epsilon action forces EMPTY_TYPE and an error action forces UNDEFINED_TYPE. setType and the
 * two-argument setAction store a type code without checking it. One constructor pulls the three
 * labels out of a SimplifiedStatechart's transition table, and toSscDNA turns them back into text.
 */
package garvaza;

import java.util.ArrayList;

public class AtomicSimplifiedStatechart {
	public final static int EVENT_TYPE = 0;
	public final static int MEMORY_TYPE = 1;
	public final static int EMPTY_TYPE = -1;
	public final static int UNDEFINED_TYPE = -2;
	private LabelComponent action;
	private LabelComponent trigger;
	private LabelComponent guard;
	private int type;
	/**
	 * The checks run in order, so epsilon and error actions override the type argument; otherwise
	 * only EVENT_TYPE, MEMORY_TYPE or EMPTY_TYPE is kept. For example, a named action with type 5
	 * becomes UNDEFINED_TYPE.
	 */
	public AtomicSimplifiedStatechart(LabelComponent action, LabelComponent trigger, LabelComponent guard, int type) {
		this.action = action;
		if (this.action.isEpsilon()) {
			this.type = EMPTY_TYPE;
		}
		else if (this.action.isError()) {
			this.type = UNDEFINED_TYPE;
		}
		else if (type != EVENT_TYPE && type != MEMORY_TYPE && type != EMPTY_TYPE) {
			this.type = UNDEFINED_TYPE;
		}
		else {
			this.type = type;			
		}
		this.trigger = trigger;
		this.guard = guard; 
	}
	public AtomicSimplifiedStatechart(SimplifiedStatechart ssc){
		TransitionTable table = ssc.getDelta();
		InitialPseudostate initial = ssc.getRootInitialState();
		TerminatePseudostate terminate = ssc.getRootTerminateState();
		// Only the first entry of each list is used, so any further transitions out of the initial
		// pseudostate or into the terminate pseudostate are ignored.
		ArrayList<TransitionEntry> initiallist = table.findEntriesBySource(initial);
		ArrayList<TransitionEntry> terminatelist = table.findEntriesByTarget(terminate);
		if (!initiallist.isEmpty()) {
			TransitionEntry initialentry = initiallist.get(0);
			this.action = initialentry.getAction();
			if (this.action.isEpsilon()) {
				this.type = EMPTY_TYPE;
			}
			else if (this.action.isError()) {
				this.type = UNDEFINED_TYPE;
			}
			else if (ssc.getEList().contains(this.action)) {
				this.type = EVENT_TYPE;
			}
			else if (ssc.getMList().contains(this.action)) {
				this.type = MEMORY_TYPE;
			}
			else {
				this.type = UNDEFINED_TYPE;
			}				
		}
		else {
			this.action = LabelComponentFactory.getLabelComponent("");
			this.type = EMPTY_TYPE;
		}
		if (!terminatelist.isEmpty()) {
			TransitionEntry terminateentry = terminatelist.get(0);
			this.trigger = terminateentry.getTrigger();
			this.guard = terminateentry.getGuard(); 
		}
		else {
			this.trigger = LabelComponentFactory.getLabelComponent("");
			this.guard = LabelComponentFactory.getLabelComponent("");			
		}
	}
	public AtomicSimplifiedStatechart() {
		this.action = LabelComponentFactory.getLabelComponent("");
		this.trigger = LabelComponentFactory.getLabelComponent("");
		this.guard = LabelComponentFactory.getLabelComponent("");
		this.type = EMPTY_TYPE;
	}
	public LabelComponent getAction() {
		return this.action;
	}	
	public LabelComponent getGuard() {
		return this.guard;
	}	
	public LabelComponent getTrigger() {
		return this.trigger;
	}	
	public boolean isMemory() {
		if (this.type == MEMORY_TYPE) {
			return true;
		}
		return false;
	}
	public boolean isEvent() {
		if (this.type == EVENT_TYPE) {
			return true;
		}
		return false;
	}
	public boolean isEmpty() {
		if (this.type == EMPTY_TYPE) {
			return true;
		}
		return false;
	}
	public boolean isUndefined() {
		if (this.type == UNDEFINED_TYPE) {
			return true;
		}
		return false;
	}
	/**
	 * Unlike the constructor, a named action leaves the type unchanged; an EMPTY_TYPE instance
	 * given action a stays EMPTY_TYPE.
	 */
	public void setAction(LabelComponent action) {
		if (action.isEpsilon()) {
			this.type = EMPTY_TYPE;
		}
		if (action.isError()) {
			this.type = UNDEFINED_TYPE;
		}		
		this.action = action;
	}
	public void setAction(LabelComponent action, int type) {
		this.type = type;
		if (action.isEpsilon()) {
			this.type = EMPTY_TYPE;
		}
		if (action.isError()) {
			this.type = UNDEFINED_TYPE;
		}		
		this.action = action;
	}
	public void setGuard(LabelComponent guard) {
		this.guard = guard;
	}
	public void setTrigger(LabelComponent trigger) {
		this.trigger = trigger;
	}
	public void setAction() {
		this.action = LabelComponentFactory.getLabelComponent("");
		this.type = EMPTY_TYPE;
	}
	public void setGuard() {
		this.guard = LabelComponentFactory.getLabelComponent("");
	}
	public void setTrigger() {
		this.trigger = LabelComponentFactory.getLabelComponent("");
	}
	public void clear() {
		this.action = LabelComponentFactory.getLabelComponent("");
		this.trigger = LabelComponentFactory.getLabelComponent("");
		this.guard = LabelComponentFactory.getLabelComponent("");
		this.type = EMPTY_TYPE;
	}
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Event and memory types emit action, trigger and guard in that order; every other type code
	 * emits only trigger and guard.
	 */
	public String toSscDNA() {
		if (this.type == EVENT_TYPE) {
			return "" + this.action.toString() + "" + this.trigger.toString() + "" + this.guard.toString() + "";
		}
		else if (this.type == MEMORY_TYPE) {
			return "" + this.action.toString() + "" + this.trigger.toString() + "" + this.guard.toString() + "";		
		}
		else {
			return "" + this.trigger.toString() + "" + this.guard.toString() + "";
		}
	}
}
