package com.mivizo.oper.adapter;

import android.content.Context;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Label cells of MainActivity's filter drawer; every label starts selected, as selectedLabels does.
 */
public class FilterLabelAdapter extends TextCellAdapter {

	public FilterLabelAdapter(Context context, List<String> items) {
		super(context, items, R.layout.filter_label_item, R.id.filter_label, true);
	}

}
