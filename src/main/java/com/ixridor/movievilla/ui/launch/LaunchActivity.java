/*
 * On launch, starts a full sync through CinephilesSyncService if no last sync time is stored or
 * the last sync is older than two hours. It then opens either an intent built from a non-empty
 * "share_url" extra or the movies home screen, and finishes itself right away.
 */
package com.ixridor.movievilla.ui.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.component.service.CinephilesSyncService;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.util.AppUtils;

import java.util.Calendar;

public class LaunchActivity extends AppCompatActivity {

  /**
   * 2 * 60 * 60 * 1000 = 7,200,000 ms, which fits in an int.
   */
  private static final int SYNC_INTERVAL = 2 * 60 * 60 * 1000; // 2 hours.

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Check sync.
    Calendar lastSync = CinephilesPrefs.get().getLastSync();
    if (lastSync == null) {
      CinephilesSyncService.syncAll(this);
    } else {
      long delta = Calendar.getInstance().getTimeInMillis() - lastSync.getTimeInMillis();
      // For example, a sync three hours ago gives a delta of 10,800,000, which is above 7,200,000,
      // so a sync runs. A sync exactly two hours ago does not trigger one.
      if (delta > SYNC_INTERVAL) CinephilesSyncService.syncAll(this);
    }

    // Check for share intent.
    Intent intent = null;
    Intent callIntent = getIntent();
    if (callIntent != null && getIntent().getExtras() != null) {
      String url = getIntent().getExtras().getString("share_url", null);
      if (!StringUtils.isEmpty(url)) intent = AppUtils.getUrlIntent(this, url);
    }

    // Start
    startActivity(intent != null ? intent : MoviesHomeActivity.getStartIntent(this));
    finish();
  }
}
