/*
 * Holds the reviews shown by ReviewFragment in a list owned by the adapter and binds each one to a
 * row inflated from review_item, setting its author and content text. Pages are appended with
 * addReviews, which reports only the inserted range, and clearItems empties the list before a
 * fresh first page is shown.
 */
package com.ixridor.movievilla.ui.movies.detail.review;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.Review;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Review rows with the author and the review text.
 */
@ConfigPersistent
public class ReviewAdapter extends RecyclerAdapter<ReviewAdapter.ReviewViewHolder> {

    /**
     * Mutated in place by addReviews and clearItems; the reference itself never changes.
     */
    private List<Review> reviews = new ArrayList<>();

    @Inject
    public ReviewAdapter() {
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used, so rows inherit the theme of the hosting RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_item, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {
        holder.bind(reviews.get(position));
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /**
     * Appends after the existing rows; for example with 20 rows held and 20 new reviews, rows 20
     * to 39 are reported as inserted and the first 20 are not redrawn.
     */
    public void addReviews(List<Review> reviews) {
        int startIndex = this.reviews.size();
        this.reviews.addAll(reviews);
        notifyItemRangeInserted(startIndex, reviews.size());
    }

    /**
     * A full data-set change is reported because every row is gone.
     */
    public void clearItems() {
        reviews.clear();
        notifyDataSetChanged();
    }

    class ReviewViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.author_text)
        AppCompatTextView authorText;

        @BindView(R.id.content_text)
        AppCompatTextView contentText;

        public ReviewViewHolder(View itemView) {
            // The adapter is passed to the base view holder, which links the row to the adapter's
            // click handling.
            super(itemView, ReviewAdapter.this);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called for every bind, including recycled rows, so both texts are always overwritten.
         */
        void bind(Review review) {
            authorText.setText(review.author);
            contentText.setText(review.content);
        }
    }
}
