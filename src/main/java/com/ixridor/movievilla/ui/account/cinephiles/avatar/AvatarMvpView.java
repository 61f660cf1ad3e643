/*
 * View contract the avatar presenter calls with the upload's ApiResult, whose status marks
 * success.
 */
package com.ixridor.movievilla.ui.account.cinephiles.avatar;

import com.ixridor.movievilla.data.model.cinephiles.ApiResult;
import com.ixridor.mvp.ui.MvpView;

public interface AvatarMvpView extends MvpView {

    void uploadCallback(ApiResult<String> result);
}
