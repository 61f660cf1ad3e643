/*
 * Connects a RatingDialog to its layout: the constructor looks up the rating bar, the two rating
 * texts and the progress bar and stores them in the dialog's fields, then wires the OK and cancel
 * buttons to the dialog's onOk and onCancel. unbind reverses this by nulling the fields and
 * detaching both click listeners, and it may run only once per binding.
 */
package com.ixridor.movievilla.ui.movies.detail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  /**
   * Held only so unbind can remove the OK button's listener.
   */
  private View view7f090103;

  private View view7f090049;

  @UiThread
  public RatingDialog_ViewBinding(final RatingDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the quoted field if source has no view with this id or the
    // view is of another type.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", MaterialRatingBar.class);
    target.ratingNumText = Utils.findRequiredViewAsType(source, R.id.rating_num_text, "field 'ratingNumText'", AppCompatTextView.class);
    target.ratingText = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'ratingText'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOk'");
    view7f090103 = view;
    // The debouncing listener drops clicks that come right after an accepted one, so a quick
    // double tap does not call onOk twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancel'");
    view7f090049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.ratingNumText = null;
    target.ratingText = null;
    target.progressBar = null;

    view7f090103.setOnClickListener(null);
    view7f090103 = null;
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
  }
}
