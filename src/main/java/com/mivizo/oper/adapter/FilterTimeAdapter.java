package com.mivizo.oper.adapter;

import android.content.Context;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Time range cells of MainActivity's filter drawer; none starts selected, as selectedTimes does.
 */
public class FilterTimeAdapter extends TextCellAdapter {

	public FilterTimeAdapter(Context context, List<String> items) {
		super(context, items, R.layout.filter_time_item, R.id.filter_time, false);
	}

}
