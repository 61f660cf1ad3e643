/*
 * Base for activities with a left navigation drawer: it builds the drawer's header and menu, keeps
 * the header in step with the account state, and routes menu taps to screens, dialogs or store
 * links. Subclasses call setupDrawer after their views are bound. It inflates three menu
 * resources, applies the saved account-menu visibility, hands the menu to setupDrawerContent,
 * checks the subclass's item and registers the login and profile listeners that onDestroy removes.
 * onResume re-applies the checked item from isFixedDrawerItem and provideDrawerItemId. The
 * isAccountMenuVisible flag is shared by the header arrow, the three menu groups and the saved
 * instance state.
 */
package com.ixridor.movievilla.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.helper.DynamicBottomPaddingImpl;
import com.ixridor.movievilla.data.prefs.AppPrefs;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.about.AboutActivity;
import com.ixridor.movievilla.ui.account.cinephiles.avatar.AvatarActivity;
import com.ixridor.movievilla.ui.account.cinephiles.profile.ProfileActivity;
import com.ixridor.movievilla.ui.account.cinephiles.pwd.ChangePasswordDialog;
import com.ixridor.movievilla.ui.discover.DiscoverActivity;
import com.ixridor.movievilla.ui.lists.home.ListsHomeActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.people.home.PeopleHomeActivity;
import com.ixridor.movievilla.ui.setting.SettingActivity;
import com.google.android.material.navigation.NavigationView;

public abstract class BaseDrawerActivity extends BaseActivity implements
    CinephilesPrefs.LoginStatusListener, CinephilesPrefs.ProfileUpdatesListener {

  /**
   * Bundle key under which the account-menu flag survives recreation; onSaveInstanceState writes
   * it and onCreate reads it.
   */
  private static final String STATE_ACCOUNT_MENU_VISIBILITY = "STATE_ACCOUNT_MENU_VISIBILITY";

  @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
  @BindView(R.id.navigation_view) NavigationView navigationView;

  View headerView;
  ImageView navImage;
  AppCompatTextView navName, navEmail;
  AppCompatImageView downImage;
  /**
   * Null unless setupDrawer(true) ran; every use of the toggle below checks for null, so drawers
   * without a toolbar toggle still work.
   */
  ActionBarDrawerToggle drawerToggle;

  private CinephilesPrefs cinephilesPrefs;
  /**
   * True while the account group replaces the default and misc groups in the drawer menu.
   */
  private boolean isAccountMenuVisible = false;
  private DynamicBottomPaddingImpl dynamicBottomPadding;

  /**
   * Both helpers are obtained here, before onCreate, so they are ready for every lifecycle
   * callback.
   */
  public BaseDrawerActivity() {
    cinephilesPrefs = CinephilesPrefs.get();
    dynamicBottomPadding = new DynamicBottomPaddingImpl();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // Only the flag is restored here. It reaches the menu later, when setupDrawer calls
      // setAccountMenuVisibility, because the menu groups do not exist before inflation.
      isAccountMenuVisible =
          savedInstanceState.getBoolean(STATE_ACCOUNT_MENU_VISIBILITY, false);
    }
    dynamicBottomPadding.onCreate(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // With a toggle present, the home button closes the drawer and returns false, so the tap is
    // not reported as handled here. Without a toggle it falls through to the parent handling.
    if (drawerToggle != null && item.getItemId() == android.R.id.home) {
      closeDrawer();
      return false;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // sync the state of the drawer indicator/button
    if (drawerToggle != null) {
      // Runs after the subclass's onCreate has had the chance to call setupDrawer, so the
      // indicator matches whether the drawer was restored open or closed.
      drawerToggle.syncState();
    }
    // Attached here rather than in onCreate because navigationView is only usable once the
    // subclass has bound its layout.
    dynamicBottomPadding.attach(navigationView);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Pass any configuration change to the drawer toggle
    if (drawerToggle != null) {
      drawerToggle.onConfigurationChanged(newConfig);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // reset drawer checked state
    if (isFixedDrawerItem()) {
      setSelectedDrawerItem(provideDrawerItemId());
    } else {
      resetDrawerSelection();
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes an open drawer first and only leaves the screen when the drawer is already
    // closed.
    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
      closeDrawer();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(STATE_ACCOUNT_MENU_VISIBILITY, isAccountMenuVisible);
  }

  @Override
  protected void onDestroy() {
    // Undoes the registration made at the end of setupDrawer, so the prefs object no longer calls
    // back into a destroyed activity.
    cinephilesPrefs.removeLoginStatusListener(this);
    cinephilesPrefs.removeProfileUpdatesListener(this);
    super.onDestroy();
  }

  protected void setupDrawer() {
    setupDrawer(true);
  }

  /**
   * Pass false for screens that keep the drawer without a toolbar hamburger; everything except the
   * toggle is set up either way. It must run after drawerLayout, navigationView and toolbar are
   * bound.
   */
  protected void setupDrawer(boolean useToggle) {
    if (useToggle) {
      drawerToggle = new ActionBarDrawerToggle(this,
          drawerLayout,
          toolbar,
          R.string.drawer_open,
          R.string.drawer_close);
      drawerLayout.addDrawerListener(drawerToggle);
    }

    // ColorStateList uses the first state set that matches, so order matters: a disabled item
    // takes the first color and a pressed one the accent. After that, a checked item gets the
    // accent and an unchecked one gets textColor. For example, an enabled, checked, unpressed item
    // skips entries one and two and gets colors[2].
    final int[][] states =
        { { -android.R.attr.state_enabled },
            { android.R.attr.state_pressed },
            { android.R.attr.state_checked },
            { -android.R.attr.state_checked },
            { android.R.attr.state_enabled } };
    // Get colors by attributes
    TypedArray typedArray = this.obtainStyledAttributes(new int[] {
        android.R.attr.textColorPrimaryDisableOnly,
        android.R.attr.colorAccent,
        android.R.attr.colorAccent,
        android.R.attr.textColor,
        android.R.attr.textColorPrimaryNoDisable });
    final int[] colors = new int[] { typedArray.getColor(0, Color.WHITE),
        typedArray.getColor(1, Color.WHITE),
        typedArray.getColor(2, Color.WHITE),
        typedArray.getColor(3, Color.WHITE),
        typedArray.getColor(4, Color.WHITE) };
    // Recycled as soon as the colors are copied out, since the TypedArray is not read again.
    typedArray.recycle();
    // Set different color states for menu items
    final ColorStateList itemColors = new ColorStateList(states, colors);
    navigationView.setItemTextColor(itemColors);
    navigationView.setItemIconTintList(itemColors);
    // Set up navigation header view
    headerView = navigationView.getHeaderView(0);
    navName = headerView.findViewById(R.id.nav_header_name_text);
    navEmail = headerView.findViewById(R.id.nav_header_email_text);
    navImage = navigationView.getHeaderView(0).findViewById(R.id.nav_header_image);
    downImage = headerView.findViewById(R.id.down_image);
    setupHeaderView();
    // Three menus are inflated into one menu. Their groups are what setAccountMenuVisibility shows
    // and hides, so the visibility call has to come after these lines.
    navigationView.inflateMenu(R.menu.drawer_default);
    navigationView.inflateMenu(R.menu.drawer_account);
    navigationView.inflateMenu(R.menu.drawer_misc);
    setAccountMenuVisibility(isAccountMenuVisible);
    // setup drawer view
    setupDrawerContent(navigationView);
    // A zero id from the subclass leaves nothing checked; see setSelectedDrawerItem.
    setSelectedDrawerItem(provideDrawerItemId());
    cinephilesPrefs.addLoginStatusListener(this);
    cinephilesPrefs.addProfileUpdatesListener(this);
  }

  /**
   * Called at setup and again on login, logout, avatar and profile changes. It rewrites name,
   * email and picture each time, and it replaces the header click listener rather than adding
   * another.
   */
  private void setupHeaderView() {
    if (cinephilesPrefs.isLoggedIn()) {
      navName.setText(cinephilesPrefs.getName());
      navEmail.setText(cinephilesPrefs.getEmail());
      // A blank avatar URL goes straight to the guest icon. A non-blank one is loaded with full
      // disk caching and shows the guest icon if loading fails.
      if (!StringUtils.isBlank(cinephilesPrefs.getAvatar())) {
        Glide.with(this)
            .load(cinephilesPrefs.getAvatar())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.ic_guest)
            .dontAnimate()
            .into(navImage);
      } else {
        Glide.with(this)
            .load(R.drawable.ic_guest)
            .dontAnimate()
            .into(navImage);
      }
    } else {
      navName.setText(R.string.guest);
      navEmail.setText(R.string.app_name);
      Glide.with(this)
          .load(R.drawable.ic_guest)
          .dontAnimate()
          .into(navImage);
    }

    headerView.findViewById(R.id.top_view)
        .setOnClickListener(v -> {
          // The login state is read at click time, not when the listener was set, so a header
          // built before login still opens the account menu afterwards.
          if (cinephilesPrefs.isLoggedIn()) {
            toggleAccountMenuVisibility();
          } else {
            // show login screen and close the drawer
            cinephilesPrefs.login(this);
            // The Handler is bound to the thread that ran the click, the main thread, and closes
            // the drawer 1000 ms after the login flow starts.
            new Handler().postDelayed(this::closeDrawer, 1000);
          }
        });
  }

  private void toggleAccountMenuVisibility() {
    setAccountMenuVisibility(!isAccountMenuVisible);
  }

  /**
   * The default and misc groups are always the inverse of the account group, so only one side of
   * the menu shows at a time. The arrow turns to 180 degrees while the account group shows and
   * back to 0 otherwise.
   */
  private void setAccountMenuVisibility(boolean visible) {
    isAccountMenuVisible = visible;
    downImage.animate()
        .rotation(visible ? 180f : 0f)
        .start();
    navigationView.getMenu()
        .setGroupVisible(R.id.default_action_group, !visible);
    navigationView.getMenu()
        .setGroupVisible(R.id.misc_action_group, !visible);
    navigationView.getMenu()
        .setGroupVisible(R.id.account_action_group, visible);
  }

  @Override
  protected boolean onSelectDrawerItem(MenuItem item) {
    // check if the current view already checked, ignore it
    if (item.isChecked()) {
      closeDrawer();
      return false;
    }

    // Cases that set intent fall through to the common tail, which starts it and closes the
    // drawer; cases that return early leave the drawer open.
    Intent intent = null;
    switch (item.getItemId()) {
      case R.id.discover_home_action:
        // launch discover home view
        intent = new Intent(this, DiscoverActivity.class);
        break;
      case R.id.movies_home_action:
        // launch movies home view
        intent = MoviesHomeActivity.getStartIntent(this);
        break;
      case R.id.lists_home_action:
        // launch lists home view
        if (cinephilesPrefs.isLoggedIn()) {
          intent = ListsHomeActivity.getStartIntent(this);
        } else {
          // start cinephiles account intent to login / register
          cinephilesPrefs.login(this);
          return true;
        }
        break;
      case R.id.people_home_action:
        // launch people home view
        intent = PeopleHomeActivity.getStartIntent(this);
        break;
      case R.id.whats_new_action: {
        AppPrefs appPrefs = AppPrefs.get();
        StringBuilder sb = new StringBuilder();
        sb.append("• Explore movies by genre, year and ratings.");
        sb.append(StringUtils.NEW_LINE);
        sb.append(StringUtils.NEW_LINE);
        sb.append("• Now rearrange movies in the list! Just select \"Rearrange\" in the " +
            "menu, and start drag & drop movie by holding it for a second.");
        sb.append(StringUtils.NEW_LINE);
        sb.append(StringUtils.NEW_LINE);
        sb.append("• You can also set \"Rearrange\" as default option in settings. Go " +
            "checkout!");
        // The extra note appears only when the stored region equals IN, ignoring case.
        if (appPrefs.getRegion().equalsIgnoreCase("IN")) {
          sb.append(StringUtils.NEW_LINE);
          sb.append(StringUtils.NEW_LINE);
          sb.append("• Pre-filter movies by \"Local Languages\". Check out on Settings " +
              "screen!");
          sb.append(StringUtils.NEW_LINE);
          sb.append(StringUtils.NEW_LINE);
        }
        new AlertDialog.Builder(this)
            .setTitle(R.string.whats_new)
            .setMessage(sb.toString())
            .setPositiveButton("OK, Great!", (dialog, which) -> resetDrawerSelection())
            .show();
        // close the drawer
        break;
      }
      case R.id.change_pwd_action:
        // launch change password dialog
        if (cinephilesPrefs.isLoggedIn()) {
          ChangePasswordDialog dialog = ChangePasswordDialog.newInstance();
          dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
        // Returns true whether or not a dialog was shown, and the drawer stays open.
        return true;
      case R.id.change_avatar_action:
        // launch avatar change view
        if (cinephilesPrefs.isLoggedIn()) {
          intent = AvatarActivity.getStartIntent(this);
        } else {
          return true;
        }
        break;
      case R.id.update_profile_action:
        // launch update profile view
        if (cinephilesPrefs.isLoggedIn()) {
          intent = ProfileActivity.getStartIntent(this);
        } else {
          return true;
        }
        break;
      case R.id.logout_action:
        // logout cinephiles account
        if (cinephilesPrefs.isLoggedIn()) {
          // Only the logout call is made here; the header is refreshed from onLogout.
          cinephilesPrefs.logout();
        }
        return true;
      case R.id.settings_action:
        // launch settings view
        intent = SettingActivity.getStartIntent(this);
        break;
      case R.id.rate_action:
        // launch play store to rate this app
        final String appPackageName = getPackageName();
        try {
          // The market scheme opens the store app; if no activity handles it, the same package id
          // is opened as a web page.
          startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play" +
                  ".google.com/store/apps/details?id=" + appPackageName)));
        }
        return true;
      case R.id.about_action:
        // launch about view
        intent = AboutActivity.getStartIntent(this);
        break;
      default:
        // Unknown ids go to the parent implementation, and its result is returned as is.
        return super.onSelectDrawerItem(item);
    }
    // launch new view if needed
    if (intent != null) {
      startActivity(intent);
    }
    // close the drawer
    closeDrawer();
    return true;
  }

  @Override
  public void onLogin() {
    // update navigation header view
    setupHeaderView();
  }

  @Override
  public void onLogout() {
    // update navigation header view
    setAccountMenuVisibility(false);
    setupHeaderView();
  }

  @Override
  public void onAvatarChanged() {
    // update navigation header view
    setupHeaderView();
  }

  @Override
  public void onProfileChanged() {
    // update navigation header view
    setupHeaderView();
  }

  /**
   * True when this screen always corresponds to the item from provideDrawerItemId, so onResume
   * checks it again.
   */
  protected abstract boolean isFixedDrawerItem();

  @IdRes
  protected abstract int provideDrawerItemId();

  protected void closeDrawer() {
    drawerLayout.closeDrawer(GravityCompat.START);
  }

  /**
   * Zero is treated as no selection and clears any checked item instead of being passed on as an
   * id.
   */
  protected void setSelectedDrawerItem(@IdRes int id) {
    if (id == 0) {
      // if id equals 0, reset selected drawer item
      resetDrawerSelection();
    } else {
      navigationView.setCheckedItem(id);
    }
  }

  private void resetDrawerSelection() {
    MenuItem selectedItem = navigationView.getCheckedItem();
    if (selectedItem != null) {
      selectedItem.setChecked(false);
    }
  }

  /**
   * Only sets the flag on the padding helper; what the flag does is up to that helper.
   */
  public void setHasBottomPaddingInNavigationView() {
    dynamicBottomPadding.setHasBottomPadding(true);
  }
}
