package com.mivizo.oper.widget;

/**
 * Interface for an item (containing a name) in a contact list.
 */
public interface ContactItemInterface
{
	/**
	 * This key drives sort order, the section letter and the name shown in each row.
	 */
	public String getItemForIndex();
	
	public String getDisplayInfo();

}
