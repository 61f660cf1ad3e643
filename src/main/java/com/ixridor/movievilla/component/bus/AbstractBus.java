package com.ixridor.movievilla.component.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * One subject carries every event type; subscribers get only events posted after they subscribe,
 * since nothing is replayed.
 */
abstract class AbstractBus {

    protected final PublishSubject<Object> busSubject = PublishSubject.create();

    void post(Object event) {
        busSubject.onNext(event);
    }

    Observable<Object> observable() {
        return busSubject;
    }

    /**
     * A filtered version of {@link #observable()} that only emits events of the specified type.
     *
     * @param eventType The class of the type that should be emitted.
     * @param <T> The type that should be emitted.
     *
     * @return An observable that only emits events matching the specified type.
     *
     * @see Observable#ofType(Class)
     */
    <T> Observable<T> filteredObservable(Class<T> eventType) {
        // Lets through only instances of eventType, subclasses included.
        return busSubject.ofType(eventType);
    }

}
