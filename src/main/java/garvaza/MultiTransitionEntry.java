/*
 * Records one transition from a source state, labelled with trigger, guard and action, leading to
 * a list of target states. The copy constructor copies field references, so the copy and the
 * original share one target list, and a change made through either is seen by both.
 */
package garvaza;

import java.util.ArrayList;

public class MultiTransitionEntry {
	private State source;
	private LabelComponent trigger;
	private LabelComponent guard;
	private LabelComponent action;
	private ArrayList<State> targetlist;
	public MultiTransitionEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, ArrayList<State> targetlist) {
		this.source = source;
		this.trigger = trigger;
		this.guard = guard;
		this.action = action;
		this.targetlist = targetlist;
	}
	public MultiTransitionEntry(MultiTransitionEntry other) {
		this.source = other.getSource();
		this.trigger = other.getTrigger();
		this.guard = other.getGuard();
		this.action = other.getAction();
		this.targetlist = other.getTargetList();
	}
	public LabelComponent getAction() {
		return this.action;
	}
	public ArrayList<State> getTargetList() {
		return this.targetlist;
	}
	public LabelComponent getGuard() {
		return this.guard;
	}
	public State getSource() {		
		return this.source;
	}
	public LabelComponent getTrigger() {
		return this.trigger;
	}	
	public void setAction(LabelComponent action) {
		this.action = action;
	}	
	public void setTargets(ArrayList<State> targetlist) {
		this.targetlist = targetlist;
	}
	public void setGuard(LabelComponent guard) {
		this.guard = guard;
	}
	public void setSource(State source) {		
		this.source = source;
	}
	public void setTrigger(LabelComponent trigger) {
		this.trigger = trigger;
	}	
	/**
	 * Commas go between targets but not after the last one. So source s, trigger t, guard g,
	 * action a and targets x and y give (s,t,g,a)={x,y}, each part being its toString text, and an
	 * empty target list gives (s,t,g,a)={}.
	 */
	public String toString() {
		String result = "(" + this.source.toString() + "," + this.trigger.toString() + "," + this.guard.toString() + "," + this.action.toString() + ")={";
 		for (int i = 0; i < this.targetlist.size(); i++) {
			if (i < this.targetlist.size() -1) {
				result += this.targetlist.get(i).toString() + ",";			
			}
			else {
				result += this.targetlist.get(i).toString();			
			}
		}
		result += "}";
		return result;
	}
}
