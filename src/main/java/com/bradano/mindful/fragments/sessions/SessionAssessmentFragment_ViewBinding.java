/*
 * Connects the fields of SessionAssessmentFragment to views in an inflated layout, in the form
 * ButterKnife binding classes take. The constructor looks up each id in the given root view and
 * assigns the result. unbind clears the same fields and may run only once.
 */
package com.bradano.mindful.fragments.sessions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.VerticalSeekBar;

public class SessionAssessmentFragment_ViewBinding implements Unbinder {
  private SessionAssessmentFragment target;

  public SessionAssessmentFragment_ViewBinding(SessionAssessmentFragment target, View source) {
    this.target = target;

    target.mentalSeekBar = Utils.findRequiredViewAsType(source, R.id.session_assessment_mental_seekbar, "field 'mentalSeekBar'", VerticalSeekBar.class);
    target.physicalSeekBar = Utils.findRequiredViewAsType(source, R.id.session_assessment_physical_seekbar, "field 'physicalSeekBar'", VerticalSeekBar.class);
    target.emotionalSeekBar = Utils.findRequiredViewAsType(source, R.id.session_assessment_emotional_seekbar, "field 'emotionalSeekBar'", VerticalSeekBar.class);
    // Each of the six caption views is required, so a missing id fails here. listFilteringNull
    // gathers the found views into a list in the order given, which matches the @BindViews order.
    target.labelViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.session_assessment_mental_max_title, "field 'labelViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.session_assessment_mental_min_title, "field 'labelViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.session_assessment_physical_max_title, "field 'labelViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.session_assessment_physical_min_title, "field 'labelViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.session_assessment_emotional_max_title, "field 'labelViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.session_assessment_emotional_min_title, "field 'labelViews'", TextView.class));
  }

  @Override
  public void unbind() {
    SessionAssessmentFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the fragment before clearing its fields, so the binding no longer
    // holds the fragment.
    this.target = null;

    target.mentalSeekBar = null;
    target.physicalSeekBar = null;
    target.emotionalSeekBar = null;
    target.labelViews = null;
  }
}
