/*
 * Sets up the index scroller to draw its letters in white inside a visible container. It starts
 * hidden or shown according to autoHide.
 */
package com.mivizo.oper.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class ContactListViewImpl extends ContactListView {

	public ContactListViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);	
	}

	@Override
	public void setupIndexScroller() {
        scroller = new IndexScroller(getContext(), this);
        scroller.setAutoHide(autoHide);
        scroller.setShowIndexContainer(true);
        scroller.setIndexPaintColor(Color.WHITE);
        // The initial visibility must match autoHide.
        if (autoHide) {
            scroller.hide();
        } else {
        	scroller.show();
        }
	}
	
}
