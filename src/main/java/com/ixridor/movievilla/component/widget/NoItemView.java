/*
 * Vertical, centred placeholder layout that shows an image, a message and an optional floating
 * action button, with its background copied from the theme's window background. The constructor
 * inflates the child views and has ButterKnife bind them to the three fields, so every setter
 * needs construction to have finished and simply delegates to one bound child.
 */
package com.ixridor.movievilla.component.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixridor.movievilla.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The view used to notify user of the lack of content or at some certain condition.
 */
public class NoItemView extends LinearLayout {

    @BindView(R.id.no_item_image)
    AppCompatImageView noItemImage;
    @BindView(R.id.no_item_text)
    AppCompatTextView noItemText;
    @BindView(R.id.no_item_fab)
    FloatingActionButton noItemFab;

    public NoItemView(Context context) {
        this(context, null);
    }

    public NoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
        // windowBackground may resolve either to a plain colour or to a drawable resource; the
        // colour-int type range tells which one, and only a non-colour value is loaded through
        // resourceId.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            setBackgroundColor(typedValue.data);
        } else {
            setBackground(ResourcesCompat.getDrawable(getContext().getResources(),
                    typedValue.resourceId, getContext().getTheme()));
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        // Inflating with this as the root attaches the layout's views as children of this view, so
        // the returned view is this layout; binding has to follow, or the fields stay null.
        final View noItemView = inflate(getContext(), R.layout.no_item_view, this);
        ButterKnife.bind(this, noItemView);
    }

    public void setNoItemText(@StringRes int stringId) {
        noItemText.setText(stringId);
    }

    public void setNoItemImage(@DrawableRes int drawableId) {
        noItemImage.setImageResource(drawableId);
    }

    public void setNoItemImageVisibility(int visibility) {
        noItemImage.setVisibility(visibility);
    }

    /**
     * Sets the icon and the listener and makes the button visible in a single call.
     */
    public void setNoItemFab(@DrawableRes int resourceId, OnClickListener onClickListener) {
        noItemFab.setImageResource(resourceId);
        noItemFab.setOnClickListener(onClickListener);
        noItemFab.setVisibility(VISIBLE);
    }

    public void setNoItemFab(@DrawableRes int resourceId, @ColorRes int colorResId,
                             OnClickListener onClickListener) {
        setNoItemFab(resourceId, onClickListener);
        setNoItemFabBackgroundResource(colorResId);
    }

    public void setNoItemFabVisibility(int visibility) {
        noItemFab.setVisibility(visibility);
    }

    public void setNoItemFabBackgroundResource(@ColorRes int colorResId) {
        // Resolves the colour resource against the current theme and applies it as a single-colour
        // tint list, so the button has that colour in every state.
        noItemFab.setBackgroundTintList(ColorStateList.valueOf(
                ResourcesCompat.getColor(getResources(), colorResId, getContext().getTheme())
        ));
    }
}
