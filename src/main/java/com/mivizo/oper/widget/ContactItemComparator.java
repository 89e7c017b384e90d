package com.mivizo.oper.widget;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Compares two ContactItemInterfaces
 */
public class ContactItemComparator implements Serializable, Comparator
{
	
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object _item1, Object _item2) {
		// Both arguments must implement ContactItemInterface, or the casts throw
		// ClassCastException.
		return compareItems((ContactItemInterface)_item1, (ContactItemInterface)_item2);
	}
	
	/**
	 * Compares two items based on their natural ordering.
	 * @param _item1 Item 1
	 * @param _item2 Item 2
	 * @return Standard result of comparing _item1 to _item2.  < 0 if _item1 is
	 * "less than" _item2; == 0 if _item1 is "equal to" _item2; and > 0 if
	 * _item1 is "greater than" _item2. -1 if either index is null.
	 */
	public int compareItems(ContactItemInterface _item1, ContactItemInterface _item2) {
		if (_item1.getItemForIndex() != null && _item2.getItemForIndex() != null) {
			// String compareTo is case-sensitive, so upper-case keys sort before lower-case ones.
			return _item1.getItemForIndex().compareTo(_item2.getItemForIndex());
		} else {
			return -1;
		}
	}
	
}
