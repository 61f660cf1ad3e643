/*
 * Builds each banner page on demand. instantiateItem creates a FrameLayout holding a
 * center-cropped image loaded by Glide, adds it to the container and returns the page itself as
 * the key. isViewFromObject matches that key by identity, and destroyItem removes the same view.
 * setBanners swaps the whole list and notifies the pager.
 */
package com.ixridor.movievilla.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixridor.movievilla.data.model.cinephiles.Banner;
import com.ixridor.movievilla.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of banner images. A page is at most maxWidth pixels wide (0 means no limit) and a tap
 * opens the banner's url.
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private final int maxWidth;
    /**
     * setBanners stores the caller's list itself, not a copy, so getCount and instantiateItem read
     * whatever that list holds.
     */
    private List<Banner> banners = new ArrayList<>();

    public BannerPagerAdapter(@NonNull Context context, int maxWidth) {
        this.context = context;
        this.maxWidth = maxWidth;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Banner banner = banners.get(position);

        FrameLayout page = new FrameLayout(context);
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For example, maxWidth 600 in a 1080-pixel page gives a 600-pixel-wide image centred with
        // 240 pixels on each side, while maxWidth 0 fills the width. The height always matches the
        // page.
        page.addView(imageView, new FrameLayout.LayoutParams(
                maxWidth > 0 ? maxWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        Glide.with(context).load(banner.bannerImage).into(imageView);

        imageView.setOnClickListener(v -> {
            // getUrlIntent may return null, and then the tap does nothing.
            Intent intent = AppUtils.getUrlIntent(context, banner.url);
            if (intent != null) {
                context.startActivity(intent);
            }
        });

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the FrameLayout that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
