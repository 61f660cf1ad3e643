/*
 * Feeds a horizontal strip of movie videos to a RecyclerView: each row is inflated from the item
 * layout, Butter Knife finds its views, and bind shows a Glide-loaded thumbnail and the video
 * name. The list is replaced as a whole through setMovieVideos, which redraws every row.
 */
package com.ixridor.movievilla.ui.movies.detail.videos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.MovieVideo;
import com.ixridor.movievilla.ui.common.RecyclerAdapter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ConfigPersistent
public class MovieVideosAdapter extends RecyclerAdapter<MovieVideosAdapter.VideosViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before data arrives; setMovieVideos swaps in the
     * caller's list itself rather than a copy, and getMovieVideos hands that same list back.
     */
    private List<MovieVideo> movieVideos = new ArrayList<>();

    @Inject
    public MovieVideosAdapter() {
    }

    @Override
    public VideosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.movie_videos_item, parent, false);
        return new VideosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideosViewHolder holder, int position) {
        holder.bind(movieVideos.get(position));
    }

    @Override
    public int getItemCount() {
        return movieVideos.size();
    }

    public List<MovieVideo> getMovieVideos() {
        return movieVideos;
    }

    public void setMovieVideos(List<MovieVideo> movieVideos) {
        this.movieVideos = movieVideos;
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static so it can pass the enclosing adapter to the base holder.
     */
    class VideosViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.image)
        AppCompatImageView imageView;

        @BindView(R.id.title_text)
        AppCompatTextView title;

        public VideosViewHolder(View itemView) {
            super(itemView, MovieVideosAdapter.this);
            ButterKnife.bind(this, itemView);
        }

        void bind(MovieVideo movieVideo) {
            String url = "https://img.youtube.com/vi/" + movieVideo.key + "/mqdefault.jpg";
            Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
            title.setText(movieVideo.name);
        }
    }
}
