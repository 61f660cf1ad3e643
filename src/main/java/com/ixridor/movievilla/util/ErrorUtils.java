/*
 * Shows error toasts and snackbars with a shared style. Text and retry colors are resolved once,
 * when the class is loaded, from the application instance, so that instance must exist before
 * first use. Every message passes through generify, so a null or empty message shows the generic
 * text.
 */
package com.ixridor.movievilla.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Error utilities for throwing snackbars and toast messages with a set style
 */
public final class ErrorUtils {
    public static final String GENERIC_ERROR_MSG = "Something went wrong!";
    /**
     * Static initializers need App.getInstance() to be ready when this class is first touched.
     */
    private final static int ERROR_TEXT_COLOR = ContextCompat.getColor(App.getInstance(), R.color.error);
    private final static int ERROR_RETRY_COLOR = ContextCompat.getColor(App.getInstance(), R.color.retry);

    public static void showToast(@NonNull String message) {
        Toast.makeText(App.getInstance().getApplicationContext(), generify(message),
                Toast.LENGTH_SHORT).show();

    }

    public static void showSnackBar(@NonNull View view, String message) {
        showSnackBar(view, message, null, Snackbar.LENGTH_LONG);
    }


    public static void showSnackBar(@NonNull View view, String message,
                                    @Nullable final Runnable retry) {
        showSnackBar(view, message, retry, Snackbar.LENGTH_LONG);
    }

    /**
     * When a retry callback is given, a Retry action runs it and gets the retry color. The message
     * text always gets the error color, found through the snackbar's own text view id.
     */
    public static void showSnackBar(@NonNull View view, String message,
                                    @Nullable final Runnable retry, int duration) {
        Snackbar snackbar = Snackbar.make(view, generify(message), duration);
        if (retry != null) {
            snackbar.setAction("Retry", v -> retry.run());
            snackbar.setActionTextColor(ERROR_RETRY_COLOR);
        }

        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(ERROR_TEXT_COLOR);

        snackbar.show();
    }

    private static String generify(String message) {
        return TextUtils.isEmpty(message) ? GENERIC_ERROR_MSG : message;
    }

}
