/*
 * Declares two argument-less callbacks, onRefresh and onLoadMore, which an implementer supplies.
 */
package com.mivizo.oper.widget;

public interface XListView$IXListViewListener {
	public void onRefresh();

	public void onLoadMore();
}
