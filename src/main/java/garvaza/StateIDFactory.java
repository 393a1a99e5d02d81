package garvaza;

/**
 * The purpose of this class is to automactically generate the id for a module (for state) without reuse an id
 *
 */
public class StateIDFactory 
{
	private static int maxnumber=0;
	
	/**
	 * @return a new different StateID 
	 */
	public static StateID newStateID()
	{
		maxnumber++;
		return new StateID(maxnumber-1);
	}
}
