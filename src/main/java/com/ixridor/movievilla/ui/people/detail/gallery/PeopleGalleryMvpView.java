/*
 * Callbacks the gallery presenter uses to deliver a person's fetched images, one for own images
 * and one for tagged images.
 */
package com.ixridor.movievilla.ui.people.detail.gallery;

import com.ixridor.movievilla.data.model.PeopleImage;
import com.ixridor.movievilla.data.model.PeopleTaggedImage;
import com.ixridor.mvp.ui.MvpView;

import java.util.List;

public interface PeopleGalleryMvpView extends MvpView {
	void showImages(List<PeopleImage> peopleImages);
	void showTaggedImages(List<PeopleTaggedImage> peopleTaggedImages);
}
