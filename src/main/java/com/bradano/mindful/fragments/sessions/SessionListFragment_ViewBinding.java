/*
 * Connects SessionListFragment's recycler and empty-state views from an inflated layout, failing
 * if either id is absent, and clears both on unbind.
 */
package com.bradano.mindful.fragments.sessions;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class SessionListFragment_ViewBinding implements Unbinder {
  private SessionListFragment target;

  public SessionListFragment_ViewBinding(SessionListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sessions_list_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.sessions_list_empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    SessionListFragment target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
