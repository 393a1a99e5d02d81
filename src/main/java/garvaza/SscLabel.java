package garvaza;

/**
 * The purpose of this class is 
 *  to define a SSC label (For transition)
 *
 */
public class SscLabel 
{
	private final LabelComponent trigger;
	private final LabelComponent guard;
	private final LabelComponent action;
	
	/**
	 * Constructor to create a label using its components: trigger, guard, action
	 * @param trigger the given trigger
	 * @param guard the given guard
	 * @param action the given action
	 */
	public SscLabel(LabelComponent trigger, LabelComponent guard, LabelComponent action)
	{
		this.trigger=trigger;
		this.guard=guard;
		this.action=action;
	}
	
	/**
	 * Constructor to create an epsilon label (epsilon,epsilon,epsilon)
	 */
	public SscLabel()
	{
		trigger=LabelComponentFactory.getLabelComponent("*");
		guard=LabelComponentFactory.getLabelComponent("*");
		action=LabelComponentFactory.getLabelComponent("*");
	}
	
	/**
	 * @return true if this label is an erroneous label, false otherwise
	 */
	public boolean isError()
	{
		if(trigger.isError() || guard.isError() || action.isError())
			return true;
		return false;
	}
	
	/**
	 * @return the action component of this label
	 */
	public LabelComponent getAction()
	{
		return action;
	}
	
	/**
	 * @return the guard component of this label
	 */
	public LabelComponent getGuard()
	{
		return guard;
	}
	
	/**
	 * @return the trigger componet of this label
	 */
	public LabelComponent getTrigger()
	{
		return trigger;
	}
}
