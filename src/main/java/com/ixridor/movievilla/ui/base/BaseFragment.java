/*
 * Base fragment that keeps an injection component across configuration changes by saving its id.
 * It forwards network, region and image-quality bus events to overridable hooks that do nothing by
 * default. All subscriptions go into one CompositeDisposable, which onDestroy disposes.
 */
package com.ixridor.movievilla.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixridor.core.ui.CoreFragment;
import com.ixridor.movievilla.component.bus.NetworkBus;
import com.ixridor.movievilla.component.bus.SettingsBus;
import com.ixridor.movievilla.mvp.injection.component.FragmentComponent;
import com.ixridor.movievilla.mvp.injection.module.FragmentModule;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends CoreFragment {

  private CompositeDisposable compositeDisposable;
  private String componentId;

  public BaseFragment() {
    this.compositeDisposable = new CompositeDisposable();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the id comes back from the saved state, so fragmentComponent finds the same
    // component again.
    componentId = ConfigPersistentComponents.restoreId(savedInstanceState);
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
        .subscribe(quality -> onChangeImageQuality()));
  }

  @Override
  public void onDestroy() {
    compositeDisposable.dispose();
    // The component is released only when the activity is really going away, not when it is being
    // recreated for a configuration change.
    if (!getActivity().isChangingConfigurations()) ConfigPersistentComponents.release(componentId);
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ConfigPersistentComponents.saveId(outState, componentId);
  }

  protected FragmentComponent fragmentComponent() {
    return ConfigPersistentComponents.get(getContext(), componentId)
        .fragmentComponent(new FragmentModule(this));
  }

  protected void onReceiveNetwork() {
  }

  protected void onChangeRegion() {
  }

  protected void onChangeImageQuality() {
  }

  /**
   * Everything added here is disposed in onDestroy; anything added after that is disposed at once
   * by the already disposed composite.
   */
  protected void addDisposable(Disposable disposable) {
    compositeDisposable.add(disposable);
  }
}
