/*
 * Callbacks a profile presenter uses to report verification resends, loaded profiles and updates.
 */
package com.ixridor.movievilla.ui.account.cinephiles.profile

import com.ixridor.movievilla.data.model.cinephiles.User
import com.ixridor.mvp.ui.MvpView

interface ProfileMvpView : MvpView {
    fun resendVerification(requestIssued: Boolean)
    fun profileLoaded(user: User)
    fun profileUpdated(success: Boolean)
}
