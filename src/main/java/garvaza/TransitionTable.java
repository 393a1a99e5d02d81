package garvaza;

import java.util.ArrayList;

/**
 * The purpose of this class is to create an dictionary containing the information of the transition (source-trigger-guard-action=target)
 * 
 *
 */
public class TransitionTable 
{
	private final ArrayList<TransitionEntry> entrylist=new ArrayList<TransitionEntry>(); 
	
	/**
	 * Constructor to create an empty table
	 */
	public TransitionTable()
	{
	}
	
	/**
	 * Constructor to create a table as a copy with new entries
	 * @param other The given table
	 */
	public TransitionTable(TransitionTable other)
	{
		ArrayList<TransitionEntry> newentrylist=other.getEntrylist();
		for(int i=0;i<newentrylist.size();i++)
			entrylist.add(new TransitionEntry(newentrylist.get(i)));
	}
	
	/**
	 * Find the entry with given source and label
	 * @param source the given source
	 * @param trigger the given trigger component of the label
	 * @param guard the given guard component of the label
	 * @param action the given action component of the label
	 * @return the entry with given source and label (trigger, guard, action) if exists, return null if no such entries
	 */
	public TransitionEntry findEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action)
	{
		for(int i=0;i<entrylist.size();i++)
		{
			TransitionEntry currententry=entrylist.get(i);
			if(currententry.getSource()==source && currententry.getTrigger()==trigger 
			   && currententry.getGuard()==guard && currententry.getAction()==action)
			{
				return currententry;
			}
		}
		return null;
	}	
	
	/**
	 * Search for list of entries with the given source
	 * @param source the given source
	 * @return list of entries with the source, return empty list if no such entries.
	 */
	public ArrayList<TransitionEntry> findEntriesBySource(State source)
	{
		ArrayList<TransitionEntry> result=new ArrayList<TransitionEntry>();
		
		for(int i=0;i<entrylist.size();i++)
		{
			TransitionEntry currententry=entrylist.get(i);
			if(currententry.getSource()==source)
				result.add(currententry);
		}
		
		return result;
	}
	
	/**
	 * Search for list of entries with the given target
	 * @param target the given target
	 * @return list of entries with the given target, return empty list if no such entries
	 */
	public ArrayList<TransitionEntry> findEntriesByTarget(State target)
	{
		ArrayList<TransitionEntry> result=new ArrayList<TransitionEntry>();
		
		for(int i=0;i<entrylist.size();i++)
		{
			TransitionEntry currententry=entrylist.get(i);
			if(currententry.getTarget()==target)
				result.add(currententry);
		}
		
		return result;
	}
	
	/**
	 * Search for list of transition entries containing the given label
	 * @param label the given label
	 * @return list of entries with the given label, return empty list if no such entries
	 */
	public ArrayList<TransitionEntry> findEntriesByLabel(SscLabel label)
	{
		ArrayList<TransitionEntry> result=new ArrayList<TransitionEntry>();
		
		for(int i=0;i<entrylist.size();i++)
		{
			TransitionEntry currententry=entrylist.get(i);
			if(currententry.getTrigger()==label.getTrigger() &&
			   currententry.getGuard()==label.getGuard() &&
			   currententry.getAction()==label.getAction() )
				result.add(currententry);
		}
		
		return result;
	}
	
	/**
	 * Search for lsit of transition entries with the given label
	 * @param trigger the given trigger component (of label)
	 * @param guard the given guard component (of label)
	 * @param action the given action component (of label)
	 * @return list of entries with the given label, return empty list if no such entries
	 */
	public ArrayList<TransitionEntry> findEntriesByLabel(LabelComponent trigger, LabelComponent guard, LabelComponent action)
	{
		ArrayList<TransitionEntry> result=new ArrayList<TransitionEntry>();
		
		for(int i=0;i<entrylist.size();i++)
		{
			TransitionEntry currententry=entrylist.get(i);
			if(currententry.getTrigger()==trigger &&
			   currententry.getGuard()==guard &&
			   currententry.getAction()==action )
				result.add(currententry);
		}
		
		return result;
	}
	
	/**
	 * To add an entry into table
	 * If there is such entry, this addition will be ignored
	 * @param source the given source
	 * @param trigger the given trigger component (of the new entry)
	 * @param guard the given guard component (of the new entry)
	 * @param action the given action component (of the new entry)
	 * @param target the given target
	 */
	public void addEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action, State target)
	{
		TransitionEntry entry=findEntry(source, trigger, guard, action);
		if(entry!=null)
		{
			return;
		}
		
		entry=new TransitionEntry(source,trigger, guard, action, target);
		entrylist.add(entry);
	}
	
	/**
	 * Add all the entries of the given table into this table
	 * @param table the given table
	 */
	public void addAllEntry(TransitionTable table)
	{
		ArrayList<TransitionEntry> translist=table.getEntrylist();
		
		for(int i=0;i<translist.size();i++)
		{
			TransitionEntry entry=translist.get(i);
			addEntry(entry.getSource(),entry.getTrigger(),entry.getGuard(),entry.getAction(),entry.getTarget());
		}
	}
	
	/**
	 * Remove the entry with the given source and label
	 * If there is no such entry, this removal will be ignored
	 * @param source the given source
	 * @param trigger the given trigger component (of the entry)
	 * @param guard the given guard component (of the entry)
	 * @param action the given action component (of the entry)
	 */
	public void removeEntry(State source, LabelComponent trigger, LabelComponent guard, LabelComponent action)
	{		
		TransitionEntry entry=findEntry(source, trigger, guard, action);
		if(entry==null)
		{
			return;
		}
		
		entrylist.remove(entry);
	}
	
	/**
	 * Add the given entry into the table
	 * Nothing happen if this entry is already in table
	 * @param entry the given entry
	 */
	public void addEntry(TransitionEntry entry)
	{
		if(!entrylist.contains(entry))
			entrylist.add(entry);
	}
	
	/**
	 * Remove the given entry into the table
	 * Nothing happen if there is no such entry in table
	 * @param entry the given entry
	 */
	public void removeEntry(TransitionEntry entry)
	{
		entrylist.remove(entry);
	}
	
	//for interal use
	private ArrayList<TransitionEntry> getEntrylist()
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
