package com.ixridor.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies the stream into the file, replacing what the file held, and closes the stream.
     *
     * @return false when reading or writing failed
     */
    public static boolean writeFile(File file, InputStream in) {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Timber.e(e, "Unable to write %s", file);
            return false;
        }
    }

    /**
     * The last path segment of a URL or path, without query or fragment, e.g.
     * "https://host/t/p/w780/abc.jpg?x=1" gives "abc.jpg".
     */
    public static String getFileName(String url) {
        String name = url;
        int end = name.length();
        int query = name.indexOf('?');
        if (query != -1) end = query;
        int fragment = name.indexOf('#');
        if (fragment != -1 && fragment < end) end = fragment;
        name = name.substring(0, end);
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
