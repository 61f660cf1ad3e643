/*
 * Binds the login activity's views to its fields and wires two click handlers, then undoes all of
 * it in unbind. The constructor looks up each view by id under the source view, stores it in the
 * activity, and keeps the two clickable views so their listeners can be cleared later. The
 * superclass binds its own fields first and is unbound last, so base and subclass bindings mirror
 * each other. Each binding may be unbound only once.
 */
package com.ixridor.movievilla.ui.account.cinephiles;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseMvpActivity_ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CinephilesLoginActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private CinephilesLoginActivity target;

  /**
   * Kept only so unbind can detach the close button's listener.
   */
  private View closeButtonListenerView;

  private View forgotPwdListenerView;

  @UiThread
  public CinephilesLoginActivity_ViewBinding(CinephilesLoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CinephilesLoginActivity_ViewBinding(final CinephilesLoginActivity target, View source) {
    // Base-class bindings are made before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an error quoting its description string if the id is missing
    // or the view has another type, so a layout mismatch shows up at bind time rather than as a
    // later null field.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'linearLayout'", LinearLayout.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logoImage'", AppCompatImageView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", TextInputLayout.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", TextInputEditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", TextInputEditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", TextInputEditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'submitButton'", AppCompatButton.class);
    target.toggleLayout = Utils.findRequiredView(source, R.id.toggle_layout, "field 'toggleLayout'");
    target.accountText = Utils.findRequiredViewAsType(source, R.id.account_text, "field 'accountText'", AppCompatTextView.class);
    target.accountToggleText = Utils.findRequiredViewAsType(source, R.id.toggle_text, "field 'accountToggleText'", AppCompatTextView.class);
    // The close button is kept as a plain View; the description names both the field and the click
    // method it drives.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'close'");
    target.closeButton = view;
    closeButtonListenerView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.msgText = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msgText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_text, "field 'forgotPwdText' and method 'forgotPassword'");
    // Found as a plain View first so the same object can take the click listener and also be cast
    // to the field's type.
    target.forgotPwdText = Utils.castView(view, R.id.forgot_pwd_text, "field 'forgotPwdText'", AppCompatTextView.class);
    forgotPwdListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    target.termsText = Utils.findRequiredViewAsType(source, R.id.terms_text, "field 'termsText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CinephilesLoginActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.logoImage = null;
    target.nameLayout = null;
    target.nameEdit = null;
    target.emailLayout = null;
    target.emailEdit = null;
    target.passwordLayout = null;
    target.passwordEdit = null;
    target.submitButton = null;
    target.toggleLayout = null;
    target.accountText = null;
    target.accountToggleText = null;
    target.closeButton = null;
    target.msgText = null;
    target.forgotPwdText = null;
    target.termsText = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener classes.
    closeButtonListenerView.setOnClickListener(null);
    closeButtonListenerView = null;
    forgotPwdListenerView.setOnClickListener(null);
    forgotPwdListenerView = null;

    // Superclass is unbound last, reversing the constructor's order.
    super.unbind();
  }
}
