/*
 * Loader view that inflates view_loader into itself from either constructor and, on Lollipop or
 * newer, raises itself with an elevation.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class LoadingView extends RelativeLayout {

  public LoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public LoadingView(Context context) {
    super(context);
    initViews(context);
  }

  private void initViews(Context context) {
    View root = inflate(context, R.layout.view_loader, this);
    ButterKnife.bind(this, root);

    // setElevation exists only from API 21; its value is in pixels, not dp.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setElevation(10f);
    }
  }
}
