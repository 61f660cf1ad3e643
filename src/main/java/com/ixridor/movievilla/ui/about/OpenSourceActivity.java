/*
 * Shows the app's open-source licence notices: onCreate sets the layout, binds the WebView,
 * enables the toolbar's up arrow and loads a page bundled in the app's assets.
 */
package com.ixridor.movievilla.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseActivity;

public class OpenSourceActivity extends BaseActivity {

  @BindView(R.id.web_view)
  WebView webView;

  public static Intent getStartIntent(@NonNull Context context) {
    return new Intent(context, OpenSourceActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.open_source_activity);
    // Binding must follow setContentView, since ButterKnife looks the WebView up in the inflated
    // layout.
    ButterKnife.bind(this);
    setupToolbar();
    setDisplayHomeAsUpEnabled(true);
    webView.loadUrl("file:///android_asset/open_source_licenses.html");
  }

}
