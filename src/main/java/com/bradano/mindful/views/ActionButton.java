/*
 * Compound button view that inflates its own icon-and-label layout and exposes setters for the
 * icon drawable and the label text.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class ActionButton extends RelativeLayout {

  @BindView(R.id.action_button_icon)
  ImageView icon;

  @BindView(R.id.action_button_text)
  TextView text;

  public ActionButton(Context context) {
    this(context, null);
  }

  public ActionButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors end here. The layout is attached to this view first, and
   * ButterKnife.bind must follow because it looks the icon and text views up among this view's
   * children.
   */
  public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_action_button, this, true);
    ButterKnife.bind(this, this);
  }

  public void setIcon(@DrawableRes int drawableId) {
    this.icon.setImageResource(drawableId);
  }

  public void setText(String text) {
    this.text.setText(text);
  }

  public void setText(@StringRes int resId) {
    this.text.setText(resId);
  }
}
