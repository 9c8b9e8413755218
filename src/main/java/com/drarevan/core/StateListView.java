/*
 * A composite list widget that inflates its own layout, keeps references to its child views, and
 * switches among four display states (content, loading, error, empty) by toggling which of those
 * children are visible. The state methods change only visibility: texts, the empty-state image and
 * listeners are set separately through the setters and persist across state switches. Callers
 * reach the RecyclerView and SwipeRefreshLayout through getters to attach adapters or tune them.
 * Swipe-to-refresh starts disabled and has to be turned on explicitly.
 */
package com.drarevan.core;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StateListView extends LinearLayout {

    private ProgressBar progressBar;
    private View retryButton;
    private TextView errorMessageTextView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyStateMessageTextView;
    private ImageView emptyStateImageView;
    private View backgroundLayout;

    public StateListView(Context context) {
        super(context);
        init(context);
    }

    public StateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StateListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to this view, so
     * every findViewById below must run after it or it returns null.
     */
    private void init(Context context) {
        LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.layout_state_list_view, this);
        progressBar = findViewById(R.id.loader_progressBar);
        retryButton = findViewById(R.id.retry_button);
        errorMessageTextView = findViewById(R.id.error_message_textView);
        emptyStateImageView = findViewById(R.id.empty_state_imageView);
        emptyStateMessageTextView = findViewById(R.id.empty_state_message_textView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        backgroundLayout = findViewById(R.id.background_layout);

        // LinearLayoutManager defaults to vertical orientation, so the list scrolls vertically
        // unless a caller replaces the manager through getRecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The pull gesture stays off until a caller passes true to enableSwipeToRefresh.
        enableSwipeToRefresh(false);
    }

    public void setEmptyStateImage(@DrawableRes int drawableResId) {
        emptyStateImageView.setImageResource(drawableResId);
    }

    /**
     * The refresh indicator cycles through the resolved colors in the order they are given.
     */
    public void setRefreshColors(@ColorRes int... resourceIds) {
        swipeRefreshLayout.setColorSchemeResources(resourceIds);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * This overrides View.setBackgroundColor but expects a color resource id rather than a color
     * value, and paints the inner background layout instead of this view.
     */
    public void setBackgroundColor(@ColorRes int colorRes) {
        backgroundLayout.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void enableSwipeToRefresh(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    /**
     * Setting the indicator programmatically does not call the OnRefreshListener; that listener
     * fires only on a user swipe.
     */
    public void setRefresh(boolean on) {
        swipeRefreshLayout.setRefreshing(on);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Show content view.
     */
    public void onShowContent() {
        // Each state method sets all six views, so the states stay mutually exclusive no matter
        // which state was shown before.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        errorMessageTextView.setVisibility(View.GONE);
        emptyStateImageView.setVisibility(View.GONE);
        emptyStateMessageTextView.setVisibility(View.GONE);
    }

    /**
     * Show error view.
     */
    public void onShowError() {
        // Hides the list and shows the retry button beside the text set through setErrorMessage.
        swipeRefreshLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        errorMessageTextView.setVisibility(View.VISIBLE);
        emptyStateImageView.setVisibility(View.GONE);
        emptyStateMessageTextView.setVisibility(View.GONE);
    }

    /**
     * Show loading view.
     */
    public void onShowLoading() {
        // Only the progress bar stays visible while loading.
        swipeRefreshLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        errorMessageTextView.setVisibility(View.GONE);
        emptyStateImageView.setVisibility(View.GONE);
        emptyStateMessageTextView.setVisibility(View.GONE);
    }

    /**
     * Show empty state view.
     */
    public void onShowEmpty() {
        // Shows the image from setEmptyStateImage and the text from setEmptyStateMessage.
        swipeRefreshLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        errorMessageTextView.setVisibility(View.GONE);
        emptyStateImageView.setVisibility(View.VISIBLE);
        emptyStateMessageTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Set error message to show.
     *
     * @param errorMessage message to show.
     */
    public void setErrorMessage(String errorMessage) {
        // The text is stored even while the message is hidden and appears once onShowError runs.
        errorMessageTextView.setText(errorMessage);

    }

    /**
     * Set empty state message to show.
     *
     * @param emptyStateMessage message to show.
     */
    public void setEmptyStateMessage(String emptyStateMessage) {
        emptyStateMessageTextView.setText(emptyStateMessage);

    }

    /**
     * Set retry button click listener.
     *
     * @param listener click listener for error button.
     */
    public void setErrorButtonCallback(OnClickListener listener) {
        // The button is visible only in the error state, so clicks arrive only after onShowError.
        retryButton.setOnClickListener(listener);
    }
}
