/*
 * Connects ProfileActivity's @BindView fields and @OnClick methods to its layout, then tears them
 * down again. The constructor runs the superclass binding first, then looks up each view by id,
 * checks its type and assigns it to the activity; the six filter buttons also get click listeners
 * that call the matching handler. unbind reverses this: it nulls every field, detaches the six
 * listeners and then lets the superclass clear its own bindings.
 */
package com.bradano.mindful.activities.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.bradano.mindful.R;
import com.bradano.mindful.activities.AbstractDrawerActivity_ViewBinding;
import com.bradano.mindful.views.AskItemView;
import com.bradano.mindful.views.GaugeView;
import com.bradano.mindful.views.StatView;
import com.bradano.mindful.views.shapes.RoundedButtonShapeView;

public class ProfileActivity_ViewBinding extends AbstractDrawerActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already cleared.
   */
  private ProfileActivity target;

  /**
   * Each clickable button is kept so unbind can detach its listener; in order these six fields
   * hold the mental, physical, emotional, week, month and year buttons.
   */
  private View view2131231069;

  private View view2131231072;

  private View view2131231059;

  private View view2131231076;

  private View view2131231070;

  private View view2131231077;

  /**
   * Uses the window's decor view as the root for every id lookup, so each bound view must be
   * inside the activity's window.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not found under source, and the description string names the
   * field, and the method if any, in that error.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Finds and casts in one step, so a view of the wrong class fails here instead of at first
    // use.
    target.gaugeView = Utils.findRequiredViewAsType(source, R.id.profile_gauge, "field 'gaugeView'", GaugeView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'nameView'", TextView.class);
    target.completionView = Utils.findRequiredViewAsType(source, R.id.profile_completion, "field 'completionView'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.profile_chartview, "field 'lineChart'", LineChart.class);
    target.graduationView = Utils.findRequiredViewAsType(source, R.id.profile_chart_graduation, "field 'graduationView'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.profile_chart_empty, "field 'emptyView'", TextView.class);
    // Buttons with a click handler are found as plain views and cast afterwards, so the same view
    // can be stored for listener removal.
    view = Utils.findRequiredView(source, R.id.profile_mental_button, "field 'mentalButton' and method 'onMentalFilterClick'");
    target.mentalButton = Utils.castView(view, R.id.profile_mental_button, "field 'mentalButton'", RoundedButtonShapeView.class);
    view2131231069 = view;
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // first, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMentalFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_physical_button, "field 'physicalButton' and method 'onPhysicalFilterClick'");
    target.physicalButton = Utils.castView(view, R.id.profile_physical_button, "field 'physicalButton'", RoundedButtonShapeView.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhysicalFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_emotional_button, "field 'emotionalButton' and method 'onEmotionalFilterClick'");
    target.emotionalButton = Utils.castView(view, R.id.profile_emotional_button, "field 'emotionalButton'", RoundedButtonShapeView.class);
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmotionalFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_week_button, "field 'weekButton' and method 'onWeekFilterClick'");
    target.weekButton = Utils.castView(view, R.id.profile_week_button, "field 'weekButton'", TextView.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_month_button, "field 'monthButton' and method 'onMonthFilterClick'");
    target.monthButton = Utils.castView(view, R.id.profile_month_button, "field 'monthButton'", TextView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_year_button, "field 'yearButton' and method 'onYearFilterClick'");
    target.yearButton = Utils.castView(view, R.id.profile_year_button, "field 'yearButton'", TextView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYearFilterClick();
      }
    });
    target.averageStatView = Utils.findRequiredViewAsType(source, R.id.profile_average_stat_view, "field 'averageStatView'", StatView.class);
    target.sessionStatView = Utils.findRequiredViewAsType(source, R.id.profile_session_stat_view, "field 'sessionStatView'", StatView.class);
    target.totalStatView = Utils.findRequiredViewAsType(source, R.id.profile_total_stat_view, "field 'totalStatView'", StatView.class);
    target.askItemView = Utils.findRequiredViewAsType(source, R.id.profile_ask_view, "field 'askItemView'", AskItemView.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gaugeView = null;
    target.nameView = null;
    target.completionView = null;
    target.lineChart = null;
    target.graduationView = null;
    target.emptyView = null;
    target.mentalButton = null;
    target.physicalButton = null;
    target.emotionalButton = null;
    target.weekButton = null;
    target.monthButton = null;
    target.yearButton = null;
    target.averageStatView = null;
    target.sessionStatView = null;
    target.totalStatView = null;
    target.askItemView = null;

    // Listeners are removed so the buttons stop calling into the activity after unbinding.
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;

    // The superclass clears its own bindings last, after this class has cleared its fields.
    super.unbind();
  }
}
