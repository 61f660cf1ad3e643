/*
 * Fills the optional progress bar, retry layout and retry error text of a BaseMvpActivity from a
 * view tree, the window's decor view by default. unbind clears them again, and a second unbind
 * throws.
 */
package com.ixridor.movievilla.ui.base;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class BaseMvpActivity_ViewBinding implements Unbinder {
  private BaseMvpActivity target;

  @UiThread
  public BaseMvpActivity_ViewBinding(BaseMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMvpActivity_ViewBinding(BaseMvpActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Looked up without a type check because the field is a plain View; a missing id leaves it
    // null.
    target.retryLayout = source.findViewById(R.id.retry_layout);
    target.retryErrorText = Utils.findOptionalViewAsType(source, R.id.retry_error_text, "field 'retryErrorText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.progressBar = null;
    target.retryLayout = null;
    target.retryErrorText = null;
  }
}
