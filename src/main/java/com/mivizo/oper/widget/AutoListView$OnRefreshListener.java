package com.mivizo.oper.widget;

public interface AutoListView$OnRefreshListener {
	/**
	 * Called once when a pull past the release threshold is let go.
	 */
	public void onRefresh();
}
