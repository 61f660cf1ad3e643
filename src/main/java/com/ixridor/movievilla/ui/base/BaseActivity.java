/*
 * Common base for the app's activities. It keeps a component id across configuration changes so
 * that config-persistent objects survive rotation. It subscribes to the app-wide network and
 * settings buses and forwards each event to an overridable hook. Every subscription is collected
 * in one CompositeDisposable that onDestroy disposes. The id is restored in onCreate, written in
 * onSaveInstanceState and released only when the activity ends for good, so activityComponent is
 * usable only after super.onCreate.
 */
package com.ixridor.movievilla.ui.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.ixridor.core.ui.CoreActivity;
import com.ixridor.movievilla.component.bus.NetworkBus;
import com.ixridor.movievilla.component.bus.SettingsBus;
import com.ixridor.movievilla.mvp.injection.component.ActivityComponent;
import com.ixridor.movievilla.mvp.injection.module.ActivityModule;
import com.ixridor.rx.RxSchedulers;
import com.google.android.material.navigation.NavigationView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends CoreActivity {

  /**
   * Disposed in onDestroy. By RxJava's rules, anything added after that is disposed at once.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  private String componentId;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With saved state this returns the id stored by onSaveInstanceState, so a recreated activity
    // reaches the same persistent component.
    componentId = ConfigPersistentComponents.restoreId(savedInstanceState);
    addDisposable(
        NetworkBus.getInstance().getNetworkBus()
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(o -> onReceiveNetwork()));
    addDisposable(
        SettingsBus.getInstance().getRegionBus()
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(o -> onChangeRegion()));
    addDisposable(
        SettingsBus.getInstance().getImageQualityBus()
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(o -> onChangeImageQuality()));
  }

  /**
   * Empty by default. Subclasses override these hooks, which are called on the main thread because
   * of observeOn.
   */
  protected void onReceiveNetwork() {

  }

  protected void onChangeRegion() {

  }

  protected void onChangeImageQuality() {

  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The up arrow closes the screen, letting any shared-element return transition play.
        supportFinishAfterTransition();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override protected void onDestroy() {
    compositeDisposable.dispose();
    // On rotation the component is kept for the next instance, which finds it through the saved
    // id. Otherwise it is released so it can be freed.
    if (!isChangingConfigurations()) ConfigPersistentComponents.release(componentId);
    super.onDestroy();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ConfigPersistentComponents.saveId(outState, componentId);
  }

  /**
   * Each call builds a fresh activity component with a new ActivityModule on top of the persistent
   * component.
   */
  protected ActivityComponent activityComponent() {
    return ConfigPersistentComponents.get(this, componentId)
        .activityComponent(new ActivityModule(this));
  }

  protected void setupDrawerContent(NavigationView navigationView) {
    navigationView.setNavigationItemSelectedListener(this::onSelectDrawerItem);
  }

  /**
   * Returning false means NavigationView does not show the tapped item as selected. Subclasses
   * return true once they handle it.
   */
  protected boolean onSelectDrawerItem(MenuItem menuItem) {
    return false;
  }

  protected void addDisposable(Disposable disposable) {
    compositeDisposable.add(disposable);
  }
}
