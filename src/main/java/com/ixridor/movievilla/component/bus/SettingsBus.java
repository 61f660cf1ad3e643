/*
 * Broadcasts settings changes (region, language set, image quality and favorite genres) through
 * one process-wide PublishSubject reached via getInstance. Each post method pushes an event and
 * each get method returns the stream filtered by the matching interface type. Callers supply the
 * new value by implementing that interface, which has a single method and so fits a lambda.
 * Filtering uses ofType, so an object implementing several of these interfaces would reach several
 * streams at once. Events posted before a subscription are not replayed.
 */
package com.ixridor.movievilla.component.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;
import java.util.Set;

public class SettingsBus {

    private final PublishSubject<Object> busSubject = PublishSubject.create();

    public static SettingsBus getInstance() {
        return Singleton.INSTANCE;
    }

    private SettingsBus() {
    }

    private void post(Object event) {
        busSubject.onNext(event);
    }

    private Observable<Object> observable() {
        return busSubject;
    }

    private <T> Observable<T> filteredObservable(Class<T> eventType) {
        return busSubject.ofType(eventType);
    }

    public Observable<OnChangeRegion> getRegionBus() {
        return filteredObservable(OnChangeRegion.class);
    }

    public void postRegion(OnChangeRegion event) {
        post(event);
    }

    public Observable<OnChangeLocalLang> getLocalLangBus() {
        return filteredObservable(OnChangeLocalLang.class);
    }

    public void postLocalLang(OnChangeLocalLang event) {
        post(event);
    }

    public Observable<OnChangeImageQuality> getImageQualityBus() {
        return filteredObservable(OnChangeImageQuality.class);
    }

    public void postImageQuality(OnChangeImageQuality event) {
        post(event);
    }

    public Observable<OnChangeFavGenres> getFavGenresBus() {
        return filteredObservable(OnChangeFavGenres.class);
    }

    public void postFavGenres(OnChangeFavGenres event) {
        post(event);
    }

    public interface OnChangeRegion {
        String regionChanged();
    }

    public interface OnChangeLocalLang {
        Set<String> localLangChanged();
    }

    public interface OnChangeImageQuality {
        int imageQualityChanged();
    }

    public interface OnChangeFavGenres {
        Map<String, String> favGenresChanged();
    }

    /**
     * The JVM initializes INSTANCE on the first getInstance call, which makes creation lazy
     * without explicit locking.
     */
    private static class Singleton {
        private static final SettingsBus INSTANCE = new SettingsBus();
    }


}
