/*
 * Holds the signed-in account's token and profile, mirrored both in memory and in a private
 * SharedPreferences file. The constructor restores the fields only when a non-empty token is
 * stored, and the presence of that token decides the logged-in flag. Profile setters are ignored
 * while logged out; otherwise they write through to both copies and then notify the registered
 * listeners. setLoggedInUser stores the user and fires a profile event and then a login event.
 * logout resets the user data in the database before it wipes the fields and fires the logout
 * event.
 */
package com.ixridor.movievilla.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.movievilla.data.source.local.db.CinephilesDb;
import com.ixridor.movievilla.ui.account.cinephiles.CinephilesLoginActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CinephilesPrefs {

    private static final String CINEPHILES_PREF = "CINEPHILES_PREF";

    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_EMAIL = "EMAIL";
    private static final String KEY_NAME = "NAME";
    private static final String KEY_AVATAR = "AVATAR";
    private static final String KEY_GUEST_SESSION_ID = "GUEST_SESSION_ID";
    private static final String KEY_EMAIL_VERIFIED = "EMAIL_VERIFIED";

    private static final String KEY_IS_AD_DISABLE = "KEY_IS_AD_DISABLE";

    private static final String KEY_GENDER = "GENDER";
    private static final String KEY_BIRTHDAY = "BIRTHDAY";

    private static final String KEY_LAST_SYNC = "LAST_SYNC";

    public static final String TAG_FAVORITE = "Favorite";
    public static final String TAG_WATCHLIST = "WatchList";

    private final SharedPreferences prefs;

    /**
     * Set from the token at construction, by setLoggedInUser and by logout; setUser alone never
     * changes it.
     */
    private boolean isLoggedIn;

    private String token;
    private String email;
    private String name;
    private String avatar;
    private String guestSessionId;
    private boolean isEmailVerified;
    private boolean isAdsDisabled;
    private String gender;
    private String birthday;

    private List<LoginStatusListener> loginStatusListeners;
    private List<ProfileUpdatesListener> profileUpdatesListeners;

    public static CinephilesPrefs get() {
        return Singleton.INSTANCE;
    }

    private CinephilesPrefs(@NonNull Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(CINEPHILES_PREF, Context.MODE_PRIVATE);

        token = prefs.getString(KEY_TOKEN, "");
        isLoggedIn = !TextUtils.isEmpty(token);
        // While logged out, every profile field keeps its Java default of null or false, and no
        // stored values are read.
        if (isLoggedIn) {
            email = prefs.getString(KEY_EMAIL, null);
            name = prefs.getString(KEY_NAME, null);
            avatar = prefs.getString(KEY_AVATAR, null);
            guestSessionId = prefs.getString(KEY_GUEST_SESSION_ID, null);
            isEmailVerified = prefs.getBoolean(KEY_EMAIL_VERIFIED, false);
            isAdsDisabled = prefs.getBoolean(KEY_IS_AD_DISABLE, false);
            gender = prefs.getString(KEY_GENDER, null);
            birthday = prefs.getString(KEY_BIRTHDAY, null);
        }

        // clear old data
        prefs.edit().remove("MY_LISTS").remove("KEY_BANNERS").apply();
    }

    @Nullable
    public Calendar getLastSync() {
        // The time is stored as epoch milliseconds, and a missing key reads as 0, so any value
        // that is not positive means never synced and returns null.
        long time = prefs.getLong(KEY_LAST_SYNC, 0);
        if (time <= 0) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public void setLastSync(@Nullable Calendar calendar) {
        if (calendar == null) {
            // Removing the key, rather than writing 0, still makes getLastSync return null,
            // because the missing key defaults to 0.
            prefs.edit().remove(KEY_LAST_SYNC).apply();
            return;
        }

        prefs.edit().putLong(KEY_LAST_SYNC, calendar.getTimeInMillis()).apply();
    }

    public String getToken() {
        return token;
    }

    public void setUser(@NonNull User user) {
        token = user.token;
        email = user.email;
        name = user.name;
        avatar = user.avatar;
        guestSessionId = user.guestSessionId;
        isEmailVerified = user.emailVerified;
        isAdsDisabled = user.adsDisabled;
        gender = user.gender;
        birthday = user.birthday;

        // All fields go through one editor; apply updates the in-memory store at once and writes
        // to disk in the background.
        prefs.edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_EMAIL, email)
                .putString(KEY_NAME, name)
                .putString(KEY_AVATAR, avatar)
                .putString(KEY_GUEST_SESSION_ID, guestSessionId)
                .putBoolean(KEY_EMAIL_VERIFIED, isEmailVerified)
                .putBoolean(KEY_IS_AD_DISABLE, isAdsDisabled)
                .putString(KEY_GENDER, gender)
                .putString(KEY_BIRTHDAY, birthday)
                .apply();

        // Fired only after both copies are updated, so listeners that call the getters see the new
        // values.
        dispatchProfileChangedEvent();
    }

    public void updateProfile(@NonNull String name, @Nullable String gender, @Nullable String birthday) {
        // Profile edits made while logged out are dropped silently, with no write and no event.
        if (!isLoggedIn) {
            return;
        }

        this.name = name;
        this.gender = gender;
        this.birthday = birthday;

        prefs.edit().putString(KEY_NAME, name)
                .putString(KEY_GENDER, gender)
                .putString(KEY_BIRTHDAY, birthday)
                .apply();

        dispatchProfileChangedEvent();
    }

    public void setGuestSessionId(@NonNull String value) {
        if (!isLoggedIn) {
            return;
        }

        guestSessionId = value;
        prefs.edit().putString(KEY_GUEST_SESSION_ID, guestSessionId).apply();
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        // The stored value is only a path; toUrl turns it into a full address, or into null when
        // it is blank.
        return toUrl(avatar);
    }

    public void setAvatar(String newAvatar) {
        if (!isLoggedIn) {
            return;
        }

        this.avatar = newAvatar;
        prefs.edit().putString(KEY_AVATAR, newAvatar).apply();
        // Only onAvatarChanged fires here, whereas an avatar change that arrives through setUser
        // is reported by onProfileChanged.
        dispatchAvatarChangedEvent();
    }

    public static String toUrl(String path) {
        // A blank or null path gives null instead of the bare base address. Otherwise the path is
        // appended to a fixed base, so "a/b.png" becomes the base followed by "a/b.png".
        if (StringUtils.isBlank(path)) {
            return null;
        }
        return "https://media-host.example/" + path;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String newEmail) {
        if (!isLoggedIn) {
            return;
        }

        this.email = newEmail;
        prefs.edit().putString(KEY_EMAIL, newEmail).apply();
        dispatchProfileChangedEvent();
    }

    @Nullable
    public String getGender() {
        return gender;
    }

    @Nullable
    public String getBirthday() {
        return birthday;
    }

    public String getGuestSessionId() {
        return guestSessionId;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    public boolean isAdsDisabled() {
        return isAdsDisabled;
    }

    public void setLoggedInUser(User value) {
        if (value != null) {
            // The flag is set before setUser, so its profile event already sees a logged-in state.
            // Listeners then get onProfileChanged followed by onLogin, and a null user changes
            // nothing.
            isLoggedIn = true;
            setUser(value);
            dispatchLoginEvent();
        }
    }

    public void login(@NonNull Context context) {
        context.startActivity(CinephilesLoginActivity.getStartIntent(context));
    }

    public void logout() {
        CinephilesDb db = CinephilesDb.INSTANCE;
        // The lists and ratings are read from the database and handed to LazyRequest before
        // db.resetUserData runs.
        LazyRequest.get().resetUserData(db.getLists(), db.getMovieRatings());
        db.resetUserData();

        isLoggedIn = false;

        token = null;
        email = null;
        name = null;
        avatar = null;
        guestSessionId = null;
        isEmailVerified = false;
        isAdsDisabled = false;
        gender = null;
        birthday = null;

        // putString with a null value removes the key, so the next construction finds no token and
        // starts logged out.
        prefs.edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_EMAIL, email)
                .putString(KEY_NAME, name)
                .putString(KEY_AVATAR, avatar)
                .putString(KEY_GUEST_SESSION_ID, guestSessionId)
                .putBoolean(KEY_EMAIL_VERIFIED, isEmailVerified)
                .putString(KEY_GENDER, gender)
                .putString(KEY_BIRTHDAY, birthday)
                .apply();

        dispatchLogoutEvent();
    }

    public void addLoginStatusListener(LoginStatusListener listener) {
        // The list is created on first registration, and adding the same listener twice makes it
        // receive each event twice.
        if (loginStatusListeners == null) {
            loginStatusListeners = new ArrayList<>();
        }
        loginStatusListeners.add(listener);
    }

    public void removeLoginStatusListener(LoginStatusListener listener) {
        // Calling this before any listener has been registered does nothing.
        if (loginStatusListeners != null) {
            loginStatusListeners.remove(listener);
        }
    }

    public interface LoginStatusListener {
        void onLogin();

        void onLogout();
    }

    public void addProfileUpdatesListener(ProfileUpdatesListener listener) {
        if (profileUpdatesListeners == null) {
            profileUpdatesListeners = new ArrayList<>();
        }
        profileUpdatesListeners.add(listener);
    }

    public void removeProfileUpdatesListener(ProfileUpdatesListener listener) {
        if (profileUpdatesListeners != null) {
            profileUpdatesListeners.remove(listener);
        }
    }

    public interface ProfileUpdatesListener {
        void onAvatarChanged();

        void onProfileChanged();
    }

    private void dispatchLoginEvent() {
        // Listeners run synchronously on the caller's thread, in registration order. A callback
        // must not add or remove listeners, because the for-each iterator over the ArrayList would
        // then throw ConcurrentModificationException.
        if (loginStatusListeners == null || loginStatusListeners.isEmpty()) {
            return;
        }

        for (LoginStatusListener listener : loginStatusListeners) {
            listener.onLogin();
        }
    }

    private void dispatchLogoutEvent() {
        if (loginStatusListeners == null || loginStatusListeners.isEmpty()) {
            return;
        }

        for (LoginStatusListener listener : loginStatusListeners) {
            listener.onLogout();
        }
    }

    private void dispatchAvatarChangedEvent() {
        if (profileUpdatesListeners == null || profileUpdatesListeners.isEmpty()) {
            return;
        }

        for (ProfileUpdatesListener listener : profileUpdatesListeners) {
            listener.onAvatarChanged();
        }
    }

    private void dispatchProfileChangedEvent() {
        if (profileUpdatesListeners == null || profileUpdatesListeners.isEmpty()) {
            return;
        }

        for (ProfileUpdatesListener listener : profileUpdatesListeners) {
            listener.onProfileChanged();
        }
    }

    private static class Singleton {
        /**
         * Built on the first get() call through the holder class, once per process.
         */
        private static final CinephilesPrefs INSTANCE = new CinephilesPrefs(App.getInstance().getApplicationContext());
    }
}
