/*
 * Supplies ViewPager pages that each show one image URL in a zoomable PhotoView, loaded by Glide
 * while a progress bar is visible. A finished load stores the page's bitmap in an array indexed by
 * position, and destroying the page clears that slot. As a result, getBitmap returns an image only
 * for pages that have loaded and that the pager still holds. setImageUrls replaces the list,
 * resizes the bitmap array to match and notifies the pager. Taps on any image go to the single
 * TapListener.
 */
package com.ixridor.movievilla.ui.common.gallery;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.util.glide.GlideUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GalleryPagerAdapter extends PagerAdapter {
    /**
     * The list the pager reads; setImageUrls replaces this reference with the caller's list.
     */
    private List<String> imageUrls = new ArrayList<>();
    private TapListener tapListener;
    /**
     * One slot per URL, null until that page's image loads; sized to match imageUrls here and in
     * setImageUrls.
     */
    private Bitmap[] imageBitmaps = new Bitmap[imageUrls.size()];

    @Inject
    public GalleryPagerAdapter() {
    }

    public String getImageUrl(int position) {
        return imageUrls.get(position);
    }

    /**
     * Rebuilding the array at the new size drops every stored bitmap; the pager is then told to
     * rebuild its pages.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.imageBitmaps = new Bitmap[imageUrls.size()];
        notifyDataSetChanged();
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.gallery_item, container, false);

        PhotoView imageView = itemView.findViewById(R.id.image);
        // tapListener is read when the tap happens, so a listener set after the page was built is
        // still used, and a tap with no listener set does nothing.
        imageView.setOnViewTapListener((view, x, y) -> {
            if (tapListener != null) {
                tapListener.onTap();
            }
        });
        ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        String url = imageUrls.get(position);

        // Both listener methods return false, so Glide still applies its own result or error
        // handling to imageView; the progress bar is hidden either way.
        Glide.with(imageView.getContext())
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String solidModel, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target,
                                                   boolean isFirstResource, boolean isFromMemoryCache) {
                        // The callback captures this page's position, so the bitmap lands in the
                        // slot that getBitmap is later asked for.
                        addBitmap(position, GlideUtils.getBitmap(drawable));
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        // The page view itself is the returned key object, which is what isViewFromObject
        // compares.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clearing the slot means a page the pager has released yields no bitmap from getBitmap.
        removeBitmap(position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private void addBitmap(int position, Bitmap bitmap) {
        // Positions at or beyond the array length are skipped, for example when a load finishes
        // after setImageUrls has shrunk the array.
        if (position < imageBitmaps.length) {
            imageBitmaps[position] = bitmap;
        }
    }

    private void removeBitmap(int position) {
        if (position < imageBitmaps.length) {
            imageBitmaps[position] = null;
        }
    }

    @Nullable
    public Bitmap getBitmap(int position) {
        // Returns null for out-of-range positions and for pages that have not loaded or have been
        // destroyed.
        return position < imageBitmaps.length ? imageBitmaps[position] : null;
    }

    /**
     * Called for a tap on any page's image; GalleryFragment uses it to toggle the system bars.
     */
    public interface TapListener {
        void onTap();
    }
}
