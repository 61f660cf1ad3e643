/*
 * Base MVP activity that adds shared loading and retry handling: presenter state changes toggle an
 * optional progress bar and retry layout, and errors write the presenter's last message into the
 * retry text. It keeps its injection component id across configuration changes and subscribes to
 * the network, region and image-quality buses. A network event retries only when the retry layout
 * is showing and the device is connected. It also supplies default drawer plumbing that subclasses
 * can override.
 */
package com.ixridor.movievilla.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.ixridor.core.util.NetworkUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.bus.NetworkBus;
import com.ixridor.movievilla.component.bus.SettingsBus;
import com.ixridor.movievilla.mvp.injection.component.ActivityComponent;
import com.ixridor.movievilla.mvp.injection.module.ActivityModule;
import com.ixridor.mvp.presenter.Presenter;
import com.ixridor.mvp.presenter.PresenterState;
import com.ixridor.mvp.ui.MvpActivity;
import com.ixridor.mvp.ui.MvpView;
import com.ixridor.rx.RxSchedulers;
import com.google.android.material.navigation.NavigationView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public abstract class BaseMvpActivity<P extends BasePresenter<V>, V extends MvpView> extends
    MvpActivity<P, V>
    implements MvpView, Presenter.PresenterStateListener {

  /**
   * All three views are optional, so layouts without them still work, and every use checks for
   * null.
   */
  @BindView(R.id.progress_bar) @Nullable protected ProgressBar progressBar;
  @BindView(R.id.retry_layout) @Nullable protected View retryLayout;
  @BindView(R.id.retry_error_text) @Nullable protected AppCompatTextView retryErrorText;

  private CompositeDisposable compositeDisposable;
  private String componentId;

  public BaseMvpActivity() {
    this.compositeDisposable = new CompositeDisposable();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restored from saved state so a recreated activity reuses the component kept for it.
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
        .subscribe(imageQuality -> onChangeImageQuality()));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Home finishes the screen, running any shared-element return transition, and consumes the
      // tap.
      supportFinishAfterTransition();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    compositeDisposable.dispose();
    // Released only when finishing for good; during a configuration change the component is kept
    // for the recreated activity.
    if (!isChangingConfigurations()) ConfigPersistentComponents.release(componentId);
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ConfigPersistentComponents.saveId(outState, componentId);
  }

  protected ActivityComponent activityComponent() {
    return ConfigPersistentComponents.get(this, componentId)
        .activityComponent(new ActivityModule(this));
  }

  @Override
  public void onPresenterStateChange(int state) {
    // Any state other than BUSY or ERROR hides both the progress bar and the retry layout.
    boolean showLoading = false, showRetry = false;
    // BUSY shows the progress bar, ERROR shows the retry layout
    switch (state) {
      case PresenterState.BUSY:
        showLoading = true;
        break;
      case PresenterState.ERROR:
        showRetry = true;
        break;
    }
    if (progressBar != null) {
      progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }
    if (retryLayout != null) {
      retryLayout.setVisibility(showRetry ? View.VISIBLE : View.GONE);
    }
    // The error text is only overwritten when the presenter holds a non-empty message; otherwise
    // the previous text stays.
    if (!TextUtils.isEmpty(getMvpPresenter().getLastErrorMessage()) && retryErrorText != null) {
      retryErrorText.setText(getMvpPresenter().getLastErrorMessage());
    }
  }

  @Override
  public void onError(String message, @Nullable Throwable throwable) {
    Timber.e(throwable, message);
    if (retryLayout != null && retryErrorText != null) {
      // The text view is hidden when the presenter holds no message, yet setText still runs so its
      // content mirrors the last message.
      if (TextUtils.isEmpty(getMvpPresenter().getLastErrorMessage())) {
        retryErrorText.setVisibility(View.GONE);
      } else {
        retryErrorText.setVisibility(View.VISIBLE);
      }
      retryErrorText.setText(getMvpPresenter().getLastErrorMessage());
    }
  }

  /**
   * Every network bus event leads here; retry then decides whether the presenter really retries.
   */
  protected void onReceiveNetwork() {
    retry();
  }

  protected void onChangeRegion() {
  }

  protected void onChangeImageQuality() {
  }

  protected void retry() {
    // Both conditions must hold: the retry layout has to be on screen and a connection must exist.
    // For example, reconnecting while the layout is hidden does nothing.
    if (canRetry() && NetworkUtils.isConnected(this)) {
      getMvpPresenter().retry();
    }
  }

  protected void setupDrawerContent(NavigationView navigationView) {
    // Menu taps go to onSelectDrawerItem, which returns false here, so no item becomes checked
    // unless a subclass overrides it.
    navigationView.setNavigationItemSelectedListener(this::onSelectDrawerItem);
  }

  protected boolean onSelectDrawerItem(MenuItem item) {
    return false;
  }

  protected void addDisposable(Disposable disposable) {
    compositeDisposable.add(disposable);
  }

  protected boolean canRetry() {
    // With no retry layout in the layout, this is false and retry never reaches the presenter.
    return retryLayout != null && retryLayout.getVisibility() == View.VISIBLE;
  }
}
