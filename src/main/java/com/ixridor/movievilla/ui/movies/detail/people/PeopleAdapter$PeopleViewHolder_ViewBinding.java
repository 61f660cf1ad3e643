/*
 * Fills a people view holder's image, name and role fields from its item view by resource id, and
 * nulls them again on unbind. Each lookup is required, so an item layout that lacks any of the
 * three ids fails during binding rather than leaving a field null.
 */
package com.ixridor.movievilla.ui.movies.detail.people;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class PeopleAdapter$PeopleViewHolder_ViewBinding implements Unbinder {

    private PeopleAdapter.PeopleViewHolder target;

    @UiThread
    public PeopleAdapter$PeopleViewHolder_ViewBinding(PeopleAdapter.PeopleViewHolder target, View source) {
        this.target = target;

        target.peopleImage = Utils.findRequiredViewAsType(source, R.id.people_image, "field 'peopleImage'", AppCompatImageView.class);
        target.peopleName = Utils.findRequiredViewAsType(source, R.id.people_name_text, "field 'peopleName'", AppCompatTextView.class);
        target.peopleRole = Utils.findRequiredViewAsType(source, R.id.people_role_text, "field 'peopleRole'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeopleAdapter.PeopleViewHolder target = this.target;
        // The first unbind nulls target, so calling unbind twice throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.peopleImage = null;
        target.peopleName = null;
        target.peopleRole = null;
    }
}
