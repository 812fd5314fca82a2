/*
 * Shows one filter title that can be highlighted as the current choice. When inflated from XML,
 * the title is read from the SessionsFilterItemView styleable. bind sets the text and then the
 * colours through updateStatus.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class SessionsFilterItemView extends FrameLayout {

    @BindView(R.id.sessions_filter_title)
    TextView sessionsFilterTitle;

    public SessionsFilterItemView(Context context) {
        this(context, null);
    }

    public SessionsFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_sessions_filter_item, this, true);
        ButterKnife.bind(this, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SessionsFilterItemView,
                0, 0);

        // Index 0 is the styleable's first attribute; when it is unset, getString returns null and
        // the title shows empty.
        bind(a.getString(0), false);
        // The TypedArray is returned to its pool right after its only read.
        a.recycle();
    }

    public void bind(String title, boolean current) {
        sessionsFilterTitle.setText(title);
        updateStatus(current);
    }

    public void updateStatus(boolean current) {
        sessionsFilterTitle.setBackgroundColor(current ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.WHITE);
        // Current items get the primary colour behind white text; other items get white behind
        // dark text.
        sessionsFilterTitle.setTextColor(!current ? ContextCompat.getColor(getContext(), R.color.text_dark) : Color.WHITE);
    }
}
