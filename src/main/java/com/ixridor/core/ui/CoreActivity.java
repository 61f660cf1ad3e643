package com.ixridor.core.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixridor.movievilla.R;

/**
 * Base activity that installs the layout's {@code R.id.toolbar} as its action bar.
 */
public abstract class CoreActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    protected ActionBar actionBar;

    /**
     * Finds {@code R.id.toolbar} in the content view and makes it the action bar. Call after
     * setContentView.
     */
    protected void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
    }

    protected void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
