/*
 * Keeps one process-wide NetworkBus whose subject emits a NetworkListener each time post is
 * called. The emitted listener only writes a Timber log line when invoked, and subscribers receive
 * only posts made after they subscribe.
 */
package com.ixridor.movievilla.component.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

public class NetworkBus {

    /**
     * Signal that the network has been received.
     */
    public interface NetworkListener {
        void onReceiveNetwork();
    }

    private final PublishSubject<NetworkListener> networkSubject = PublishSubject.create();

    public static NetworkBus getInstance() {
        return NetworkBus.Singleton.INSTANCE;
    }

    private NetworkBus() {
    }

    public Observable<NetworkListener> getNetworkBus() {
        return this.networkSubject;
    }

    public void post() {
        networkSubject.onNext(() -> Timber.i("Network received!"));
    }

    /**
     * The holder class is initialized on first access, so the instance is created lazily by the
     * JVM's class-initialization rules.
     */
    private static class Singleton {
        private static final NetworkBus INSTANCE = new NetworkBus();
    }
}
