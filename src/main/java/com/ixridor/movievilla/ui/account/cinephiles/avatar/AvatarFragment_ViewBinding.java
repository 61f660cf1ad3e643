/*
 * Binds AvatarFragment's four view fields and six click handlers against the fragment's inflated
 * layout, and clears them again in unbind. Each clickable view is kept in its own field only so
 * unbind can detach its listener. Base-class bindings are made first and undone last. A binding
 * can be unbound once, after which the fragment's view fields stay null.
 */
package com.ixridor.movievilla.ui.account.cinephiles.avatar;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseMvpFragment_ViewBinding;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarFragment_ViewBinding extends BaseMvpFragment_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AvatarFragment target;

  private View closeButtonView;

  private View cameraContainerView;

  private View galleryContainerView;

  private View okButtonView;

  private View cancelButtonView;

  private View rotationButtonView;

  @UiThread
  public AvatarFragment_ViewBinding(final AvatarFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error quoting its description string when the id is absent or the
    // view has the wrong type.
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.cropImage = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'cropImage'", CropImageView.class);
    // Bound as a plain View since the fragment only toggles its visibility.
    target.cropLayout = Utils.findRequiredView(source, R.id.crop_layout, "field 'cropLayout'");
    // Bound only for its click; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'close'");
    closeButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on the camera
    // button starts one capture rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_container, "method 'openCamera'");
    cameraContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_container, "method 'openGallery'");
    galleryContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'okCrop'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okCrop();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelCrop'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelCrop();
      }
    });
    view = Utils.findRequiredView(source, R.id.rotation_button, "method 'rotate'");
    rotationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotate();
      }
    });
  }

  @Override
  public void unbind() {
    AvatarFragment target = this.target;
    // A second unbind throws instead of detaching listeners whose view fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImage = null;
    target.progressBar = null;
    target.cropImage = null;
    target.cropLayout = null;

    // Removing listeners stops the views from reaching the fragment after its view is torn down.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    cameraContainerView.setOnClickListener(null);
    cameraContainerView = null;
    galleryContainerView.setOnClickListener(null);
    galleryContainerView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    rotationButtonView.setOnClickListener(null);
    rotationButtonView = null;

    // Superclass is unbound last, reversing the constructor's order.
    super.unbind();
  }
}
