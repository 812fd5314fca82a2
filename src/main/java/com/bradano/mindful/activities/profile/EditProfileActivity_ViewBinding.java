/*
 * Connects EditProfileActivity's recyclerView and cnilTextView to views found under a root view
 * and routes clicks on the link view to onCnil; unbind undoes this. The one-argument constructor
 * uses the window's decor view as the root, and the base class binds its own views first.
 */
package com.bradano.mindful.activities.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity_ViewBinding;

public class EditProfileActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  private EditProfileActivity target;

  private View cnilView;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These lookups are required: a missing or wrongly typed view throws instead of leaving the
    // field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.profile_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.profile_cnil_link, "field 'cnilTextView' and method 'onCnil'");
    target.cnilTextView = Utils.castView(view, R.id.profile_cnil_link, "field 'cnilTextView'", TextView.class);
    // Kept separately so that unbind can still remove the click listener after the target's fields
    // are nulled.
    cnilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCnil();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cnilTextView = null;

    cnilView.setOnClickListener(null);
    cnilView = null;

    super.unbind();
  }
}
