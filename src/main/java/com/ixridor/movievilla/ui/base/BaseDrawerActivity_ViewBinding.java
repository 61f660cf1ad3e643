/*
 * Connects BaseDrawerActivity's drawer fields to its layout. The one-argument constructor searches
 * the whole window decor view, so it only works after setContentView has inflated the layout.
 * unbind releases both fields, and it may be called once.
 */
package com.ixridor.movievilla.ui.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.ixridor.movievilla.R;

/**
 * Butter Knife binding. Both views are required: a layout without either id throws.
 */
public class BaseDrawerActivity_ViewBinding implements Unbinder {
  private BaseDrawerActivity target;

  @UiThread
  public BaseDrawerActivity_ViewBinding(BaseDrawerActivity target) {
    // Passing the decor view as the root means the ids are found anywhere in the window's content,
    // including inside layouts added by subclasses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDrawerActivity_ViewBinding(BaseDrawerActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDrawerActivity target = this.target;
    // The first unbind nulls target, so a second call fails here before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
  }
}
