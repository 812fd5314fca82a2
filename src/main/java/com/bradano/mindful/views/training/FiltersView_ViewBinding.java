/*
 * Binds a FiltersView to its own layout. Each of the three filter rows is found by id, cast to
 * FilterItemView and stored in the view's field, and gets a debounced click listener that calls
 * the matching dialog method. unbind clears the fields and detaches the listeners, and may run
 * only once.
 */
package com.bradano.mindful.views.training;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.views.FilterItemView;

public class FiltersView_ViewBinding implements Unbinder {
  private FiltersView target;

  private View viewFilterTime;

  private View viewFilterEnvironment;

  private View viewFilterTopic;

  /**
   * This form searches the view itself for the ids, since FiltersView inflates its layout into
   * itself.
   */
  public FiltersView_ViewBinding(FiltersView target) {
    this(target, target);
  }

  public FiltersView_ViewBinding(final FiltersView target, View source) {
    this.target = target;

    View view;
    // The same view serves as both field and click target, so it is looked up once; the message
    // names both uses for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.filter_time_container, "field 'filterItemTime' and method 'onFilterTime'");
    // castView throws if the view found is not a FilterItemView.
    target.filterItemTime = Utils.castView(view, R.id.filter_time_container, "field 'filterItemTime'", FilterItemView.class);
    viewFilterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_environment_container, "field 'filterItemEnvironment' and method 'onFilterEnvironment'");
    target.filterItemEnvironment = Utils.castView(view, R.id.filter_environment_container, "field 'filterItemEnvironment'", FilterItemView.class);
    viewFilterEnvironment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterEnvironment();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_topic_container, "field 'filterItemTopic' and method 'onFilterTopic'");
    target.filterItemTopic = Utils.castView(view, R.id.filter_topic_container, "field 'filterItemTopic'", FilterItemView.class);
    viewFilterTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterTopic();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is nulled first, so a second call finds null and throws; the local copy keeps
    // the view reachable while its fields are cleared.
    FiltersView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterItemTime = null;
    target.filterItemEnvironment = null;
    target.filterItemTopic = null;

    // The listeners capture the FiltersView, so they are detached to stop the rows calling back
    // into it.
    viewFilterTime.setOnClickListener(null);
    viewFilterTime = null;
    viewFilterEnvironment.setOnClickListener(null);
    viewFilterEnvironment = null;
    viewFilterTopic.setOnClickListener(null);
    viewFilterTopic = null;
  }
}
