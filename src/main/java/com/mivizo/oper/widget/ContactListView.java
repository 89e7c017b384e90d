package com.mivizo.oper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with an A-Z index bar drawn over its right edge; subclasses build the bar in
 * setupIndexScroller.
 */
public abstract class ContactListView extends ListView {

	protected IndexScroller scroller;
	// read by setupIndexScroller: false keeps the bar shown, true shows it only while touched
	protected boolean autoHide = false;

	public ContactListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupIndexScroller();
	}

	public abstract void setupIndexScroller();

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// The bar is drawn last so it sits over the rows.
		if (scroller != null) {
			scroller.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A touch the bar takes does not scroll the list.
		if (scroller != null && scroller.onTouchEvent(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (scroller != null) {
			scroller.onSizeChanged(w, h, oldw, oldh);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (scroller != null) {
			scroller.setAdapter(adapter);
		}
	}

}
