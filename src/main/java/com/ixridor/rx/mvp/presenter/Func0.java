package com.ixridor.rx.mvp.presenter;

/**
 * Creates a value on demand, e.g. a new request each time a presenter (re)subscribes.
 */
public interface Func0<T> {

    T create();
}
