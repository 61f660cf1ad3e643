/*
 * Drives the TMDB sign-in screen. A tap on the connect button asks the presenter for a request
 * token, and authorizeToken opens the authorization page built by TmdbPrefs.getLoginUrl in
 * whatever app handles that URL. When that page links back with a tmdb-auth-callback URI, the
 * intent reaching onCreate or onNewIntent is parsed, and an approved token goes to authorizeDone.
 * The presenter answers through success or failed, and both end the activity.
 * onPresenterStateChange swaps the button's look while work runs.
 */
package com.ixridor.movievilla.ui.account.tmdb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.prefs.TmdbPrefs;
import com.ixridor.movievilla.ui.base.BaseMvpActivity;
import com.ixridor.mvp.presenter.PresenterState;

import javax.inject.Inject;

import timber.log.Timber;

public class TmdbLoginActivity extends BaseMvpActivity<TmdbLoginPresenter, TmdbLoginMvpView>
    implements TmdbLoginMvpView {

  /**
   * Set by activityComponent().inject in onCreate, so it is null before that and getMvpPresenter
   * must not be used earlier.
   */
  @Inject TmdbLoginPresenter presenter;

  @BindView(R.id.connect_button) AppCompatButton connectButton;

  @Override public TmdbLoginPresenter getMvpPresenter() {
    return presenter;
  }

  /**
   * Order matters: inject before touching the presenter, set the layout before ButterKnife.bind so
   * connect_button can be found, and only then wire the click and read the launch intent. Reading
   * the intent here covers a launch started by the callback link itself.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityComponent().inject(this);
    getMvpPresenter().create(savedInstanceState);
    getMvpPresenter().setOnPresenterStateChangeListener(this);
    setContentView(R.layout.web_layout);
    setupToolbar();
    setDisplayHomeAsUpEnabled(true);
    ButterKnife.bind(this);
    setupUi();
    checkAuthCallback(getIntent());
  }

  /**
   * Acts only when the data URI's authority is exactly tmdb-auth-callback. For example,
   * request_token=abc with approved=true calls authorizeDone("abc"). A missing approved value, or
   * any value other than true in any letter case, parses to false and nothing happens.
   */
  private void checkAuthCallback(Intent intent) {
    if (intent != null &&
        intent.getData() != null &&
        !TextUtils.isEmpty(intent.getData().getAuthority()) &&
        "tmdb-auth-callback".equals(intent.getData().getAuthority())) {

      final String requestToken = intent.getData().getQueryParameter("request_token");
      if (Boolean.parseBoolean(intent.getData().getQueryParameter("approved"))) {
        getMvpPresenter().authorizeDone(requestToken);
      }
    }
  }

  /**
   * Opens the request token authorization page
   */
  @Override public void authorizeToken(String requestToken) {
    Timber.d("Request Token: %s", requestToken);
    final String url = TmdbPrefs.getLoginUrl(requestToken);
    // Completion does not come back through this call's result; the flow resumes when the callback
    // link is delivered to checkAuthCallback.
    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 1);
  }

  /**
   * Shows success and finish after 500ms
   */
  @Override public void success() {
    connectButton.setText("Success!");
    // The delay lets the user read the new button text before the screen closes; finish runs on
    // the looper of the calling thread.
    new Handler().postDelayed(this::finish, 500L);
  }

  /**
   * A blank message skips the toast, but the activity finishes in every case, so no failure leaves
   * this screen open.
   */
  @Override public void failed(String message) {
    if (!StringUtils.isBlank(message)) {
      Toast.makeText(TmdbLoginActivity.this, message, Toast.LENGTH_SHORT).show();
    }
    finish();
  }

  /**
   * Handles a callback link delivered to this already running instance, as onCreate does for a
   * fresh launch.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    checkAuthCallback(intent);
  }

  /**
   * IDLE shows the button, BUSY hides and disables it, and ERROR hides it. Other values leave it
   * unchanged, but the base class is told of every state.
   */
  @Override public void onPresenterStateChange(int state) {
    switch (state) {
      case PresenterState.IDLE:
        connectButton.setVisibility(View.VISIBLE);
        break;
      case PresenterState.BUSY:
        connectButton.setVisibility(View.GONE);
        connectButton.setEnabled(false);
        connectButton.setText("Authorizing...");
        break;
      case PresenterState.ERROR:
        connectButton.setVisibility(View.GONE);
        break;
      default:
        break;
    }
    // Runs after the switch so the base class also sees every state, including those this switch
    // ignores.
    super.onPresenterStateChange(state);
  }

  private void setupUi() {
    // Each tap starts a new token request.
    connectButton.setOnClickListener(view -> {
      getMvpPresenter().showLogin();
    });
  }

  /**
   * Callers start this screen with the returned explicit intent; it carries no extras.
   */
  @NonNull public static Intent getStartIntent(@NonNull final Context context) {
    return new Intent(context, TmdbLoginActivity.class);
  }

  @Override public TmdbLoginMvpView getMvpView() {
    return this;
  }
}
