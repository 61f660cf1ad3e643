/*
 * Base for a local Cinephiles data source that turns down every account operation: login,
 * register, forgotPassword, updatePassword and uploadAvatar each throw
 * UnsupportedOperationException as soon as they are called. The exception is thrown before any
 * Observable exists, so a caller's Rx onError handler never sees it; the call itself fails.
 */
package com.ixridor.movievilla.data.source.local;

import androidx.annotation.NonNull;

import com.ixridor.movievilla.data.model.cinephiles.ApiResult;
import com.ixridor.movievilla.data.model.cinephiles.User;
import com.ixridor.movievilla.data.source.CinephilesDataSource;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * Left abstract, so any CinephilesDataSource method not overridden here must be implemented by a
 * concrete subclass.
 */
public abstract class CinephilesLocalDataSource implements CinephilesDataSource {
    @Override
    public Observable<User> login(@NonNull String email, @NonNull String password) {
        throw new UnsupportedOperationException("login is not supported on local data source");
    }

    @Override
    public Observable<User> register(@NonNull String name, @NonNull String email, @NonNull String password) {
        throw new UnsupportedOperationException("register is not supported on local data source");
    }

    @Override
    public Observable<Boolean> forgotPassword(@NonNull String email) {
        throw new UnsupportedOperationException("forgotPassword is not supported on local data source");
    }

    @Override
    public Observable<Boolean> updatePassword(@NonNull String currentPassword, @NonNull String newPassword) {
        throw new UnsupportedOperationException("updatePassword is not supported on local data source");
    }

    @Override
    public Observable<ApiResult<String>> uploadAvatar(MultipartBody.Part avatar) {
        throw new UnsupportedOperationException("uploadAvatar is not supported on local data source");
    }
}
