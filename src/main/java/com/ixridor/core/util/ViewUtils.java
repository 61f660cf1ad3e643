package com.ixridor.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;

public final class ViewUtils {

    /**
     * Content is laid out behind the status and navigation bars and stays put when they show or
     * hide.
     */
    private static final int LAYOUT_BEHIND_SYSTEM_BARS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    private ViewUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The system's status bar height in px, or 0 when the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * The system's navigation bar height in px, or 0 when the system defines none.
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Hides the soft keyboard from the activity's focused view, or from its window when nothing
     * has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Makes the soft keyboard show when the dialog's window gets focus.
     */
    public static void showKeyboard(Dialog dialog) {
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Full screen: hides the status and navigation bars; a swipe from an edge shows them again.
     */
    public static void hideSystemUi(Window window) {
        window.getDecorView().setSystemUiVisibility(LAYOUT_BEHIND_SYSTEM_BARS
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Shows the status and navigation bars again, with the content still behind them.
     */
    public static void showSystemUi(Window window) {
        window.getDecorView().setSystemUiVisibility(LAYOUT_BEHIND_SYSTEM_BARS);
    }

    /**
     * Draws the content behind fully transparent status and navigation bars.
     */
    public static void setTransparentSystemUi(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | LAYOUT_BEHIND_SYSTEM_BARS);
    }

    /**
     * Draws the content behind a fully transparent status bar.
     */
    public static void setTransparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Draws the content behind the status bar, which the system shades with its translucent
     * scrim.
     */
    public static void setTranslucentStatusBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Draws the content behind the navigation bar, which the system shades with its translucent
     * scrim.
     */
    public static void setTranslucentNavigationBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Moves the toolbar down by the status bar height, for content drawn behind the status bar.
     */
    public static void setToolbarMarginToStatusBar(Context context, Toolbar toolbar) {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        params.topMargin = getStatusBarHeight(context);
        toolbar.setLayoutParams(params);
    }

    /**
     * Keeps the toolbar clear of a navigation bar on the right side, as on phones in landscape.
     */
    public static void setToolbarMarginToNavigationBar(Context context, Toolbar toolbar) {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        params.rightMargin = getNavigationBarHeight(context);
        toolbar.setLayoutParams(params);
    }

    /**
     * Sets the top padding only, keeping start, end and bottom.
     */
    public static void setPaddingTop(View view, int top) {
        view.setPaddingRelative(view.getPaddingStart(), top, view.getPaddingEnd(),
                view.getPaddingBottom());
    }

    /**
     * Enables or disables the view and every view below it.
     */
    public static void setViewHierarchyEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewHierarchyEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
