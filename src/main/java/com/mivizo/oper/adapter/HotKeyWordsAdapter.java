package com.mivizo.oper.adapter;

import android.content.Context;

import com.mivizo.oper.R;

import java.util.List;

/**
 * Hot keyword cells of KeywordActivity; none starts selected.
 */
public class HotKeyWordsAdapter extends TextCellAdapter {

	public HotKeyWordsAdapter(Context context, List<String> items) {
		super(context, items, R.layout.hot_keyword_item, R.id.hot_keyword, false);
	}

}
