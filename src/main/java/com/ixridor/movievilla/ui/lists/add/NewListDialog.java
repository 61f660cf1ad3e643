/*
 * Asks for a list name and either creates a new list or renames an existing one through the app
 * component's cinephilesRepository, off the main thread. Passing a ListShort to the three-argument
 * newInstance switches it to update mode. The result goes to a NewListListener, found in onCreate
 * on the target fragment or else the host activity, and the dialog then dismisses. While a request
 * runs, the dialog can't be cancelled and its views are disabled.
 */
package com.ixridor.movievilla.ui.lists.add;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixridor.core.Preconditions;
import com.ixridor.core.util.StringUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.App;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.cinephiles.ListShort;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.rx.RxSchedulers;

import io.reactivex.disposables.Disposable;

import org.parceler.Parcels;

import timber.log.Timber;

public class NewListDialog extends DialogFragment {

  /**
   * Receives the list returned by either a create or an update, delivered on the main thread.
   */
  public interface NewListListener {

    void onCreateList(@NonNull ListShort list);
  }

  private static final String ARG_LIST_SHORT = "ARG_LIST_SHORT";

  @BindView(R.id.name_edit) AppCompatEditText nameEdit;
  @BindView(R.id.create_button) AppCompatButton createButton;
  @BindView(R.id.progress_bar) ProgressBar progressBar;

  private NewListListener newListListener;
  private ListShort listShort;
  private Disposable disposable;

  @NonNull public static NewListDialog newInstance(Fragment target, int requestCode) {
    NewListDialog fragment = new NewListDialog();
    // onCreate looks up the listener through the target fragment. The requestCode is not read in
    // this class.
    fragment.setTargetFragment(target, requestCode);
    return fragment;
  }

  @NonNull public static NewListDialog newInstance(
      Fragment target, int requestCode, @NonNull ListShort list) {
    Bundle args = new Bundle();
    // The ListShort is wrapped with Parceler so the bundle can carry it, and onViewCreated unwraps
    // it.
    args.putParcelable(ARG_LIST_SHORT, Parcels.wrap(list));
    NewListDialog fragment = new NewListDialog();
    fragment.setTargetFragment(target, requestCode);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onDestroyView() {
    if (disposable != null) disposable.dispose();
    super.onDestroyView();
  }

  @Override public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    AppUtils.hideDialogTitleDivider(dialog);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A target fragment takes precedence over the activity. A host that doesn't implement the
    // listener fails here at creation, not later on a null listener.
    Fragment target = getTargetFragment();
    if (target != null) {
      if (target instanceof NewListListener) newListListener = (NewListListener) target;
      else throw new RuntimeException("Target fragment must implement NewListListener");
    } else {
      Activity activity = Preconditions.checkNotNull(getActivity());
      if (activity instanceof NewListListener) newListListener = (NewListListener) activity;
      else throw new RuntimeException("Parent activity must implement NewListListener");
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Inflating through a themed wrapper applies Theme_App_Lists to the dialog layout.
    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
            getActivity(), R.style.Theme_App_Lists);
    inflater = inflater.cloneInContext(contextThemeWrapper);
    return inflater.inflate(R.layout.new_list_dialog, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    ButterKnife.bind(this, view);

    Bundle args = getArguments();
    // Without arguments, listShort stays null and the dialog works in create mode.
    if (args != null) listShort = Parcels.unwrap(args.getParcelable(ARG_LIST_SHORT));

    if (listShort == null) {
      getDialog().setTitle("New List");
    } else {
      getDialog().setTitle("Update list");
      createButton.setText(R.string.update);
      nameEdit.setText(listShort.name);
    }

    nameEdit.requestFocus();
    // The name field is focused first so the shown keyboard types into it.
    ViewUtils.showKeyboard(getDialog());
  }

  @OnClick(R.id.cancel_button) void onCancel() {
    getDialog().cancel();
  }

  @OnClick(R.id.create_button) void onCreate() {
    if (listShort == null) createNewList();
    else updateList();
  }

  @OnTextChanged(value = R.id.name_edit, callback = OnTextChanged.Callback.TEXT_CHANGED)
  void onTextChange() {
    // Any edit clears a previous "Please enter name" error.
    nameEdit.setError(null);
  }

  private boolean validate() {
    // Empty and whitespace-only names are rejected. An accepted name is sent exactly as typed.
    if (StringUtils.isBlank(nameEdit.getText().toString())) {
      nameEdit.setError("Please enter name");
      return false;
    }
    return true;
  }

  private void createNewList() {
    if (!validate()) return;
    String name = nameEdit.getText().toString();
    ViewUtils.hideKeyboard(getActivity());

    // doOnSubscribe turns busy on before the request runs, and doAfterNext disposes after the
    // first result is handled. On failure, busy is turned off and a toast shows the message,
    // leaving the dialog open for another try.
    disposable = App.get(getContext()).getComponent()
        .cinephilesRepository()
        .createList(name)
        .subscribeOn(RxSchedulers.background())
        .observeOn(RxSchedulers.mainThread())
        .doOnSubscribe(disp -> setBusy(true))
        .doAfterNext(result -> disposable.dispose())
        .subscribe(result -> {
          newListListener.onCreateList(result);
          getDialog().dismiss();
        }, e -> {
          Timber.e(e);
          setBusy(false);
          Toast.makeText(getContext(), AppUtils.extractErrorMessage(e), Toast.LENGTH_SHORT).show();
        });
  }

  private void updateList() {
    if (listShort == null || !validate()) return;
    String name = nameEdit.getText().toString();
    ViewUtils.hideKeyboard(getActivity());

    disposable = App.get(getContext()).getComponent()
        .cinephilesRepository()
        .updateList(listShort.id, name)
        .subscribeOn(RxSchedulers.background())
        .observeOn(RxSchedulers.mainThread())
        .doOnSubscribe(disp -> setBusy(true))
        .doAfterNext(result -> disposable.dispose())
        .subscribe(result -> {
          newListListener.onCreateList(result);
          getDialog().dismiss();
        }, e -> {
          Timber.e(e);
          setBusy(false);
          Toast.makeText(getContext(), AppUtils.extractErrorMessage(e), Toast.LENGTH_SHORT).show();
        });
  }

  /**
   * Turning busy on blocks cancelling and disables every view under the dialog root, so another
   * create tap can't start a second request. Turning it off restores both.
   */
  private void setBusy(boolean busy) {
    if (busy) {
      setCancelable(false);
      progressBar.setVisibility(View.VISIBLE);
      ViewUtils.setViewHierarchyEnabled(getView(), false);
    } else {
      progressBar.setVisibility(View.GONE);
      setCancelable(true);
      ViewUtils.setViewHierarchyEnabled(getView(), true);
    }
  }
}
