/*
 * Binds a contact-style list row by writing each item's display text into the cityName view inside
 * the row's infoRowContainer; list handling comes from ContactListAdapter.
 */
package com.mivizo.oper.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivizo.oper.R;
import com.mivizo.oper.widget.ContactItemInterface;
import com.mivizo.oper.widget.ContactListAdapter;

import java.util.List;

public class CityAdapter extends ContactListAdapter {

	public CityAdapter(Context context, int rowResource,
			List<ContactItemInterface> listItems) {
		super(context, rowResource, listItems);
	}

	@Override
	public void bindItemView(View v, ContactItemInterface item, int pos)
	{
		// Both lookups must find their view in the row layout, or the chained call fails.
		TextView textView = (TextView) v.findViewById(R.id.infoRowContainer).findViewById(
							R.id.cityName);
		
		textView.setText(item.getDisplayInfo());
		
		
	}
	
}
