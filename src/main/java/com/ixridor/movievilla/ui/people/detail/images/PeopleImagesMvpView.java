/*
 * Callback the images presenter uses to deliver a person's fetched image list.
 */
package com.ixridor.movievilla.ui.people.detail.images;

import com.ixridor.movievilla.data.model.PeopleImage;
import com.ixridor.mvp.ui.MvpView;

import java.util.List;

public interface PeopleImagesMvpView extends MvpView {
	void showImages(List<PeopleImage> peopleImages);
}
