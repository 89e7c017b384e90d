/*
 * A ListView with a pull-to-refresh header and a load-more footer. Touch events drive the header
 * through DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and LOADING by changing its top padding, and
 * lifting a finger in RELEASE_To_REFRESH calls onRefresh. Scrolling that stops with the footer
 * visible calls onLoadMore, gated by isLoading and isNoMoreData. After each request the owner must
 * call stopRefresh or stopLoadMore, or set the footer through setResultSize, so the header returns
 * to DONE and isLoading is cleared.
 */
package com.mivizo.oper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivizo.oper.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Values held in state; DONE means the header is pushed fully out of sight.
	 */
	private static final int RELEASE_To_REFRESH = 2;
	private static final int PULL_To_REFRESH = 1;
	private static final int LOADING = 3;
	private static final int DONE = 0;
	private View headerView;
	private ImageView arrowImage;
	private ProgressBar refreshingProgress;
	private TextView tipText;
	private TextView lastUpdateText;
	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	/**
	 * The Y value at ACTION_DOWN; it is only meaningful while isPulling is true.
	 */
	private int startY;
	private int state;
	private boolean isPulling;

	private LayoutInflater inflater;

	/**
	 * The header's measured height; a top padding of -headerHeight hides it completely.
	 */
	private int headerHeight;
	/**
	 * Set from onScroll; a pull can only start when this is 0, that is, when the header row is at
	 * the top.
	 */
	private int firstVisibleItem;
	/**
	 * The header's own top padding from its layout, restored while LOADING.
	 */
	private int initialHeaderPadding;

	private XListView$IXListViewListener listViewListener;

	/**
	 * Set when onLoadMore fires and cleared only by stopLoadMore, so at most one load runs at a
	 * time.
	 */
	private boolean isLoading;
	private View footerView;
	private ProgressBar loadingProgress;
	private boolean loadEnable = true;
	private boolean refreshEnable = true;

	/**
	 * The last state from onScrollStateChanged; the release threshold counts only during
	 * SCROLL_STATE_TOUCH_SCROLL.
	 */
	private int scrollState;

	/**
	 * setResultSize compares a page's result count against this value.
	 */
	private int pageSize = 10;
	private TextView loadFullText;
	private TextView noDataText;
	private TextView moreText;

	/**
	 * While true, checkLoadMore never fires; setPullLoadEnable, showNoMore, showEmptyView and
	 * setResultSize set it.
	 */
	private boolean isNoMoreData;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public void setXListViewListener(XListView$IXListViewListener listViewListener) {
		this.listViewListener = listViewListener;
	}

	// implemented from OnScrollListener
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * Only the top padding changes; the other three are kept.
	 */
	private void setHeaderTopPadding(int padding) {
		headerView.setPadding(headerView.getPaddingLeft(), padding,
				headerView.getPaddingRight(), headerView.getPaddingBottom());
		headerView.invalidate();
	}

	private void initViews(Context context) {
		// first,initialize the animation
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		// A 100 ms linear turn, and fillAfter keeps the arrow rotated after the animation ends.
		flipAnimation.setDuration(100);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(100);
		reverseFlipAnimation.setFillAfter(true);

		// second,initlize the footerView
		inflater = LayoutInflater.from(context);
		// The footer views are looked up once here; showFooter toggles them later.
		footerView = inflater.inflate(R.layout.listview_footer, null);
		loadFullText = (TextView) footerView.findViewById(R.id.loadFull);
		noDataText = (TextView) footerView.findViewById(R.id.noData);
		moreText = (TextView) footerView.findViewById(R.id.more);
		loadingProgress = (ProgressBar) footerView.findViewById(R.id.loading);

		// third,initialize the headerview
		headerView = inflater.inflate(R.layout.pull_to_refresh_header, null);

		arrowImage = (ImageView) headerView.findViewById(R.id.arrow);
		tipText = (TextView) headerView.findViewById(R.id.tip);
		lastUpdateText = (TextView) headerView.findViewById(R.id.lastUpdate);
		refreshingProgress = (ProgressBar) headerView
				.findViewById(R.id.refreshing);

		// This is saved before the padding is overwritten below, so LOADING can restore it.
		initialHeaderPadding = headerView.getPaddingTop();
		// The header is not laid out yet, so it must be measured by hand; otherwise
		// getMeasuredHeight would return 0 and the header would not be hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();

		setHeaderTopPadding(-headerHeight);
		
		// Header and footer are added in the constructor, so they come before any setAdapter call.
		addHeaderView(headerView);
		addFooterView(footerView);
		// The list listens to itself; replacing this listener would stop both firstVisibleItem
		// tracking and load-more.
		setOnScrollListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// startY is recorded only when a pull can begin, so later moves measure from this
			// point.
			if (refreshEnable && firstVisibleItem == 0) {
				isPulling = true;
				startY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			handleTouchMove(event);
			break;
		// On release, a short pull snaps back to DONE, while a pull past the threshold enters
		// LOADING and notifies the listener.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == PULL_To_REFRESH) {
				state = DONE;
				updateHeaderState();
			} else if (state == RELEASE_To_REFRESH) {
				state = LOADING;
				updateHeaderState();
				callOnRefresh();
			}
			isPulling = false;

			break;
		}
		// The event still reaches ListView, so normal scrolling goes on during a pull.
		return super.onTouchEvent(event);
	}

	private void handleTouchMove(MotionEvent event) {
		if (!isPulling) {
			return;
		}
		// The drag distance since ACTION_DOWN. The header is revealed one to one: with
		// headerHeight 60, a 100 px drag gives a top padding of 40.
		int tempHeight = (int) event.getY() - startY;
		int topPadding = tempHeight - headerHeight;
		switch (state) {
		case DONE:
			// Any downward drag from DONE starts the pull.
			if (tempHeight > 0) {
				state = PULL_To_REFRESH;
				updateHeaderState();
			}
			break;
		case PULL_To_REFRESH:
			setHeaderTopPadding(topPadding);
			// Needs a touch scroll and a pull beyond headerHeight plus 20; with headerHeight 60 that
			// is more than 80 px.
			if (scrollState == SCROLL_STATE_TOUCH_SCROLL && tempHeight > (headerHeight + 20)) {
				state = RELEASE_To_REFRESH;
				updateHeaderState();
			}
			break;
		case RELEASE_To_REFRESH:
			setHeaderTopPadding(topPadding);
			// Dragging back under headerHeight + 20 returns to PULL_To_REFRESH, and dragging to 0
			// or above the start point cancels to DONE. A value exactly at the threshold stays
			// armed.
			if (tempHeight > 0 && tempHeight < (headerHeight + 20)) {
				state = PULL_To_REFRESH;
				updateHeaderState();
			} else if (tempHeight <= 0) {
				state = DONE;
				updateHeaderState();
			}
			break;
		// Moves are ignored while loading, so the header stays at its loading padding.
		case LOADING:
			break;
		default:
			break;
		}
	}

	private void measureView(View v) {
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A positive fixed height is measured exactly; otherwise the height is UNSPECIFIED, so the
		// header takes its natural height.
		int width = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int height = layoutParams.height;
		int tempSpecHeight = 0;
		if (height > 0) {
			tempSpecHeight = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		} else {
			tempSpecHeight = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		v.measure(width, tempSpecHeight);
	}

	// implemented from android.widget.AbsListView.OnScrollListener class
	@Override
	public void onScrollStateChanged(AbsListView view, int _scrollState) {
		this.scrollState = _scrollState;
		// scrollState is stored first, because handleTouchMove reads it.
		checkLoadMore(view, scrollState);
	}

	private void checkLoadMore(AbsListView view, int scrollState) {
		if (loadEnable) {
			// Load-more fires only when scrolling comes to rest with the footer as the last visible
			// row; exceptions from the position lookup are ignored.
			if (scrollState == SCROLL_STATE_IDLE) {
				try {
					// The footer's adapter position equals the last visible position only when the
					// footer row is on screen at the bottom.
					if (!isLoading
							&& view.getLastVisiblePosition() == view
									.getPositionForView(footerView)
							&& !isNoMoreData) {
						isLoading = true;
						callOnLoad();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	private void updateHeaderState() {
		// PULL and RELEASE differ only in tip text and arrow direction. DONE hides the header, and
		// LOADING shows it at its layout padding with only the progress bar.
		switch (state) {
		case DONE:
			setHeaderTopPadding(-headerHeight);
			tipText.setText(R.string.pull_to_refresh);
			refreshingProgress.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pull_to_refresh_arrow);
			break;
		case PULL_To_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			refreshingProgress.setVisibility(View.GONE);
			tipText.setText(R.string.pull_to_refresh);
			arrowImage.clearAnimation();
			arrowImage.setAnimation(reverseFlipAnimation);
			break;
		case RELEASE_To_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			refreshingProgress.setVisibility(View.GONE);
			tipText.setText(R.string.release_to_refresh);
			arrowImage.clearAnimation();
			arrowImage.setAnimation(flipAnimation);
			break;
		case LOADING:
			setHeaderTopPadding(initialHeaderPadding);
			refreshingProgress.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setVisibility(View.GONE);
			lastUpdateText.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Without a listener, state stays LOADING until stopRefresh is called.
	 */
	public void callOnRefresh() {
		if (listViewListener != null) {
			listViewListener.onRefresh();
		}
	}

	/**
	 * checkLoadMore has already set isLoading, so without a listener no further load fires until
	 * stopLoadMore.
	 */
	public void callOnLoad() {
		if (listViewListener != null) {
			showLoading();
			listViewListener.onLoadMore();
		}
	}

	/**
	 * Shows the refreshing header, as after a released pull, without calling the listener.
	 */
	public void startRefresh() {
		state = LOADING;
		updateHeaderState();
	}

	public void stopRefresh() {
		// The header is left untouched when it is already DONE.
		if (state != DONE) {
			state = DONE;
			updateHeaderState();
		}
	}

	/**
	 * Ends a load; unless the list is complete or empty, the footer offers the next page again.
	 */
	public void stopLoadMore() {
		// Clearing isLoading lets the next scroll that stops at the footer load again.
		isLoading = false;
		if (!isNoMoreData) {
			showFooter(moreText);
		}
	}

	public void setRefreshTime(String time) {
		lastUpdateText.setText(time);
	}

	public void setPullRefreshEnable(boolean refreshEnable) {
		this.refreshEnable = refreshEnable;
	}

	/**
	 * Unlike setLoadEnable the footer stays: enabling shows the load-more text again, disabling
	 * shows that all is loaded.
	 */
	public void setPullLoadEnable(boolean loadEnable) {
		this.loadEnable = loadEnable;
		// Disabling marks the data as complete, so checkLoadMore stays off even if loadEnable is
		// later changed elsewhere.
		isNoMoreData = !loadEnable;
		showFooter(loadEnable ? moreText : loadFullText);
	}

	public void showLoading() {
		showFooter(loadingProgress);
	}

	public void hideLoading() {
		// Only the progress bar is hidden; the other footer views keep their visibility.
		loadingProgress.setVisibility(View.GONE);
	}

	public void showNoMore() {
		isNoMoreData = true;
		showFooter(loadFullText);
	}

	public void showNoMoreData() {
		showNoMore();
	}

	public void showEmptyView() {
		isNoMoreData = true;
		showFooter(noDataText);
	}

	public void showLoadError() {
		showEmptyView();
	}

	// Only the given footer view stays visible.
	private void showFooter(View shown) {
		// Exactly one of these four views is left visible.
		for (View v : new View[] { loadFullText, noDataText, moreText, loadingProgress }) {
			v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * The footer is removed on disable, and enabling again does not add it back.
	 */
	public void setLoadEnable(boolean loadEnable) {
		this.loadEnable = loadEnable;
		if (!loadEnable) {
			removeFooterView(footerView);
		}
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * A page of 0 shows the no-data view, fewer than pageSize shows the load-full view, and
	 * exactly pageSize allows more. For example, with pageSize 10 and 7 results, isNoMoreData
	 * becomes true and the load-full text appears. A count above pageSize or below 0 matches no
	 * branch and leaves the footer unchanged.
	 */
	public void setResultSize(int resultSize) {
		if (resultSize == 0) {
			isNoMoreData = true;
			loadFullText.setVisibility(View.GONE);
			loadingProgress.setVisibility(View.GONE);
			moreText.setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
		} else if (resultSize > 0 && resultSize < pageSize) {
			isNoMoreData = true;
			loadFullText.setVisibility(View.VISIBLE);
			loadingProgress.setVisibility(View.GONE);
			moreText.setVisibility(View.GONE);
			noDataText.setVisibility(View.GONE);
		} else if (resultSize == pageSize) {
			isNoMoreData = false;
			loadFullText.setVisibility(View.GONE);
			loadingProgress.setVisibility(View.VISIBLE);
			moreText.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}
}
