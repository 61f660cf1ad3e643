/*
 * Uses ButterKnife to connect ProfileFragment to its profile layout, building on the base fragment
 * binding. The constructor first lets the base class bind its own views. It then assigns the
 * avatar, name, email, resend-verification, gender and birthday views, and attaches listeners. A
 * text watcher on the name field calls nameChanged. Focus listeners on the two birthday text
 * fields call birthdayChanged. Debounced clicks call resendVerification, finish, changeEmail and
 * saveProfile. unbind clears the listeners and fields in the reverse direction and then calls the
 * base unbind.
 */
package com.ixridor.movievilla.ui.account.cinephiles.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  private ProfileFragment target;

  /**
   * Each listener-bearing view is stored here so unbind can detach the listener that this binding
   * added.
   */
  private View nameEditView;

  private TextWatcher nameEditTextWatcher;

  private View birthdayDayEditView;

  private View birthdayYearEditView;

  private View resendVerificationView;

  private View closeButtonView;

  private View changeEmailTextView;

  private View saveButtonView;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    // The base binding runs first, so its fields exist before the fragment-specific ones are set.
    super(target, source);

    this.target = target;

    View view;
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.name_edit, "field 'nameEdit' and method 'nameChanged'");
    target.nameEdit = Utils.castView(view, R.id.name_edit, "field 'nameEdit'", AppCompatEditText.class);
    nameEditView = view;
    // nameChanged runs after every completed edit to the name text, including programmatic setText
    // calls.
    nameEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.nameChanged();
      }
    };
    ((TextView) view).addTextChangedListener(nameEditTextWatcher);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", TextInputLayout.class);
    // The email field is bound without a listener; edits to the email go through the changeEmail
    // click instead.
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", AppCompatEditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.resend_verification_text, "field 'resendVerificationText' and method 'resendVerification'");
    target.resendVerificationText = Utils.castView(view, R.id.resend_verification_text, "field 'resendVerificationText'", AppCompatTextView.class);
    resendVerificationView = view;
    // Debounced, so rapid taps send at most one resend request per handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendVerification();
      }
    });
    // Both spinners are bound as fields only, so selection changes are not forwarded by this
    // binding.
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'genderSpinner'", AppCompatSpinner.class);
    target.birthdayMonthSpinner = Utils.findRequiredViewAsType(source, R.id.birthday_month_spinner, "field 'birthdayMonthSpinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.birthday_day_edit, "field 'birthdayDayEdit' and method 'birthdayChanged'");
    target.birthdayDayEdit = Utils.castView(view, R.id.birthday_day_edit, "field 'birthdayDayEdit'", AppCompatEditText.class);
    birthdayDayEditView = view;
    // The focus flag is ignored, so birthdayChanged runs both when the day field gains focus and
    // when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.birthdayChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_year_edit, "field 'birthdayYearEdit' and method 'birthdayChanged'");
    target.birthdayYearEdit = Utils.castView(view, R.id.birthday_year_edit, "field 'birthdayYearEdit'", AppCompatEditText.class);
    birthdayYearEditView = view;
    // Shares birthdayChanged with the day field, so the fragment re-reads the whole birthday
    // whichever part changes focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.birthdayChanged();
      }
    });
    // The close, change-email and save views have no fields on the fragment; they are kept here
    // only to clear their listeners.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'finish'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_email_text, "method 'changeEmail'");
    changeEmailTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'saveProfile'");
    saveButtonView = view;
    // Debouncing prevents a double tap from calling saveProfile twice for the same press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the target before any other work, so a repeated unbind throws and leaves no
    // half-cleared state.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment view field so the fragment does not keep the view hierarchy after
    // unbinding.
    target.avatarImage = null;
    target.nameEdit = null;
    target.nameLayout = null;
    target.emailEdit = null;
    target.emailLayout = null;
    target.resendVerificationText = null;
    target.genderSpinner = null;
    target.birthdayMonthSpinner = null;
    target.birthdayDayEdit = null;
    target.birthdayYearEdit = null;

    ((TextView) nameEditView).removeTextChangedListener(nameEditTextWatcher);
    nameEditTextWatcher = null;
    nameEditView = null;
    resendVerificationView.setOnClickListener(null);
    resendVerificationView = null;
    // Focus listeners are cleared with setOnFocusChangeListener, matching how they were added.
    birthdayDayEditView.setOnFocusChangeListener(null);
    birthdayDayEditView = null;
    birthdayYearEditView.setOnFocusChangeListener(null);
    birthdayYearEditView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    changeEmailTextView.setOnClickListener(null);
    changeEmailTextView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // The base unbind runs last, after this class's own bindings are gone, which is the reverse of
    // the constructor order.
    super.unbind();
  }
}
