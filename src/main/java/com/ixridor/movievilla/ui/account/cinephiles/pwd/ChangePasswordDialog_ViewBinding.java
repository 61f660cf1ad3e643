/*
 * Wires a ChangePasswordDialog to its layout. The constructor looks up each required view by id
 * and stores the typed views in the dialog's fields. It attaches text watchers to the two password
 * edits and click listeners to the cancel and change buttons, each forwarding to the matching
 * handler method on the dialog. unbind reverses all of this once, nulling the dialog's fields and
 * removing every listener. It keeps its own references to the edits and buttons only so it can
 * detach them.
 */
package com.ixridor.movievilla.ui.account.cinephiles.pwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private ChangePasswordDialog target;

  /**
   * Kept so unbind can remove the watcher from the same view it was added to.
   */
  private View oldPasswordEditView;

  private TextWatcher oldPasswordEditWatcher;

  private View passwordEditView;

  private TextWatcher passwordEditWatcher;

  private View cancelButtonView;

  private View changeButtonView;

  @UiThread
  public ChangePasswordDialog_ViewBinding(final ChangePasswordDialog target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // the wrong type.
    target.oldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.old_password_layout, "field 'oldPasswordLayout'", TextInputLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
    View view;
    // One lookup serves both the field and the text handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.old_password_edit, "field 'oldPasswordEdit' and method 'onOldPasswordTextChange'");
    target.oldPasswordEdit = Utils.castView(view, R.id.old_password_edit, "field 'oldPasswordEdit'", TextInputEditText.class);
    oldPasswordEditView = view;
    // Only onTextChanged forwards to the dialog, so the field's error clears on every edit; the
    // other two callbacks do nothing.
    oldPasswordEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOldPasswordTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordEditWatcher);
    view = Utils.findRequiredView(source, R.id.password_edit, "field 'passwordEdit' and method 'onPasswordTextChange'");
    target.passwordEdit = Utils.castView(view, R.id.password_edit, "field 'passwordEdit'", TextInputEditText.class);
    passwordEditView = view;
    passwordEditWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordEditWatcher);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancel'");
    cancelButtonView = view;
    // The debouncing listener drops a further click until the main thread has moved on, so a
    // double tap does not cancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_button, "method 'onChange'");
    changeButtonView = view;
    // The same debouncing keeps a quick double tap from starting two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordDialog target = this.target;
    // A second call fails here rather than working on views and listeners already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    // The dialog keeps no view references after unbinding.
    target.oldPasswordLayout = null;
    target.passwordLayout = null;
    target.oldPasswordEdit = null;
    target.passwordEdit = null;
    target.progressBar = null;

    ((TextView) oldPasswordEditView).removeTextChangedListener(oldPasswordEditWatcher);
    oldPasswordEditWatcher = null;
    oldPasswordEditView = null;

    ((TextView) passwordEditView).removeTextChangedListener(passwordEditWatcher);
    passwordEditWatcher = null;
    passwordEditView = null;

    // Removing the click listeners stops a late click from calling into a dialog whose fields are
    // now null.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    changeButtonView.setOnClickListener(null);
    changeButtonView = null;
  }
}
