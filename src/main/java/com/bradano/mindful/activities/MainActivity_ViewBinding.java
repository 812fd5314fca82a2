/*
 * Attaches the home screen's views to MainActivity's fields and clears them again. The
 * constructors let the parent binding run first, then look each view up by id under the given
 * root; unbind() nulls the fields before handing off to the parent.
 */
package com.bradano.mindful.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.PercentScrollRecyclerView;

public class MainActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // The background and both offline texts are looked up as optional, so a layout without them
    // leaves the field null. The recycler view is required, and its lookup throws when it is
    // absent.
    target.backgroundView = Utils.findOptionalViewAsType(source, R.id.home_background, "field 'backgroundView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'recyclerView'", PercentScrollRecyclerView.class);
    target.offlineTitleView = Utils.findOptionalViewAsType(source, R.id.home_offline_title, "field 'offlineTitleView'", TextView.class);
    target.offlineSubtitleView = Utils.findOptionalViewAsType(source, R.id.home_offline_subtitle, "field 'offlineSubtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.recyclerView = null;
    target.offlineTitleView = null;
    target.offlineSubtitleView = null;

    super.unbind();
  }
}
