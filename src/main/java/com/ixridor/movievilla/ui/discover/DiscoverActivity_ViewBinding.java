/*
 * Assigns the DiscoverActivity view fields from its layout, after the superclass has bound the
 * base drawer views. Each lookup is a required one, so a layout that lacks one of these ids fails
 * during binding instead of leaving a field null. unbind clears these fields first and then the
 * base bindings.
 */
package com.ixridor.movievilla.ui.discover;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;

public class DiscoverActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  private DiscoverActivity target;

  @UiThread
  public DiscoverActivity_ViewBinding(DiscoverActivity target) {
    // Uses the window's decor view as the root for the lookups, so the search covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverActivity_ViewBinding(DiscoverActivity target, View source) {
    super(target, source);

    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.genreSpinner = Utils.findRequiredViewAsType(source, R.id.genre_spinner, "field 'genreSpinner'", Spinner.class);
    target.yearSpinner = Utils.findRequiredViewAsType(source, R.id.year_spinner, "field 'yearSpinner'", Spinner.class);
    target.ratingSpinner = Utils.findRequiredViewAsType(source, R.id.rating_spinner, "field 'ratingSpinner'", Spinner.class);
    target.sortBySpinner = Utils.findRequiredViewAsType(source, R.id.sort_spinner, "field 'sortBySpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    DiscoverActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.genreSpinner = null;
    target.yearSpinner = null;
    target.ratingSpinner = null;
    target.sortBySpinner = null;

    super.unbind();
  }
}
