/*
 * Shows a dialog that asks for an email address, optionally prefilled from the arguments, and
 * requests a password reset email for it through the cinephiles repository. The address must be
 * non-empty and match the platform email pattern before any request is sent. While the request
 * runs, setBusy locks the form and blocks cancelling. Success finishes the hosting activity and
 * shows a confirmation toast; failure unlocks the form and toasts the error. The keyboard, opened
 * when the view is created, is hidden again on cancel and dismiss, and onDestroy disposes any
 * pending request.
 */
package com.ixridor.movievilla.ui.account.cinephiles.pwd;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class ForgotPwdDialog extends DialogFragment {

    @BindView(R.id.email_edit)
    AppCompatEditText emailEdit;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Argument key under which newInstance stores the email and onViewCreated reads it back.
     */
    private static final String KEY_EMAIL = "KEY_EMAIL";

    /**
     * Subscription of the current reset request; null until a valid address is sent.
     */
    Disposable disposable;

    public static ForgotPwdDialog newInstance(String email) {
        Bundle args = new Bundle();
        // If email is null, the default passed to getString in onViewCreated turns it into an
        // empty field.
        args.putString(KEY_EMAIL, email);

        ForgotPwdDialog fragment = new ForgotPwdDialog();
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getActivity().getLayoutInflater().inflate(R.layout.forgot_pwd_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        getDialog().setTitle(R.string.forgot_password);

        Bundle args = getArguments();
        // Arguments may be absent when the dialog is built without newInstance; the field is then
        // left as the layout sets it.
        if (args != null) {
            emailEdit.setText(args.getString(KEY_EMAIL, ""));
        }

        emailEdit.requestFocus();

        ViewUtils.showKeyboard(getDialog());
    }

    @OnClick(R.id.send_button)
    void sendResetLink() {
        // The checks run in order. Empty text shows one message; otherwise a string such as "abc",
        // which fails Patterns.EMAIL_ADDRESS, shows another. Either way nothing is sent.
        String email = emailEdit.getText().toString();
        if (email.equals("")) {
            emailEdit.setError("Please enter email address");
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailEdit.setError("Please enter valid email address");
            return;
        }

        ViewUtils.hideKeyboard(getActivity());

        // doOnSubscribe locks the form before the request starts, and doAfterNext disposes after
        // the first result is handled, so any later results are ignored.
        disposable = App.get(getContext()).getComponent().cinephilesRepository().forgotPassword(email)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .doAfterNext(result -> {
                    // The null check covers a result handled before subscribe has returned and the
                    // field has been set.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                })
                .doOnSubscribe(disposable -> setBusy(true))
                .subscribe(result -> {
                    // Success closes the whole hosting activity, not just the dialog, and then
                    // shows the confirmation.
                    getActivity().finish();

                    Toast.makeText(getContext(), "Password reset email sent!", Toast.LENGTH_SHORT).show();
                }, throwable -> {
                    Timber.e(throwable);

                    // Unlocking lets the user fix the address and send again.
                    setBusy(false);

                    Toast.makeText(getContext(), AppUtils.extractErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                });
    }

    @OnClick(R.id.cancel_button)
    void cancel() {
        // Dismissing goes through onDismiss, which hides the keyboard.
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The keyboard was opened in onViewCreated, so it is hidden on back or an outside tap as
        // well as on dismiss.
        ViewUtils.hideKeyboard(getActivity());
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ViewUtils.hideKeyboard(getActivity());
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        // Stops a late result from finishing the activity or touching views after the fragment is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * While busy, the dialog cannot be cancelled and every view in it is disabled, so the send
     * button cannot start a second request; passing false restores both.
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
