/*
 * Extends the drawer binder: the superclass binds the shared fields first, then the pager and tab
 * layout are bound from the same source. unbind clears these two fields before handing over to the
 * superclass.
 */
package com.bradano.mindful.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bradano.mindful.R;
import com.bradano.mindful.views.LockedViewPager;

public class AudioLibraryActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  /**
   * Kept separately because the parent's target field is private.
   */
  private AudioLibraryActivity target;

  public AudioLibraryActivity_ViewBinding(AudioLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioLibraryActivity_ViewBinding(AudioLibraryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.audio_lib_pager, "field 'pager'", LockedViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.audio_lib_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AudioLibraryActivity target = this.target;
    // A second call throws here, before the superclass unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabLayout = null;

    super.unbind();
  }
}
