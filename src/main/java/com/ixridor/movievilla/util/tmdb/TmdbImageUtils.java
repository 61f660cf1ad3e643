/*
 * Holds URL prefixes for images on TMDB's image host. Each nested holder joins the shared base URL
 * with a width segment. The values end at that segment, so an image file path must be appended to
 * get a full address.
 */
package com.ixridor.movievilla.util.tmdb;

import androidx.annotation.NonNull;

public final class TmdbImageUtils {

    @NonNull
    public static final String IMAGE_BASE_URL = "https://image.tmdb.org/t/p/";

    /**
     * Profile sizes use the same widths as movie sizes, w185, w342 and w500, but live in their own
     * holder so they can change separately.
     */
    public static class ImageSizePeopleProfile {
        private static final String BASE_URL = IMAGE_BASE_URL;
        public static String SIZE_SMALL = BASE_URL + "w185";
        public static String SIZE_MEDIUM = BASE_URL + "w342";

        public static String SIZE_BIG = BASE_URL + "w500";

        /**
         * The private constructor blocks instantiation, so the holder only exposes its static
         * strings.
         */
        private ImageSizePeopleProfile() {
        }
    }

    public static class ImageSizeMovie {
        private static final String BASE_URL = IMAGE_BASE_URL;
        public static String SIZE_SMALL = BASE_URL + "w185";
        public static String SIZE_MEDIUM = BASE_URL + "w342";
        public static String SIZE_BIG = BASE_URL + "w500";

        private ImageSizeMovie() {
        }
    }

    public static class ImageSizeMovieBackdrop {
        private static final String BASE_URL = IMAGE_BASE_URL;
        /**
         * Backdrops use wider steps than posters: w300, w500 and w780.
         */
        public static String SIZE_SMALL = BASE_URL + "w300";
        public static String SIZE_MEDIUM = BASE_URL + "w500";
        public static String SIZE_BIG = BASE_URL + "w780";

        private ImageSizeMovieBackdrop() {
        }
    }
}
