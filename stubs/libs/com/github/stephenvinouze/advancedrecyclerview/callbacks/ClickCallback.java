// Stand-in for the advancedrecyclerview library's item click callback.
package com.github.stephenvinouze.advancedrecyclerview.callbacks;

import android.view.View;

public interface ClickCallback {

    /**
     * position is the index of the clicked item in the adapter's items.
     */
    void onItemClick(View view, int position);
}
