/*
 * Holds image URL prefixes built from one shared base. Each nested holder is for movie posters,
 * people profiles or movie backdrops, and appends a width segment for big, medium and small sizes.
 * Callers append an image path to one of these prefixes, and the private constructors keep the
 * holders static-only.
 */
package com.ixridor.movievilla.util;

import androidx.annotation.NonNull;

public final class CinephilesImageUtils {
    @NonNull
    public static final String IMAGE_BASE_URL = "http://filmshare.example/images/genre/";

    public static class ImageSizeMovie {
        private static final String BASE_URL = IMAGE_BASE_URL;

        public static String SIZE_BIG = BASE_URL + "w500";
        public static String SIZE_MEDIUM = BASE_URL + "w342";
        public static String SIZE_SMALL = BASE_URL + "w185";

        private ImageSizeMovie() {
        }
    }

    public static class ImageSizePeopleProfile {
        private static final String BASE_URL = IMAGE_BASE_URL;

        public static String SIZE_BIG = BASE_URL + "w500";
        public static String SIZE_MEDIUM = BASE_URL + "w342";
        public static String SIZE_SMALL = BASE_URL + "w185";

        private ImageSizePeopleProfile() {
        }
    }

    /**
     * Backdrop widths run larger than the other two holders, with w780 as the big size.
     */
    public static class ImageSizeMovieBackdrop {
        private static final String BASE_URL = IMAGE_BASE_URL;

        public static String SIZE_BIG = BASE_URL + "w780";
        public static String SIZE_MEDIUM = BASE_URL + "w500";
        public static String SIZE_SMALL = BASE_URL + "w300";

        private ImageSizeMovieBackdrop() {
        }
    }

}
