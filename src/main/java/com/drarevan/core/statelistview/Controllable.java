package com.drarevan.core.statelistview;

import android.view.View;

/**
 * Controllable interface aiming to use StateListView from the outside.
 */
public interface Controllable {

    /**
     * Sets message for a given content state.
     *
     * @param message text to show along with the content state.
     */
    void setMessage(String message);

    /**
     * Sets click listener for a given content state.
     *
     * @param clickListener to deal with different situations.
     */
    void setClickListener(View.OnClickListener clickListener);

    /**
     * Sets image for a given content state.
     *
     * @param drawableId of the image to be shown.
     */
    void setImage(int drawableId);

}
