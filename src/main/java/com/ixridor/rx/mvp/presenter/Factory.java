package com.ixridor.rx.mvp.presenter;

/**
 * Base for anonymous factories, e.g. from Kotlin:
 * {@code object : Factory<Observable<User>>() { override fun create() = ... }}.
 */
public abstract class Factory<T> implements Func0<T> {

    @Override
    public abstract T create();
}
