/*
 * Opens the signed-in user's profile screen. If CinephilesPrefs reports that no one is logged in,
 * the activity finishes at once. Otherwise it injects dependencies and places a ProfileFragment
 * into the content frame.
 */
package com.ixridor.movievilla.ui.account.cinephiles.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ixridor.core.util.ActivityUtils
import com.ixridor.movievilla.R
import com.ixridor.movievilla.data.prefs.CinephilesPrefs
import com.ixridor.movievilla.ui.base.BaseActivity

class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cinephilesPrefs = CinephilesPrefs.get()
        // finish() does not end this method, so return right after it.
        if (!cinephilesPrefs.isLoggedIn) {
            finish()
            return
        }

        // Inject dependencies
        activityComponent().inject(this)

        setContentView(R.layout.frame_layout)
        // Needs content_frame from the layout set on the line above, so setContentView must run
        // first.
        ActivityUtils.replaceRetainedFragment(supportFragmentManager, ProfileFragment.newInstance(), R.id.content_frame)
    }

    companion object {

        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }
    }
}
