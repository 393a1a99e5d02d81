package garvaza;

import java.util.ArrayList;

/**
 * The purpose of this class is to use as a transition table with multiples of trigger information
 * @see MultiTransitionEntry
 *
 */
public class MultiTransitionTable
{
	private final ArrayList<MultiTransitionEntry> entrylist=new ArrayList<MultiTransitionEntry>();
	
	/**
	 * Constructor to create an empty table
	 */
	public MultiTransitionTable()
	{
		
	}
	
	/**
	 * Constructor to create a table as a deep copy of other table
	 * The content is deep copied
	 * @param other the given table
	 */
	public MultiTransitionTable(MultiTransitionTable other)
	{
	
		ArrayList<MultiTransitionEntry> newentrylist=other.getEntrylist();
		
		for(int i=0;i<newentrylist.size();i++)
		{
			entrylist.add(new MultiTransitionEntry(newentrylist.get(i)));
		}
	}
	
	/**
	 * Search for entry
	 * @param source the given source
	 * @param trigger the given trigger component
	 * @param guard the given guard component
	 * @param action the given action component
	 * @return the entry with the corresponding source and label (trigger, guard, action) if exist, returns null otherwise
	 */
	public MultiTransitionEntry findEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action)
	{
		for(int i=0;i<entrylist.size();i++)
		{
			MultiTransitionEntry currententry=entrylist.get(i);
			if(currententry.getSource()==source && currententry.getTrigger()==trigger 
			   && currententry.getGuard()==guard && currententry.getAction()==action)
			{
				return currententry;
			}
		}
		return null;
	}
	
	/**
	 * Add entry
	 * @param entry the given entry
	 */
	public void addEntry(MultiTransitionEntry entry)
	{
		if(!entrylist.contains(entry))
			entrylist.add(entry);
	}
	
	/**
	 * Remove an entry into the table.
	 * nothing happen if there is no such entry in table
	 * @param entry the given entry
	 */
	public void removeEntry(MultiTransitionEntry entry)
	{
		entrylist.remove(entry);
	}
	
	/**
	 * Search for list of entries with the given source
	 * @param source the given source 
	 * @return the list of entries with the given source, returns empty list if there is no such entries
	 */
	public ArrayList<MultiTransitionEntry> findEntriesBySource(State source)
	{
		ArrayList<MultiTransitionEntry> result=new ArrayList<MultiTransitionEntry>();
		
		for(int i=0;i<entrylist.size();i++)
		{
			MultiTransitionEntry currententry=entrylist.get(i);
			if(currententry.getSource()==source)
				result.add(currententry);
		}
		
		return result;
	}
	
	/**
	 * Search for list of entries with a given target: target is one of the targets in entry's target list
	 * @param target the given target
	 * @return the list of entries with the given target, returns empty list if there is no such entries
	 */
	public ArrayList<MultiTransitionEntry> findEntriesByTarget(State target)
	{
		ArrayList<MultiTransitionEntry> result=new ArrayList<MultiTransitionEntry>();
		
		for(int i=0;i<entrylist.size();i++)
		{
			MultiTransitionEntry currententry=entrylist.get(i);
			if(currententry.getTargetList().contains(target))
				result.add(currententry);
		}
		
		return result;
	}
	
	/**
	 * Search for list of entries with a given label
	 * @param label the given label
	 * @return the list of entries with the given label, returns empty list if there is no such entries
	 */
	public ArrayList<MultiTransitionEntry> findEntriesByLabel(SscLabel label)
	{
		ArrayList<MultiTransitionEntry> result=new ArrayList<MultiTransitionEntry>();
		
		for(int i=0;i<entrylist.size();i++)
		{
			MultiTransitionEntry currententry=entrylist.get(i);
			if(currententry.getTrigger()==label.getTrigger() &&
			   currententry.getGuard()==label.getGuard() &&
			   currententry.getAction()==label.getAction() )
				result.add(currententry);
		}
		
		return result;
	}
	
	/**
	 * Search the list of entries with a given label (trigger, guard, action)
	 * @param trigger the given trigger
	 * @param guard the given guard
	 * @param action the given action
	 * @return the list of entries, returns empty list if no such entries
	 */
	public ArrayList<MultiTransitionEntry> findEntriesByLabel(LabelComponent trigger, LabelComponent guard, LabelComponent action)
	{
		ArrayList<MultiTransitionEntry> result=new ArrayList<MultiTransitionEntry>();
		
		for(int i=0;i<entrylist.size();i++)
		{
			MultiTransitionEntry currententry=entrylist.get(i);
			if(currententry.getTrigger()==trigger &&
			   currententry.getGuard()==guard &&
			   currententry.getAction()==action )
				result.add(currententry);
		}
		
		return result;
	}
	
	/**
	 * Add an entry into the table.
	 * If such entry existed in table, this target will be added to the existing one
	 * @param source the given source 
	 * @param trigger the given trigger component
	 * @param guard the given guard component
	 * @param action the given action component
	 * @param target the given target 
	 */
	public void addEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, State target)
	{
		MultiTransitionEntry entry=findEntry(source, trigger, guard, action);
		if(entry==null)
		{
			ArrayList<State> targetlist=new ArrayList<State>();
			targetlist.add(target);
			entry=new MultiTransitionEntry(source, trigger, guard, action, targetlist);
			entrylist.add(entry);
		}
		else
		{
			entry.getTargetList().add(target);
		}
	}
	
	/**
	 * Add an entry into table.
	 * If such entry existed, the list of new target will be added to the existing one
	 * @param source the given source
	 * @param trigger the given trigger component
	 * @param guard the given guard component
	 * @param action the given action component
	 * @param targetlist the given list of target
	 */
	public void addEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, ArrayList<State> targetlist)
	{
		MultiTransitionEntry entry=findEntry(source, trigger, guard, action);
		if(entry==null)
		{
			entry=new MultiTransitionEntry(source, trigger, guard, action, targetlist);
			entrylist.add(entry);
		}
		else
		{
			entry.getTargetList().addAll(targetlist);
		}
	}
	
	/**
	 * Add all the entries of the given table into current table.
	 * If an entry exists, the targets will be added into the existing one 
	 * @param table the given table
	 */
	public void addAllEntry(MultiTransitionTable table)
	{
		ArrayList<MultiTransitionEntry> translist=table.getEntrylist();
		
		for(int i=0;i<translist.size();i++)
		{
			MultiTransitionEntry entry=translist.get(i);
			addEntry(entry.getSource(),entry.getTrigger(), entry.getGuard(), entry.getAction(), entry.getTargetList());
		}
	}
	
	/**
	 * Remove an entry into the table.
	 * nothing happen if there is no such entry in table
	 * @param source the given source
	 * @param trigger the given trigger
	 * @param guard the given guard
	 * @param action the given action
	 */
	public void removeEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action)
	{		
		MultiTransitionEntry entry=findEntry(source, trigger, guard, action);
		if(entry!=null)
			entrylist.remove(entry);
	}
	
	/**
	 * Remove an entry into the table.
	 * nothing happen if there is no such entry in table
	 * @param source the given source
	 * @param trigger the given trigger
	 * @param guard the given guard
	 * @param action the given action
	 * @param target the given target
	 */
	public void removeSingleEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, State target)
	{
		MultiTransitionEntry entry=findEntry(source, trigger, guard, action);
		if(entry!=null)
		{
			entry.getTargetList().remove(target);
			if(entry.getTargetList().isEmpty())
				entrylist.remove(entry);
		}
	}
	
	//for interal use
	private ArrayList<MultiTransitionEntry> getEntrylist()
	{
		return entrylist;
	}	
	
	/**
	 * For toString()
	 */
	public String toString()
	{
		String result="";
		for(int i=0;i<entrylist.size();i++)
		{
			if(i%3>0)
				result+='\t'+entrylist.get(i).toString();
			else 
				result+='\n'+entrylist.get(i).toString();
		}
		return result;
	}
}
