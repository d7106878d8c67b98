/*
 * Applies a source drawable, tint list and tint mode to a wrapped ImageView, taken either from
 * layout attributes or from setter calls. loadFromAttributes runs at inflation: it fills in a
 * drawable from srcCompat when the view has none and pushes any tint attributes onto the view
 * itself. The setters record values in imageTint and call applyImageTint, which tints the view's
 * current drawable. On API 21, applyImageTint prefers the view's own tint list and mode, gathered
 * in the reused tmpInfo, and falls back to imageTint only when the view has neither.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageHelper {

    public final ImageView imageView;

    public ImageTintInfo imageTint;
    public ImageTintInfo tmpInfo;

    public ImageHelper(ImageView view) {
        this.imageView = view;
    }

    /**
     * The typed array is recycled in the finally block even if a lookup throws, so no reference to
     * it may outlive this call.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = imageView.getContext();
        final int[] AppCompatImageView = R2.AppCompatImageView;
        TypedArrayWrapper styledAttrs = TypedArrayWrapper.obtainStyledAttributes(context,
                attrs, AppCompatImageView, defStyleAttr, 0);
        ViewAttributeHelper.saveAttributeDataForStyleable(imageView, imageView.getContext(),
                AppCompatImageView, attrs, styledAttrs.typedArray,
                defStyleAttr, 0);
        try {
            Drawable drawable = imageView.getDrawable();
            // A drawable already on the view wins over srcCompat; -1 is the default that marks the
            // attribute as absent.
            if (drawable == null) {
                final int srcId = styledAttrs.getResourceId(R2.AppCompatImageView_srcCompat, -1);
                if (srcId != -1) {
                    drawable = AppCompatResourcesCompat.getDrawable(
                            imageView.getContext(), srcId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            // Runs for either the drawable already present or the one just loaded from srcCompat.
            if (drawable != null) {
                DrawableHelper2.fixDrawable(drawable);
            }

            if (styledAttrs.hasValue(R2.AppCompatImageView_tint)) {
                imageView.setImageTintList(styledAttrs.getColorStateList(R2.AppCompatImageView_tint));
                // On API 21 the drawable is set again so that the new tint is applied
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable imageViewDrawable = imageView.getDrawable();
                    // The drawable state is synced to the view's before the drawable is set again,
                    // so a stateful drawable takes on the view's current state.
                    if (imageViewDrawable != null && imageView.getImageTintList() != null) {
                        if (imageViewDrawable.isStateful()) {
                            imageViewDrawable.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(imageViewDrawable);
                    }
                }
            }

            if (styledAttrs.hasValue(R2.AppCompatImageView_tintMode)) {
                imageView.setImageTintMode(DrawableHelper2.parseTintMode(
                        styledAttrs.getInt(R2.AppCompatImageView_tintMode, -1), null));
                // On API 21 the drawable is set again so that the new tint mode is applied
                if (Build.VERSION.SDK_INT == 21) {
                    Drawable imageViewDrawable = imageView.getDrawable();
                    // As with the tint list above, this redraw happens only when the view has a
                    // tint list.
                    if (imageViewDrawable != null && imageView.getImageTintList() != null) {
                        if (imageViewDrawable.isStateful()) {
                            imageViewDrawable.setState(imageView.getDrawableState());
                        }
                        imageView.setImageDrawable(imageViewDrawable);
                    }
                }
            }

        } finally {
            styledAttrs.typedArray.recycle();
        }
    }

    public void setImageResource(int resId) {
        // Resource id 0 clears the image. In both cases applyImageTint then runs, and it does
        // nothing once the drawable is null.
        if (resId != 0) {
            Drawable d = AppCompatResourcesCompat.getDrawable(imageView.getContext(), resId);
            if (d != null) {
                DrawableHelper2.fixDrawable(d);
            }
            imageView.setImageDrawable(d);
        } else {
            imageView.setImageDrawable(null);
        }
        applyImageTint();
    }

    public void setImageTintList(ColorStateList tint) {
        // imageTint is created on first use. hasTintList becomes true even for a null list, so
        // null is kept as an explicit setting.
        if (imageTint == null) {
            imageTint = new ImageTintInfo();
        }
        ImageTintInfo info = imageTint;
        info.tintList = tint;
        info.hasTintList = true;

        applyImageTint();
    }

    public void applyImageTint() {
        Drawable imageDrawable = imageView.getDrawable();
        if (imageDrawable != null) {
            DrawableHelper2.fixDrawable(imageDrawable);
        }

        if (imageDrawable != null) {
            // The two checks together hold only on API 21.
            if (Build.VERSION.SDK_INT <= 21 && Build.VERSION.SDK_INT == 21) {
                boolean hasImageTint = false;
                if (tmpInfo == null) {
                    tmpInfo = new ImageTintInfo();
                }
                final ImageTintInfo imageTint = tmpInfo;
                // tmpInfo is reused across calls, so all four fields are reset first and nothing
                // from an earlier call carries over.
                imageTint.tintList = null;
                imageTint.hasTintList = false;
                imageTint.tintMode = null;
                imageTint.hasTintMode = false;

                final ColorStateList imageTintList = imageView.getImageTintList();
                if (imageTintList != null) {
                    imageTint.hasTintList = true;
                    imageTint.tintList = imageTintList;
                }

                final PorterDuff.Mode imageTintMode = imageView.getImageTintMode();
                if (imageTintMode != null) {
                    imageTint.hasTintMode = true;
                    imageTint.tintMode = imageTintMode;
                }

                // Example: the view has a tint list but no mode, so hasTintList is true, the
                // drawable is tinted with the view's list and the method returns. With neither
                // set, it falls through to imageTint.
                if (imageTint.hasTintList || imageTint.hasTintMode) {
                    DrawableTinter.tintDrawable(imageDrawable, imageTint, imageView.getDrawableState());
                    hasImageTint = true;
                }

                if (hasImageTint) {
                    return;
                }
            }

            // On other API levels only the stored imageTint is used. It stays null until a setter
            // runs, and while it is null nothing is tinted.
            final ImageTintInfo imageTint = this.imageTint;
            if (imageTint != null) {
                DrawableTinter.tintDrawable(imageDrawable, imageTint, imageView.getDrawableState());
            }
        }
    }

    public void setImageTintMode(PorterDuff.Mode tintMode) {
        if (imageTint == null) {
            imageTint = new ImageTintInfo();
        }
        ImageTintInfo info = imageTint;
        info.tintMode = tintMode;
        info.hasTintMode = true;

        applyImageTint();
    }

}
