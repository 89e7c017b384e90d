package com.mivizo.oper.adapter;

import android.widget.TextView;

/**
 * Holds the filter row's ViewHolder, which FilterAdapter$ViewHolder$$ViewInjector fills.
 */
public class FilterAdapter {

	static class ViewHolder {
		TextView filter_text;
	}

}
