/*
 * Shows the public lists the user follows, reusing the public-list fragment with its own
 * presenter. On creation it subscribes to a global follow-change bus and reloads the first page
 * each time the bus emits. Once the view exists, it sets the empty state to a message with no
 * image and a button that opens list search.
 */
package com.ixridor.movievilla.ui.lists.following;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.NoItemView;
import com.ixridor.movievilla.data.LazyRequest;
import com.ixridor.movievilla.ui.lists.pub.PublicListFragment;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.rx.RxSchedulers;

public class FollowingListsFragment extends PublicListFragment<FollowingListsPresenter> {

  @BindView(R.id.no_item_layout)
  NoItemView noItemView;

  public static FollowingListsFragment newInstance() {
    return new FollowingListsFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before onCreated(savedInstanceState), so the presenter and adapter fields are
    // already set when the base class is called.
    fragmentComponent().inject(this);
    onCreated(savedInstanceState);
    // Every follow or unfollow event reloads from page 1, so the presenter takes its replace-all
    // path. The event is delivered on the main thread.
    addDisposable(LazyRequest.get().bus().getListFollowGlobalBus()
        .observeOn(RxSchedulers.mainThread())
        .subscribe(aVoid -> getMvpPresenter().getLists(1))
    );
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding comes after super.onViewCreated and before noItemView is touched, because that field
    // stays null until bound.
    ButterKnife.bind(this, view);
    noItemView.setNoItemText(R.string.empty_following_list_message);
    // Hiding the image leaves only the text and the search button in the empty state.
    noItemView.setNoItemImageVisibility(View.GONE);
    noItemView.setNoItemFab(R.drawable.ic_search, v ->
        startActivity(SearchActivity.getStartIntentForList(getContext()))
    );
  }
}
