/*
 * Assigns BaseMvpFragment's three optional views from a given root and nulls them on unbind. There
 * is no decor-view constructor, so the caller must pass the fragment's inflated view as source.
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

/**
 * Butter Knife binding. All three views are optional, so a layout without an id leaves that field
 * null and throws nothing.
 */
public class BaseMvpFragment_ViewBinding implements Unbinder {
  private BaseMvpFragment target;

  @UiThread
  public BaseMvpFragment_ViewBinding(BaseMvpFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Plain findViewById is enough because the field is a View and needs no type check. A missing
    // id gives null here too.
    target.retryLayout = source.findViewById(R.id.retry_layout);
    target.retryErrorText = Utils.findOptionalViewAsType(source, R.id.retry_error_text, "field 'retryErrorText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMvpFragment target = this.target;
    // Any second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.retryLayout = null;
    target.retryErrorText = null;
  }
}
