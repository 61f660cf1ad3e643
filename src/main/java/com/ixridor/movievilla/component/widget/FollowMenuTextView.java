/*
 * Text view that switches between a follow and an unfollow label, each with its own colour, driven
 * by one boolean flag.
 */
package com.ixridor.movievilla.component.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixridor.movievilla.R;

/**
 * Customized TextView object for following menu item.
 */
public class FollowMenuTextView extends AppCompatTextView {

    @ColorInt
    private int defaultColor;
    @ColorInt
    private int accentColor;

    private boolean isFollowing;

    public FollowMenuTextView(Context context) {
        super(context);
        init();
    }

    public FollowMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FollowMenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from each constructor after super, so the label and colour are set before the view is
     * shown; the flag starts false, which gives the follow text in defaultColor.
     */
    private void init() {
        defaultColor = getResources().getColor(R.color.list_accent);
        accentColor = getResources().getColor(R.color.white);
        updateText();
    }

    /**
     * Each call rewrites the text and colour even when the flag is unchanged; isFollowing only
     * reports the last value set.
     */
    public void setFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
        updateText();
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    private void updateText() {
        if (isFollowing) {
            setText(R.string.unfollow);
            setTextColor(accentColor);
        } else {
            setText(R.string.follow);
            setTextColor(defaultColor);
        }
    }
}
