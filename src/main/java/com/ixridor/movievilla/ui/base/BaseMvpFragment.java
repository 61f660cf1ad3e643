/*
 * Keeps a fragment's component id across configuration changes and owns its bus subscriptions.
 * onCreate restores or creates the id and subscribes to the network and settings buses,
 * onSaveInstanceState writes the id back, and onDestroy disposes the subscriptions and releases
 * the component unless the activity is only being recreated. Presenter state changes and errors
 * update the optional progress and retry views, and a reconnect while the retry view is shown asks
 * the presenter to retry.
 */
package com.ixridor.movievilla.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.ixridor.core.util.NetworkUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.bus.NetworkBus;
import com.ixridor.movievilla.component.bus.SettingsBus;
import com.ixridor.movievilla.mvp.injection.component.FragmentComponent;
import com.ixridor.movievilla.mvp.injection.module.FragmentModule;
import com.ixridor.mvp.presenter.Presenter;
import com.ixridor.mvp.presenter.PresenterState;
import com.ixridor.mvp.ui.MvpFragment;
import com.ixridor.mvp.ui.MvpView;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * MVP base fragment, the fragment counterpart of BaseMvpActivity. It subscribes to network,
 * region and image-quality events and maps presenter states to the optional progress and retry
 * views. Subclasses bind views themselves (ButterKnife) in onViewCreated.
 */
public abstract class BaseMvpFragment<P extends BasePresenter<V>, V extends MvpView> extends
    MvpFragment<P, V>
    implements MvpView, Presenter.PresenterStateListener {

  @BindView(R.id.progress_bar) @Nullable protected ProgressBar progressBar;
  @BindView(R.id.retry_layout) @Nullable protected View retryLayout;
  @BindView(R.id.retry_error_text) @Nullable protected AppCompatTextView retryErrorText;

  /**
   * Created with the fragment and disposed once in onDestroy. RxJava disposes any disposable added
   * to an already disposed CompositeDisposable right away.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  private String componentId;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must run before fragmentComponent() is first called, since that method looks the
    // component up by this id. After recreation the saved id comes back, so the same component and
    // its scoped objects are found again.
    componentId = ConfigPersistentComponents.restoreId(savedInstanceState);
    // The subscription is made in onCreate, not when the view is created, so events can arrive
    // while the views are unbound. onReceiveNetwork handles that case through its null check.
    addDisposable(NetworkBus.getInstance()
        .getNetworkBus()
        .subscribeOn(RxSchedulers.background())
        .observeOn(RxSchedulers.mainThread())
        .subscribe(isConnected -> onReceiveNetwork()));
    addDisposable(SettingsBus.getInstance()
        .getRegionBus()
        .subscribeOn(RxSchedulers.background())
        .observeOn(RxSchedulers.mainThread())
        .subscribe(region -> onChangeRegion()));
    addDisposable(SettingsBus.getInstance()
        .getImageQualityBus()
        .subscribeOn(RxSchedulers.background())
        .observeOn(RxSchedulers.mainThread())
        .subscribe(imageQuality -> onChangeImageQuality()));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Without this line, restoreId would mint a new id after recreation and the kept component
    // would be lost.
    ConfigPersistentComponents.saveId(outState, componentId);
  }

  @Override
  public void onDestroy() {
    compositeDisposable.dispose();
    // On a configuration change the entry stays in the map so the recreated fragment can reuse it.
    // Otherwise the entry is removed.
    if (!getActivity().isChangingConfigurations()) ConfigPersistentComponents.release(componentId);
    super.onDestroy();
  }

  /**
   * Each fragment has its own ConfigPersistentComponent, so fragments of one activity never share
   * its scoped presenters and adapters.
   */
  protected FragmentComponent fragmentComponent() {
    // A new FragmentComponent is built on each call. The parent is the same
    // ConfigPersistentComponent for this id, so objects scoped to the parent are shared across
    // calls.
    return ConfigPersistentComponents.get(getContext(), componentId)
        .fragmentComponent(new FragmentModule(this));
  }

  @Override
  public void onPresenterStateChange(int state) {
    // BUSY shows the progress bar, ERROR shows the retry layout; any other state hides both
    boolean showLoading = state == PresenterState.BUSY, showRetry = state == PresenterState.ERROR;
    if (progressBar != null) {
      progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }
    if (retryLayout != null) {
      retryLayout.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }
    // The message is copied even when the state is not ERROR. An empty or null message leaves the
    // previous text in place.
    if (!TextUtils.isEmpty(getMvpPresenter().getLastErrorMessage()) && retryErrorText != null) {
      retryErrorText.setText(getMvpPresenter().getLastErrorMessage());
    }
  }

  @Override
  public void onError(String message, @Nullable Throwable throwable) {
    Timber.e(throwable, message);
    if (retryLayout != null && retryErrorText != null) {
      // This only acts when both retry views exist. An empty message hides the text but still sets
      // it.
      retryErrorText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
      retryErrorText.setText(message);
    }
  }

  /**
   * Retries only while the retry layout is shown and the device is connected.
   */
  protected void onReceiveNetwork() {
    // For example, in the ERROR state the retry layout is VISIBLE, so a connectivity event calls
    // retry(). In the BUSY or IDLE state it is GONE, and the event is ignored.
    if (retryLayout != null && retryLayout.getVisibility() == View.VISIBLE
        && NetworkUtils.isConnected(getContext())) {
      getMvpPresenter().retry();
    }
  }

  /**
   * This hook and onChangeImageQuality do nothing here. Subclasses override them to react to the
   * settings buses.
   */
  protected void onChangeRegion() {
  }

  protected void onChangeImageQuality() {
  }

  protected void addDisposable(Disposable disposable) {
    compositeDisposable.add(disposable);
  }
}
