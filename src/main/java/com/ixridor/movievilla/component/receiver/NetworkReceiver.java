/*
 * On each received broadcast, posts on the shared NetworkBus only when NetworkUtils.isConnected
 * reports a connection, so a lost connection posts nothing.
 */
package com.ixridor.movievilla.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixridor.core.util.NetworkUtils;
import com.ixridor.movievilla.component.bus.NetworkBus;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isConnected(context)) {
            NetworkBus.getInstance().post();
        }
    }
}
