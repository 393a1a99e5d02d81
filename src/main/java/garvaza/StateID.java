package garvaza;

/**
 * The purpose of this class is to support self-generated ID mechanism
 * 
 *
 */
public class StateID 
{
	private final static int DUMMY=-1;//means null state
	private final int id;
	
	/**
	 * Constructor to create an ID with given value
	 * @param id the given value
	 */
	public StateID(int id)
	{
		this.id=id;
	}
	
	/**
	 * Constructor to create a default dummy ID
	 */
	public StateID()
	{
		this.id=DUMMY;
	}
	
	/**
	 * @return the integer value of this ID
	 */
	public int getIntValue()
	{
		return id;
	}
	
	/**
	 * @return true if this ID is a dummy ID, false otherwise
	 */
	public boolean isDummy()
	{
		if(id==DUMMY) return true;
		return false;
	}
	
	/**
	 * @return the value of this ID
	 */
	public String toString()
	{
		return id+"";
	}
}
