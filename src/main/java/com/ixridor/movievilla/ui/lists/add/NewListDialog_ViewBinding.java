/*
 * Connects NewListDialog to its layout by looking up the name field, create button and progress
 * bar. It adds a TextWatcher that forwards text changes to onTextChange, plus click listeners that
 * call onCreate and onCancel. The views that received listeners are kept so unbind can detach
 * them. unbind works once and throws IllegalStateException on a second call.
 */
package com.ixridor.movievilla.ui.lists.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class NewListDialog_ViewBinding implements Unbinder {
  private NewListDialog target;

  /**
   * These are kept here because unbind nulls the target's fields before detaching, and the cancel
   * button has no field on the target.
   */
  private View nameEditView;
  private TextWatcher nameEditTextWatcher;
  private View createButtonView;
  private View cancelButtonView;

  @UiThread
  public NewListDialog_ViewBinding(final NewListDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.name_edit, "field 'nameEdit' and method 'onTextChange'");
    target.nameEdit = Utils.castView(view, R.id.name_edit, "field 'nameEdit'", AppCompatEditText.class);
    nameEditView = view;
    // Only onTextChanged forwards to the dialog; the before and after callbacks do nothing.
    nameEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.create_button, "field 'createButton' and method 'onCreate'");
    target.createButton = Utils.castView(view, R.id.create_button, "field 'createButton'", AppCompatButton.class);
    createButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap calls onCreate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreate();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The cancel button is bound only for its click method and has no field on the target.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancel'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;
    target.createButton = null;
    target.progressBar = null;

    ((TextView) nameEditView).removeTextChangedListener(nameEditTextWatcher);
    nameEditTextWatcher = null;
    nameEditView = null;
    // Clearing the listeners stops these views from holding references to the dialog after unbind.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
