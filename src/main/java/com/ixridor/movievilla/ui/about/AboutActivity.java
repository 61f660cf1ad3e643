/*
 * onCreate injects the activity, inflates the layout, binds views and sets up the toolbar and
 * drawer, and only then fills the version text. Each @OnClick handler turns a tap into a new
 * screen, a custom tab or a mail chooser. Three handlers open web pages through
 * AppUtils.openInCustomTab.
 */
package com.ixridor.movievilla.ui.about;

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
 * The about screen: app version, licences, privacy policy and TMDb credit. The feedback and
 * social views the binding wires have no address of their own in the app: feedback opens a mail
 * draft, and the social views open the app's web site.
 */
public class AboutActivity extends BaseDrawerActivity {

  /**
   * Built from the shared web base URL, so the policy page is on the same site that openWebSite
   * opens.
   */
  private static final String PRIVACY_POLICY_URL = CinephilesService.WEB_BASE_URL + "privacy";
  private static final String TMDB_URL = "https://www.themoviedb.org/";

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
    // Binding has to follow setContentView because ButterKnife looks the ids up in the inflated
    // layout. versionText, used below, is null until then.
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
    // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to apps that handle mail. No
    // recipient is put in, so the user enters one.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    // The subject reads "<app name> <version name>", so each report carries the version that sent
    // it.
    intent.putExtra(Intent.EXTRA_SUBJECT,
        getString(R.string.app_name) + " " + AppUtils.getVersionName(this));
    startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)));
  }

  @OnClick(R.id.fb_image)
  void openFb() {
    openWebSite();
  }

  @OnClick(R.id.twitter_image)
  void openTwitter() {
    openWebSite();
  }

  @OnClick(R.id.instagram_in_image)
  void openInstagram() {
    openWebSite();
  }

  @OnClick(R.id.g_plus_image)
  void openGPlus() {
    openWebSite();
  }

  private void openWebSite() {
    AppUtils.openInCustomTab(this, Uri.parse(CinephilesService.WEB_BASE_URL));
  }

  @Override
  protected boolean isFixedDrawerItem() {
    return true;
  }

  /**
   * Unlike MoviesActivity, which returns false and 0, this screen reports a real drawer menu id of
   * its own.
   */
  @Override
  protected int provideDrawerItemId() {
    return R.id.about_action;
  }
}
