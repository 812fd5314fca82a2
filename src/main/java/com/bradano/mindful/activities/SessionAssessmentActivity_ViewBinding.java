/*
 * Binds the activity's view fields and click handlers against a root view, after letting the
 * parent binding bind its own part. Required views are looked up so that a missing id throws. The
 * validate shape is looked up with plain findViewById, so it may be absent, and it gets a listener
 * only when found. Each click listener is a DebouncingOnClickListener that forwards to one
 * activity method. The clicked views are kept in fields so that unbind can detach their listeners
 * and drop all references.
 */
package com.bradano.mindful.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;

public class SessionAssessmentActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  private SessionAssessmentActivity target;

  private View view2131231140;

  private View view2131231135;

  private View view2131231149;

  private View view2131231150;

  private View view2131231148;

  private View view2131231130;

  @UiThread
  public SessionAssessmentActivity_ViewBinding(SessionAssessmentActivity target) {
    // With no root given, the window's decor view is used, so all of the activity's content can be
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionAssessmentActivity_ViewBinding(final SessionAssessmentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.session_assessment_background, "field 'backgroundView'", ImageView.class);
    // The favorite icon is both assigned to a field and given a click handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.session_assessment_favorite_icon, "field 'favoriteIconView' and method 'onFavorite'");
    target.favoriteIconView = Utils.castView(view, R.id.session_assessment_favorite_icon, "field 'favoriteIconView'", ImageView.class);
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavorite();
      }
    });
    target.favoriteActionContainer = Utils.findRequiredViewAsType(source, R.id.session_assessment_favorite, "field 'favoriteActionContainer'", ViewGroup.class);
    target.downloadIconView = Utils.findRequiredViewAsType(source, R.id.session_assessment_ddl_icon, "field 'downloadIconView'", ImageView.class);
    target.downloadProgressContainer = Utils.findRequiredViewAsType(source, R.id.session_assessment_ddl_progress_container, "field 'downloadProgressContainer'", ViewGroup.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.session_assessment_ddl_progress, "field 'downloadProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.session_assessment_download, "field 'downloadActionContainer' and method 'onDownload'");
    target.downloadActionContainer = Utils.castView(view, R.id.session_assessment_download, "field 'downloadActionContainer'", ViewGroup.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.session_assessment_validate, "field 'validateButton' and method 'onValidate'");
    target.validateButton = Utils.castView(view, R.id.session_assessment_validate, "field 'validateButton'", TextView.class);
    view2131231149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidate();
      }
    });
    // Not a required lookup: layouts without this id give null.
    view = source.findViewById(R.id.session_assessment_validate_shape);
    // When the lookup found nothing, the field is set to null, which matches its @Nullable
    // annotation in the activity.
    target.validateShapeView = Utils.castView(view, R.id.session_assessment_validate_shape, "field 'validateShapeView'", RoundedButtonShapeView.class);
    // The listener and the stored reference exist only when the view was found, which is why
    // unbind checks this field for null.
    if (view != null) {
      view2131231150 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTabletValidate();
        }
      });
    }
    // Share and calendar are only clicked, never kept on the activity, so just the view reference
    // is stored here for unbinding.
    view = Utils.findRequiredView(source, R.id.session_assessment_share, "method 'onShare'");
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.session_assessment_calendar, "method 'onCalendar'");
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    SessionAssessmentActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.backgroundView = null;
    target.favoriteIconView = null;
    target.favoriteActionContainer = null;
    target.downloadIconView = null;
    target.downloadProgressContainer = null;
    target.downloadProgress = null;
    target.downloadActionContainer = null;
    target.validateButton = null;
    target.validateShapeView = null;

    // Detaching the listeners stops them from calling into the activity after the binding is
    // released.
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    if (view2131231150 != null) {
      view2131231150.setOnClickListener(null);
      view2131231150 = null;
    }
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;

    // The parent's bindings are cleared only after this class's own, mirroring the constructor,
    // which binds the parent first.
    super.unbind();
  }
}
