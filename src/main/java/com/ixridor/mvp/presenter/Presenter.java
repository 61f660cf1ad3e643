package com.ixridor.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixridor.mvp.ui.MvpView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A {@link Presenter} is a component responsible for driving the logic of an {@link MvpView}.
 * Upon creation, {@link #create(Bundle)} is called, after which the {@link Presenter} should
 * enter the {@link PresenterState#IDLE} state. {@link #takeView(View)} is called to attach
 * a {@link MvpView} to a {@link Presenter}, it is only attached after
 * {@link android.app.Activity#onStart()} and detached before {@link android.app.Activity#onStop()}.
 * It is important that if any long running tasks are started, they do not make calls into the
 * {@link MvpView} while the {@link Presenter} is 'dropped'. To prevent this, it is
 * ***recommended*** to follow this safeguard:
 * <pre>
 *     public void takeView(View view) {
 *          super.takeView(view);
 *          // Build / retrieve presenter state from savedInstanceState.
 *          View v = getView();
 *          if (v != null) {
 *              // Do something like fetch data.
 *          }
 *     }
 *
 *     public void loadData() {
 *         content.subscribe(new Action1<Object>() {
 *             @Override
 *             public void call(Object o) {
 *                View v = getView();
 *                if (v != null) {
 *                     // Update the view on the main thread.
 *                }
 *             }
 *         });
 *     }
 * </pre>
 */
public class Presenter<View extends MvpView> implements MvpPresenter {

    private static final String STATE_PRESENTER_STATE = "presenterState";

    /* State of the {@link Presenter}, default in {@link PresenterState#IDLE}. */
    private int presenterState = PresenterState.IDLE;

    private PresenterStateListener presenterStateListener;

    /* Should be accessed by {@link #getView()}, can be {@code null}. */
    private @Nullable
    View view;

    /**
     * Copy-on-write iteration lets a listener remove itself during destroy().
     */
    private CopyOnWriteArrayList<OnDestroyListener> onDestroyListeners = new CopyOnWriteArrayList<OnDestroyListener>();

    public Presenter() {
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Without a saved bundle, the state stays at IDLE and the listener is not notified.
        if (savedInstanceState != null) {// retrieve state
            // A missing key returns 0, which is not a PresenterState value and so falls to IDLE.
            int prevState = savedInstanceState.getInt(STATE_PRESENTER_STATE);
            switch (prevState) {
                case PresenterState.BUSY:
                    setPresenterState(PresenterState.BUSY);
                    break;
                case PresenterState.ERROR:
                    setPresenterState(PresenterState.ERROR);
                    break;
                default:
                    setPresenterState(PresenterState.IDLE);
                    break;
            }
        }
    }

    protected void onDestroy() {

    }

    /**
     * Only the state int is saved. Subclasses that override this must call super to keep it.
     */
    protected void onSave(Bundle state) {
        state.putInt(STATE_PRESENTER_STATE, presenterState);
    }

    /**
     * Hook that runs after the view field is set, so getView() is non-null here.
     */
    protected void onTakeView(View view) {

    }

    /**
     * Hook that runs before the view is cleared, so the view can still be reached here.
     */
    protected void onDropView() {

    }

    public void addOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.add(listener);
    }

    public void removeOnDestroyListener(OnDestroyListener listener) {
        onDestroyListeners.remove(listener);
    }

    @Nullable
    public View getView() {
        return view;
    }

    public void create(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    /**
     * Destroy listeners run before onDestroy().
     */
    public void destroy() {
        for (OnDestroyListener listener : onDestroyListeners) {
            listener.onDestroy();
        }
        onDestroy();
    }

    public void save(Bundle state) {
        onSave(state);
    }

    public void takeView(View view) {
        this.view = view;
        onTakeView(this.view);
    }

    public void dropView() {
        onDropView();
        this.view = null;
    }

    public int getPresenterState() {
        return presenterState;
    }

    /**
     * Listeners are notified on every call, even when the state is unchanged.
     */
    public void setPresenterState(@PresenterState int presenterState) {
        this.presenterState = presenterState;
        raiseOnPresenterStateChange();
    }

   /**
    * Holds at most one listener; a new one replaces the old, and null clears it.
    */
   public void setOnPresenterStateChangeListener(PresenterStateListener listener) {
      presenterStateListener = listener;
   }

   protected void raiseOnPresenterStateChange() {
      if(presenterStateListener != null) {
         presenterStateListener.onPresenterStateChange(getPresenterState());
      }
   }

    public interface OnDestroyListener {
        void onDestroy();
    }

   public interface PresenterStateListener {
      void onPresenterStateChange(int state);
   }
}
