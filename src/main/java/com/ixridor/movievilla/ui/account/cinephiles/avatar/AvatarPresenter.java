/*
 * Uploads a chosen image file as the user's avatar and saves the returned avatar value in
 * CinephilesPrefs when the server reports success. uploadAvatar takes the content type from
 * getMimeType and wraps the file as a multipart part. The repository call goes through the base
 * presenter, which delivers the result to AvatarMvpView.uploadCallback and sends errors to
 * showGenericError.
 */
package com.ixridor.movievilla.ui.account.cinephiles.avatar;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.data.source.CinephilesRepository;
import com.ixridor.movievilla.ui.base.BasePresenter;
import com.ixridor.mvp.injection.scope.ConfigPersistent;
import com.ixridor.rx.RxSchedulers;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ConfigPersistent
public class AvatarPresenter extends BasePresenter<AvatarMvpView> {

    private CinephilesRepository repository;

    @Inject
    public AvatarPresenter(CinephilesRepository repository) {
        this.repository = repository;
    }

    public void uploadAvatar(Context ctx, File file) {
        // Uri.fromFile yields a file scheme, so getMimeType takes the extension branch; for
        // example, photo.PNG becomes png and then image/png.
        RequestBody requestFile = RequestBody.create(MediaType.parse(getMimeType(ctx, Uri.fromFile(file))), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The upload runs on the background scheduler, while doOnNext comes after observeOn and so
        // writes the preference on the main thread.
        addWithPresenterState(() -> repository.uploadAvatar(part)
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .doOnNext(result -> {
                    if (result.status) {
                        // Only a successful result is stored, and data is cast to String, so a
                        // success response must carry the avatar as a String.
                        CinephilesPrefs.get().setAvatar((String) result.data);
                    }
                }), AvatarMvpView::uploadCallback, (view, e) -> showGenericError(view, e));
    }

    public String getMimeType(Context context, Uri uri) {
        String mimeType;
        // Content URIs ask the ContentResolver for the type; other schemes use the extension map,
        // which returns null for an unknown extension.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getApplicationContext().getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    @Override
    protected void retry() {

    }
}
