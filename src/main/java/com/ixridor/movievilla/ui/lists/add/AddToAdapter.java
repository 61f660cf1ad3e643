/*
 * Backs the list-choice RecyclerView by holding a list of Item rows, inflating add_to_item for
 * each row and binding the Item to its view holder. The holder picks the icon and colors depending
 * on whether the row is the create-new-list row (listId -1) and whether the movie is already in
 * that list. setItems swaps the whole list and redraws every row.
 */
package com.ixridor.movievilla.ui.lists.add;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddToAdapter extends RecyclerAdapter<AddToAdapter.ViewHolder> {

  /**
   * The caller's list is stored as given. getItems returns that same instance, so changes made
   * through it show only after a notify call.
   */
  private List<Item> items;

  public AddToAdapter() {
    this(new ArrayList<Item>());
  }

  public AddToAdapter(List<Item> items) {
    this.items = items;
  }

  @Override public AddToAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.add_to_item, parent, false);
    return new ViewHolder(v, this);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public List<Item> getItems() {
    return items;
  }

  public void setItems(List<Item> items) {
    this.items = items;
    // Every row is redrawn, since no difference against the old list is computed.
    notifyDataSetChanged();
  }

  /*****************************************************
   +                View holder
   *****************************************************/

  class ViewHolder extends RecyclerAdapter.ViewHolder {

    @BindView(R.id.image) AppCompatImageView imageView;
    @BindView(R.id.list_name_text) AppCompatTextView listNameText;

    @BindColor(R.color.list_accent) int accent;

    public ViewHolder(View v, RecyclerAdapter adapter) {
      super(v, adapter);
      ButterKnife.bind(this, v);
    }

    void bind(@NonNull Item item) {
      listNameText.setText(item.listName);

      // A listId of -1 marks the row that creates a new list. It shows the add icon tinted with
      // the accent, and its text is also drawn in the accent color.
      if (item.listId == -1) {
        imageView.setImageResource(R.drawable.ic_add);
        imageView.setColorFilter(accent, PorterDuff.Mode.SRC_ATOP);
        listNameText.setTextColor(accent);
      } else {
        imageView.setImageResource(item.added ? R.drawable.ic_playlist_check :
            R.drawable.ic_playlist_plus);
        // A transparent SRC_ATOP filter and white text undo the accent styling that a recycled
        // holder may still carry from the create row.
        imageView.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        listNameText.setTextColor(Color.WHITE);
      }
    }
  }

  /*****************************************************
   +                   Item
   *****************************************************/

  public static class Item {

    public long listId;
    public String listName;
    public boolean added;

    public Item(long listId, String listName, boolean added) {
      this.listId = listId;
      this.listName = listName;
      this.added = added;
    }
  }
}
