/*
 * Connects SessionsActivity's fields to its layout views and sends clicks on five of those views
 * to its handler methods. The constructor looks up each view by id and casts it to the field's
 * type. For the clickable views it also sets a listener that calls the matching handler. unbind
 * later nulls the fields and removes those listeners, so it must run exactly once after binding.
 */
package com.bradano.mindful.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradano.mindful.R;
import com.bradano.mindful.activities.training.AbstractTrainingActivity_ViewBinding;
import com.bradano.mindful.views.FilterItemView;
import com.bradano.mindful.views.SessionsFilterItemView;

public class SessionsActivity_ViewBinding extends AbstractTrainingActivity_ViewBinding {
  /**
   * Kept so that unbind can reach the activity; it is null once unbound.
   */
  private SessionsActivity target;

  /**
   * Each stored view is one clickable container, kept only so that unbind can remove its listener.
   */
  private View view2131230916;

  private View view2131230915;

  private View view2131230918;

  private View view2131231171;

  private View view2131231170;

  public SessionsActivity_ViewBinding(SessionsActivity target) {
    // With no explicit root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SessionsActivity_ViewBinding(final SessionsActivity target, View source) {
    // The superclass binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with a message naming the
    // field and method. castView checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.filter_time_container, "field 'filterItemTime' and method 'onFilterTime'");
    target.filterItemTime = Utils.castView(view, R.id.filter_time_container, "field 'filterItemTime'", FilterItemView.class);
    view2131230916 = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_environment_container, "field 'filterItemEnvironment' and method 'onFilterEnvironment'");
    target.filterItemEnvironment = Utils.castView(view, R.id.filter_environment_container, "field 'filterItemEnvironment'", FilterItemView.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterEnvironment();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_topic_container, "field 'filterItemTopic' and method 'onFilterTopic'");
    target.filterItemTopic = Utils.castView(view, R.id.filter_topic_container, "field 'filterItemTopic'", FilterItemView.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterTopic();
      }
    });
    // The two recycler views only fill fields and get no click handler.
    target.topicsRecyclerView = Utils.findRequiredViewAsType(source, R.id.topics_recycler_view, "field 'topicsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sessions_filter_history_button, "field 'historyView' and method 'onHistoryClick'");
    target.historyView = Utils.castView(view, R.id.sessions_filter_history_button, "field 'historyView'", SessionsFilterItemView.class);
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sessions_filter_favorites_button, "field 'favoritesView' and method 'onFavoritesClick'");
    target.favoritesView = Utils.castView(view, R.id.sessions_filter_favorites_button, "field 'favoritesView'", SessionsFilterItemView.class);
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritesClick();
      }
    });
    target.sessionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.sessions_recycler_view, "field 'sessionsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SessionsActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so that the activity no longer holds the views.
    target.filterItemTime = null;
    target.filterItemEnvironment = null;
    target.filterItemTopic = null;
    target.topicsRecyclerView = null;
    target.historyView = null;
    target.favoritesView = null;
    target.sessionsRecyclerView = null;

    // Removing the listeners stops the views from holding the activity through them.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;

    // The superclass unbinds its own fields last.
    super.unbind();
  }
}
