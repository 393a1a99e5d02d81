package garvaza;

/**
 * The purpose of this class is to represent a transition with source-trigger-guard-action=target
 * 
 *
 */
public class TransitionEntry 
{
	private State source;
	private LabelComponent trigger;
	private LabelComponent guard;
	private LabelComponent action;
	private State target;
	
	/**
	 * Constructor to create an entry
	 * @param source the given source
	 * @param trigger the given trigger component
	 * @param guard the given guard component
	 * @param action the given action component
	 * @param target the given target
	 */
	public TransitionEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, State target)
	{
		this.source=source;
		this.trigger=trigger;
		this.guard=guard;
		this.action=action;
		this.target=target;
	}
	
	/**
	 * Constructor to create an entry as a copy of the given one (source, components and target are shared)
	 * @param other the given entry
	 */
	public TransitionEntry(TransitionEntry other)
	{		
		source=other.getSource();
		trigger=other.getTrigger();
		guard=other.getGuard();
		action=other.getAction();
		target=other.getTarget();
	}
	
	/**
	 * @return the action component of this entry
	 */
	public LabelComponent getAction() 
	{
		return action;
	}

	/**
	 * @return the target of this entry
	 */
	public State getTarget() 
	{
		return target;
	}

	/**
	 * @return the guard component of this entry
	 */
	public LabelComponent getGuard() 
	{
		return guard;
	}

	/**
	 * @return the source of this entry
	 */
	public State getSource() 
	{
		return source;
	}

	/**
	 * @return the trigger component of this entry
	 */
	public LabelComponent getTrigger() 
	{
		return trigger;
	}
	
	/**
	 * Set the given new action component as this entry's action component
	 * @param action the given new action component
	 */
	public void setAction(LabelComponent action) 
	{
		this.action = action;
	}

	/**
	 * Set the given new target as this entry's target
	 * @param target the given new target
	 */
	public void setTarget(State target) 
	{
		this.target = target;
	}

	/**
	 * Set the given new guard component as this entry's guard component
	 * @param guard the given new guard component
	 */
	public void setGuard(LabelComponent guard) 
	{
		this.guard = guard;
	}

	/**
	 * Set the given new source as this entry's source
	 * @param source the given new source
	 */
	public void setSource(State source) 
	{
		this.source = source;
	}

	/**
	 * Set the given new trigger component as this entry's trigger component
	 * @param trigger the given new trigger component
	 */
	public void setTrigger(LabelComponent trigger) 
	{
		this.trigger = trigger;
	}

	/**
	 * For toString()
	 */
	public String toString()
	{
		return "("+source.toString()+"," +trigger.toString()+","+guard.toString()+","+action.toString()+")="+target.toString();
	}
}
