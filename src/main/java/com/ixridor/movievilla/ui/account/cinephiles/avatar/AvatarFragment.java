/*
 * Lets a logged-in user replace their avatar by taking a photo or picking a gallery image,
 * cropping it, and uploading it. A picked image arrives in onActivityResult, is decoded to a
 * bitmap, passed through cropAvatar and shown in the crop overlay; the OK button crops to 512 by
 * 512, writes a JPEG into the image cache and asks the presenter to upload it. The presenter
 * reports back through uploadCallback with a result, and through onPresenterStateChange on error,
 * which reloads the stored avatar. pickUri links openCamera to the camera result, and the crop
 * overlay's visibility is kept across recreation through the saved state.
 */
package com.ixridor.movievilla.ui.account.cinephiles.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixridor.core.util.BitmapUtils;
import com.ixridor.core.util.FileUtils;
import com.ixridor.core.util.ImageUtils;
import com.ixridor.core.util.StringUtils;
import com.ixridor.movievilla.R;
import com.ixridor.movievilla.data.model.cinephiles.ApiResult;
import com.ixridor.movievilla.data.prefs.CinephilesPrefs;
import com.ixridor.movievilla.ui.base.BaseMvpFragment;
import com.ixridor.movievilla.util.AppUtils;
import com.ixridor.mvp.presenter.PresenterState;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class AvatarFragment extends BaseMvpFragment<AvatarPresenter, AvatarMvpView> implements AvatarMvpView {

    /**
     * Request codes that onActivityResult uses to tell the camera result from the gallery result;
     * they only need to differ from each other.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    /**
     * Saved-state key recording whether the crop overlay was showing.
     */
    private static final String STATE_CROP_LAYOUT = "STATE_CROP_LAYOUT";

    @Inject AvatarPresenter presenter;

    @BindView(R.id.avatar_image) CircleImageView avatarImage;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    @BindView(R.id.crop_image) CropImageView cropImage;
    @BindView(R.id.crop_layout) View cropLayout;

    private CinephilesPrefs cinephilesPrefs = CinephilesPrefs.get();
    /**
     * Content URI the camera writes its full-size photo to; null when the temp file could not be
     * created, in which case the camera result falls back to the intent's thumbnail.
     */
    private Uri pickUri;


    public static AvatarFragment newInstance() {
        Bundle args = new Bundle();
        AvatarFragment fragment = new AvatarFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override public AvatarMvpView getMvpView() {
        return this;
    }

    @Override public AvatarPresenter getMvpPresenter() {
        return presenter;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentComponent().inject(this);
        // The presenter is created with the saved state, then this fragment subscribes to its
        // state changes, which drives the error handling in onPresenterStateChange.
        getMvpPresenter().create(savedInstanceState);
        getMvpPresenter().setOnPresenterStateChangeListener(this);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.avatar_fragment, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupUi touches avatarImage.
        ButterKnife.bind(this, view);

        setupUi();

        // Only the overlay's visibility comes back from this bundle; onSaveInstanceState puts
        // nothing about the cropped image into outState.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_CROP_LAYOUT, false)) {
            cropLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupUi() {
        String avatarUrl = cinephilesPrefs.getAvatar();
        // A blank stored URL shows the guest drawable directly, and a failed load of a real URL
        // falls back to the same drawable.
        if (StringUtils.isBlank(avatarUrl)) {
            Glide.with(requireContext()).load(R.drawable.ic_guest)
                    .dontAnimate().into(avatarImage);
        } else {
            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded image on disk,
            // so reopening the screen can avoid another network load.
            Glide.with(requireContext()).load(avatarUrl).error(R.drawable.ic_guest)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(avatarImage);
        }
    }


    @OnClick(R.id.close_button) void close() {
        requireActivity().finish();
    }

    @OnClick(R.id.camera_container) void openCamera() {
        // Reset first so a failed temp-file creation leaves null rather than a URI from an earlier
        // attempt.
        this.pickUri = null;
        try {
            // The temp file sits in app-private storage; FileProvider turns it into a content URI
            // that the camera app can write through using the grant flags below, and the authority
            // string must match a declared FileProvider.
            File tempFile = File.createTempFile("IMG",".jpg", requireContext().getFilesDir());
            pickUri = FileProvider.getUriForFile(requireContext().getApplicationContext(),
                    "com.ixridor.cinephiles.files", tempFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pickUri);
        // setFlags replaces any earlier flags, so the read grant is set first and the write grant
        // is then added to it.
        cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    @OnClick(R.id.gallery_container) void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any picker offering images can answer; its chosen item comes back as data.getData().
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, REQUEST_GALLERY);
    }

    @OnClick(R.id.ok_button) void okCrop() {
        // RESIZE_EXACT scales the cropped region to exactly 512 by 512, so a 300 by 300 crop is
        // scaled up and a 1000 by 1000 crop is scaled down.
        Bitmap bitmap = cropImage.getCroppedImage(512, 512, CropImageView.RequestSizeOptions.RESIZE_EXACT);
        setAvatar(bitmap);
        cropLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancel_button) void cancelCrop() {
        cropLayout.setVisibility(View.GONE);
        // Clearing both the image and the crop rectangle makes the next pick start from a fresh
        // crop window.
        cropImage.clearImage();
        cropImage.resetCropRect();
    }

    @OnClick(R.id.rotation_button) void rotate() {
        // Each tap subtracts 90 from the current rotation, giving 0, -90, -180 and so on.
        cropImage.setRotatedDegrees(cropImage.getRotatedDegrees() - 90);
    }


    @Override
    public void uploadCallback(ApiResult<String> result) {
        // On success the screen closes; on failure it only shows a toast and stays open.
        if (result.status) {
            Toast.makeText(getContext(), "Avatar set successfully", Toast.LENGTH_SHORT).show();
            requireActivity().finish();
        } else {
            Toast.makeText(getContext(), "Unable to set Avatar", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPresenterStateChange(int state) {
        super.onPresenterStateChange(state);

        // Only the ERROR state is handled here; setupUi replaces the bitmap set locally in
        // setAvatar with the avatar still stored in prefs.
        if (state == PresenterState.ERROR) {
            Throwable throwable = getMvpPresenter().getLastError();
            if (throwable != null) {
                Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                setupUi();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored so onViewCreated can reopen the overlay after recreation.
        outState.putBoolean(STATE_CROP_LAYOUT, cropLayout.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, leaving the current avatar and overlay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            } else if (requestCode == REQUEST_GALLERY) {
                onSelectFromGalleryResult(data);
            }
        }
    }

    private void onCaptureImageResult(Intent data) {
        Bitmap bitmap = null;
        // With no output URI the camera app returns only a small thumbnail in the "data" extra;
        // with one, the full photo is read back from that file.
        if (pickUri == null) {
            if (data != null && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
        } else {
            bitmap = getBitmap(pickUri);
        }

        if (bitmap != null) {
            cropAvatar(bitmap);
        }
    }

    private void onSelectFromGalleryResult(Intent data) {
        // A null intent is skipped here, and a null data.getData() becomes a null bitmap in
        // getBitmap, so nothing is cropped in either case.
        if (data != null) {
            Bitmap bitmap = getBitmap(data.getData());
            if (bitmap != null) {
                cropAvatar(bitmap);
            }
        }
    }

    @Nullable
    private Bitmap getBitmap(Uri pickUri) {
        if (pickUri == null) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            // The IOException is swallowed, so an unreadable URI yields null and callers skip
            // cropping.
            bitmap = MediaStore.Images.Media.getBitmap(requireContext().getApplicationContext().getContentResolver(), pickUri);
        } catch (IOException e) {
        }

        return bitmap;
    }

    private void cropAvatar(Bitmap bitmap) {
        Bitmap outBitmap = BitmapUtils.resizeIfNeeded(bitmap, 512, 512);
        cropImage.setImageBitmap(outBitmap);
        // The overlay is shown only after its image is set, so it never opens empty.
        cropLayout.setVisibility(View.VISIBLE);
    }

    private void setAvatar(Bitmap bitmap) {
        File cacheDirectory = AppUtils.getImageCacheDirectory(requireContext());
        // A null cache directory stops the upload and leaves the old avatar on screen.
        if (cacheDirectory != null) {
            // The current time in milliseconds names the file, so successive uploads write
            // separate files unless two happen in the same millisecond.
            File file = new File(cacheDirectory, System.currentTimeMillis() + ".jpg");
            FileUtils.writeFile(file, ImageUtils.bitmapToInputStream(bitmap));

            getMvpPresenter().uploadAvatar(getContext(), file);
            // The new bitmap is shown before the upload result arrives; a later error reloads the
            // stored avatar through setupUi.
            avatarImage.setImageBitmap(bitmap);
        } else {
            Toast.makeText(getContext(), "Unable to upload avatar!", Toast.LENGTH_SHORT).show();
        }
    }
}
