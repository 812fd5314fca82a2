/*
 * Binds AbstractDrawerActivity's views: the constructor looks up each view by id inside a source
 * view and assigns it to the matching activity field, and unbind sets those fields back to null.
 */
package com.bradano.mindful.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.stephenvinouze.linkifiedtextview.FontTextView;
import com.bradano.mindful.R;
import com.bradano.mindful.views.RoundedRelativeLayout;

public class AbstractDrawerActivity_ViewBinding implements Unbinder {
  private AbstractDrawerActivity target;

  public AbstractDrawerActivity_ViewBinding(AbstractDrawerActivity target) {
    // Uses the window's decor view as the source, so the whole window hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AbstractDrawerActivity_ViewBinding(AbstractDrawerActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted string names the
    // field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RoundedRelativeLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only a plain View is needed here, so there is no type check.
    target.statusBarBackground = Utils.findRequiredView(source, R.id.status_bar_background, "field 'statusBarBackground'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", FontTextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", NavigationView.class);
  }

  @Override
  public void unbind() {
    AbstractDrawerActivity target = this.target;
    // Unbind works once; a second call throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mainContainer = null;
    target.toolbar = null;
    target.statusBarBackground = null;
    target.toolbarTitle = null;
    target.drawerLayout = null;
    target.leftDrawer = null;
  }
}
