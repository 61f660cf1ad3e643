// Small stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper), which
// no registry serves. It has only the members the app calls. The view shows a bitmap, turned by
// the rotation set, fitted into the view, with a crop frame over it: a centered square, as large
// as the picture allows, that the user moves by dragging it. getCroppedImage cuts the framed part
// out of the bitmap, turned by the same rotation.
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /**
     * How getCroppedImage sizes its result.
     */
    public enum RequestSizeOptions {
        /**
         * The framed part scaled to exactly the requested width and height.
         */
        RESIZE_EXACT
    }

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();

    private Bitmap bitmap;
    private int rotatedDegrees;
    /**
     * The crop frame in the bitmap's own (unturned) pixels, or null when there is no bitmap.
     */
    private Rect cropRect;

    private boolean dragging;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(Color.argb(0xaa, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the bitmap, unturned, with the crop frame at its starting place.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotatedDegrees = 0;
        this.cropRect = bitmap == null ? null : defaultCropRect(bitmap);
        invalidate();
    }

    /**
     * Removes the bitmap; the view shows nothing and getCroppedImage returns null.
     */
    public void clearImage() {
        bitmap = null;
        rotatedDegrees = 0;
        cropRect = null;
        dragging = false;
        invalidate();
    }

    /**
     * Puts the crop frame back at its starting place: the largest square centered on the bitmap.
     */
    public void resetCropRect() {
        cropRect = bitmap == null ? null : defaultCropRect(bitmap);
        invalidate();
    }

    /**
     * The clockwise rotation of the picture, 0 to 359.
     */
    public int getRotatedDegrees() {
        return rotatedDegrees;
    }

    /**
     * Turns the picture (and its crop frame with it) to the given clockwise angle; any value is
     * taken modulo 360, e.g. -90 becomes 270.
     */
    public void setRotatedDegrees(int degrees) {
        rotatedDegrees = ((degrees % 360) + 360) % 360;
        invalidate();
    }

    /**
     * The framed part of the bitmap, turned by the rotation set, sized as {@code options} says.
     *
     * @return null when there is no bitmap
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (bitmap == null || cropRect == null) {
            return null;
        }
        Matrix rotation = new Matrix();
        rotation.setRotate(rotatedDegrees);
        Bitmap cropped = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top,
                cropRect.width(), cropRect.height(), rotation, true);
        if (options == RequestSizeOptions.RESIZE_EXACT && reqWidth > 0 && reqHeight > 0
                && (cropped.getWidth() != reqWidth || cropped.getHeight() != reqHeight)) {
            cropped = Bitmap.createScaledBitmap(cropped, reqWidth, reqHeight, true);
        }
        return cropped;
    }

    private static Rect defaultCropRect(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * Maps bitmap pixels to view pixels: turned about the bitmap's center, then scaled to fit the
     * view and centered in it.
     */
    private boolean updateImageMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        imageMatrix.reset();
        imageMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        imageMatrix.postRotate(rotatedDegrees);
        RectF turned = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Matrix rotation = new Matrix();
        rotation.setRotate(rotatedDegrees);
        rotation.mapRect(turned);
        float scale = Math.min(getWidth() / turned.width(), getHeight() / turned.height());
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        return imageMatrix.invert(inverseMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateImageMatrix()) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);

        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        RectF frame = new RectF(cropRect);
        imageMatrix.mapRect(frame);
        // Shade the picture outside the frame.
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect == null || !updateImageMatrix()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF frame = new RectF(cropRect);
                imageMatrix.mapRect(frame);
                if (!frame.contains(event.getX(), event.getY())) {
                    return super.onTouchEvent(event);
                }
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return super.onTouchEvent(event);
                }
                // Movements smaller than one bitmap pixel add up until they make one.
                if (moveFrame(event.getX() - lastX, event.getY() - lastY)) {
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return super.onTouchEvent(event);
                }
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Moves the frame by a distance given in view pixels, keeping it inside the bitmap.
     *
     * @return false when the distance is less than one bitmap pixel, so nothing was done
     */
    private boolean moveFrame(float viewDx, float viewDy) {
        float[] delta = {viewDx, viewDy};
        inverseMatrix.mapVectors(delta);
        int dx = Math.round(delta[0]);
        int dy = Math.round(delta[1]);
        if (dx == 0 && dy == 0) {
            return false;
        }
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        if (dx != 0 || dy != 0) {
            cropRect.offset(dx, dy);
            invalidate();
        }
        return true;
    }
}
