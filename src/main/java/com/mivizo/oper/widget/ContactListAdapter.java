package com.mivizo.oper.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivizo.oper.R;

import java.util.Collections;
import java.util.List;

/**
 * Displays contacts from a List of ContactItemInterface items.
 */
public class ContactListAdapter extends ArrayAdapter<ContactItemInterface>
{
	private int layoutId;
	private boolean hideSections = false;
	private ContactsSectionIndexer sectionIndexer = null;

	/**
	 * Constructor for the adapter; requires Context and the row layout
	 * resource, as well as List of ContactItemInterface items.
	 * @param _context Context of the app
	 * @param _textViewResourceId Resource ID of the row layout.
	 * @param _contactItems List of ContactItems to display
	 */
	public ContactListAdapter(Context _context, int _textViewResourceId,
			List<ContactItemInterface> _contactItems) {
		super(_context, _textViewResourceId, _contactItems);
		layoutId = _textViewResourceId;

		// Sort contact items
		Collections.sort(_contactItems, new ContactItemComparator());
		
		setSectionIndexer(new ContactsSectionIndexer(_contactItems));
	}

	/**
	 * Bind a view to the generic contact list
	 * @param _view View to bind
	 * @param _ContactItem Corresponding ContactItem
	 * @param _position Position within list
	 */
	public void bindItemView(View _view, ContactItemInterface _ContactItem, int _position) {
		// The row layout must hold infoRowContainer containing cityName; the text shown is the
		// index key, not getDisplayInfo.
		View paddedView = _view.findViewById(R.id.infoRowContainer);
		TextView nameText = (TextView)paddedView.findViewById(R.id.cityName);
		nameText.setText(_ContactItem.getItemForIndex());
	}

	/**
	 * A replacement indexer must match the adapter's current item order; nothing is re-sorted
	 * here.
	 */
	public void setSectionIndexer(ContactsSectionIndexer _sectionIndexer) {
		sectionIndexer = _sectionIndexer;
	}

	public void setSectionsHidden(boolean _hide) {
		hideSections = _hide;
	}
	public TextView findSectionTextView(View hostView) {
		return (TextView)hostView.findViewById(R.id.sectionTextView);
	}

	public void bindSectionView(View _hostView, ContactItemInterface _ContactItem,
			int _position) {
		TextView sectionTextView = findSectionTextView(_hostView);
		if (hideSections) {
			// Sections hidden
			sectionTextView.setVisibility(View.GONE);
		} else {
			// Show A-Z
			if (sectionIndexer.hasSectionAt(_position)) {
				sectionTextView.setText(sectionIndexer.getSectionName(_ContactItem.getItemForIndex()));
				sectionTextView.setVisibility(View.VISIBLE);
			} else {
				sectionTextView.setVisibility(View.GONE);
			}
		}
	}
	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int _position, View _convertView, ViewGroup _parent) {
		ContactItemInterface ContactItem = getItem(_position);
		View v = _convertView;

		// Inflate the layout from our resource ID
		if (_convertView == null) {
			// New rows are a LinearLayout wrapping the inflated layout; recycled rows are reused
			// as they are, so both binds must reset every view they touch, as visibility is here.
			v = new LinearLayout(getContext());
			LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			li.inflate(layoutId, (LinearLayout) v, true);
		}

		bindSectionView(v, ContactItem, _position);
		bindItemView(v, ContactItem, _position);
		return v;
	}
	public ContactsSectionIndexer getSectionIndexer() {
		return sectionIndexer;
	}

}
