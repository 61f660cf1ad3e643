/*
 * Ties a presenter's lifecycle to an activity. The view is attached after onStart and detached
 * before onStop. Presenter state is written into the saved-instance bundle. The presenter is
 * destroyed only when the teardown is not part of a configuration change.
 */
package com.ixridor.mvp.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixridor.core.ui.CoreActivity;
import com.ixridor.mvp.presenter.Presenter;

public abstract class MvpActivity<P extends Presenter<V>, V extends MvpView> extends CoreActivity
        implements ViewWithPresenter<P, V> {

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void onStart() {
      super.onStart();
      getMvpPresenter().takeView(getMvpView());
   }

   @Override
   protected void onStop() {
      getMvpPresenter().dropView();
      super.onStop();
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      getMvpPresenter().save(outState);
   }

   @Override
   protected void onDestroy() {
      // During rotation the presenter is kept so it can be reattached to the recreated activity.
      // Destroying it would run its OnDestroyListeners.
      if (!isChangingConfigurations()) {
         getMvpPresenter().destroy();
      }
      super.onDestroy();
   }
}
