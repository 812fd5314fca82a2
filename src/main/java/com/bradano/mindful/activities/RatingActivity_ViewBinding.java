/*
 * Binds RatingActivity's required remark link and like button and forwards their taps to onRemark
 * and onLike. unbind clears the fields and listeners before the superclass clears its own, and
 * throws if called twice.
 */
package com.bradano.mindful.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;

public class RatingActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  private RatingActivity target;

  private View remarkLinkView;
  private View likeButtonView;

  public RatingActivity_ViewBinding(RatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RatingActivity_ViewBinding(final RatingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each view is cast into its field and also kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rating_remark_link, "field 'remarkLink' and method 'onRemark'");
    target.remarkLink = Utils.castView(view, R.id.rating_remark_link, "field 'remarkLink'", TextView.class);
    remarkLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemark();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating_like_button, "field 'likeButton' and method 'onLike'");
    target.likeButton = Utils.castView(view, R.id.rating_like_button, "field 'likeButton'", RoundedButtonShapeView.class);
    likeButtonView = view;
    // Debouncing filters rapid repeated taps, so onLike does not open the store twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
  }

  @Override
  public void unbind() {
    RatingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.remarkLink = null;
    target.likeButton = null;

    remarkLinkView.setOnClickListener(null);
    remarkLinkView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;

    super.unbind();
  }
}
