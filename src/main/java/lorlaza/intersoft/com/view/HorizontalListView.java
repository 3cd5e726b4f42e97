/*
 * Shows the adapter's views in one left-to-right row that scrolls sideways. The data observer and
 * the drag handler only record state and request layout; onLayout does the work. It rebuilds the
 * child views after a data change, places them shifted left by the scroll offset, and records
 * their total width. The next drag is clamped by that width. A tap is matched to the child under
 * the finger, and since child index equals adapter position, that index is reported as the clicked
 * position.
 */
package lorlaza.intersoft.com.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's rows side by side from left to right. A drag scrolls them sideways when they
 * are wider than the view, and a tap on a row calls the item click listener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set by the observer and cleared in onLayout, so views are recreated only after a data
     * change, not on every scroll.
     */
    private boolean mDataChanged;
    // How far the rows are scrolled to the left, and how wide they are together.
    private int mScrollX, mRowsWidth;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidation is handled exactly like a change: the rows are rebuilt on the next
            // layout.
            onChanged();
        }
    };

    private final GestureDetector mGestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true for it. Without that, the
                // view would receive none of the moves or the lift that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left. The offset is clamped to
                // 0..(rows width − view width). For example, rows 400 wide in a 200-wide view at
                // offset 150 dragged by 80 stop at 200. When the rows are narrower than the view,
                // the upper bound is negative, and max() keeps the offset at 0.
                mScrollX = Math.max(0, Math.min(mScrollX + (int) distanceX, mRowsWidth - getWidth()));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only x is tested. The first child whose left..right span holds the touch wins,
                // and its index is the adapter position.
                for (int i = 0; i < getChildCount(); i++) {
                    View row = getChildAt(i);
                    if (e.getX() >= row.getLeft() && e.getX() < row.getRight()) {
                        performItemClick(row, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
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
        mAdapter.registerDataSetObserver(mDataObserver);
        // Forcing a change makes the next layout build rows from the new adapter even if it never
        // notifies.
        mDataObserver.onChanged();
    }

    @Override
    public View getSelectedView() {
        // No selection is kept, so there is never a selected view.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Before any adapter is set, there is nothing to lay out.
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            mDataChanged = false;
            // Every row is replaced. A null convertView means each is a fresh view from the
            // adapter.
            removeAllViewsInLayout();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View row = mAdapter.getView(i, null, this);
                LayoutParams params = row.getLayoutParams();
                // Without its own params, a row gets its natural width and the full height of the
                // view.
                addViewInLayout(row, -1, params != null ? params
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
            }
        }
        int height = bottom - top;
        // Rows start to the left of zero by the scroll offset; an offset of 120 puts the first
        // row's left edge at −120.
        int x = -mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            // An unspecified width lets each row take its natural width, while the height is
            // forced to the view's.
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            row.layout(x, 0, x + row.getMeasuredWidth(), height);
            x += row.getMeasuredWidth();
        }
        // x ends at the total width minus the offset, so adding the offset back gives a total
        // width that does not depend on scrolling.
        mRowsWidth = x + mScrollX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the detector. Its answer to the down event decides whether the
        // rest of the gesture arrives here.
        return mGestureDetector.onTouchEvent(event);
    }
}
