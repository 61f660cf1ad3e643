/*
 * Static helpers shared across the app's screens. One group turns preference string arrays into
 * cached id-to-label maps and returns a chosen subset sorted by label. Another saves a bitmap into
 * an images cache folder, turns it into a shareable content URI and attaches it to share intents
 * for movies and people. The rest covers date parsing, grid column counts from screen width,
 * paging state for an endless list, dialog sizing, error text, theme color lookup and opening
 * URLs. The lazily built maps are held in static fields and reused for the life of the process.
 */
package com.ixridor.movievilla.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.crashlytics.android.Crashlytics;
import com.ixridor.core.component.EndlessRecyclerViewScrollListener;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.DisplayUtils;
import com.ixridor.core.util.FileUtils;
import com.ixridor.core.util.ImageUtils;
import com.ixridor.core.util.NetworkUtils;
import com.ixridor.core.util.StorageUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.Result;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import timber.log.Timber;

/**
 * Utility class for the application.
 *
 */
public final class AppUtils {

    /**
     * Lazily filled by getGenres from two parallel resource arrays and reused after the first
     * call.
     */
    private static HashMap<String, String> genres;

    private static HashMap<String, String> localLang;

    /**
     * Shared formatter for the yyyy-MM-dd pattern, with an English locale so digits and parsing do
     * not depend on the device language.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public static Calendar convertToCalender(String date) {
        return convertToCalender(date, null);
    }

    /**
     * A blank date gives null, and so does any parse failure, after its stack trace is printed. On
     * success the Calendar comes from getInstance, so it keeps the default time zone and locale
     * and only its time is set to the parsed instant.
     */
    public static Calendar convertToCalender(String date, String timeZone) {
        if (StringUtils.isBlank(date)) {
            return null;
        }

        try {
            final SimpleDateFormat sdf = StringUtils.isBlank(timeZone) ? SIMPLE_DATE_FORMAT : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(date));

            return cal;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static HashMap<String, String> getGenres() {
        if (genres == null) {
            genres = new HashMap<>();
            // Keys and labels are paired by index, so the label array must be at least as long as
            // the key array.
            String[] keys = App.getInstance().getResources().getStringArray(R.array.pref_fav_genres_value);
            String[] values = App.getInstance().getResources().getStringArray(R.array.pref_fav_genres_text);

            for (int i = 0; i < keys.length; i++) {
                genres.put(keys[i], values[i]);
            }
        }

        return genres;
    }

    /**
     * Each selected id is mapped to its cached label, and the result is ordered by label through
     * sortByValue.
     */
    public static Map<String, String> getGenresMap(Set<String> selectedGenres) {
        Map<String, String> sortedMap = new HashMap<>();
        HashMap<String, String> list = getGenres();

        for (String genreId : selectedGenres) {
            sortedMap.put(genreId, list.get(genreId));
        }

        return AppUtils.sortByValue(sortedMap);
    }

    public static HashMap<String, String> getLocalLang() {
        if (localLang == null) {
            localLang = new HashMap<>();
            String[] keys = App.getInstance().getResources().getStringArray(R.array.pref_local_lang_value);
            String[] values = App.getInstance().getResources().getStringArray(R.array.pref_local_lang_text);

            for (int i = 0; i < keys.length; i++) {
                localLang.put(keys[i], values[i]);
            }
        }

        return localLang;
    }

    public static Map<String, String> getLocalLangMap(Set<String> selectedLocalLang) {
        Map<String, String> sortedMap = new HashMap<>();
        HashMap<String, String> list = getLocalLang();

        // An empty selection means all known languages are returned instead of none.
        if (selectedLocalLang.size() == 0) {
            selectedLocalLang = list.keySet();
        }

        for (String lang : selectedLocalLang) {
            sortedMap.put(lang, list.get(lang));
        }

        return AppUtils.sortByValue(sortedMap);
    }

    @NonNull
    public static String getVersionName(@NonNull Context context) {
        return context.getString(R.string.version, "1.3.0");
    }

    @Nullable
    public static File getImageCacheDirectory(@NonNull Context context) {
        File cacheDirectory = StorageUtils.getCacheDirectory(context);
        if (cacheDirectory == null) {
            return null;
        }

        // The .nomedia marker is written only when the folder is first created. Failing to write
        // it is only logged, while failing to create the folder gives null.
        File imagesCacheDir = new File(cacheDirectory, "images");
        if (!imagesCacheDir.exists()) {
            if (!imagesCacheDir.mkdirs()) {
                Timber.w("Unable to create external cache directory");
                return null;
            }
            try {
                new File(imagesCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Timber.w("Can't create \".nomedia\" file in application external cache directory");
            }
        }

        return imagesCacheDir;
    }

    @Nullable
    public static Uri getUriForBitmap(@NonNull Context context, Bitmap bitmap, String filename) {
        if (bitmap == null) {
            return null;
        }

        File cacheDirectory = getImageCacheDirectory(context);
        if (cacheDirectory == null) {
            return null;
        }

        File tempFile = new File(cacheDirectory, filename);
        FileUtils.writeFile(tempFile, ImageUtils.bitmapToInputStream(bitmap));

        return FileProvider.getUriForFile(context, "com.ixridor.cinephiles.files", tempFile);
    }

    /**
     * Returns number of columns for current screen width in AUTO mode
     *
     * @return column number
     */
    public static int getAutoColumns() {
        // Three columns when DisplayUtils.isScreenW passes the threshold for the current
        // orientation (960 in landscape, 600 in portrait), otherwise two.
        if (DeviceUtils.isLandscape(App.getInstance())) {
            // landscape orientation device
            if (DisplayUtils.isScreenW(960)) {
                return 3;
            } else {
                return 2;
            }
        } else {
            // portrait orientation device
            if (DisplayUtils.isScreenW(600)) {
                return 3;
            } else {
                return 2;
            }
        }
    }

    /**
     * Returns column width in px for current screen using AUTO mode
     *
     * @return column width in px
     */
    public static int getAutoColumnWidth() {
        // Screen width is divided by the auto column count and the quotient is passed to dpToPx.
        // For example, a width of 720 with 3 columns gives 240 before conversion.
        int screenW = (int) DisplayUtils.getScreenW();
        float res = (float) screenW / (float) getAutoColumns();
        return ViewUtils.dpToPx((int) res);
    }

    /**
     * Returns number of columns for current screen width
     *
     * @return column number
     */
    public static int getPosterColumns() {
        int screenW = (int) DisplayUtils.getScreenW();
        // Integer division rounds down. For example, a width of 360 gives 3 columns, and a width
        // under 118 gives 0.
        return screenW / 118; // magic number;
    }

    public static int getBackdropColumns() {
        // 3 columns when isScreenW(840) holds, 2 when the 720 or 480 check holds, else 1.
        int result = DisplayUtils.isScreenW(840) ? 3 : (DisplayUtils.isScreenW(720) || DisplayUtils.isScreenW(480)) ? 2 : 1;
        return result;
    }

    public static void shareMovie(@NonNull Context context, long movieId, String title, @Nullable Bitmap bitmap) {
        // The slug is appended after a hyphen only when the title is non-blank, so a missing title
        // gives a link ending in the bare id.
        String url = "https://filmshare.example/movie/" + movieId + (StringUtils.isBlank(title) ? "" : ("-" + toUrlFriendly(title)));

        String extraText = "";
        if (!StringUtils.isBlank(title)) {
            extraText += title + StringUtils.NEW_LINE + StringUtils.NEW_LINE;
        }

        String shareMessage = extraText + url;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        // A random file name means each share writes a new file rather than overwriting one
        // another app may still be reading.
        Uri bitmapUri = getUriForBitmap(context, bitmap, UUID.randomUUID().toString() + ".jpg");
        if (bitmapUri != null) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
            shareIntent.setType("image/*");
        }

        context.startActivity(Intent.createChooser(shareIntent, "Share movie"));
    }

    public static void sharePeople(@NonNull Context context, long personId, String name, @Nullable Bitmap bitmap) {
        // Same flow as shareMovie, but with the person path and the person's name as subject and
        // heading.
        String url = "https://filmshare.example/person/" + personId + (StringUtils.isBlank(name) ? "" : ("-" + toUrlFriendly(name)));

        String extraText = "";
        if (!StringUtils.isBlank(name)) {
            extraText += name + StringUtils.NEW_LINE + StringUtils.NEW_LINE;
        }

        String shareMessage = extraText + url;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, name);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        Uri bitmapUri = getUriForBitmap(context, bitmap, UUID.randomUUID().toString() + ".jpg");
        if (bitmapUri != null) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
            shareIntent.setType("image/*");
        }

        context.startActivity(Intent.createChooser(shareIntent, "Share person"));
    }

    private static String toUrlFriendly(String s) {
        if (StringUtils.isBlank(s)) {
            return "";
        }
        // Runs of non-alphanumeric characters collapse to single hyphens, and the loops then strip
        // hyphens at both ends. For example, " Star Wars: Episode IV! " becomes
        // "star-wars-episode-iv".
        String result = s.trim().replaceAll("[^a-zA-Z0-9]+", "-").toLowerCase();
        while (result.startsWith("-")) {
            result = result.substring(1, result.length());
        }
        while (result.endsWith("-")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Entries are sorted in ascending value order and copied into a LinkedHashMap so iteration
     * keeps that order. Collections.sort is stable, so equal values keep the source map's
     * iteration order.
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> list = new LinkedList<Map.Entry<K, V>>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        Map<K, V> result = new LinkedHashMap<K, V>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * The current page is recorded only when it does not exceed the total. Paging is then disabled
     * on the last page or beyond, and enabled again otherwise. For example, page 3 of 5 records 3
     * and enables; page 5 of 5 records 5 and disables; page 6 of 5 leaves the page unchanged and
     * disables.
     */
    public static <T> void processResult(EndlessRecyclerViewScrollListener scrollListener, Result<T> result) {
        if (result.page <= result.totalPages) {
            scrollListener.setCurrentPage(result.page);
        }
        if (result.page >= result.totalPages) {
            scrollListener.setEnabled(false);
        } else if (!scrollListener.isEnabled()) {
            scrollListener.setEnabled(true);
        }
    }

    public static <T> void showResultToast(@NonNull Context context, @NonNull Result<T> result) {
        if (result.page <= result.totalPages) {
            Toast.makeText(context, result.page + " of " + result.totalPages, Toast.LENGTH_SHORT).show();
        }
    }

    public static void fixDialogWidthIssue(Dialog materialDialog, int screenWidth) {
        if (materialDialog == null) {
            return;
        }

        int paddingSizeInPx = materialDialog.getContext().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        // The width is the smaller of the dialog's maximum width and the screen width minus both
        // margins. For example, a screen of 1080 with a margin of 48 and a maximum of 1000 gives
        // min(1000, 984) = 984, applied as the content root's minimum width.
        int dialogWidth = Math.min(materialDialog.getContext().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width),
                screenWidth - paddingSizeInPx * 2);

        final Window window = materialDialog.getWindow();
        if (window != null) {
            FrameLayout mdRootLayout = window.findViewById(android.R.id.content);
            mdRootLayout.setMinimumWidth(dialogWidth);
        }
    }

    public static void hideDialogTitleDivider(Dialog materialDialog) {
        // Acts only below Lollipop. It looks the framework divider id up by name and clears its
        // background; any lookup failure is printed and ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && materialDialog != null) {
            try {
                final int dividerId = materialDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                final View titleDivider = materialDialog.findViewById(dividerId);
                if (titleDivider != null) {
                    titleDivider.setBackground(null);
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    public static String extractErrorMessage(@Nullable Throwable e) {
        String errorMessage;

        // Checks run in order: null gives the generic text, a network exception gives the
        // no-network text, and otherwise the throwable's own message is used unless it is blank.
        if (e == null) {
            errorMessage = App.getInstance().getString(R.string.error_something_wrong);
        } else if (NetworkUtils.isNetworkException(e)) {
            errorMessage = App.getInstance().getString(R.string.error_no_network);
        } else {
            errorMessage = StringUtils.isBlank(e.getMessage()) ? App.getInstance().getString(R.string.error_something_wrong) : e.getMessage();
        }

        return errorMessage;
    }

    /**
     * Resolves the theme's colorPrimary attribute.
     *
     * @return int color value as ARGB
     */
    public static int getColorAccent(@NonNull Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed so data holds the final color
        // value.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /**
     * Builds a VIEW intent for the url, targeting the app's own package
     * when it can handle it and falling back to any handler otherwise.
     */
    @Nullable
    public static Intent getUrlIntent(@NonNull Context context, @Nullable String url) {
        Intent intent = null;
        if (!StringUtils.isEmpty(url)) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            intent.setPackage("com.ixridor.cinephiles");
            // If no activity in the fixed package can handle the URL with the default category,
            // the package is cleared so the system can pick any handler. A null or empty URL gives
            // a null intent.
            if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0) {
                intent.setPackage(null);
            }
        }
        return intent;
    }

    public static void openInCustomTab(@NonNull Context context, @NonNull Uri uri) {
        try {
            CustomTabsIntent customTabIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(ResourcesCompat.getColor(context.getResources(), R.color.primary, context.getTheme()))
                    .build();
            // A missing handler is caught, logged and reported to Crashlytics instead of crashing
            // the caller.
            customTabIntent.launchUrl(context, uri);
        } catch (ActivityNotFoundException exception) {
            Timber.e(exception);
            Crashlytics.logException(exception);
        }
    }
}
