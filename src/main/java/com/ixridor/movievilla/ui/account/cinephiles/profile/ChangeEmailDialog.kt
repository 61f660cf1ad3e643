/*
 * Shows a dialog that takes the current password and a new email address, checks both on the
 * device, then asks the cinephiles repository to update the email. onCreate resolves the listener
 * from the target fragment or, failing that, from the host activity. change() runs validate(),
 * then subscribes on a background scheduler and observes on the main thread. While the request
 * runs, setBusy(true) blocks cancelling and disables the form; success notifies the listener and
 * dismisses the dialog, while failure shows the error summary and re-enables input. change() and
 * onDestroy() share the one Disposable field.
 */
package com.ixridor.movievilla.ui.account.cinephiles.profile

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged

import com.ixridor.core.Preconditions
import com.ixridor.core.util.ViewUtils
import com.ixridor.movievilla.App
import com.ixridor.movievilla.R
import com.ixridor.movievilla.data.prefs.CinephilesPrefs
import com.ixridor.movievilla.util.AppUtils
import com.ixridor.rx.RxSchedulers
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.disposables.Disposable

import timber.log.Timber

class ChangeEmailDialog : DialogFragment() {

    @BindView(R.id.password_layout)
    lateinit var passwordLayout: TextInputLayout
    @BindView(R.id.email_layout)
    lateinit var emailLayout: TextInputLayout
    @BindView(R.id.password_edit)
    lateinit var passwordEdit: AppCompatEditText
    @BindView(R.id.email_edit)
    lateinit var emailEdit: AppCompatEditText
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.error_summary_text)
    lateinit var errorSummaryText: AppCompatTextView

    /**
     * Holds the latest update subscription; each change() call replaces it, and onDestroy()
     * disposes it if it is still active.
     */
    private var disposable: Disposable? = null

    interface EmailChangeListener {
        fun onEmailChanged(email: String)
    }

    /**
     * Assigned in onCreate before any click can reach change(), and notified only after a
     * successful update.
     */
    private lateinit var emailChangeListener: EmailChangeListener

    override fun setupDialog(dialog: Dialog, style: Int) {
        AppUtils.hideDialogTitleDivider(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that vector drawables referenced by the layout can be
        // loaded from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        // A target fragment takes priority, and the host activity is used only when no target is
        // set; either branch throws if its candidate lacks the interface, so a wrong host fails at
        // creation rather than on success.
        val fragment = targetFragment
        if (fragment != null) {
            if (fragment is EmailChangeListener) {
                emailChangeListener = fragment
            } else {
                throw RuntimeException("Target fragment must implement EmailChangeListener")
            }
        } else {
            val activity = Preconditions.checkNotNull<FragmentActivity>(activity)
            if (activity is EmailChangeListener) {
                emailChangeListener = activity
            } else {
                throw RuntimeException("Parent activity must implement EmailChangeListener")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.change_email_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding has to happen here, after inflation, because every bound field and click handler
        // depends on it.
        ButterKnife.bind(this, view)
        dialog!!.setTitle(R.string.change_email)
    }

    override fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        super.onDestroy()
    }

    @OnClick(R.id.cancel_button)
    fun cancel() {
        dialog!!.cancel()
    }

    @OnClick(R.id.change_button)
    fun change() {
        if (validate()) {
            ViewUtils.hideKeyboard(activity)
            val password = passwordEdit.text.toString()
            val email = emailEdit.text.toString()
            disposable = App.get(context).component
                    .cinephilesRepository()
                    .updateEmail(password, email)
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(RxSchedulers.mainThread())
                    .doOnSubscribe {
                        // Runs on subscription, hiding any error left from an earlier attempt
                        // before the form is locked.
                        errorSummaryText.visibility = View.GONE
                        setBusy(true)
                    }
                    .doAfterNext {
                        // Disposes the stored subscription after the first item, so each attempt
                        // handles only one result.
                        if (disposable != null) {
                            disposable!!.dispose()
                        }
                    }
                    .subscribe({
                        // Passes the address captured before the request, not whatever the field
                        // holds now.
                        emailChangeListener.onEmailChanged(email)
                        dialog!!.dismiss()
                    }) {
                        Timber.e(it)
                        val errorText = AppUtils.extractErrorMessage(it)
                        errorSummaryText.text = errorText
                        errorSummaryText.visibility = View.VISIBLE
                        // Only the failure path unlocks the form; on success the dialog is
                        // dismissed instead.
                        setBusy(false)
                    }
        }
    }

    /**
     * Clears the field's error as soon as the user edits it, so the message doesn't linger until
     * the next submit.
     */
    @OnTextChanged(value = [R.id.password_edit], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun passwordTextChanged() {
        passwordLayout.error = null
    }

    @OnTextChanged(value = [R.id.email_edit], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun emailTextChanged() {
        emailLayout.error = null
    }

    private fun validate(): Boolean {
        val password = passwordEdit.text.toString()
        val email = emailEdit.text.toString()
        var result = true

        // Disabling error display clears the messages from the previous attempt; setting error
        // below turns it back on.
        passwordLayout.isErrorEnabled = false
        emailLayout.isErrorEnabled = false

        // The checks never return early, so the password and email fields can both show errors at
        // the same time.
        if (password.isBlank()) {
            passwordLayout.error = "Please enter current password"
            result = false
        }

        if (email.isBlank()) {
            emailLayout.error = "Please enter new email address"
            result = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout.error = "Please enter valid email address"
            result = false
        } else {
            val cinephilesPrefs = CinephilesPrefs.get()
            if (email.equals(cinephilesPrefs.email, ignoreCase = true)) {
                emailLayout.error = "You are already using this email address"
                result = false
            }
        }
        return result
    }

    private fun setBusy(busy: Boolean) {
        if (busy) {
            // The dialog can't be cancelled while busy, so back presses or outside taps can't
            // close it while the request is pending.
            isCancelable = false
            progressBar.visibility = View.VISIBLE
            ViewUtils.setViewHierarchyEnabled(view, false)
        } else {
            progressBar.visibility = View.GONE
            isCancelable = true
            ViewUtils.setViewHierarchyEnabled(view, true)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(targetFragment: Fragment, requestCode: Int): ChangeEmailDialog {
            val dialog = ChangeEmailDialog()
            // onCreate looks for this target fragment when it resolves the listener.
            dialog.setTargetFragment(targetFragment, requestCode)
            return dialog
        }
    }
}
