package com.mivizo.oper.widget;

import android.widget.SectionIndexer;

import java.util.Arrays;
import java.util.List;

/**
 * Simple section indexer that allows for custom sorting.
 */
public class ContactsSectionIndexer implements SectionIndexer {

	private static String hotSectionName = "热门";
	/**
	 * Section 0 is also the fallback for any key whose first character is not A to Z, so 27
	 * sections in all.
	 */
	private static String[] sectionNames = {
		hotSectionName, "A", "B", "C", "D", "E", "F", "G",
		"H", "I", "J", "K", "L", "M", "N",
		"O", "P", "Q", "R", "S", "T",
		"U", "V", "W", "X", "Y", "Z"
	};
	private static int defaultSectionIndex = 0;
	private int itemCount = -1;
	private int[] sectionPositions;
	
	/**
	 * Constructor.
	 * @param _itemsSorted List of ContactItemInterface items to index
	 */
	public ContactsSectionIndexer(List<ContactItemInterface> _itemsSorted) {
		itemCount = _itemsSorted.size();
		buildSectionIndex(_itemsSorted);
	}

	/**
	 * Gets the currently selected section name for a string.  Used if the 
	 * currently selected section has changed and needs to be updated.
	 * @param _selectedString Currently selected string
	 * @return Section name
	 */
	public String getSectionName(String _selectedString) {
		int sectionIndex = getSectionIndex(_selectedString);
		return sectionNames[sectionIndex];
	}
	
	/**
	 * Build the section index for the contacts
	 * @param _itemsSorted List of contacts to index
	 */
	public void buildSectionIndex(List<ContactItemInterface> _itemsSorted) {
		int size = sectionNames.length;
		sectionPositions = new int[size];
		// MIN_VALUE marks sections with no item yet; only the first item of each section is
		// recorded, which relies on sorted input.
		Arrays.fill(sectionPositions, Integer.MIN_VALUE);
		int i = -1;
		for (ContactItemInterface item : _itemsSorted) {
			i++;
			int section = getSectionIndex(item.getItemForIndex());
			if (sectionPositions[section] == Integer.MIN_VALUE) {
				sectionPositions[section] = i;
			}
			
		}
		i = -1;
		// Ensure that the array is contiguous, so that there are no invalid values
		for (int s = 0; s < size; s++) {
			if (sectionPositions[s] == Integer.MIN_VALUE) {
				sectionPositions[s] = i;
			}
			i = sectionPositions[s];
		}
	}
	
	/**
	 * Returns true if a particular position is a section header.
	 * @param _position Array index of item in list
	 * @return True if the position is a section header
	 */
	public boolean hasSectionAt(int _position) {
		// A position is a header when it equals the start of some section.
		return Arrays.binarySearch(sectionPositions, _position) > -1;
	}

	/**
	 * Gets the section index from a first letter of a first/last name.
	 * @param _str String representation of contact first letter
	 * @return Section index for String
	 */
	public int getSectionIndex(String _str) {
		int ret = defaultSectionIndex;
		if (null == _str) {
			ret = defaultSectionIndex;
		} else {
			String firstChar = _str.trim();
			if (firstChar.length() != 0) {
				// Only the first non-blank character counts, upper-cased, so "beijing" maps to B;
				// empty or blank strings map to section 0.
				firstChar = String.valueOf(firstChar.charAt(0)).toUpperCase();
				for (int i = 0, n = sectionNames.length; i < n; i++) {
					if (sectionNames[i].equals(firstChar)) {
						ret= i;
						break;
					}
				}
			}
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.SectionIndexer#getPositionForSection(int)
	 */
	@Override
	public int getPositionForSection(int _position) {
		// A section outside the table gives -1.
		if (_position < 0 || _position >= sectionNames.length) {
			return -1;
		}
		return sectionPositions[_position];
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.SectionIndexer#getSectionForPosition(int)
	 */
	@Override
	public int getSectionForPosition(int _position) {
		// A position outside the item count gives -1.
		if (_position < 0 || _position >= itemCount) {
			return -1;
		}
        int index = Arrays.binarySearch(sectionPositions, _position);

        /*
         * Consider this example: section positions are 0, 3, 5; the supplied
         * position is 4. The section corresponding to position 4 starts at
         * position 3, so the expected return value is 1. Binary search will not
         * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
         * To get from that number to the expected value of 1 we need to negate
         * and subtract 2. Empty sections repeat the start before them, so the position belongs
         * to the first section with that start.
         */
        index = index >= 0 ? index : -index - 2;
        while (index > 0 && sectionPositions[index - 1] == sectionPositions[index]) {
            index--;
        }
        return index;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.SectionIndexer#getSections()
	 */
	@Override
	public Object[] getSections() {
		// All indexers share this one static array of 27 names.
		return sectionNames;
	}

}
