package com.ixridor.mvp.presenter;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Captures the various states a {@link Presenter} can be in, during it's operation.
 */
@IntDef({PresenterState.IDLE, PresenterState.BUSY, PresenterState.ERROR})
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface PresenterState {

    // Values start at 1, so a missing bundle entry (0) is never a valid state.
    int IDLE = 1;
    int BUSY = IDLE + 1;
    int ERROR = BUSY + 1;
}
