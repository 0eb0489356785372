/*
 * Drives WheelView under Robolectric with a five-string ArrayAdapter that also serves as a string
 * adapter, laid out at 500 by 500 pixels. Every listener appends to one event list, so a test can
 * check both the order and the values of change, scroll and click callbacks. rows() reads the five
 * rows back as text.
 */
package video.player.widget;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.player.widget.adapters.WheelViewAdapter;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	private static class ListAdapter extends ArrayAdapter<String> implements WheelViewAdapter, WheelAdapter {
		ListAdapter() {
			// ArrayAdapter notifies its observers on insert and remove, so the wheel rebuilds its
			// rows after those calls.
			super(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
					new ArrayList<>(List.of("a", "b", "c", "d", "e")));
		}

		public int getItemsCount() {
			return getCount();
		}

		public View getItem(int index, View convertView, ViewGroup parent) {
			return getView(index, convertView, parent);
		}

		public View getEmptyItem(View convertView, ViewGroup parent) {
			return null;
		}

		public int getMaximumLength() {
			return -1;
		}
	}

	private final ListAdapter adapter = new ListAdapter();
	private final List<String> events = new ArrayList<>();
	private final WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());

	@Before
	public void setUp() {
		wheel.setViewAdapter(adapter);
		wheel.addChangingListener((w, oldValue, newValue) -> events.add(oldValue + ">" + newValue));
		wheel.addClickingListener((w, index) -> events.add("click " + index));
		wheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView w) {
				events.add("started");
			}

			public void onScrollingFinished(WheelView w) {
				events.add("finished");
			}
		});
		int size = MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY);
		wheel.measure(size, size);
		wheel.layout(0, 0, 500, 500); // rows of 100 pixels
	}

	private String rows() {
		String rows = "";
		for (int i = 0; i < 5; i++) {
			// Empty positions hold Space views and read as an underscore.
			rows += wheel.getChildAt(i) instanceof TextView ? ((TextView) wheel.getChildAt(i)).getText() : "_";
		}
		return rows;
	}

	private void touch(int action, float y) {
		// Down time, event time, action, x of 50, the given y and no meta state.
		wheel.onTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
	}

	@Test
	public void setCurrentItemMovesTheRowsAndTellsListeners() {
		assertEquals("__abc", rows());
		wheel.setCurrentItem(3);
		// -1 and 5 fall outside the five items and are ignored, so only one change is logged; at
		// item 3 the rows show indices 1 to 5.
		wheel.setCurrentItem(-1);
		wheel.setCurrentItem(5);
		assertEquals(List.of("0>3"), events);
		assertEquals("bcde_", rows());
	}

	@Test
	public void dragMovesARowAtATimeAndTapClicksTheItemUnderTheFinger() {
		touch(MotionEvent.ACTION_DOWN, 400);
		// The 250 px move up from 400 passes the slop and two row heights, logging 0>1 and 1>2 and
		// leaving the anchor at 200.
		touch(MotionEvent.ACTION_MOVE, 150);
		// Release at 310 is 110 px below the anchor, one step back to item 1, then finished.
		touch(MotionEvent.ACTION_UP, 310);
		touch(MotionEvent.ACTION_DOWN, 350);
		// A still tap in row 3 clicks index 1 - 2 + 3 = 2.
		touch(MotionEvent.ACTION_UP, 350);
		touch(MotionEvent.ACTION_DOWN, 50);
		// Row 0 maps to index -1, so no click is logged.
		touch(MotionEvent.ACTION_UP, 50);
		assertEquals(List.of("started", "0>1", "1>2", "2>1", "finished", "click 2"), events);
	}

	@Test
	public void rowsFollowTheAdapters() {
		adapter.insert("x", 0);
		assertEquals("__xab", rows());
		// setAdapter unregisters the observer and wraps the adapter in one that ignores observers,
		// rebuilding the rows from the same strings.
		wheel.setAdapter(adapter);
		adapter.remove("x"); // no longer observed
		assertEquals("__xab", rows());
	}
}
