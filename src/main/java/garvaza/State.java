package garvaza;

import java.util.ArrayList;

/**
 * The purpose of this class is to define an automaton state's basic properties
 * 
 *
 */
public class State 
{
	/**
	 * Final, so a state never changes identity after construction.
	 */
	private final StateID id;
	private String sequentialreduct;
	private ArrayList<String> iterativereducts;
	private ArrayList<String> concurrentreducts;
	private ArrayList<String> disjointreducts;
	private LabelComponent chosenasscaction;
		
	/**
	 * Constructor to create a state with a given ID
	 * @param id the given ID
	 */
	public State(StateID id)
	{
		this.id=id;
		iterativereducts=new ArrayList<String>();
		// Starts as an empty string rather than null, though the setter can still store null.
		sequentialreduct="";
		concurrentreducts=new ArrayList<String>();
		disjointreducts=new ArrayList<String>();
		// Null means no associated action has been chosen yet.
		chosenasscaction=null;
	}
	
	/**
	 * Construcor to create a state with empty ID (= the default dummy ID)
	 */
	public State()
	{
		this.id=new StateID();
		iterativereducts=new ArrayList<String>();
		sequentialreduct="";
		concurrentreducts=new ArrayList<String>();
		disjointreducts=new ArrayList<String>();
		chosenasscaction=null;
	}
	
	/**
	 * @return the id of this state
	 */
	public StateID getId()
	{
		return id;
	}
	
	/**
	 * @return isDummy of this state's ID
	 */
	public boolean isDummy()
	{
		return id.isDummy();
	}
	

	/**
	 * @return the string of this state's ID
	 */
	public String toString()
	{
		// Prints only the ID, so two states with equal IDs print the same.
		return id.toString();
	}


	/**
	 * @return the regular expression of sequential reduct 
	 */
	public String getSequentialReduct() 
	{
		return sequentialreduct;
	}

	/**
	 * Set the given regular expression of sequential reduct as this state's sequential reduct
	 * @param reduct the given regular expression
	 */
	public void setSequentialReduct(String reduct) 
	{
		this.sequentialreduct=reduct;
	}

	/**
	 * @return list of regular expression of iterative reduct
	 */
	public ArrayList<String> getIterativeReducts() 
	{
		// The live list is returned, not a copy, so changes the caller makes to it change this
		// state's iterative reducts directly. The same holds for the concurrent and disjoint
		// getters.
		return iterativereducts;
	}

	/**
	 * Set the current iterative reducts as the other given list of reducts
	 * @param reducts the new list of reducts
	 */
	public void setIterativeReducts(ArrayList<String> reducts) 
	{
		// The given list itself is stored, so the caller and this state share it afterwards. A
		// null here makes the next addIterativeReduct throw NullPointerException.
		this.iterativereducts = reducts;
	}
	
	/**
	 * Add a regular expression of iterative reduct into state's iterative reducts
	 * @param reductpart the given regular expresssion
	 */
	public void addIterativeReduct(String reductpart)
	{
		iterativereducts.add(reductpart);
	}

	/**
	 * @return list of regular expression of concurrent reduct
	 */
	public ArrayList<String> getConcurrentReducts() 
	{
		return concurrentreducts;
	}

	/**
	 * Set the current list of concurrent reducts as the other given list of reducts
	 * @param reducts the new list of reducts
	 */
	public void setConcurrentReducts(ArrayList<String> reducts) 
	{
		// Stores the caller's list by reference, shared as with the iterative reducts.
		this.concurrentreducts = reducts;
	}	
	
	/**
	 * Add a regular expression of concurrent reduct into state's concurenct reducts
	 * @param reductpart the given regular expression
	 */
	public void addConcurrentReduct(String reductpart)
	{
		concurrentreducts.add(reductpart);
	}

	/**
	 * @return list of regular expression of disjoint reducts
	 */
	public ArrayList<String> getDisjointReducts() 
	{
		return disjointreducts;
	}

	/**
	 * Set the current list of disjoint reducts as the other given list of reducts
	 * @param reducts the new list of reducts
	 */
	public void setDisjointReducts(ArrayList<String> reducts) 
	{
		// Stores the caller's list by reference, shared as with the iterative reducts.
		this.disjointreducts = reducts;
	}	
	
	/**
	 * Add a regular expression of disjoint reduct into state's disjoint reducts
	 * @param reductpart the given regular expression
	 */
	public void addDisjointReduct(String reductpart)
	{
		disjointreducts.add(reductpart);
	}
	
	/**
	 * Set the given LabelComponent as this state's chosen associated action
	 * @param component the given component
	 */
	public void setChosenAsscActionLabelComponent(LabelComponent component)
	{
		chosenasscaction=component;
	}
	
	/**
	 * @return the label component that represent the chosen associated action of this state
	 * If this state hasn't a chosen associated action, this should return null
	 */
	public LabelComponent getChosenAsscActionLabelComponent()
	{
		return chosenasscaction;
	}
}
