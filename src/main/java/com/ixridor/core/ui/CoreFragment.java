package com.ixridor.core.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixridor.movievilla.R;

/**
 * Base fragment that can install the {@code R.id.toolbar} of its own view as the host activity's
 * action bar.
 */
public abstract class CoreFragment extends Fragment {

    protected ActionBar actionBar;

    /**
     * Finds {@code R.id.toolbar} in this fragment's view and makes it the host activity's action
     * bar. Call once the view exists, e.g. from onViewCreated; the host must be an
     * AppCompatActivity.
     */
    protected void setupToolbar() {
        Toolbar toolbar = requireView().findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(toolbar);
        actionBar = activity.getSupportActionBar();
    }

    protected void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
