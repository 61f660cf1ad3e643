/*
 * Holds the string keys used for analytics, with event names under Event and parameter names under
 * Param, so each key is written once and shared by all callers.
 */
package com.ixridor.movievilla.data;

final public class FirebaseAnalyticsConstant {
    public static class Event {
        final public static String RATE = "rate";
        final public static String SETTINGS_REGION = "settings_region";
        final public static String SETTINGS_LOCAL_LANG = "settings_local_lang";
        final public static String SETTINGS_IMAGE_QUALITY = "settings_image_quality";
        final public static String MOVIE_DETAIL = "movie_detail";
        final public static String PEOPLE_DETAIL = "people_detail";
    }

    public static class Param {
        final public static String OLD_VALUE = "old_value";
        final public static String NEW_VALUE = "new_value";
        final public static String APP_REGION = "app_region";
        /**
         * Same text as Event.RATE but a separate constant, so the two can change independently.
         */
        final public static String RATE = "rate";
        final public static String LOGIN_METHOD = "login_method";
    }
}
