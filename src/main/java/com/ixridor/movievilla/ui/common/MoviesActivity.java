/*
 * onCreate sets up the toolbar, drawer and system bars, then reads the type from the start intent
 * and builds the matching fragment with a fixed title. Each static builder writes a type and
 * either a long id or a nested argument Bundle. The fragment is placed through
 * ActivityUtils.replaceRetainedFragment, and bottom padding is set on the instance that call
 * returns.
 */
package com.ixridor.movievilla.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixridor.core.util.ActivityUtils;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;
import com.ixridor.movievilla.ui.movies.MoviesFragment;
import com.ixridor.movievilla.ui.movies.detail.collection.MovieCollectionFragment;
import com.ixridor.movievilla.ui.movies.detail.recommended.RecommendedFragment;
import com.ixridor.movievilla.ui.movies.detail.related.RelatedFragment;
import com.ixridor.movievilla.ui.people.detail.known.KnownForFragment;

/**
 * Hosts one movie grid: the related movies or the recommendations of a movie, the parts of a
 * collection, or the movies a person is known for. The start intent names the list and carries
 * what its fragment needs.
 */
public class MoviesActivity extends BaseDrawerActivity {

    /**
     * These keys are shared by the builders and onCreate. EXTRA_ID holds a movie id or a
     * collection id, depending on the type.
     */
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_ID = "EXTRA_ID";
    private static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";

    /**
     * These are the values of EXTRA_TYPE. 0 is the default read for a missing extra and is left
     * out on purpose, so an intent not made by these builders hits the exception in onCreate.
     */
    private static final int TYPE_RELATED = 1;
    private static final int TYPE_RECOMMENDED = 2;
    private static final int TYPE_COLLECTION = 3;
    private static final int TYPE_KNOWN_FOR = 4;

    /**
     * @param bundle built by RelatedFragment.newInstanceBundle
     */
    @NonNull
    public static Intent getRelatedMoviesIntent(@NonNull Context context, @NonNull Bundle bundle) {
        Intent intent = new Intent(context, MoviesActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_RELATED);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        return intent;
    }

    @NonNull
    public static Intent getRecommendedMoviesIntent(@NonNull Context context, long movieId) {
        Intent intent = new Intent(context, MoviesActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_RECOMMENDED);
        intent.putExtra(EXTRA_ID, movieId);
        return intent;
    }

    @NonNull
    public static Intent getMovieCollectionIntent(@NonNull Context context, long collectionId) {
        Intent intent = new Intent(context, MoviesActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_COLLECTION);
        intent.putExtra(EXTRA_ID, collectionId);
        return intent;
    }

    /**
     * @param bundle built by KnownForFragment.newInstanceBundle
     */
    @NonNull
    public static Intent getKnownForIntent(@NonNull Context context, @NonNull Bundle bundle) {
        Intent intent = new Intent(context, MoviesActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_KNOWN_FOR);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        return intent;
    }

    @Override
    protected boolean isFixedDrawerItem() {
        return false;
    }

    /**
     * Returns 0, which is never a resource id, so no drawer menu entry belongs to this screen.
     */
    @Override
    protected int provideDrawerItemId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        setContentView(R.layout.drawer_view);
        ButterKnife.bind(this);
        setupToolbar();
        setDisplayHomeAsUpEnabled(true);
        setupDrawer(false);

        // The status bar becomes transparent and the toolbar gets a top margin so it is not drawn
        // beneath it. The navigation bar turns translucent in portrait only.
        ViewUtils.setTransparentStatusBar(getWindow());
        if (!DeviceUtils.isLandscape(this)) {
            ViewUtils.setTranslucentNavigationBar(getWindow());
        }
        ViewUtils.setToolbarMarginToStatusBar(this, toolbar);
        setHasBottomPaddingInNavigationView();

        Intent intent = getIntent();
        MoviesFragment<?> fragment;
        // For example, getRecommendedMoviesIntent(context, 550) stores type 2 and id 550, so this
        // branch builds RecommendedFragment.newInstance(550) titled "Recommended Movies".
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_RELATED:
                setTitle("Similar Movies");
                fragment = RelatedFragment.newInstance(intent.getBundleExtra(EXTRA_BUNDLE));
                break;
            case TYPE_RECOMMENDED:
                setTitle("Recommended Movies");
                // -1 is only the fallback for a missing extra. Both id-based builders always put
                // EXTRA_ID in the intent.
                fragment = RecommendedFragment.newInstance(intent.getLongExtra(EXTRA_ID, -1));
                break;
            case TYPE_COLLECTION:
                setTitle("Collection");
                fragment = MovieCollectionFragment.newInstance(intent.getLongExtra(EXTRA_ID, -1));
                break;
            case TYPE_KNOWN_FOR:
                setTitle("Known For");
                fragment = KnownForFragment.newInstance(intent.getBundleExtra(EXTRA_BUNDLE));
                break;
            default:
                throw new IllegalArgumentException("Use one of the get*Intent methods to start MoviesActivity.");
        }

        // The local variable is reassigned to the helper's return value, so setHasBottomPadding
        // reaches the fragment the helper returns, not necessarily the one built above.
        fragment = ActivityUtils.replaceRetainedFragment(getSupportFragmentManager(), fragment,
                R.id.content_frame);
        fragment.setHasBottomPadding(true);
    }
}
