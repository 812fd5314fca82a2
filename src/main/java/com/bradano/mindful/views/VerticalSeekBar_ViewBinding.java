/*
 * Assigns VerticalSeekBar's thumb field from the seekbar_thumb view, which must exist and be an
 * ImageView; unbind clears it and throws IllegalStateException if the binding was already
 * released.
 */
package com.bradano.mindful.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class VerticalSeekBar_ViewBinding implements Unbinder {
  private VerticalSeekBar target;

  public VerticalSeekBar_ViewBinding(VerticalSeekBar target) {
    this(target, target);
  }

  public VerticalSeekBar_ViewBinding(VerticalSeekBar target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.seekbar_thumb, "field 'thumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    VerticalSeekBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
  }
}
