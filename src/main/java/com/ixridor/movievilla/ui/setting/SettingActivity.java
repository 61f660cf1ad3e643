/*
 * Hosts the settings preference screen inside the app's drawer layout. onCreate sets up the
 * toolbar with an up button and the drawer, then puts the preference fragment in the content
 * frame. After recreation it reuses the fragment that the fragment manager has already restored,
 * so settings are not built twice. The drawer is told that the settings entry is its fixed,
 * selected item.
 */
package com.ixridor.movievilla.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;

public class SettingActivity extends BaseDrawerActivity {

    @NonNull
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        setupToolbar();
        setDisplayHomeAsUpEnabled(true);
        setupDrawer(false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.content_frame);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // created only on first launch.
        Fragment fragment = (currentFragment == null) ?
                SettingPreferenceFragment.newInstance() : currentFragment;

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.commit();
    }

    @Override
    protected boolean isFixedDrawerItem() {
        return true;
    }

    @Override
    protected int provideDrawerItemId() {
        return R.id.settings_action;
    }
}
