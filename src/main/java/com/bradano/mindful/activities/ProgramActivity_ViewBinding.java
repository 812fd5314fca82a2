/*
 * Connects ProgramActivity's fields to views found under a root view and sends taps on the coach
 * avatar and name to onCoachClick. The one-argument constructor uses the window's decor view as
 * that root. Every view except the scroll view is required, so a layout lacking one fails at bind
 * time, while a missing program_scroll leaves scrollView null, which onCreate checks. unbind
 * clears fields and listeners, then calls the superclass, and can succeed only once.
 */
package com.bradano.mindful.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ProgramActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  private ProgramActivity target;

  private View coachAvatarView;
  private View coachNameView;

  public ProgramActivity_ViewBinding(ProgramActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgramActivity_ViewBinding(final ProgramActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Returns null instead of failing when the id is absent, matching the @Nullable field.
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.program_scroll, "field 'scrollView'", NestedScrollView.class);
    target.header = Utils.findRequiredView(source, R.id.program_header, "field 'header'");
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.program_thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.program_title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.program_subtitle, "field 'subTitle'", TextView.class);
    // The found view is both cast into the field and kept in coachAvatarView so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.program_coach_avatar, "field 'coachAvatar' and method 'onCoachClick'");
    target.coachAvatar = Utils.castView(view, R.id.program_coach_avatar, "field 'coachAvatar'", ImageView.class);
    coachAvatarView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap opens the coach
    // page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoachClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.program_coach_name, "field 'coachName' and method 'onCoachClick'");
    target.coachName = Utils.castView(view, R.id.program_coach_name, "field 'coachName'", TextView.class);
    coachNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoachClick();
      }
    });
    target.coachDesc = Utils.findRequiredViewAsType(source, R.id.program_coach_desc, "field 'coachDesc'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.program_recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProgramActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.scrollView = null;
    target.header = null;
    target.thumbnail = null;
    target.title = null;
    target.subTitle = null;
    target.coachAvatar = null;
    target.coachName = null;
    target.coachDesc = null;
    target.recycler = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    coachAvatarView.setOnClickListener(null);
    coachAvatarView = null;
    coachNameView.setOnClickListener(null);
    coachNameView = null;

    super.unbind();
  }
}
