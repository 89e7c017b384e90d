package com.mivizo.oper.widget;

public interface AutoListView$OnLoadListener {
	/**
	 * Called when the list comes to rest with the footer visible and more data is expected.
	 */
	public void onLoad();
}
