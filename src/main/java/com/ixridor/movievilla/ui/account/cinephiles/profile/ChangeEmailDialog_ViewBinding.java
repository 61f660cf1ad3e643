/*
 * Uses ButterKnife to connect ChangeEmailDialog to its layout. The constructor finds each view by
 * ID and assigns it to the dialog's fields. It attaches text watchers that call
 * passwordTextChanged or emailTextChanged after every edit, and debounced click listeners that
 * call cancel and change. unbind reverses all of this and can run only once.
 */
package com.ixridor.movievilla.ui.account.cinephiles.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ChangeEmailDialog_ViewBinding implements Unbinder {
  private ChangeEmailDialog target;

  /**
   * Kept together with its watcher so that unbind can remove that same watcher instance from this
   * view.
   */
  private View passwordEditView;

  private TextWatcher passwordEditTextWatcher;

  private View emailEditView;

  private TextWatcher emailEditTextWatcher;

  private View cancelButtonView;

  private View changeButtonView;

  @UiThread
  public ChangeEmailDialog_ViewBinding(ChangeEmailDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing password_edit view fails
    // with a message that points at both.
    view = Utils.findRequiredView(source, R.id.password_edit, "field 'passwordEdit' and method 'passwordTextChanged'");
    target.passwordEdit = Utils.castView(view, R.id.password_edit, "field 'passwordEdit'", AppCompatEditText.class);
    passwordEditView = view;
    // Only afterTextChanged forwards the event, so the dialog sees the finished text once per
    // edit, not before and during it.
    passwordEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.passwordTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(passwordEditTextWatcher);
    // The layout is bound as a field only; no listener is attached to it.
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.email_edit, "field 'emailEdit' and method 'emailTextChanged'");
    target.emailEdit = Utils.castView(view, R.id.email_edit, "field 'emailEdit'", AppCompatEditText.class);
    emailEditView = view;
    // Same pattern as the password watcher: the email text is passed on only after each change has
    // been applied.
    emailEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.emailTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(emailEditTextWatcher);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorSummaryText = Utils.findRequiredViewAsType(source, R.id.error_summary_text, "field 'errorSummaryText'", AppCompatTextView.class);
    // The cancel button has no matching field on the dialog, so the view is kept here only to
    // clear its listener later.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
    cancelButtonView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_button, "method 'change'");
    changeButtonView = view;
    // The same debouncing guards change, so a quick double tap does not submit the email change
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target and then clears it, so a second unbind finds null and throws instead of
    // clearing everything again.
    ChangeEmailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's view fields so it no longer keeps the views after unbinding.
    target.passwordEdit = null;
    target.passwordLayout = null;
    target.emailEdit = null;
    target.emailLayout = null;
    target.progressBar = null;
    target.errorSummaryText = null;

    ((TextView) passwordEditView).removeTextChangedListener(passwordEditTextWatcher);
    passwordEditTextWatcher = null;
    passwordEditView = null;
    ((TextView) emailEditView).removeTextChangedListener(emailEditTextWatcher);
    emailEditTextWatcher = null;
    emailEditView = null;
    // Removing the click listeners breaks the path from each view back to the dialog through the
    // anonymous listener.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    changeButtonView.setOnClickListener(null);
    changeButtonView = null;
  }
}
