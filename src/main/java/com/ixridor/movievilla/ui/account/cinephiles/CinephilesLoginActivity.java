/*
 * Runs the email sign-in and sign-up form for Cinephiles accounts on one screen, switching between
 * the two modes with the login flag. animateUi redraws the form for the current mode by fading
 * texts out, swapping them and fading them back in. submit validates, hides the keyboard, enters
 * the busy state and, half a second later, hands the fields to the presenter. The presenter
 * answers through success, which stores the user, starts a sync and closes the screen, or through
 * onError and an ERROR state change that brings the form back. The login and busy flags are saved
 * with the instance state so a recreated screen rebuilds the same form.
 */
package com.ixridor.movievilla.ui.account.cinephiles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.transition.Slide;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixridor.core.util.NetworkUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.account.cinephiles.pwd.ForgotPwdDialog;
import com.ixridor.movievilla.ui.base.BaseMvpActivity;
import com.ixridor.mvp.presenter.PresenterState;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import timber.log.Timber;

public class CinephilesLoginActivity extends BaseMvpActivity<CinephilesLoginPresenter, CinephilesLoginMvpView>
    implements CinephilesLoginMvpView {

  static {
    // Runs once when the class loads, before any instance exists. It lets AppCompat load vector
    // drawables from resources on older platform versions.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @BindView(R.id.logo_image)
  AppCompatImageView logoImage;

  @BindView(R.id.forgot_pwd_text)
  AppCompatTextView forgotPwdText;

  //Account Toggle

  @BindView(R.id.toggle_layout)
  View toggleLayout;

  @BindView(R.id.account_text)
  AppCompatTextView accountText;

  @BindView(R.id.toggle_text)
  AppCompatTextView accountToggleText;

  @BindView(R.id.msg_text)
  AppCompatTextView msgText;

  @BindView(R.id.name_edit)
  TextInputEditText nameEdit;

  @BindView(R.id.name_layout)
  TextInputLayout nameLayout;

  @BindView(R.id.email_edit)
  TextInputEditText emailEdit;

  @BindView(R.id.email_layout)
  TextInputLayout emailLayout;

  @BindView(R.id.password_edit)
  TextInputEditText passwordEdit;

  @BindView(R.id.password_layout)
  TextInputLayout passwordLayout;

  @BindView(R.id.terms_text)
  AppCompatTextView termsText;

  @BindView(R.id.button)
  AppCompatButton submitButton;

  private static final String STATE_LOGIN = "STATE_LOGIN";
  private static final String STATE_BUSY = "STATE_BUSY";
  /**
   * True shows the sign-in form, false the sign-up form; the toggle flips it, and validate, submit
   * and success all read it.
   */
  private boolean login = true;
  /**
   * True while a request is pending and the inputs are hidden; setBusy and the state restore in
   * onCreate write it.
   */
  private boolean busy = false;
  /**
   * Read once at construction; success writes the logged-in user through it.
   */
  private CinephilesPrefs cinephilesPrefs = CinephilesPrefs.get();
  @Inject
  CinephilesLoginPresenter presenter;

  @BindView(R.id.close_button)
  View closeButton;

  @BindView(R.id.container)
  LinearLayout linearLayout;

  private FirebaseAnalytics analytics;

  @NonNull
  public static Intent getStartIntent(@NonNull Context context) {
    return new Intent(context, CinephilesLoginActivity.class);
  }

  @Override
  public CinephilesLoginMvpView getMvpView() {
    return this;
  }

  @Override
  public CinephilesLoginPresenter getMvpPresenter() {
    return presenter;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    analytics = FirebaseAnalytics.getInstance(this);
    super.onCreate(savedInstanceState);
    // Injection must come before any getMvpPresenter() call, which returns the injected field and
    // is null until then.
    activityComponent().inject(this);
    // The presenter gets the saved state too, and this activity hears its state changes through
    // onPresenterStateChange.
    getMvpPresenter().create(savedInstanceState);
    getMvpPresenter().setOnPresenterStateChangeListener(this);

    setContentView(R.layout.cinephiles_login_activity);
    ButterKnife.bind(this);
    // setupUi must run after bind, since it attaches listeners to the bound views.
    setupUi();

    // A first launch plays the intro; a recreated screen restores the saved mode without it.
    if (savedInstanceState == null) {
      startup();
    } else {
      login = savedInstanceState.getBoolean(STATE_LOGIN, true);
      busy = savedInstanceState.getBoolean(STATE_BUSY, true);
      // A pending request hides the form again. Otherwise the mode's texts and visibilities are
      // set directly, without the fade that animateUi uses.
      if (busy) {
        setBusy(true);
      } else {
        if (login) {
          msgText.setText(R.string.sign_in_msg);
          nameLayout.setVisibility(View.GONE);
          forgotPwdText.setVisibility(View.VISIBLE);
          termsText.setVisibility(View.GONE);
          submitButton.setText(R.string.sign_in);
          accountText.setText(R.string.no_account);
          accountToggleText.setText(R.string.sign_up);
        } else {
          msgText.setText(R.string.sign_up_msg);
          nameLayout.setVisibility(View.VISIBLE);
          forgotPwdText.setVisibility(View.GONE);
          termsText.setVisibility(View.VISIBLE);
          submitButton.setText(R.string.sign_up);
          accountText.setText(R.string.have_account);
          accountToggleText.setText(R.string.sign_in);
        }

        // Installed after the direct changes above, so only later toggles animate the layout.
        linearLayout.setLayoutTransition(new LayoutTransition());
      }
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void setupWindowAnimations() {
    // On entering, the screen slides in from the start edge; on leaving, it slides out toward the
    // end edge.
    Slide slide = new Slide(Gravity.START);
    getWindow().setEnterTransition(slide);

    slide = new Slide(Gravity.END);
    getWindow().setExitTransition(slide);
  }

  /**
   * Hides the form, then 700 ms later shows the message, fields and button and calls animateUi to
   * fade in the mode's texts.
   */
  private void startup() {
    msgText.setVisibility(View.GONE);
    emailLayout.setVisibility(View.GONE);
    passwordLayout.setVisibility(View.GONE);
    submitButton.setVisibility(View.GONE);
    forgotPwdText.setVisibility(View.GONE);
    termsText.setVisibility(View.GONE);
    // Alpha 0 rather than GONE keeps these views in the layout while invisible. animateUi fades
    // the toggle back to 1, and the handler below fades the close button back in.
    toggleLayout.setAlpha(0);
    closeButton.setAlpha(0);

    // Set before the delayed visibility changes so the fields appear with the layout animation.
    linearLayout.setLayoutTransition(new LayoutTransition());

    new Handler().postDelayed(() -> {
      msgText.setVisibility(View.VISIBLE);
      emailLayout.setVisibility(View.VISIBLE);
      passwordLayout.setVisibility(View.VISIBLE);
      submitButton.setVisibility(View.VISIBLE);

      closeButton.animate().alpha(1.0f).start();

      animateUi();
    }, 700);
  }

  /**
   * Busy hides every input, fades the message out in 250 ms, swaps in the busy text, fades it in
   * over 50 ms and lifts the logo to z 10. Leaving busy shows the fields the current mode needs
   * and lets animateUi reset errors and texts.
   */
  private void setBusy(boolean busy) {
    this.busy = busy;
    if (busy) {
      nameLayout.setVisibility(View.GONE);
      emailLayout.setVisibility(View.GONE);
      passwordLayout.setVisibility(View.GONE);
      submitButton.setVisibility(View.GONE);
      termsText.setVisibility(View.GONE);
      forgotPwdText.setVisibility(View.GONE);
      toggleLayout.setAlpha(0);

      alphaAnim(msgText, 0, null, () -> {
        msgText.setText(login ? R.string.sign_in_busy : R.string.sign_up_busy);
        alphaAnim(msgText, 1, null, null, 50L);
      }, 250L);

      ViewCompat.animate(logoImage)
          .z(10)
          .setInterpolator(new AccelerateDecelerateInterpolator())
          .start();
    } else {
      if (!login) {
        nameLayout.setVisibility(View.VISIBLE);
        termsText.setVisibility(View.VISIBLE);
      } else {
        forgotPwdText.setVisibility(View.VISIBLE);
      }

      emailLayout.setVisibility(View.VISIBLE);
      passwordLayout.setVisibility(View.VISIBLE);
      submitButton.setVisibility(View.VISIBLE);

      animateUi();
    }
  }

  /**
   * Nothing happens when validate fails. The 500 ms delay outlasts the busy message fade (250 ms
   * out plus 50 ms in), and login is read when the delayed task runs.
   */
  private void submit() {
    if (validate()) {
      ViewUtils.hideKeyboard(CinephilesLoginActivity.this);
      setBusy(true);
      new Handler().postDelayed(() -> {
        if (login) {
          login();
        } else {
          signUp();
        }
      }, 500);
    }
  }

  /**
   * Clears all field errors, then sets the mode's visibilities and focus. It fades the toggle,
   * button and message to 0 over the default 300 ms, changes their text at the end and fades them
   * back to 1. The toggle and button are disabled from the start of the fade out until the fade in
   * ends, so taps during the swap are ignored.
   */
  private void animateUi() {
    nameEdit.setError(null);
    nameLayout.setErrorEnabled(false);
    emailEdit.setError(null);
    emailLayout.setErrorEnabled(false);
    passwordEdit.setError(null);
    passwordLayout.setErrorEnabled(false);

    if (login) {
      nameLayout.setVisibility(View.GONE);
      termsText.setVisibility(View.GONE);
      forgotPwdText.setVisibility(View.VISIBLE);

      alphaAnim(toggleLayout, 0, () -> toggleLayout.setEnabled(false), () -> {
        accountText.setText(R.string.no_account);
        accountToggleText.setText(R.string.sign_up);
        alphaAnim(toggleLayout, 1, null, () ->
            toggleLayout.setEnabled(true));
      });

      alphaAnim(submitButton, 0, () ->
              submitButton.setEnabled(false), () -> {
            submitButton.setText(R.string.sign_in);

            alphaAnim(submitButton, 1, null, () ->
                submitButton.setEnabled(true)
            );
          }

      );

      alphaAnim(msgText, 0, null, () -> {
        msgText.setText(R.string.sign_in_msg);
        alphaAnim(msgText, 1, null, null);
      });

      emailLayout.requestFocus();
    } else {
      forgotPwdText.setVisibility(View.GONE);
      nameLayout.setVisibility(View.VISIBLE);
      termsText.setVisibility(View.VISIBLE);

      alphaAnim(toggleLayout, 0, () ->
          toggleLayout.setEnabled(false), () -> {
        accountText.setText(R.string.have_account);
        accountToggleText.setText(R.string.sign_in);
        alphaAnim(toggleLayout, 1, null, () ->
            toggleLayout.setEnabled(true));
      });

      alphaAnim(submitButton, 0, () ->
          submitButton.setEnabled(false), () -> {
        submitButton.setText(R.string.sign_up);

        alphaAnim(submitButton, 1, null, () ->
            submitButton.setEnabled(true)
        );
      });

      alphaAnim(msgText, 0, null, () -> {
        msgText.setText(R.string.sign_up_msg);
        alphaAnim(msgText, 1, null, null);
      });

      nameLayout.requestFocus();
    }
  }

  private void setupUi() {
    // Each tap flips the mode and replays the form animation.
    toggleLayout.setOnClickListener(v -> {
      login = !login;
      animateUi();
    });

    submitButton.setOnClickListener((v) -> submit());

    // Typing in a field removes its error until the next validate.
    nameEdit.addTextChangedListener(new AbstractTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        nameLayout.setErrorEnabled(false);
      }
    });

    emailEdit.addTextChangedListener(new AbstractTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        emailLayout.setErrorEnabled(false);
      }
    });

    passwordEdit.addTextChangedListener(new AbstractTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        passwordLayout.setErrorEnabled(false);
      }
    });

    closeButton.setOnClickListener(v -> finish());

    // Submits on the keyboard's Done action or on a hardware Enter, which arrives as IME_NULL.
    // Only the ACTION_DOWN of that key submits, so the matching key up returns false and one press
    // sends once.
    TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE
          || actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN) {
        submit();
        return true;
      }
      return false;
    };

    passwordEdit.setOnEditorActionListener(editorActionListener);

    // Without a movement method, links in the terms text would not respond to taps.
    termsText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Passes a null duration, which the full overload turns into 300 ms.
   */
  private void alphaAnim(View view, float alpha, @Nullable Runnable onAnimStart,
                         @Nullable Runnable onAnimEnd) {
    alphaAnim(view, alpha, onAnimStart, onAnimEnd, null);
  }

  private void alphaAnim(View view, float alpha, @Nullable Runnable onAnimStart,
                         @Nullable Runnable onAnimEnd, @Nullable Long duration) {
    ViewPropertyAnimator animator = view
        .animate()
        .alpha(alpha);

    // A listener is set only when there is a callback to run.
    if (onAnimStart != null || onAnimEnd != null) {
      animator.setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          if (onAnimStart != null) {
            onAnimStart.run();
          }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // Listeners are dropped before onAnimEnd runs, since that callback often starts another
          // fade on the same view. The listener sits on the view's animator, so it is cleared there;
          // otherwise a later fade without callbacks ran this one again, endlessly.
          view.animate().setListener(null);
          if (onAnimEnd != null) {
            onAnimEnd.run();
          }
        }
      });
    }

    // For example, setBusy passes 250 ms for the fade out and 50 ms for the fade in, while
    // animateUi passes nothing and gets 300 ms.
    if (duration != null) {
      animator.setDuration(duration);
    } else {
      animator.setDuration(300);
    }

    animator.start();
  }

  /**
   * Clears earlier errors, then checks every field instead of stopping at the first failure, so
   * all errors show together. The name counts only in sign-up mode. The email must be non-empty
   * and match Patterns.EMAIL_ADDRESS, and the password only has to be non-empty. For example,
   * signing in with "bob@" and an empty password sets the invalid-email and missing-password
   * errors and returns false.
   */
  private boolean validate() {
    boolean valid = true;

    nameLayout.setErrorEnabled(false);
    emailLayout.setErrorEnabled(false);
    passwordLayout.setErrorEnabled(false);

    if (!login) {
      if (nameEdit.getText().toString().equals("")) {
        valid = false;
        nameLayout.setErrorEnabled(true);
        nameLayout.setError("Please enter your full name");
      }
    }

    if (emailEdit.getText().toString().equals("")) {
      valid = false;
      emailLayout.setErrorEnabled(true);
      emailLayout.setError("Please enter email address");
    } else if (!Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches()) {
      valid = false;
      emailLayout.setErrorEnabled(true);
      emailLayout.setError("Please enter valid email address");
    }

    if (passwordEdit.getText().toString().equals("")) {
      valid = false;
      passwordLayout.setErrorEnabled(true);
      passwordLayout.setError("Please enter password");
    }

    return valid;
  }

  /**
   * Finishes through supportFinishAfterTransition, so any exit transition runs before the screen
   * closes.
   */
  @OnClick(R.id.close_button)
  void close() {
    supportFinishAfterTransition();
  }

  @OnClick(R.id.forgot_pwd_text)
  void forgotPassword() {
    // The dialog gets whatever is typed in the email field, which may be empty.
    ForgotPwdDialog dialog = ForgotPwdDialog.newInstance(emailEdit.getText().toString());
    dialog.show(getSupportFragmentManager(), dialog.getTag());
  }

  private void login() {
    getMvpPresenter().login(emailEdit.getText().toString(), passwordEdit.getText().toString());
  }

  private void signUp() {
    getMvpPresenter().register(nameEdit.getText().toString(), emailEdit.getText().toString(),
        passwordEdit.getText().toString());
  }

  /**
   * Logs a LOGIN or SIGN_UP analytics event by mode, stores the user, starts a sync, fades in the
   * success message and closes the screen 500 ms later. The form stays busy, since setBusy is not
   * called here.
   */
  @Override
  public void success(@NonNull User user) {
    if (login) {
      Bundle bundle = new Bundle();
      bundle.putString("login_method", "Email");
      analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString(FirebaseAnalytics.Param.METHOD, "Email");
      analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    cinephilesPrefs.setLoggedInUser(user);
    CinephilesSyncService.syncUser(this);

    alphaAnim(msgText, 0, null, () -> {
      msgText.setText(R.string.account_success);
      alphaAnim(msgText, 1, null, null);
    });

    new Handler().postDelayed(this::supportFinishAfterTransition, 500);
  }

  /**
   * A network exception, as NetworkUtils judges it, replaces the presenter's message with a
   * connectivity hint. onError leaves the busy state alone; setBusy(false) runs on an ERROR state
   * change.
   */
  @Override
  public void onError(String message, @Nullable Throwable e) {
    Timber.e(e);
    String errorMsg = message;
    if (NetworkUtils.isNetworkException(e)) {
      errorMsg = "Please check your network connection and try again!";
    }

    new AlertDialog.Builder(this)
        .setMessage(errorMsg)
        .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
        .create().show();
  }

  @Override
  public void onPresenterStateChange(int type) {
    // ERROR brings the form back from busy, IDLE and BUSY are ignored, and any other type goes to
    // the base class.
    switch (type) {
      case PresenterState.IDLE:
      case PresenterState.BUSY:
        break;
      case PresenterState.ERROR:
        setBusy(false);
        break;
      default:
        super.onPresenterStateChange(type);
    }
  }

  /**
   * These two flags are what onCreate reads back to rebuild the form after recreation.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(STATE_LOGIN, login);
    outState.putBoolean(STATE_BUSY, busy);
  }

  /**
   * Provides empty beforeTextChanged and onTextChanged so the watchers in setupUi override only
   * afterTextChanged.
   */
  abstract class AbstractTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

  }
}
