/*
 * Decides, per touch on a BillingRotator image, whether the gesture becomes a drag. A down inside
 * the scaled bitmap sets the shared SerializableBoolean and stores the down point as the view's
 * anchor. Later moves are measured against that anchor and passed to
 * BillingRotator.startOrUpdateDrag once they pass a 10 px threshold. Any other action clears the
 * view's dragging flag.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both fields come from the constructor; the touch state object is changed in place, so whoever
 * passed it in sees every update.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final BillingRotator imageView;
    public final SerializableBoolean touchState;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BillingRotator imageView = this.imageView;
        SerializableBoolean touchState = this.touchState;
        // onDragEnd fires on every event, downs and moves included, before the action is checked.
        BillingRotator.ElementCallback callback = imageView.callback;
        if (callback != null) {
            callback.onDragEnd(imageView);
        }
        // Any action other than ACTION_DOWN and ACTION_MOVE, such as UP or CANCEL, clears
        // dragging.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                imageView.dragging = false;
            } else {
                Drawable drawable = imageView.getDrawable();
                // Bounds and front-ordering checks run only for a BitmapDrawable that has a
                // bitmap; otherwise the move goes straight to the anchor test.
                BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
                if (bitmapDrawable != null) {
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null) {
                        // The hit area is the bitmap size times the zoom scale, from the view's
                        // origin: a 100x50 bitmap at scale 2 accepts x in [0, 200) and y in [0,
                        // 100).
                        float scale = BillingRotator.zoomInScaleOf(imageView);
                        if (motionEvent.getX() < 0.0f || motionEvent.getY() < 0.0f || motionEvent.getX() >= ((float) bitmap.getWidth()) * scale || motionEvent.getY() >= ((float) bitmap.getHeight()) * scale) {
                            return false;
                        }
                        // Under a non-linear parent, a move is consumed without dragging unless
                        // the down landed on the bitmap.
                        if (imageView.hasNonLinearParent()) {
                            if (!touchState.value) {
                                return true;
                            }
                            imageView.bringToFront();
                        }
                    }
                }
                // A null anchor means the down fell outside the bitmap, so the move is not
                // consumed.
                Number anchorY = imageView.anchorY;
                if (anchorY != null) {
                    float y = anchorY.floatValue();
                    // Dragging starts once the finger moved more than 10px from the touch-down point
                    if (imageView.hasNonLinearParent()) {
                        // anchorX is set and cleared together with anchorY here, which the null
                        // check relies on; anchor (100, 200) and event (100, 185) give a Y
                        // distance of 15 and start a drag.
                        if (!(Math.abs(y - motionEvent.getY()) > 10.0f)) {
                            Float anchorX = imageView.anchorX;
                            Intrinsics.checkNotNull(anchorX);
                            if (!(Math.abs(anchorX.floatValue() - motionEvent.getX()) > 10.0f)) {
                                return false;
                            }
                        }
                        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                        BillingRotator.startOrUpdateDrag(imageView, motionEvent);
                        return true;
                    }
                    // A linear parent counts one direction only: in portrait the finger must move
                    // up, so anchor 200 to y 185 drags but y 215 does not.
                    if (!imageView.landscape && y - motionEvent.getY() > 10.0f) {
                        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                        BillingRotator.startOrUpdateDrag(imageView, motionEvent);
                        return true;
                    }
                    // In landscape the finger must instead move left by more than 10 px.
                    if (imageView.landscape) {
                        Float anchorX = imageView.anchorX;
                        Intrinsics.checkNotNull(anchorX);
                        if (anchorX.floatValue() - motionEvent.getX() > 10.0f) {
                            Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                            BillingRotator.startOrUpdateDrag(imageView, motionEvent);
                            return true;
                        }
                    }
                }
            }
        } else {
            // A new down clears the previous gesture's touch state and anchor. They are kept until
            // then, as a drop reads the anchor after the drag has cancelled the touch.
            touchState.value = false;
            imageView.anchorX = null;
            imageView.anchorY = null;
            Drawable drawable = imageView.getDrawable();
            BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null) {
                    float scale = BillingRotator.zoomInScaleOf(imageView);
                    // A down outside the scaled bitmap returns before the anchor is recorded.
                    if (motionEvent.getX() < 0.0f || motionEvent.getY() < 0.0f || motionEvent.getX() >= ((float) bitmap.getWidth()) * scale || motionEvent.getY() >= ((float) bitmap.getHeight()) * scale) {
                        return false;
                    }
                    if (imageView.hasNonLinearParent()) {
                        motionEvent.getX();
                        motionEvent.getY();
                        imageView.bringToFront();
                    }
                    // Only a down on the bitmap sets this, which a move under a non-linear parent
                    // needs before it can drag.
                    touchState.value = true;
                }
            }
            // The anchor is also recorded when there is no bitmap to hit-test.
            imageView.anchorX = Float.valueOf(motionEvent.getX());
            imageView.anchorY = Float.valueOf(motionEvent.getY());
        }
        return false;
    }

    public ImageTouchListener(BillingRotator billingRotator, SerializableBoolean serializableBoolean) {
        this.imageView = billingRotator;
        this.touchState = serializableBoolean;
    }
}
