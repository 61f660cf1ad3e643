/*
 * Shows one person's detail screen. It picks the People to show from saved state, from the last
 * path segment of a VIEW intent's URL, or from the launch extra, and falls back to the home screen
 * if the URL cannot be parsed. It then fills the collapsing header with name, birthplace, life
 * dates with age and the profile image, and puts a PeopleDetailFragment built from the same People
 * into the content frame. The public methods onReceivePeopleDetail and setBackdrop update the
 * header later through the same code. An app-bar offset listener switches between the large header
 * title and the toolbar title as the header collapses.
 */
package com.ixridor.movievilla.ui.people.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.ixridor.core.Preconditions;
import com.ixridor.core.util.ActivityUtils;
import com.ixridor.core.util.BitmapUtils;
import com.ixridor.core.util.DeviceUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.core.util.ViewUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.People;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity;
import com.ixridor.movievilla.ui.movies.home.MoviesHomeActivity;
import com.ixridor.movievilla.ui.search.SearchActivity;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.movievilla.util.glide.GlideUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

import org.parceler.Parcels;

import timber.log.Timber;

public class PeopleDetailActivity extends BaseDrawerActivity {

    /**
     * Assigned at the very start of onCreate and used for the people_detail and share analytics
     * events.
     */
    private FirebaseAnalytics analytics;

    /**
     * Extra key for the Parcels-wrapped People; getStartIntent writes it and onCreate reads it
     * when there is no saved state and the intent is not a VIEW action.
     */
    private static final String ARG_PEOPLE = "people";
    private static final String STATE_PEOPLE = "STATE_PEOPLE";
    private static final String STATE_EVENT_LOGGED = "STATE_EVENT_LOGGED";
    private static final String STATE_BACKDROP = "STATE_BACKDROP";

    private People people;
    /**
     * Either "share" or "in_app", sent with the people_detail event; it is not saved across
     * recreation, and only the first event reads it.
     */
    private String source;
    /**
     * Saved across recreation so that the people_detail event is logged once per screen, not again
     * after a rotation.
     */
    private boolean isEventLogged = false;
    private String backdropImage;
    /**
     * Set once Glide delivers the profile image, so later onReceivePeopleDetail calls do not
     * reload it; onChangeImageQuality reloads regardless.
     */
    private boolean isProfileSet = false;
    /**
     * Bitmap of the loaded profile image, passed to the share action; it stays null until a load
     * succeeds.
     */
    private Bitmap imageBitmap;

    /**
     * Visible-header height in pixels below which the header counts as collapsed.
     */
    @BindDimen(R.dimen.scrim_visible_height_trigger)
    int scrimVisibleHeightTrigger;

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.image_container_layout)
    View imageContainerLayout;
    @BindView(R.id.people_image)
    AppCompatImageView peopleImage;
    @BindView(R.id.title_text)
    AppCompatTextView titleText;
    @BindView(R.id.layout_title)
    View titleLayout;
    @BindView(R.id.subtitle_text)
    AppCompatTextView subtitleText;
    @BindView(R.id.birthplace_text)
    AppCompatTextView birthplaceText;

    /**
     * Last value given to setMainTitleVisibility, so the offset listener acts only when the state
     * changes.
     */
    private boolean mainTitleVisibility = true;
    /**
     * Kept so that a running fade can be cancelled before a new one starts.
     */
    private ViewPropertyAnimator titleAnimator;

    @Override
    protected boolean isFixedDrawerItem() {
        return true;
    }

    @Override
    protected int provideDrawerItemId() {
        return 0;
    }

    @NonNull
    public static Intent getStartIntent(Context context, People people) {
        Intent intent = new Intent(context, PeopleDetailActivity.class);
        intent.putExtra(ARG_PEOPLE, Parcels.wrap(people));
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        analytics = FirebaseAnalytics.getInstance(this);
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        setContentView(R.layout.people_detail_activity);
        ButterKnife.bind(this);

        setupToolbar();
        setDisplayHomeAsUpEnabled(true);
        ViewUtils.setTransparentStatusBar(getWindow());
        ViewUtils.setToolbarMarginToStatusBar(this, toolbar);
        setupDrawer(false);

        // Saved state wins over the intent; a VIEW intent is parsed for an id; any other launch
        // reads the extra in the null check below.
        if (savedInstanceState != null) {
            people = Parcels.unwrap(savedInstanceState.getParcelable(STATE_PEOPLE));
            isEventLogged = savedInstanceState.getBoolean(STATE_EVENT_LOGGED, false);
            backdropImage = savedInstanceState.getString(STATE_BACKDROP, null);
        } else if (getIntent() != null && "android.intent.action.VIEW".equals(getIntent().getAction())) {//Open from external resources(browser or intent from other app)
            source = "share";

            try {
                // For a data string ending in "/person/42-some-name", the last segment is
                // "42-some-name", the first dash-separated part is "42", and the id becomes 42; a
                // null string or a non-numeric part throws and lands in the catch.
                String str = getIntent().getDataString();
                String[] arr = str.split("/");
                int len = arr.length;
                String slugStr = arr[len - 1];
                String[] slug = slugStr.split("-");
                Long id = Long.valueOf(slug[0]);
                if (id != null) {
                    people = new People();
                    // Only the id is known here; the name and other fields stay unset until
                    // onReceivePeopleDetail gets a fuller object.
                    people.id = id;
                }
            } catch (Exception e) {
                Timber.d(e);
                // Returning right after finish keeps the rest of onCreate from running with people
                // still null.
                startActivity(MoviesHomeActivity.getStartIntent(this));
                finish();
                return;
            }
        } else {
            source = "in_app";
        }

        if (people == null) {
            // Throws with this message if the extra is absent, so later code can rely on a
            // non-null People.
            people = Preconditions.checkNotNull(Parcels.unwrap(getIntent().getParcelableExtra(ARG_PEOPLE)), "PeopleDetailActivity require instance of People in bundle");
        }

        actionBar.setDisplayShowCustomEnabled(true);

        // verticalOffset is 0 when expanded and negative while scrolling, so height plus offset is
        // the visible header height; with height 600, trigger 200 and offset -450, 150 < 200 marks
        // the header collapsed.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (collapsingToolbarLayout.getHeight() + verticalOffset < scrimVisibleHeightTrigger) {
                if (!mainTitleVisibility) {
                    setMainTitleVisibility(true);
                }
            } else {
                if (mainTitleVisibility) {
                    setMainTitleVisibility(false);
                }
            }
        });

        // Fills the header right away with whatever the current People holds.
        onReceivePeopleDetail(people);

        PeopleDetailFragment fragment = ActivityUtils.replaceRetainedFragment(
                getSupportFragmentManager(),
                PeopleDetailFragment.newInstance(people),
                R.id.content_frame);

        // A tap on the header image area opens the fragment's gallery through the fragment
        // instance returned above.
        imageContainerLayout.setOnClickListener((v) -> {
            fragment.openGallery();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The movie_detail menu is reused; its search and share items are handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.movie_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search_action:
                startActivity(SearchActivity.getStartIntentForPeople(this));
                return true;
            case R.id.share_action:
                // Logs the share event first, then shares the id, name and imageBitmap, which is
                // null if no profile image has loaded yet.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "people");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(people.id));
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, people.name);
                bundle.putString("source", "people_detail");
                analytics.logEvent("share", bundle);

                AppUtils.sharePeople(this, this.people.id, this.people.name, this.imageBitmap);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imageBitmap and isProfileSet are not saved, so the profile image loads again after
        // recreation.
        outState.putParcelable(STATE_PEOPLE, Parcels.wrap(people));
        outState.putBoolean(STATE_EVENT_LOGGED, isEventLogged);
        outState.putString(STATE_BACKDROP, backdropImage);
    }

    @Override
    protected void onChangeImageQuality() {
        setPeopleImage();
    }

    /**
     * Replaces the shown People and refreshes the title, name, birthplace and the dated subtitle;
     * the image loads only if none has been set yet.
     */
    public void onReceivePeopleDetail(People people) {
        if (!isEventLogged) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(people.id));
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, people.name);
            bundle.putString("source", source);
            analytics.logEvent("people_detail", bundle);
            isEventLogged = true;
        }

        this.people = people;
        actionBar.setTitle(people.name);

        titleText.setText(people.name);
        if (!isProfileSet) {
            setPeopleImage();
        }
        birthplaceText.setText(people.placeOfBirth);

        // With no death day, dodCal keeps the current date, so the age counts up to today. For
        // birth 1970-06-15 and death 2020-03-10, March is before June, so ageYear is 2019, the age
        // is 49, and the subtitle reads "15 Jun 1970 - 10 Mar 2020 (49 Years)".
        if (!StringUtils.isEmpty(people.birthDay)) {
            try {
                Calendar dobCal = Calendar.getInstance();
                dobCal.setTime(AppUtils.SIMPLE_DATE_FORMAT.parse(people.birthDay));
                Calendar dodCal = Calendar.getInstance();
                if (!StringUtils.isEmpty(people.deathDay)) {
                    dodCal.setTime(AppUtils.SIMPLE_DATE_FORMAT.parse(people.deathDay));
                }

                int dobYear = dobCal.get(Calendar.YEAR);
                int dodYear = dodCal.get(Calendar.YEAR);
                int ageYear = dodYear;

                // Birthday not yet reached in the end year
                if (dodYear > dobYear
                        && (dodCal.get(Calendar.MONTH) < dobCal.get(Calendar.MONTH)
                        || (dodCal.get(Calendar.MONTH) == dobCal.get(Calendar.MONTH)
                        && dodCal.get(Calendar.DAY_OF_MONTH) < dobCal.get(Calendar.DAY_OF_MONTH)))) {
                    ageYear = dodYear - 1;
                }

                String age = String.valueOf(ageYear - dobYear);

                if (!StringUtils.isEmpty(age)) {
                    // %te gives the day without a leading zero, %tb gives the short month name in
                    // the US locale, and %tY gives the four-digit year.
                    String text = String.format(Locale.US, "%1$te %1$tb %1$tY", AppUtils.convertToCalender(people.birthDay));
                    if (!StringUtils.isEmpty(people.deathDay)) {
                        text += String.format(Locale.US, " - %1$te %1$tb %1$tY", AppUtils.convertToCalender(people.deathDay));

                    }
                    text += String.format(Locale.US, " (%s Years)", age);

                    subtitleText.setText(text);
                }
            } catch (ParseException e) {
                // A date that cannot be parsed leaves the subtitle as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * true means the header is collapsed: the toolbar title is shown, the header title fades to
     * alpha 0 and the status bar turns translucent. false does the reverse with a transparent
     * status bar.
     */
    private void setMainTitleVisibility(final boolean visibile) {
        this.mainTitleVisibility = visibile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent-status window flag is cleared before ViewUtils applies the chosen
            // status-bar style.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (visibile) {
            ViewUtils.setTranslucentStatusBar(getWindow());
        } else {
            ViewUtils.setTransparentStatusBar(getWindow());
        }

        if (titleAnimator != null) {
            titleAnimator.cancel();
        }

        titleAnimator = titleLayout.animate()
                .alpha(visibile ? 0 : 1)
                .setDuration(200);
        titleAnimator.start();

        actionBar.setDisplayShowTitleEnabled(visibile);
    }

    /**
     * A blank URL returns early and leaves the current image and background untouched.
     */
    private void setPeopleImage() {
        String imageUrl = people.getProfileImage();
        if (StringUtils.isBlank(imageUrl)) {
            return;
        }

        Glide.with(this)
                .load(imageUrl)
                .error(R.drawable.people_placeholder)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Fades in the tinted placeholder; returning true tells Glide the failure
                        // is handled, so it does not also set its error drawable.
                        peopleImage.setAlpha(0f);
                        peopleImage.setImageResource(R.drawable.people_placeholder_tinted);
                        peopleImage.animate().alpha(1f).setDuration(200).start();
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        // Returning false below lets Glide still put the drawable into
                        // peopleImage. Phones, and tablets without a backdrop URL, get a blurred
                        // copy of the photo as the header background; tablets with a backdrop URL
                        // load the backdrop instead.
                        PeopleDetailActivity.this.isProfileSet = true;
                        if (StringUtils.isEmpty(PeopleDetailActivity.this.backdropImage) ||
                            !DeviceUtils.isTablet(PeopleDetailActivity.this)) {
                            // getBitmap may give null; the background then stays unchanged and
                            // sharing has no image.
                            Bitmap bitmap = GlideUtils.getBitmap(resource);
                            PeopleDetailActivity.this.imageBitmap = bitmap;
                            if (bitmap != null) {
                                Bitmap blurBitmap = BitmapUtils.blur(bitmap, 0.5f, 200);
                                imageContainerLayout.setBackground(new BitmapDrawable(getResources(),
                                        blurBitmap));
                            }
                        } else {
                            PeopleDetailActivity.this.imageBitmap = GlideUtils.getBitmap(resource);
                            setBackdropImage();
                        }

                        return false;
                    }
                })
                .into(peopleImage);
    }

    private void setBackdropImage() {
        // Runs only on tablets with a backdrop URL; on phones the URL is kept but the blurred
        // profile image remains the background.
        if (!StringUtils.isEmpty(backdropImage) && DeviceUtils.isTablet(this)) {
            Glide.with(this)
                    .load(backdropImage)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), resource);
                            // Drawable alpha ranges from 0 to 255, so 50 shows the backdrop faint
                            // behind the header content.
                            drawable.setAlpha(50);
                            imageContainerLayout.setBackground(drawable);
                        }
                    });
        }
    }

    public void setBackdrop(String backdropImage) {
        // Stored before loading so that it is saved with the instance state and is seen by the
        // tablet check in setPeopleImage.
        this.backdropImage = backdropImage;

        setBackdropImage();
    }
}
