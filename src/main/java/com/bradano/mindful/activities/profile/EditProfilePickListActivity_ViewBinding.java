/*
 * Binds EditProfilePickListActivity.recyclerView to a required view under a root view, after the
 * base class binds its own views. The root defaults to the window's decor view. unbind clears the
 * binding once and throws if called again.
 */
package com.bradano.mindful.activities.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity_ViewBinding;

public class EditProfilePickListActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  private EditProfilePickListActivity target;

  public EditProfilePickListActivity_ViewBinding(EditProfilePickListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfilePickListActivity_ViewBinding(EditProfilePickListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the view is missing or is not a RecyclerView, so a completed binding never
    // leaves recyclerView null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.profile_edit_list_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditProfilePickListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
