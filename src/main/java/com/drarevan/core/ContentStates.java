package com.drarevan.core;

/**
 * Implemented interface states in order to be consistent on how to move through content states.
 * <p></p>
 * Predefined states:</br>
 * - Loading: Loading data from data source.</br>
 * - Error: Settle an error state.</br>
 * - Empty: No data available.</br>
 * - Content: Show data to the user.</br>
 */
public interface ContentStates {

    /**
     * Shows loading state while we retrieve data from data source.
     */
    void showLoading();

    /**
     * Shows error state.
     */
    void showError();

    /**
     * Shows empty state for those situations in which we do not have any data.
     */
    void showEmpty();

    /**
     * Shows state has content.
     */
    void showContent();

}
