/*
 * Wires a ForgotPwdDialog to its layout. The constructor fills the dialog's email and progress bar
 * fields from required views. It sets debounced click listeners on the send and cancel buttons
 * that call sendResetLink and cancel. unbind can run only once; it nulls those fields and removes
 * both listeners.
 */
package com.ixridor.movievilla.ui.account.cinephiles.pwd;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class ForgotPwdDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ForgotPwdDialog target;

  private View sendButtonView;

  private View cancelButtonView;

  @UiThread
  public ForgotPwdDialog_ViewBinding(final ForgotPwdDialog target, View source) {
    this.target = target;

    // A missing view or one of the wrong type raises an error naming the field from the
    // description string.
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", AppCompatEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_button, "method 'sendResetLink'");
    sendButtonView = view;
    // Debouncing drops a quick repeat tap, so one tap sends one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendResetLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a later call hits the check above.
    this.target = null;

    target.emailEdit = null;
    target.progressBar = null;

    // Detaching the listeners stops clicks from reaching a dialog whose fields are now null.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
