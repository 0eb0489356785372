/*
 * Shows a vertical wheel of five equal-height rows from an adapter, with the current item in the
 * middle row over a highlight drawable. updateRows rebuilds the rows whenever the current item
 * changes or the adapter reports a data change, reusing each position's old view when the adapter
 * hands it back. A drag past the touch slop starts scrolling and moves the current item one step
 * per row height travelled. A release without scrolling reports a click on the item under the
 * finger. An adapter must be set before the current item is changed or the wheel is touched, since
 * both read its item count.
 */
package video.player.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import video.player.R;
import video.player.widget.adapters.WheelViewAdapter;

/** Wheel picker of VISIBLE_ITEMS rows, the current item in the middle on wheel_val */
public class WheelView extends LinearLayout {
	private static final int VISIBLE_ITEMS = 5;

	private WheelViewAdapter viewAdapter;
	/**
	 * Index of the item in the middle row; it starts at 0 and is not reset when a new adapter is
	 * set.
	 */
	private int currentItem;
	private final Drawable centerDrawable;
	/**
	 * Drag anchor; each step moves it by exactly one row height, so leftover movement carries into
	 * the next event.
	 */
	private float lastTouchedY;
	/**
	 * Set once a gesture passes the touch slop; a release while it is still false counts as a tap.
	 */
	private boolean scrolling;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			updateRows();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setMeasureWithLargestChildEnabled(true);
		setBackgroundResource(R.drawable.wheel_bg);
		centerDrawable = context.getDrawable(R.drawable.wheel_val);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		// Drop the observer from the previous adapter so its changes no longer rebuild these rows.
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		viewAdapter.registerDataSetObserver(dataObserver);
		// Clears any width floor left by setAdapter; removing the views keeps the old adapter's
		// rows from being offered to the new one as convertView.
		setMinimumWidth(0);
		removeAllViews();
		updateRows();
	}

	/** Shows the strings as text, the wheel at least getMaximumLength characters wide */
	public void setAdapter(final WheelAdapter adapter) {
		// The wrapper builds a new TextView for every row and ignores observers, so later changes
		// to the strings show only after some other update.
		setViewAdapter(new WheelViewAdapter() {
			public int getItemsCount() {
				return adapter.getItemsCount();
			}

			public View getItem(int index, View convertView, ViewGroup parent) {
				TextView text = new TextView(getContext());
				text.setText(adapter.getItem(index));
				return text;
			}

			public View getEmptyItem(View convertView, ViewGroup parent) {
				return null;
			}

			public void registerDataSetObserver(DataSetObserver observer) {
			}

			public void unregisterDataSetObserver(DataSetObserver observer) {
			}
		});
		// The floor is the width of a zero digit times the longest length, e.g. 4 characters at 10
		// px each gives 40 px.
		if (adapter.getMaximumLength() != -1) {
			setMinimumWidth((int) (adapter.getMaximumLength() * new TextView(getContext()).getPaint().measureText("0")));
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the items is ignored */
	public void setCurrentItem(int index) {
		if (!isValidItemIndex(index) || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		// Rows are rebuilt before listeners run, so they already see the new middle item.
		updateRows();
		changingListeners.forEach(listener -> listener.onChanged(this, old, index));
	}

	private boolean isValidItemIndex(int index) {
		return index >= 0 && index < viewAdapter.getItemsCount();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	/** A null empty item leaves a blank Space, never handed to the adapter */
	private void updateRows() {
		for (int i = 0; i < VISIBLE_ITEMS; i++) {
			// Row i shows currentItem - 2 + i; with current item 0 the indices are -2 to 2, so the
			// first two rows are empty.
			int index = currentItem - VISIBLE_ITEMS / 2 + i;
			View old = getChildAt(i);
			// Spaces are made here, not by the adapter, so they are never offered to it for reuse.
			View convertView = old instanceof Space ? null : old;
			View row = isValidItemIndex(index)
					? viewAdapter.getItem(index, convertView, this)
					: viewAdapter.getEmptyItem(convertView, this);
			if (row == null) {
				row = new Space(getContext());
			}
			// A reused view already sits at position i and is left in place.
			if (row != old) {
				removeView(old);
				// Zero height with weight 1 splits the height evenly among the five rows.
				addView(row, i, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int rowHeight = getHeight() / VISIBLE_ITEMS;
		// With a 500 px height rows are 100 px and the band covers 200 to 300; drawing it before
		// super keeps it behind the rows.
		centerDrawable.setBounds(0, rowHeight * (VISIBLE_ITEMS / 2), getWidth(), rowHeight * (VISIBLE_ITEMS / 2 + 1));
		centerDrawable.draw(canvas);
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		int rowHeight = getHeight() / VISIBLE_ITEMS;
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			lastTouchedY = y;
			scrolling = false;
		} else if (!scrolling && Math.abs(y - lastTouchedY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			scrolling = true;
			scrollingListeners.forEach(listener -> listener.onScrollingStarted(this));
		}
		// a finger moving up brings later items, one for each row height it passes
		while (scrolling && Math.abs(lastTouchedY - y) >= rowHeight) {
			int step = y < lastTouchedY ? 1 : -1;
			// Past either end setCurrentItem does nothing but the anchor still moves, so the drag
			// is used up without moving the wheel.
			setCurrentItem(currentItem + step);
			lastTouchedY -= step * rowHeight;
		}
		// Row under the finger: y 350 in a 500 px wheel is row 3, so with current item 1 the index
		// is 2.
		int index = currentItem - VISIBLE_ITEMS / 2 + (int) (y * VISIBLE_ITEMS / getHeight());
		if (action == MotionEvent.ACTION_UP && scrolling) {
			scrollingListeners.forEach(listener -> listener.onScrollingFinished(this));
		} else if (action == MotionEvent.ACTION_UP && isValidItemIndex(index)) {
			clickingListeners.forEach(listener -> listener.onItemClicked(this, index));
		}
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}
}
