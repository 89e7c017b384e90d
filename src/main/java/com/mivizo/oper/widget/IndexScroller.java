package com.mivizo.oper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * The A-Z bar at the right edge of a ContactListView: one slot per section of the adapter's
 * ContactsSectionIndexer, top to bottom; touching or dragging over a slot jumps the list to that
 * section.
 */
public class IndexScroller {

	private final ListView listView;
	private final float density;
	// the letters' full size, 12sp
	private final float indexTextSize;

	private ContactsSectionIndexer indexer;
	private Object[] sections;

	private boolean autoHide = false;
	private boolean showIndexContainer = false;
	private boolean shown = false;
	private boolean isIndexing = false;
	private int currentSection = -1;

	private final Paint containerPaint = new Paint();
	private final Paint indexPaint = new Paint();

	// the bar's area in the list's coordinates; null until the list has a size
	private RectF indexbarRect;
	private int listViewWidth;
	private int listViewHeight;

	public IndexScroller(Context context, ListView listView) {
		this.listView = listView;
		density = context.getResources().getDisplayMetrics().density;
		indexTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				context.getResources().getDisplayMetrics());
		containerPaint.setColor(Color.BLACK);
		containerPaint.setAlpha(64);
		containerPaint.setAntiAlias(true);
		indexPaint.setColor(Color.WHITE);
		indexPaint.setAntiAlias(true);
		indexPaint.setTextSize(indexTextSize);
	}

	public void setAutoHide(boolean autoHide) {
		this.autoHide = autoHide;
	}

	public void setShowIndexContainer(boolean showIndexContainer) {
		this.showIndexContainer = showIndexContainer;
	}

	public void setIndexPaintColor(int color) {
		indexPaint.setColor(color);
	}

	public void show() {
		shown = true;
		listView.invalidate();
	}

	public void hide() {
		shown = false;
		listView.invalidate();
	}

	public void draw(Canvas canvas) {
		if (!shown || indexbarRect == null || sections == null || sections.length == 0) {
			return;
		}
		if (showIndexContainer) {
			canvas.drawRoundRect(indexbarRect, 5 * density, 5 * density, containerPaint);
		}
		float padding = 5 * density;
		float sectionHeight = (indexbarRect.height() - 2 * padding) / sections.length;
		// The letters shrink when the list is too short for them to fit their slots.
		indexPaint.setTextSize(Math.min(indexTextSize, sectionHeight * 0.9f));
		float baseline = (sectionHeight - (indexPaint.descent() + indexPaint.ascent())) / 2;
		for (int i = 0; i < sections.length; i++) {
			String name = sections[i].toString();
			float x = indexbarRect.centerX() - indexPaint.measureText(name) / 2;
			canvas.drawText(name, x, indexbarRect.top + padding + sectionHeight * i + baseline,
					indexPaint);
		}
	}

	/**
	 * Returns true for the touches the bar takes: a press inside its area and the moves and lift
	 * that follow it; any other touch is left to the list.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (!contains(ev.getX(), ev.getY())) {
					return false;
				}
				isIndexing = true;
				if (!shown) {
					show();
				}
				selectSection(ev.getY());
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!isIndexing) {
					return false;
				}
				selectSection(ev.getY());
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!isIndexing) {
					return false;
				}
				isIndexing = false;
				currentSection = -1;
				if (autoHide) {
					hide();
				}
				return true;
			default:
				return isIndexing;
		}
	}

	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		listViewWidth = w;
		listViewHeight = h;
		layoutBar();
	}

	/**
	 * Only a ContactListAdapter brings sections; any other adapter, or none, leaves the bar empty.
	 */
	public void setAdapter(Adapter adapter) {
		if (adapter instanceof ContactListAdapter) {
			indexer = ((ContactListAdapter) adapter).getSectionIndexer();
			sections = indexer != null ? indexer.getSections() : null;
		} else {
			indexer = null;
			sections = null;
		}
		currentSection = -1;
		layoutBar();
		listView.invalidate();
	}

	// The bar is as wide as its widest section name (at least 20dp) and runs down the right edge
	// with a 10dp margin.
	private void layoutBar() {
		if (listViewWidth == 0 || listViewHeight == 0) {
			return;
		}
		float margin = 10 * density;
		float padding = 5 * density;
		indexPaint.setTextSize(indexTextSize);
		float width = 20 * density;
		if (sections != null) {
			for (Object section : sections) {
				width = Math.max(width, indexPaint.measureText(section.toString()) + 2 * padding);
			}
		}
		indexbarRect = new RectF(listViewWidth - margin - width, margin, listViewWidth - margin,
				listViewHeight - margin);
	}

	// A bar hidden by hide() takes no touches unless autoHide lets a touch bring it back. The bar
	// takes touches over its whole height, from its left edge to the list's right edge.
	private boolean contains(float x, float y) {
		if (indexbarRect == null || sections == null || sections.length == 0
				|| !(shown || autoHide)) {
			return false;
		}
		return x >= indexbarRect.left && y >= indexbarRect.top && y <= indexbarRect.bottom;
	}

	// Maps y to a slot, clamped to the first and last one, and moves the list there.
	private void selectSection(float y) {
		float padding = 5 * density;
		float sectionHeight = (indexbarRect.height() - 2 * padding) / sections.length;
		int section = (int) ((y - indexbarRect.top - padding) / sectionHeight);
		section = Math.max(0, Math.min(sections.length - 1, section));
		if (section == currentSection) {
			return;
		}
		currentSection = section;
		int position = indexer.getPositionForSection(section);
		// Sections before the first item have no position; they go to the top.
		listView.setSelection(position < 0 ? 0 : position);
	}

}
