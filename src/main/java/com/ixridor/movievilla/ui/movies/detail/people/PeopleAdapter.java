/*
 * RecyclerView adapter that lists movie people, showing a Glide-loaded profile image, a name and a
 * role line that is hidden when blank. The list can be replaced as a whole or appended to, and
 * each change sends the matching change notification. A tapped row goes to the base adapter's
 * item-click listener when one is set; otherwise it opens the detail screen for the person at that
 * position.
 */
package com.ixridor.movievilla.ui.movies.detail.people;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.IMoviePeople;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.movievilla.ui.people.detail.PeopleDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PeopleAdapter extends RecyclerAdapter<PeopleAdapter.PeopleViewHolder> {

    /**
     * Starts empty so that counting and appending work before any data is set. setPeoples replaces
     * it with the caller's own list, and later appends modify that list directly.
     */
    private List<IMoviePeople> peoples = new ArrayList<>();

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_people_item, parent, false);
        return new PeopleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position) {
        IMoviePeople people = peoples.get(position);

        Glide.with(holder.peopleImage.getContext())
                .load(people.getProfileImage())
                .placeholder(R.drawable.people_placeholder_tinted)
                .into(holder.peopleImage);

        holder.peopleName.setText(people.getName());
        holder.peopleRole.setText(people.getRole());

        // Rows are recycled, so visibility is set in both branches; otherwise a role hidden for an
        // earlier row would stay hidden.
        if (StringUtils.isBlank(people.getRole())) {
            holder.peopleRole.setVisibility(View.GONE);
        } else {
            holder.peopleRole.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return peoples.size();
    }

    public List<IMoviePeople> getPeoples() {
        return peoples;
    }

    public void setPeoples(List<IMoviePeople> peoples) {
        this.peoples = peoples;
        notifyDataSetChanged();
    }

    public void addPeoples(List<IMoviePeople> peoples) {
        int startIndex = this.peoples.size();
        // Appends at the old end and notifies only that range: with 5 existing items and 3 new
        // ones, positions 5 to 7 are reported as inserted.
        this.peoples.addAll(startIndex, peoples);
        notifyItemRangeInserted(startIndex, peoples.size());
    }

    class PeopleViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.people_image)
        AppCompatImageView peopleImage;

        @BindView(R.id.people_name_text)
        AppCompatTextView peopleName;

        @BindView(R.id.people_role_text)
        AppCompatTextView peopleRole;

        public PeopleViewHolder(View itemView) {
            super(itemView, PeopleAdapter.this);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                if (PeopleAdapter.this.listener != null) {
                    raiseItemClick();
                    return;
                }
                // The position is NO_POSITION while the item is being removed or the data is
                // changing, so the tap is ignored then.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    v.getContext().startActivity(
                            PeopleDetailActivity.getStartIntent(v.getContext(), peoples.get(pos).toPeople())
                    );
                }
            });
        }
    }
}
