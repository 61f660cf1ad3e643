/*
 * Keeps the session id and account profile for a login against an external movie database web
 * service, both in memory and in a private SharedPreferences file. Login takes two steps:
 * setSessionId marks the user logged in and fires onLogin, and then setLoggedInUser stores the
 * profile fields without firing any event. The constructor restores the profile only when a
 * non-empty session id is stored. logout resets every field, removes the stored strings and fires
 * onLogout.
 */
package com.ixridor.movievilla.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.data.model.Account;
import com.ixridor.movievilla.ui.account.tmdb.TmdbLoginActivity;

import java.util.ArrayList;
import java.util.List;

public class TmdbPrefs {

    public static final String LOGIN_CALLBACK = "tmdb-auth-callback";

    /**
     * A template whose {REQUEST_TOKEN} placeholder is filled by getLoginUrl; the redirect_to value
     * is the percent-encoded app callback that ends in LOGIN_CALLBACK.
     */
    public static final String LOGIN_URL = "https://www.themoviedb.org/authenticate/{REQUEST_TOKEN}?redirect_to=cinephiles%3A%2F%2F" + LOGIN_CALLBACK;

    private static final String TMDB_PREF = "TMDB_PREF";

    private static final String KEY_SESSION_ID = "KEY_SESSION_ID";
    private static final String KEY_ID = "KEY_ID";
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_USERNAME = "KEY_USERNAME";
    private static final String KEY_AVATAR_HASH = "KEY_AVATAR_HASH";

    private final SharedPreferences prefs;

    private boolean isLoggedIn;

    private String sessionId;
    private int id;
    private String name;
    private String username;
    private String avatarHash;

    private List<LoginStatusListener> loginStatusListeners;

    public static TmdbPrefs get() {
        return Singleton.INSTANCE;
    }

    public static String getLoginUrl(String token) {
        // Every occurrence of the placeholder is replaced literally, so the token "abc" yields an
        // address containing /authenticate/abc?redirect_to=. A null token makes replace throw
        // NullPointerException.
        return LOGIN_URL.replace("{REQUEST_TOKEN}", token);
    }

    private TmdbPrefs(@NonNull Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(TMDB_PREF, Context.MODE_PRIVATE);

        sessionId = prefs.getString(KEY_SESSION_ID, null);
        // Only a non-empty session id counts as logged in; otherwise id stays 0 and the strings
        // stay null.
        isLoggedIn = !TextUtils.isEmpty(sessionId);
        if (isLoggedIn) {
            id = prefs.getInt(KEY_ID, 0);
            name = prefs.getString(KEY_NAME, null);
            username = prefs.getString(KEY_USERNAME, null);
            avatarHash = prefs.getString(KEY_AVATAR_HASH, null);
        }

        // clear old data
        prefs.edit().remove("KEY_RATED_MOVIES").remove("KEY_MOVIE_GENRES").apply();
    }

    public void setSessionId(String value) {
        // Null or empty ids are ignored, so calling this never logs the user out.
        if (!TextUtils.isEmpty(value)) {
            this.sessionId = value;
            this.isLoggedIn = true;
            prefs.edit().putString(KEY_SESSION_ID, value).apply();
            dispatchLoginEvent();
        }
    }

    public void setLoggedInUser(Account value) {
        // A null account is ignored, and this method never changes isLoggedIn or notifies
        // listeners.
        if (value != null) {
            this.id = value.id;
            this.name = value.name;
            this.username = value.username;
            this.avatarHash = value.avatar.gravatar.hash;
            prefs.edit().putInt(KEY_ID, this.id)
                    .putString(KEY_NAME, this.name)
                    .putString(KEY_USERNAME, this.username)
                    .putString(KEY_AVATAR_HASH, this.avatarHash)
                    .apply();
        }
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarHash() {
        return avatarHash;
    }

    public void login(@NonNull Context context) {
        context.startActivity(TmdbLoginActivity.getStartIntent(context));
    }

    public void logout() {
        isLoggedIn = false;

        sessionId = null;
        id = 0;
        name = null;
        username = null;
        avatarHash = null;

        // Writing null for a string key removes it, and the id returns to 0, so the next
        // construction sees no session and starts logged out.
        prefs.edit().putInt(KEY_ID, 0)
                .putString(KEY_SESSION_ID, null)
                .putString(KEY_NAME, null)
                .putString(KEY_USERNAME, null)
                .putString(KEY_AVATAR_HASH, null)
                .apply();

        dispatchLogoutEvent();
    }

    public void addLoginStatusListener(LoginStatusListener listener) {
        // The list is created on first registration, and duplicates are kept and notified once per
        // entry.
        if (loginStatusListeners == null) {
            loginStatusListeners = new ArrayList<>();
        }
        loginStatusListeners.add(listener);
    }

    public void removeLoginStatusListener(LoginStatusListener listener) {
        if (loginStatusListeners != null) {
            loginStatusListeners.remove(listener);
        }
    }

    public interface LoginStatusListener {
        void onLogin();

        void onLogout();
    }

    private void dispatchLoginEvent() {
        // Listeners are called synchronously, in registration order.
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

    private static class Singleton {
        /**
         * Created once, on the first get() call.
         */
        private static final TmdbPrefs INSTANCE = new TmdbPrefs(App.getInstance().getApplicationContext());
    }
}
