/*
 * Lists people search results. Each row shows a name, up to three known-for titles, a popularity
 * score and a profile picture, with a blurred copy of that picture as the row background. Rows
 * come from the list managed by setPeoples, addPeoples and clearPeoples. Tapping a row either
 * raises the item-click listener, when one is set, or opens that person's detail screen.
 */
package com.ixridor.movievilla.ui.search.people;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixridor.core.util.BitmapUtils;
import com.ixridor.core.util.MathUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.SearchPeople;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailActivity;
import com.ixridor.movievilla.util.glide.GlideUtils;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ConfigPersistent
public class SearchPeopleAdapter extends RecyclerAdapter<SearchPeopleAdapter.PeopleViewHolder> {

    /**
     * setPeoples replaces this reference with the caller's list, so later addPeoples and
     * clearPeoples change that list.
     */
    private List<SearchPeople> peoples;
    /**
     * Row background that getDefaultBackground returns when the profile image fails to load.
     */
    private Drawable defaultBackground;

    @Inject
    public SearchPeopleAdapter() {
        peoples = new ArrayList<>();
    }

    @NonNull
    @Override
    public PeopleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.search_item, parent, false);
        return new PeopleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PeopleViewHolder holder, int position) {
        SearchPeople people = peoples.get(position);

        // Clears the old images so a recycled row does not show the previous person's picture
        // while loading, or when this person has no image.
        holder.posterImage.setImageDrawable(null);
        holder.backgroundImage.setBackground(null);

        holder.titleText.setText(people.getName());

        // Checks only the first three known-for entries and drops blank titles. For example,
        // titles "A", "", "B", "C" give "A," then a new line then "B", so the fourth title is
        // never reached.
        int max = Math.min(3, people.knownFor.size());
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < max; i++)
        {
            String name = people.knownFor.get(i).title;
            if (!StringUtils.isBlank(name))
            {
                names.add(name);
            }
        }
        holder.descText.setText(TextUtils.join("," + StringUtils.NEW_LINE, names));

        // Zero or negative popularity hides the whole rating block instead of showing 0.
        if (people.popularity > 0) {
            holder.ratingText.setText(String.valueOf(MathUtils.round(people.popularity, 1)));
            holder.ratingLayout.setVisibility(View.VISIBLE);
        } else {
            holder.ratingLayout.setVisibility(View.GONE);
        }

        // Don't attempt to load an empty URL
        if (!TextUtils.isEmpty(people.getProfileImage())) {
            Glide.with(holder.posterImage.getContext()).load(people.getProfileImage())
                    .placeholder(R.drawable.people_placeholder)
                    .listener(new RequestListener<String, GlideDrawable>() {

                        // On failure the row gets the default background; returning true tells
                        // Glide the failure has been handled.
                        @Override
                        public boolean onException(Exception e, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFirstResource) {
                            holder.backgroundImage
                                    .setBackground(getDefaultBackground(holder.backgroundImage.getContext()));
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                                       Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache,
                                                       boolean isFirstResource) {
                            // On success the decoded bitmap is blurred into the background. If no
                            // bitmap can be extracted, the background stays cleared. Returning
                            // false lets Glide still place the image into posterImage.
                            Bitmap bitmap = GlideUtils.getBitmap(resource);
                            if (bitmap != null) {
                                Bitmap blurBitmap = BitmapUtils.blur(bitmap);
                                BitmapDrawable bg = new BitmapDrawable(holder.backgroundImage.getContext()
                                        .getResources(), blurBitmap);
                                holder.backgroundImage.setBackground(bg);
                            }
                            return false;
                        }
                    })
                    .into(holder.posterImage);
        }
    }

    @Override
    public int getItemCount() {
        return peoples.size();
    }

    private Drawable getDefaultBackground(@NonNull Context context) {
        return defaultBackground;
    }

    public List<SearchPeople> getPeoples() {
        return peoples;
    }

    public void setPeoples(List<SearchPeople> peoples) {
        this.peoples = peoples;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies only the new range. For example, 20 existing items plus 20
     * new ones notify positions 20 to 39.
     */
    public void addPeoples(List<SearchPeople> peoples) {
        int curSize = this.peoples.size();
        this.peoples.addAll(curSize, peoples);
        notifyItemRangeInserted(curSize, peoples.size());
    }

    /**
     * Empties the list in place, so a list handed to setPeoples is emptied too.
     */
    public void clearPeoples() {
        peoples.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views and decides what a tap on the row does.
     */
    class PeopleViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.bg_image)
        View backgroundImage;

        @BindView(R.id.poster_image)
        AppCompatImageView posterImage;

        @BindView(R.id.title_text)
        AppCompatTextView titleText;

        @BindView(R.id.desc_text)
        AppCompatTextView descText;

        @BindView(R.id.rating_text)
        AppCompatTextView ratingText;

        @BindView(R.id.rate_layout)
        View ratingLayout;

        @BindView(R.id.rating_image)
        AppCompatImageView ratingImage;

        public PeopleViewHolder(View itemView) {
            super(itemView, SearchPeopleAdapter.this);
            ButterKnife.bind(this, itemView);

            // The rating icon never changes between people, so it is set once per holder rather
            // than on every bind.
            ratingImage.setImageResource(R.drawable.ic_timeline);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    raiseItemClick();
                } else {
                    int position = getAdapterPosition();
                    // A row that was removed, or is waiting for layout, has NO_POSITION and is
                    // ignored instead of indexing the list.
                    if (position != RecyclerView.NO_POSITION) {
                        v.getContext().startActivity(PeopleDetailActivity.getStartIntent(v.getContext(),
                                peoples.get(position).toPeople()));
                    }
                }
            });
        }
    }
}
