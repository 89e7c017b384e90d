/*
 * Shows each search-history string in a history_item row, in the order of the list it is given.
 */
package com.mivizo.oper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Search history names of SearchActivity, newest first as the caller's list holds them.
 */
public class HistoryAdapter extends BaseAppAdapter<String> {

	public HistoryAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Only its text is set, because the row carries no
		// other state.
		View cell = convertView != null ? convertView
				: inflater.inflate(R.layout.history_item, parent, false);
		((TextView) cell.findViewById(R.id.history_name)).setText(items.get(position));
		return cell;
	}

}
