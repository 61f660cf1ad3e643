/*
 * Base for a local TMDB data source in which the request token, session, guest session and account
 * lookups all throw UnsupportedOperationException as soon as they are called. The exception is
 * thrown before any Observable exists, so it reaches the caller directly and never passes through
 * onError.
 */
package com.ixridor.movievilla.data.source.local;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.Account;
import com.ixridor.movievilla.data.model.GuestSession;
import com.ixridor.movievilla.data.model.RequestToken;
import com.ixridor.movievilla.data.model.Session;
import com.ixridor.movievilla.data.source.TmdbDataSource;

import io.reactivex.Observable;

/**
 * Abstract, so a subclass must supply the remaining TmdbDataSource methods.
 */
public abstract class TmdbLocalDataSource implements TmdbDataSource {
    @Override
    public Observable<RequestToken> getRequestToken() {
        throw new UnsupportedOperationException("getRequestToken is not supported on local data source");
    }

    @Override
    public Observable<Session> getSession(@NonNull String requestToken) {
        throw new UnsupportedOperationException("getSession is not supported on local data source");
    }

    @Override
    public Observable<GuestSession> getGuestSession() {
        throw new UnsupportedOperationException("getGuestSession is not supported on local data source");
    }

    @Override
    public Observable<Account> getAccount() {
        throw new UnsupportedOperationException("getAccount is not supported on local data source");
    }

    /**
     * Both getAccount overloads, with and without a session id, are rejected the same way.
     */
    @Override
    public Observable<Account> getAccount(@NonNull String sessionId) {
        throw new UnsupportedOperationException("getAccount is not supported on local data source");
    }
}
