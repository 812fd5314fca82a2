/*
 * Padded panel inflated from view_cnil whose button hands Setting.LEGAL_ROW to
 * SettingsHelper.handleSetting with this view's context.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradano.mindful.R;
import com.bradano.mindful.helpers.SettingsHelper;
import com.bradano.mindful.models.settings.Setting;

public class CnilView extends RelativeLayout {

  public CnilView(Context context) {
    this(context, null);
  }

  public CnilView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.view_cnil, this, true);
    ButterKnife.bind(this, this);
    // Uses the same standard_margin dimension on all four sides, resolved to pixels at
    // construction; it replaces any padding that super applied from XML attributes.
    int padding = getResources().getDimensionPixelSize(R.dimen.standard_margin);
    setPadding(padding, padding, padding, padding);
  }

  @OnClick(R.id.cnil_button)
  void onAbout() {
    SettingsHelper.handleSetting(getContext(),Setting.LEGAL_ROW);
  }
}
