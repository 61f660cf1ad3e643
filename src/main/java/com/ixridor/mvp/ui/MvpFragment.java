/*
 * Gives fragments the same presenter lifecycle as MvpActivity. The view is attached in onStart,
 * dropped in onStop, and saved with the fragment state. The presenter is destroyed unless the
 * hosting activity is changing configuration.
 */
package com.ixridor.mvp.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixridor.core.ui.CoreFragment;
import com.ixridor.mvp.presenter.Presenter;

public abstract class MvpFragment<P extends Presenter<V>, V extends MvpView> extends CoreFragment
        implements ViewWithPresenter<P, V> {

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onStart() {
      super.onStart();
      getMvpPresenter().takeView(getMvpView());
   }

   @Override
   public void onStop() {
      // The view is dropped before super.onStop, so the presenter holds no view reference once the
      // fragment is stopped.
      getMvpPresenter().dropView();
      super.onStop();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      getMvpPresenter().save(outState);
   }

   @Override
   public void onDestroy() {
      // The configuration check uses the hosting activity, so a fragment torn down by rotation
      // keeps its presenter.
      if (!getActivity().isChangingConfigurations()) {
         getMvpPresenter().destroy();
      }
      super.onDestroy();
   }
}
