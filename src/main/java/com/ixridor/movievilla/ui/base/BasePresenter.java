package com.ixridor.movievilla.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.mvp.presenter.Presenter;
import com.ixridor.mvp.presenter.PresenterState;
import com.ixridor.mvp.ui.MvpView;
import com.ixridor.rx.mvp.presenter.Func0;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

/**
 * Base presenter. It subscribes the observables its subclasses build, hands every result or error
 * to the view, and records the last error. Work still running on destroy is disposed.
 */
public abstract class BasePresenter<V extends MvpView> extends Presenter<V> {

  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Results that arrived while no view was attached; they go to the next view taken.
   */
  private final List<Consumer<V>> pendingDeliveries = new ArrayList<>();

  private boolean created;
  private boolean init = true;
  @Nullable private Throwable lastError;
  @Nullable private String lastErrorMessage;

  /**
   * Repeats the last request, e.g. when the network comes back while the retry view shows.
   */
  protected abstract void retry();

  /**
   * Only the first create() of this instance counts as init. A presenter kept across a
   * configuration change is created again for the new view but already holds its data. Before
   * the first create() it is true too: some fragments read it before calling create().
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init = !created;
    created = true;
  }

  public boolean isInit() {
    return init;
  }

  /**
   * Subscribes to the factory's observable. The state is BUSY while it runs, IDLE after each
   * result and ERROR after an error; the error is recorded before ERROR is raised. Returns the
   * subscription, so that a caller can drop a request that a newer one replaces.
   */
  public <T> Disposable addWithPresenterState(Func0<Observable<T>> factory, BiConsumer<V, T> onNext,
      BiConsumer<V, Throwable> onError) {
    setPresenterState(PresenterState.BUSY);
    Disposable subscription = factory.create().subscribe(
        result -> {
          deliver(onNext, result);
          setPresenterState(PresenterState.IDLE);
        },
        throwable -> {
          lastError = throwable;
          deliver(onError, throwable);
          setPresenterState(PresenterState.ERROR);
        });
    disposables.add(subscription);
    return subscription;
  }

  /**
   * Like addWithPresenterState, but leaves the presenter state alone.
   */
  public <T> void add(Func0<Observable<T>> factory, BiConsumer<V, T> onNext,
      BiConsumer<V, Throwable> onError) {
    disposables.add(factory.create().subscribe(
        result -> deliver(onNext, result),
        throwable -> deliver(onError, throwable)));
  }

  /**
   * Records the error with a user-facing message and passes both to the view.
   */
  protected void showGenericError(V view, Throwable throwable) {
    lastError = throwable;
    lastErrorMessage = AppUtils.extractErrorMessage(throwable);
    view.onError(lastErrorMessage, throwable);
  }

  @Nullable
  public Throwable getLastError() {
    return lastError;
  }

  @Nullable
  public String getLastErrorMessage() {
    return lastErrorMessage;
  }

  private <T> void deliver(BiConsumer<V, T> consumer, T value) throws Exception {
    V view = getView();
    if (view != null) {
      consumer.accept(view, value);
    } else {
      pendingDeliveries.add(v -> consumer.accept(v, value));
    }
  }

  @Override
  protected void onTakeView(V view) {
    super.onTakeView(view);
    List<Consumer<V>> deliveries = new ArrayList<>(pendingDeliveries);
    pendingDeliveries.clear();
    for (Consumer<V> delivery : deliveries) {
      try {
        delivery.accept(view);
      } catch (Exception e) {
        throw Exceptions.propagate(e);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    disposables.clear();
    pendingDeliveries.clear();
  }
}
