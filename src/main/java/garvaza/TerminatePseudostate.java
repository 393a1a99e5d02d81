package garvaza;

/**
 * The purpose of this class is to represent a terminate pseudostate
 * 
 *
 */
public class TerminatePseudostate extends State
{
	/**
	 * Contructor to create a pseudostate with a given ID
	 * @param id the given ID
	 */
	public TerminatePseudostate(StateID id)
	{
		super(id);
	}
	
	/**
	 * Contructor to create a pseudostate with an empty ID
	 */
	public TerminatePseudostate()
	{
		super();
	}
}
