/*
 * Shows a dialog that takes the old and new password, checks that neither is empty, and sends both
 * to the cinephiles repository on a background scheduler. While the request runs, setBusy locks
 * the form and blocks cancelling. On success the saved login is reset through CinephilesPrefs and
 * the dialog closes; on failure the form is unlocked and the error is shown as a toast. The
 * pending request is held in one Disposable field, which onDestroy disposes so no callback runs on
 * a destroyed fragment. Typing in a field clears that field's error.
 */
package com.ixridor.movievilla.ui.account.cinephiles.pwd;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.rx.RxSchedulers;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class ChangePasswordDialog extends DialogFragment {

    /**
     * Filled in by the bind in onViewCreated; every view field is null until then, so each handler
     * and setBusy relies on that bind having run.
     */
    @BindView(R.id.old_password_layout)
    TextInputLayout oldPasswordLayout;
    @BindView(R.id.password_layout)
    TextInputLayout passwordLayout;
    @BindView(R.id.old_password_edit)
    TextInputEditText oldPasswordEdit;
    @BindView(R.id.password_edit)
    TextInputEditText passwordEdit;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Subscription of the current password request; null until the change button first passes
     * validation.
     */
    private Disposable disposable;

    static {
        // Runs once when the class loads, letting AppCompat load vector drawables from resources
        // for this dialog's layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The arguments bundle stays empty because the dialog needs no input to start.
     */
    public static ChangePasswordDialog newInstance() {
        Bundle args = new Bundle();

        ChangePasswordDialog fragment = new ChangePasswordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppUtils.hideDialogTitleDivider(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return getActivity().getLayoutInflater().inflate(R.layout.change_pwd_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any use of the bound fields, here and in the click and text handlers.
        ButterKnife.bind(this, view);

        getDialog().setTitle(R.string.change_password);

        oldPasswordEdit.requestFocus();

        // Opens the keyboard on the focused old-password field so typing can start at once.
        ViewUtils.showKeyboard(getDialog());
    }

    @Override
    public void onDestroy() {
        // Dropping the subscription keeps a late result or error from touching the dialog or its
        // views after the fragment is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.cancel_button)
    void onCancel() {
        getDialog().cancel();
    }

    @OnClick(R.id.change_button)
    void onChange() {
        changePassword();
    }

    @OnTextChanged(R.id.old_password_edit)
    void onOldPasswordTextChange() {
        // Turning error display off, as well as clearing the message, removes the space the
        // message took.
        oldPasswordLayout.setErrorEnabled(false);
        oldPasswordLayout.setError(null);
    }

    @OnTextChanged(R.id.password_edit)
    void onPasswordTextChange() {
        passwordLayout.setErrorEnabled(false);
        passwordLayout.setError(null);
    }

    private boolean isValid() {
        // Both fields are checked without stopping at the first failure. With both empty, each
        // layout shows its own message and the result is false. Only an exact empty string fails,
        // so a value of spaces counts as filled.
        boolean isValid = true;
        if (oldPasswordEdit.getText().toString().equals("")) {
            oldPasswordLayout.setErrorEnabled(true);
            oldPasswordLayout.setError("Please enter old password");
            isValid = false;
        }
        if (passwordEdit.getText().toString().equals("")) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError("Please enter password");
            isValid = false;
        }
        return isValid;
    }

    private void changePassword() {
        if (!isValid()) {
            return;
        }

        ViewUtils.hideKeyboard(getActivity());

        // doOnSubscribe locks the form before the request starts, and doAfterNext disposes right
        // after the first result has been handled, so only one result is acted on. The success
        // branch does not call setBusy(false) because the dialog is dismissed. The error branch
        // does, so the user can edit the fields and retry.
        disposable = App.get(getContext()).getComponent().cinephilesRepository()
                .updatePassword(oldPasswordEdit.getText().toString(),
                passwordEdit.getText().toString())
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .doOnSubscribe(disposable -> setBusy(true))
                .doAfterNext(cinephilesAuth -> disposable.dispose())
                .subscribe(cinephilesUser -> {
                    CinephilesPrefs prefs = CinephilesPrefs.get();
                    // The stored session is cleared first and then login is called with the
                    // activity, in that order, before the dialog closes.
                    prefs.logout();
                    prefs.login(getActivity());
                    getDialog().dismiss();
                }, throwable -> {
                    Timber.e(throwable);

                    setBusy(false);

                    Toast.makeText(getContext(), AppUtils.extractErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * While busy, the dialog cannot be cancelled by back or an outside tap and every view in it is
     * disabled; passing false restores both.
     */
    private void setBusy(boolean busy) {
        if (busy) {
            setCancelable(false);
            progressBar.setVisibility(View.VISIBLE);
            ViewUtils.setViewHierarchyEnabled(getView(), false);
        } else {
            progressBar.setVisibility(View.GONE);
            setCancelable(true);
            ViewUtils.setViewHierarchyEnabled(getView(), true);
        }
    }
}
