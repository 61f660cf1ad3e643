/*
 * Hosts the avatar editor: closes at once for a user who is not logged in, and otherwise shows
 * AvatarFragment in the frame layout's content container.
 */
package com.ixridor.movievilla.ui.account.cinephiles.avatar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixridor.core.util.ActivityUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.base.BaseActivity;

import org.jetbrains.annotations.NotNull;

public class AvatarActivity extends BaseActivity {

    public static Intent getStartIntent(@NotNull Context context) {
        return new Intent(context, AvatarActivity.class);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before injection and setContentView, so a logged-out user never builds the
        // component or the layout; the return keeps the rest of onCreate from running after
        // finish.
        if (!CinephilesPrefs.get().isLoggedIn()) {
            finish();
            return;
        }

        activityComponent().inject(this);
        setContentView(R.layout.frame_layout);
        ActivityUtils.replaceRetainedFragment(
                getSupportFragmentManager(),
                AvatarFragment.newInstance(),
                R.id.content_frame);
    }
}
