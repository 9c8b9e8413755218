/*
 * Robolectric tests that drive a StateListView through its content, loading, error and empty
 * states and check which of six child views each state leaves visible. They also cover
 * pull-to-refresh and the background colour. Each test gets a fresh Activity hosting a new view
 * from setUp. Helpers install a three-row adapter and synthesise a finger drag. The main looper is
 * idled wherever layout must run before the list is inspected.
 */
package com.drarevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateListViewTest {

    /**
     * The full set of state views that assertShown checks; a state view left out of this array is
     * never checked by any test.
     */
    private static final int[] STATE_VIEWS = {R.id.swipe_refresh, R.id.loader_progressBar,
            R.id.retry_button, R.id.error_message_textView, R.id.empty_state_imageView,
            R.id.empty_state_message_textView};

    private StateListView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new StateListView(activity);
        activity.setContentView(view);
    }

    /** Asserts that exactly the given state views are visible. */
    private void assertShown(int... ids) {
        // An id must be visible exactly when it appears in ids, so assertShown(R.id.swipe_refresh)
        // also requires the other five to be hidden; ids outside STATE_VIEWS are ignored.
        for (int id : STATE_VIEWS) {
            boolean expected = false;
            for (int shown : ids) {
                expected |= shown == id;
            }
            assertEquals(expected, view.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    private void setThreeItems() {
        view.getRecyclerView().setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                // A minimum height gives each row real height, so the three rows occupy distinct
                // vertical positions that the ordering check below can compare.
                row.setMinHeight(50);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
    }

    @Test
    public void contentShowsTheListVertically() {
        RecyclerView list = view.getRecyclerView();
        assertEquals(LinearLayoutManager.VERTICAL,
                ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        setThreeItems();
        // Showing loading first means the test proves that content hides the progress bar, not
        // merely that the initial state is right.
        view.onShowLoading();
        view.onShowContent();
        // Runs queued main-thread work so the list lays out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(R.id.swipe_refresh);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("item " + i, ((TextView) list.getChildAt(i)).getText().toString());
            // Each row's top must sit at or below the previous row's bottom, which holds only for
            // a vertical stack.
            assertTrue(i == 0 || list.getChildAt(i).getTop() >= list.getChildAt(i - 1).getBottom());
        }
    }

    @Test
    public void loadingShowsTheProgressBarAlone() {
        view.onShowLoading();
        assertShown(R.id.loader_progressBar);
    }

    @Test
    public void errorShowsMessageAndRetryThatReachesTheCallback() {
        // A one-element array lets the lambda record the click, because captured locals must be
        // effectively final.
        final boolean[] clicked = {false};
        view.setErrorMessage("No network");
        view.setErrorButtonCallback(v -> clicked[0] = true);
        view.onShowError();
        assertShown(R.id.retry_button, R.id.error_message_textView);
        assertEquals("No network", ((TextView) view.findViewById(R.id.error_message_textView)).getText().toString());
        // performClick returns true only when a click listener is attached.
        assertTrue(view.findViewById(R.id.retry_button).performClick());
        assertTrue(clicked[0]);
    }

    @Test
    public void emptyShowsMessageAndImage() {
        view.setEmptyStateMessage("Nothing here");
        view.setEmptyStateImage(android.R.drawable.ic_delete);
        view.onShowEmpty();
        assertShown(R.id.empty_state_imageView, R.id.empty_state_message_textView);
        assertEquals("Nothing here", ((TextView) view.findViewById(R.id.empty_state_message_textView)).getText().toString());
        ImageView image = view.findViewById(R.id.empty_state_imageView);
        // The shadow records which resource id the drawable was created from, so the test compares
        // ids instead of pixels.
        assertEquals(android.R.drawable.ic_delete, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** Drags a finger down the list, from its top by 600 pixels. */
    private void dragDown() {
        View target = view.getSwipeRefreshLayout();
        long now = SystemClock.uptimeMillis();
        // Sends DOWN at y=10, then MOVE at 110, 210 … 610, giving six events spanning 600 pixels,
        // all sharing one timestamp.
        for (int y = 10, action = MotionEvent.ACTION_DOWN; y <= 610; y += 100, action = MotionEvent.ACTION_MOVE) {
            target.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
        }
        // Lifting the finger ends the gesture, and a refresh can only start once the gesture is
        // complete.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 610, 0));
    }

    @Test
    public void pullToRefreshStartsOffRefreshesOnceEnabledAndStopsWhenTurnedOff() {
        setThreeItems();
        // The list must be laid out before the drag so that the touch lands on rows.
        shadowOf(Looper.getMainLooper()).idle();
        dragDown();
        // Swipe-to-refresh starts disabled, so this first drag must not start a refresh.
        assertFalse(view.getSwipeRefreshLayout().isRefreshing());
        view.enableSwipeToRefresh(true);
        dragDown();
        assertTrue(view.getSwipeRefreshLayout().isRefreshing());
        view.setRefresh(false);
        assertFalse(view.getSwipeRefreshLayout().isRefreshing());
        // Stopping the refresh must leave the gesture enabled so that later pulls still work.
        assertTrue(view.getSwipeRefreshLayout().isEnabled());
    }

    @Test
    public void backgroundColorReadsAColorResource() {
        // Passes a resource id rather than a colour value; the expected 0xffcc0000 shows the view
        // resolves the id to its colour.
        view.setBackgroundColor(android.R.color.holo_red_dark);
        ColorDrawable background = (ColorDrawable) view.findViewById(R.id.background_layout).getBackground();
        assertEquals(0xffcc0000, background.getColor());
    }
}
