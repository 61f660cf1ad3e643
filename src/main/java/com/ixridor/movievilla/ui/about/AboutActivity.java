package com.ixridor.movievilla.ui.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.source.remote.CinephilesService;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;
import com.ixridor.movievilla.util.AppUtils;

/**
 * The about screen: app version, licences, privacy policy, TMDb credit, feedback mail and the
 * app's social pages. Each link sends its own intent.
 */
public class AboutActivity extends BaseDrawerActivity {

  private static final String PRIVACY_POLICY_URL = CinephilesService.WEB_BASE_URL + "privacy-policy";
  private static final String TMDB_URL = "https://www.themoviedb.org/";
  private static final String FEEDBACK_EMAIL = "feedback@filmhub.example";
  private static final String SOCIAL_NAME = "movievilla";
  private static final String FACEBOOK_URL = "https://www.facebook.com/" + SOCIAL_NAME;
  private static final String TWITTER_URL = "https://twitter.com/" + SOCIAL_NAME;
  private static final String INSTAGRAM_URL = "https://www.instagram.com/" + SOCIAL_NAME;
  private static final String G_PLUS_URL = "https://plus.google.com/+" + SOCIAL_NAME;

  @BindView(R.id.scroll_view)
  NestedScrollView scrollView;
  @BindView(R.id.image)
  AppCompatImageView logoImage;
  @BindView(R.id.version_text)
  AppCompatTextView versionText;

  @NonNull
  public static Intent getStartIntent(@NonNull Context context) {
    return new Intent(context, AboutActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityComponent().inject(this);
    setContentView(R.layout.about_activity);
    ButterKnife.bind(this);
    setupToolbar();
    setDisplayHomeAsUpEnabled(true);
    setupDrawer(false);
    setHasBottomPaddingInNavigationView();

    versionText.setText(AppUtils.getVersionName(this));
  }

  @OnClick(R.id.open_source_lic_text)
  void showOpenSourceLicence() {
    startActivity(OpenSourceActivity.getStartIntent(this));
  }

  @OnClick(R.id.privacy_policy_text)
  void showPrivacyPolicy() {
    AppUtils.openInCustomTab(this, Uri.parse(PRIVACY_POLICY_URL));
  }

  @OnClick(R.id.tmdb_credit_text)
  void openTmdb() {
    AppUtils.openInCustomTab(this, Uri.parse(TMDB_URL));
  }

  @OnClick(R.id.email_text)
  void sendFeedback() {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
    intent.putExtra(Intent.EXTRA_SUBJECT,
        getString(R.string.app_name) + " " + AppUtils.getVersionName(this));
    startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)));
  }

  @OnClick(R.id.fb_image)
  void openFb() {
    // The Facebook app opens the page when installed; otherwise the browser does.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK_URL)));
    } catch (ActivityNotFoundException exception) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL)));
    }
  }

  @OnClick(R.id.twitter_image)
  void openTwitter() {
    try {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("twitter://user?screen_name=" + SOCIAL_NAME)));
    } catch (ActivityNotFoundException exception) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TWITTER_URL)));
    }
  }

  @OnClick(R.id.instagram_in_image)
  void openInstagram() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_URL)));
  }

  @OnClick(R.id.g_plus_image)
  void openGPlus() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(G_PLUS_URL)));
  }

  @Override
  protected boolean isFixedDrawerItem() {
    return true;
  }

  @Override
  protected int provideDrawerItemId() {
    return R.id.about_action;
  }
}
