/*
 * A session view for the cell layout. It sets its width from the suggestion image width dimension,
 * wraps its height, and adds the small padding on the left and right.
 */
package com.bradano.mindful.views.session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bradano.mindful.R;

public class SessionCell extends AbstractSessionView {
    public SessionCell(Context context) {
        super(context, null);
    }

    public SessionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_session_cell;
    }

    @Override
    protected void applyPaddings() {
        super.applyPaddings();
        int padding = getResources().getDimensionPixelSize(R.dimen.small_padding);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.suggestion_image_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // These params are set during construction, before the view has a parent.
        this.setLayoutParams(params);
        this.setPadding(padding, 0, padding, 0);
    }
}
