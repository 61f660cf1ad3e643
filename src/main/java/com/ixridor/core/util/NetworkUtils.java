package com.ixridor.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True for failures to reach the server: unknown host, refused or broken connection, and
     * timeouts. Errors the server answered with are not network exceptions.
     */
    public static boolean isNetworkException(Throwable e) {
        return e instanceof UnknownHostException
                || e instanceof SocketException
                || e instanceof InterruptedIOException;
    }
}
