/*
 * The single callback through which the presenter delivers a person's loaded tagged images to the
 * view.
 */
package com.ixridor.movievilla.ui.people.detail.tagged;

import com.ixridor.movievilla.data.model.PeopleTaggedImage;
import com.ixridor.mvp.ui.MvpView;

import java.util.List;

public interface PeopleTaggedImagesMvpView extends MvpView {
    void showImages(List<PeopleTaggedImage> images);
}
