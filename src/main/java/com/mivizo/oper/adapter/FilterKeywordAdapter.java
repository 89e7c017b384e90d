package com.mivizo.oper.adapter;

import android.content.Context;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Keyword cells of MainActivity's filter drawer; every keyword starts selected, as tempKeywords does.
 */
public class FilterKeywordAdapter extends TextCellAdapter {

	public FilterKeywordAdapter(Context context, List<String> items) {
		super(context, items, R.layout.filter_keyword_item, R.id.filter_keyword, true);
	}

}
