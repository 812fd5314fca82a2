/*
 * Gauge that fills a shape in proportion to a profile's total practice time, capped at
 * MAX_GAUGE_MINUTES, and prints that time as text. Mask, colour, starting fill and text colours
 * come from XML attributes at construction, and bind then overwrites the fill and the value text.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.StatHelper;
import com.bradano.mindful.models.Profile;
import com.bradano.mindful.views.shapes.GaugeShapeView;

public class GaugeView extends RelativeLayout {

  // When showing gauge, completion goes up to 1000 minutes of practice.
  private static final int MAX_GAUGE_MINUTES = 1000;

  @BindView(R.id.gauge_mask)
  View maskView;

  @BindView(R.id.gauge_shape)
  GaugeShapeView shapeView;

  @BindView(R.id.gauge_completion_title)
  TextView completionTitleView;

  @BindView(R.id.gauge_completion_value)
  TextView completionValueView;

  public GaugeView(Context context) {
    this(context, null);
  }

  public GaugeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.view_gauge, this, true);
    ButterKnife.bind(this, this);

    // Styleable indices: 4 is the mask drawable (null if absent); 0 is the stroke colour and 3 the
    // value colour, both defaulting to colorPrimary; 1 is the initial fill, defaulting to 0; 2 is
    // the title colour, defaulting to text_dark.
    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.GaugeView, 0, 0);
    setGaugeMask(a.getDrawable(4));
    setGaugeColor(a.getColor(0, ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    setGaugeCompletion(a.getFloat(1, 0f));
    setGaugeCompletionTitleColor(a.getColor(2, ContextCompat.getColor(getContext(), R.color.text_dark)));
    setGaugeCompletionValueColor(a.getColor(3, ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    a.recycle();
  }

  private void setGaugeMask(Drawable drawable) {
    this.maskView.setBackground(drawable);
  }

  private void setGaugeColor(int color) {
    this.shapeView.setStrokeColor(color);
  }

  private void setGaugeCompletion(float value) {
    this.shapeView.setCompletion(value);
  }

  private void setGaugeCompletionTitleColor(int color) {
    this.completionTitleView.setTextColor(color);
  }

  private void setGaugeCompletionValueColor(int color) {
    this.completionValueView.setTextColor(color);
  }

  // TODO : When Profile might be null, gauge to 0 ?
  public void bind(Profile profile) {
    // Shape completion
    int value = 0;
    // A profile without stats shows an empty gauge and the formatted value of 0; the profile
    // itself must be non-null.
    if (profile.stats != null) {
      value = Math.round(profile.stats.totalTime);
    }
    // Caps before dividing: 250 minutes gives 0.25, and 1500 gives 1.0. The text below uses the
    // uncapped value, so it can exceed the gauge's maximum.
    this.shapeView.setCompletion(Math.min(value, MAX_GAUGE_MINUTES) / (float) MAX_GAUGE_MINUTES);

    // Text value
    String formattedTime = StatHelper.formatTime(value);
    this.completionValueView.setText(formattedTime);
  }
}
