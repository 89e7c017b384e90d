/*
 * Base list adapter that holds a mutable list of items and a View array with one slot per item. It
 * keeps the array's length in step with the list as items are added or removed. Subclasses supply
 * getView, while count, item lookup and ids come from the list; the id is simply the position.
 */
package com.mivizo.oper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseAppAdapter<T> extends BaseAdapter {
	protected List<T> items;
	protected LayoutInflater inflater;
	protected Context context;
	/**
	 * Stays null when the adapter is built with a null or empty list, and is only created again
	 * once items are added.
	 */
	protected View[] views;
	
	public BaseAppAdapter(Context context, List<T> items) {
		this.items = items;
		if (this.items != null && this.items.size() > 0) {
			this.views = new View[this.items.size()];
		}
		
		inflater = LayoutInflater.from(context);
		
		this.context = context;
	}
	
	
	public void clearViews(){
		// no view cache exists while the adapter has only held an empty list
		if (views == null) {
			return;
		}
		for (int i = 0; i < views.length; i++) {
			views[i] = null;
		}
	}

	public void clear() {
		if (items != null && !items.isEmpty()) {
			items.clear();
			clearViews();
		}
	}

	/**
	 * Removes by index, so pos must be in range. The array is rebuilt at the new size unless the
	 * list is now empty, in which case the old, longer array is kept and only emptied.
	 */
	public void removeItem(int pos) {
		items.remove(pos);
		if(!items.isEmpty()){
			views = new View[items.size()];
		}
		clearViews();
	}
	/**
	 * Items must be non-null here. If anything was added, the array is replaced by a fresh one of
	 * the new total size; e.g. 3 items plus 2 gives 5 empty slots.
	 */
	public void addItems(List<T> addItems) {
		if (addItems != null) {
			items.addAll(addItems);
			if (addItems.size() > 0) {
				views = new View[this.items.size()];
			}
			clearViews();
		}
	}
	/**
	 * Copies the existing slots into the larger array first. clearViews then empties only the old
	 * array, so the copied references survive in newViews.
	 */
	public void addItemsKeepViews(List<T> addItems) {
		if (addItems != null) {
			items.addAll(addItems);
			if (addItems.size() > 0) {
				View[] newViews = new View[this.items.size()];
				if (views != null) {
					System.arraycopy(views, 0, newViews, 0, Math.min(views.length, newViews.length));
				}
				clearViews();
				views = newViews;
			}
		}
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

}
