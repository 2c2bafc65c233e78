/*
 * Lays out every adapter item side by side on each layout pass, each as tall as the strip and as
 * wide as it measures itself, and scrolls by shifting the children rather than by a scroll offset.
 * Any layout pass, including one asked for by the data observer, rebuilds the row from x = 0, so a
 * drag position is lost. The strip takes every touch itself: a move past the touch slop turns the
 * gesture into a drag, and a release without a drag hit-tests the children to report a click.
 */
package com.welveren.myphotokeyboard;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

// The suggestion strip: its adapter's items in a row, dragged sideways; a tap goes to the OnItemClickListener.
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private int mTouchSlop;
	private float mDownX, mLastX;
	private boolean mDragged;

	/**
	 * Both callbacks only request layout, because onLayout rebuilds all children from the adapter.
	 */
	private DataSetObserver mDataObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// getView always gets null as its convertView, so every child is made anew on each pass
		// and none is reused.
		removeAllViewsInLayout();
		int x = 0;
		int height = bottom - top;
		for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			addViewInLayout(child, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
			// The unspecified width lets each item take its natural width, while the height is
			// forced to the strip's.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Since every event is intercepted, children never see touches, and items are clicked only
		// through performItemClick below.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = event.getX();
			mDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - mDownX) > mTouchSlop) {
				mDragged = true;
			}
			if (mDragged && getChildCount() > 0) {
				// move the items left by dx, keeping the first item's left edge at most 0 and the last item's right
				// edge at least the strip's width
				int last = getChildAt(getChildCount() - 1).getRight() - getWidth();
				// Example: a strip 300 wide whose last item ends at 500 and whose first item
				// starts at 0. A finger moving 50 left gives min(50, 200) = 50 and max(50, 0) =
				// 50, so every item shifts 50 left. A finger moving 30 right gives min(-30, 200) =
				// -30, but max(-30, 0) = 0, so nothing moves.
				int dx = Math.max(Math.min((int) (mLastX - event.getX()), last), getChildAt(0).getLeft());
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).offsetLeftAndRight(-dx);
				}
				invalidate();
			}
			// mLastX follows every move, even before the slop is passed, so the first dragged step
			// covers only the motion since the previous event.
			mLastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			int x = (int) event.getX();
			// A gesture that became a drag clicks nothing. The child index serves as the adapter
			// position because children are added in order from position 0.
			for (int i = 0; !mDragged && i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (x >= child.getLeft() && x < child.getRight()) {
					performItemClick(child, i, mAdapter.getItemId(i));
				}
			}
			break;
		}
		return true;
	}
}
