/*
 * Shows a full-screen, swipeable gallery of images loaded from URLs. The toolbar subtitle reports
 * the current page, and a menu item shares the current image. Arguments built by newInstance are
 * read in onViewCreated and handed to the injected GalleryPagerAdapter, which inflates pages,
 * loads images and keeps their bitmaps for sharing. Taps on a page come back through the adapter's
 * TapListener and switch between the show and hide animations. A window listener runs the same
 * animations when the system changes bar visibility. Sharing writes the current bitmap to the
 * image cache directory and sends it through a FileProvider URI.
 */
package com.ixridor.movievilla.ui.common.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixridor.core.Preconditions;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.FileUtils;
import com.ixridor.core.util.ImageUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.component.widget.HackyViewPager;
import com.ixridor.movievilla.ui.base.BaseFragment;
import com.ixridor.movievilla.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment of application which allows user to load and browse network images.
 */
public class GalleryFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onViewCreated, which
     * reads them back.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_IMAGE_URLS = "imageUrls";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gallery_view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.frame)
    FrameLayout frameLayout;

    @Inject
    GalleryPagerAdapter adapter;

    /**
     * Read only in onCreateView, so setTheme affects only views inflated after it is called;
     * defaults to R.style.Theme_App.
     */
    @StyleRes
    private int themeResId = R.style.Theme_App;
    /**
     * True while the bars are hidden. hideSystemUi sets it, showSystemUi and setupSystemUi clear
     * it, and toggleSystemUi reads it to pick the next state.
     */
    private boolean isFullscreen;

    /**
     * Creates a gallery with an empty URL list, so the pager has no pages and the subtitle stays
     * blank until setImageUrls supplies images.
     */
    public static GalleryFragment newInstance(@NonNull String title) {
        return newInstance(title, new ArrayList<>());
    }

    /**
     * Return new {@link GalleryFragment} object with necessary arguments.
     *
     * @param title     {@link String} gallery title.
     * @param imageUrls Source for gallery {@link ViewPager} items.
     * @return {@link GalleryFragment}
     */
    public static GalleryFragment newInstance(@NonNull String title, ArrayList<String> imageUrls) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArrayList(ARG_IMAGE_URLS, imageUrls);
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Injection fills adapter before onViewCreated uses it, and setHasOptionsMenu makes the
     * framework call onCreateOptionsMenu so the share item appears.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Wrapping the activity in themeResId and cloning the inflater makes the gallery layout
        // use that theme instead of the activity's.
        Context context = new ContextThemeWrapper(getActivity(), themeResId);
        inflater = inflater.cloneInContext(context);
        return inflater.inflate(R.layout.gallery_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        setupToolbar();
        setDisplayHomeAsUpEnabled(true);

        // The transparent system UI is set before setupSystemUi moves the toolbar down by the
        // status bar height, so the toolbar sits just under a status bar drawn over the content.
        ViewUtils.setTransparentSystemUi(getActivity().getWindow());
        setupSystemUi();
        // Keeps the toolbar and overlay in step with the window's bars: flags without
        // SYSTEM_UI_FLAG_FULLSCREEN run the show animation, and any other flags run the hide
        // animation.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(flags -> {
            if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                showSystemUi();
            } else {
                hideSystemUi();
            }
        });

        // setupUi attaches the adapter and draws the first subtitle; with no URLs yet the count is
        // zero and the subtitle is blank.
        adapter.setTapListener(() -> toggleSystemUi());
        setupUi();

        // Fails here if the fragment was built without newInstance, since there is then no bundle
        // holding the title and URLs.
        Bundle bundle = Preconditions.checkNotNull(getArguments(),
                "Arguments could not be null. Use " + "newInstance method instead to "
                        + "initialize fragment.");
        String title = bundle.getString(ARG_TITLE);
        actionBar.setTitle(title);
        ArrayList<String> imageUrls = bundle.getStringArrayList(ARG_IMAGE_URLS);

        // An empty or absent URL list leaves the pager as it is. URLs are pushed on a fresh start,
        // or on a restore when this adapter holds none; otherwise the adapter keeps its pages and
        // only the subtitle is redrawn.
        if (imageUrls != null && imageUrls.size() > 0) {
            if (savedInstanceState == null || adapter.getCount() == 0) {
                adapter.setImageUrls(imageUrls);
            }
            setPagerText();
        }
    }

    @Override
    public void onDestroyView() {
        // The window outlives this view, so the listener is cleared to stop later visibility
        // changes from animating views that have been torn down.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.gallery, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Only the share item is handled here; any other item goes to the superclass.
        if (itemId != R.id.share_action) {
            return super.onOptionsItemSelected(item);
        }

        shareCurrentImage();

        return true;
    }

    public void setTheme(@StyleRes int themeResId) {
        this.themeResId = themeResId;
    }

    /**
     * Needs the view to be bound, because it moves viewPager back to the first page and redraws
     * the subtitle for the new count.
     */
    public void setImageUrls(List<String> imageUrls) {
        adapter.setImageUrls(imageUrls);
        viewPager.setCurrentItem(0);
        setPagerText();
    }

    /**
     * When the selection changes, the page listener added in setupUi redraws the subtitle.
     */
    public void setPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    private void setupUi() {
        viewPager.setAdapter(adapter);

        // Only selection matters here: each newly selected page redraws the position subtitle, and
        // the scroll callbacks do nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setPagerText();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        setPagerText();
    }

    /**
     * The subtitle is the one-based position over the page count. For example, current item 2 of 5
     * pages gives "3/5"; with no pages it is blank.
     */
    private void setPagerText() {
        if (adapter.getCount() != 0) {
            actionBar.setSubtitle(String.format("%s/%s", viewPager.getCurrentItem() + 1,
                    adapter.getCount()));
        } else {
            actionBar.setSubtitle("");
        }
    }

    /**
     * Treats the pager having no child views as having no image, shows a toast in that case and
     * shares nothing.
     */
    private void shareCurrentImage() {
        int childCount = viewPager.getChildCount();

        if (childCount < 1) {
            Toast.makeText(getContext(), "Ops! We do not have any image.", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        int currentPosition = viewPager.getCurrentItem();
        // The adapter keeps a bitmap only for a page whose load has finished and that is still
        // instantiated. Otherwise the image is fetched again by URL and shared when Glide delivers
        // it.
        Bitmap imageBitmap = adapter.getBitmap(currentPosition);
        String imageUrl = adapter.getImageUrl(currentPosition);
        // The file name taken from the URL names the cached copy, so sharing the same URL again
        // writes to the same file.
        String imageName = FileUtils.getFileName(imageUrl);

        if (imageBitmap != null) {
            shareImage(imageName, imageBitmap);
        } else {
            Glide.with(requireContext())
                    .load(imageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            shareImage(imageName, bitmap);
                        }
                    });
        }
    }

    /**
     * Writes the bitmap into the image cache directory and sends it as an ACTION_SEND stream
     * through a chooser. If the cache directory is null, an error toast is shown instead.
     */
    private void shareImage(String imageName, Bitmap imageBitmap) {
        File imagesCacheDirectory = AppUtils.getImageCacheDirectory(getContext());

        if (imagesCacheDirectory != null) {
            File file = new File(imagesCacheDirectory, imageName);
            FileUtils.writeFile(file, ImageUtils.bitmapToInputStream(imageBitmap));

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The file stays in this app's storage, so this flag grants the receiving app read
            // access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider builds the URI under the authority string given here, and that string
            // has to match the provider's declared authority for getUriForFile to resolve the
            // file.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(),
                    "com.ixridor.cinephiles.files", file));
            startActivity(Intent.createChooser(intent, "Share image using"));
        } else {
            Toast.makeText(getContext(), "Unable to share image!", Toast.LENGTH_SHORT).show();
        }
    }


    // Initial state: system UI visible, applied without animation
    private void setupSystemUi() {
        // Zero-duration animations put the toolbar and overlay straight into their visible
        // positions, the same end state that showSystemUi animates to.
        isFullscreen = false;
        toolbar.animate().translationY(ViewUtils.getStatusBarHeight(getContext()))
                .setInterpolator(new DecelerateInterpolator()).setDuration(0).start();

        ViewUtils.showSystemUi(getActivity().getWindow());
        frameLayout.animate().alpha(1f).setDuration(0).start();

        // Keep the toolbar clear of the navigation bar on phones in landscape
        if (!DeviceUtils.isTablet(getContext()) && DeviceUtils.isLandscape(getContext())) {
            ViewUtils.setToolbarMarginToNavigationBar(getContext(), toolbar);
        }
    }

    /**
     * Slides the toolbar back to just under the status bar over 200 ms with deceleration and fades
     * the overlay frame in.
     */
    private void showSystemUi() {
        isFullscreen = false;
        toolbar.animate().translationY(ViewUtils.getStatusBarHeight(getContext()))
                .setInterpolator(new DecelerateInterpolator()).setDuration(200).start();
        ViewUtils.showSystemUi(getActivity().getWindow());
        frameLayout.animate().alpha(1f).setDuration(200).start();
    }

    /**
     * Moves the toolbar up by its own height so it leaves the screen, over 300 ms with
     * acceleration, and fades the overlay frame out while the system bars are hidden.
     */
    private void hideSystemUi() {
        isFullscreen = true;
        toolbar.animate().translationY(-toolbar.getHeight())
                .setInterpolator(new AccelerateInterpolator()).setDuration(300).start();
        ViewUtils.hideSystemUi(getActivity().getWindow());
        frameLayout.animate().alpha(0f).setDuration(300).start();
    }

    /**
     * Method for setting system UI visible or hidden, when a gallery item reports a tap through
     * {@link GalleryPagerAdapter.TapListener}.
     */
    private void toggleSystemUi() {
        // Any exception from the animations or window calls is printed and swallowed, so the tap
        // ends normally.
        try {
            if (isFullscreen) {
                showSystemUi();
            } else {
                hideSystemUi();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
