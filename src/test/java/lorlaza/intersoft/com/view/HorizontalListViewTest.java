/*
 * Tests the horizontal row view alone with an ArrayAdapter and records each clicked position in a
 * list. The view is never attached to a window, so layout() does the measure and layout pass by
 * hand at 200×50 after each data change or drag. The static gesture helper sends a down, moves and
 * an up through dispatchTouchEvent. TextActivityTest reuses it to tap the font row.
 */
package lorlaza.intersoft.com.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

    private HorizontalListView row;
    private ArrayAdapter<String> adapter;
    private final List<Integer> clicked = new ArrayList<>();

    /** Presses at the first x, moves through the ones between and lifts at the last, half-way down v. */
    public static void gesture(View v, float... xs) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first x is a down and the last is an up, with moves between. Two x values make a
            // tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 10 ms apart, all at half the view's height, so only x varies.
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, action, xs[i], v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(event);
            // Returns each event to the framework's pool once it has been dispatched.
            event.recycle();
        }
    }

    private void layout() {
        row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 200, 50);
    }

    @Before
    public void makeRow() {
        row = new HorizontalListView(Robolectric.setupActivity(android.app.Activity.class), null);
        adapter = new ArrayAdapter<>(row.getContext(), android.R.layout.simple_list_item_1);
        row.setAdapter(adapter);
        row.setOnItemClickListener((parent, view, position, id) -> clicked.add(position));
    }

    @Test
    public void rowsFollowDataChanges() {
        adapter.addAll("a", "b", "c");
        layout();
        assertEquals(3, row.getChildCount());
        // Rows are laid out left to right without overlapping.
        assertTrue(row.getChildAt(0).getRight() <= row.getChildAt(1).getLeft());
        adapter.remove("b");
        layout();
        // The removal reaches the view through the adapter's observer, so the next layout builds
        // only two rows.
        assertEquals(2, row.getChildCount());
    }

    @Test
    public void tapAfterDragReachesRowUnderFinger() {
        for (int i = 0; i < 20; i++) {
            adapter.add("Row number " + i);
        }
        layout();
        // Drags left from 150 to 30 in steps of 30, a 120-pixel scroll, then lifts without moving.
        // Twenty rows are wide enough that the clamp does not stop it.
        gesture(row, 150, 120, 90, 60, 30, 30);
        layout();
        assertEquals(-120, row.getChildAt(0).getLeft());
        int under = 0;
        // Finds the first row whose right edge lies past x = 10, which is the row under the tap.
        while (row.getChildAt(under).getRight() <= 10) {
            under++;
        }
        gesture(row, 10, 10);
        // Exactly one click is reported, at the position of the row under the finger after
        // scrolling.
        assertEquals(List.of(under), clicked);
    }
}
