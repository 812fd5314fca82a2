/*
 * Horizontal, centred row with a fixed title read from XML and a button label supplied later
 * through bind.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class FilterItemView extends LinearLayout {

  @BindView(R.id.filter_title)
  TextView titleView;

  @BindView(R.id.filter_button)
  TextView buttonView;

  public FilterItemView(Context context) {
    this(context, null);
  }

  public FilterItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.view_filter_item, this, true);
    ButterKnife.bind(this, this);

    // Index 0 of the FilterItemView styleable is the title; when the attribute is absent,
    // getString returns null and the title shows empty. recycle releases the TypedArray and must
    // follow the last read.
    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.FilterItemView, 0, 0);
    setTitle(a.getString(0));
    a.recycle();

    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);
  }

  private void setTitle(String title) {
    this.titleView.setText(title);
  }

  public void bind(String text) {
    this.buttonView.setText(text);
  }
}
