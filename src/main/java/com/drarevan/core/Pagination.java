package com.drarevan.core;

/**
 * Interface that define pagination. This can be use in infinite/endless scrolls for example.
 */
public interface Pagination {

    /**
     * Retrieves data in current state.
     */
    void refresh();

    /**
     * Loads the next page.
     */
    void loadPage();

    /**
     * Asserts whether data server has more pages
     *
     * @return true, in case data server has more pages, otherwise false.
     */
    boolean hasMorePages();

    /**
     * Tells whether we are already making a request aiming to receive the next page.
     *
     * @return true, in case we are making a petition, otherwise false.
     */
    boolean isLoadingPage();

}
