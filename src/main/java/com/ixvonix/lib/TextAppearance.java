/*
 * Reads text styling from a style resource once, then applies it to a TextPaint. Fonts follow two
 * steps. First a fallback typeface is built from the family name or the typeface attribute. Then
 * the referenced font resource is loaded, at once when it is available synchronously, or otherwise
 * through an async callback. Every path shares the typeface and fontLoaded fields. Once fontLoaded
 * is set, loadFont returns the stored typeface and fetchFont reports it right away.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.R;

/**
 * Holds text appearance attributes and lazily loads the referenced font.
 */
public class TextAppearance {

    private static final String TAG = "TextAppearance";

    public float textSize;
    public final String fontFamily;
    /**
     * Zero when the family attribute is not a resource; in that case no font resource is ever
     * fetched.
     */
    public final int fontFamilyResId;
    public final int textStyle;

    /**
     * Written by resolveTypeface, loadFont and the async callback; it holds the fallback until a
     * loaded font replaces it.
     */
    public Typeface typeface;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList shadowColor;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList textColor;
    /**
     * Set on success and on every failure alike, so a failed load is not retried.
     */
    public boolean fontLoaded = false;
    public final int typefaceStyle;

    public TextAppearance(Context context, int id) {
        TypedArray a = context.obtainStyledAttributes(id, R.styleable.TextAppearance);

        // Attributes missing from the style take these defaults: size 0, normal style and typeface
        // style 1.
        textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        textColor =
                PreferenceUtils.getColorStateList(
                        context, a, R.styleable.TextAppearance_android_textColor);
        PreferenceUtils.getColorStateList(
                context, a, R.styleable.TextAppearance_android_textColorHint);
        PreferenceUtils.getColorStateList(
                context, a, R.styleable.TextAppearance_android_textColorLink);
        textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        typefaceStyle = a.getInt(R.styleable.TextAppearance_android_typeface, 1);

        // The app fontFamily attribute wins over android:fontFamily when both are present.
        int fontFamilyId =
                a.hasValue(R.styleable.TextAppearance_fontFamily)
                        ? R.styleable.TextAppearance_fontFamily
                        : R.styleable.TextAppearance_android_fontFamily;

        fontFamilyResId = a.getResourceId(fontFamilyId, 0);
        fontFamily = a.getString(fontFamilyId);

        a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

        shadowColor =
                PreferenceUtils.getColorStateList(
                        context, a, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);

        // The first array is recycled before the second is obtained; a recycled array must not be
        // read again.
        a.recycle();

        a = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
        // hasLetterSpacing records whether the style set spacing at all, so applyToPaint leaves
        // the paint's spacing alone when it did not.
        hasLetterSpacing = a.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        letterSpacing = a.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
        a.recycle();
    }

    public final void resolveTypeface() {
        // Only fills a missing typeface; once it is set, later calls keep it.
        if (typeface == null) {
            if (fontFamily != null) {
                typeface = Typeface.create(fontFamily, textStyle);
            }
        }

        if (typeface == null) {
            switch (typefaceStyle) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                case 0:
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }

            // Example: no family, typeface style 3 and a bold text style give
            // Typeface.create(MONOSPACE, BOLD).
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /** Returns the cached Typeface, creating it if necessary. */
    @Nullable
    public Typeface loadFont(Context context) {
        // Once loaded, the stored typeface is returned without touching the context.
        if (fontLoaded) {
            return typeface;
        }

        if (!context.isRestricted()) {
            try {
                // Try to load font synchronously
                Typeface typeface = null;
                int fontId = fontFamilyResId;
                if (!context.isRestricted()) {
                    // Loads synchronously, with no callback and with cached fonts not allowed.
                    typeface =
                            CompatResources.loadFont(
                                    context,
                                    fontId,
                                    new TypedValue(),
                                    Typeface.NORMAL,
                                    /* fontCallback= */ null,
                                    /* handler= */ null,
                                    /* isRequestFromLayoutInflator= */ false,
                                    /* isCachedFontAllowed= */ false);
                }
                // A null result clears the field here, and resolveTypeface below then restores a
                // fallback.
                this.typeface = typeface;

                if (this.typeface != null) {
                    this.typeface = Typeface.create(this.typeface, textStyle);
                }
            } catch (UnsupportedOperationException e) {
            } catch (Resources.NotFoundException e) {
            } catch (Exception e) {
                Log.d(TAG, "Error loading font " + fontFamily, e);
            }
        }
        // Runs on every path, including caught exceptions and a restricted context, so the
        // fallback fills any typeface still missing.
        resolveTypeface();
        fontLoaded = true;

        return typeface;
    }

    public void fetchFont(
            @NonNull Context context,
            @NonNull final TextAppearanceFontCallback callback) {
        // When a font is available synchronously, loadFont completes the work and sets fontLoaded;
        // otherwise the fallback is prepared as an interim typeface.
        if (hasCachedFont(context)) {
            loadFont(context);
        } else {
            resolveTypeface();
        }

        // Without a font resource there is nothing to fetch, so the fallback counts as final.
        if (fontFamilyResId == 0) {
            fontLoaded = true;
        }

        if (fontLoaded) {
            // Synchronous completion reports true and skips the async request.
            callback.onFontLoaded(typeface, /* fontResolvedSynchronously= */ true);
            return;
        }

        // Load font async
        try {
            TypefaceTarget typefaceTarget =
                    new TypefaceTarget() {
                        @Override
                        public void onFontRetrievalFailed(int reason) {
                            // Both outcomes set fontLoaded before calling back, so later loadFont
                            // calls return the stored typeface without reloading.
                            fontLoaded = true;
                            callback.onFontFailed(reason);
                        }

                        @Override
                        public void onFontRetrieved(@NonNull Typeface typeface) {
                            TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
                            fontLoaded = true;
                            callback.onFontLoaded(
                                    TextAppearance.this.typeface, /* fontResolvedSynchronously= */ false);
                        }
                    };
            if (context.isRestricted()) {
                // A restricted context fails through the target with reason -4 instead of loading.
                typefaceTarget.failAsync(-4, null);
            } else {
                CompatResources.loadFont(
                        context,
                        fontFamilyResId,
                        new TypedValue(),
                        Typeface.NORMAL,
                        typefaceTarget,
                        /* handler= */ null,
                        /* isRequestFromLayoutInflator= */ false,
                        /* isCachedFontAllowed= */ false);
            }
        } catch (Resources.NotFoundException e) {
            // Failures while starting the request also end loading: a missing resource reports 1,
            // and any other exception is logged and reports -3.
            fontLoaded = true;
            callback.onFontFailed(1);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.onFontFailed(-3);
        }
    }

    // Returns whether the referenced font can be resolved synchronously.
    public final boolean hasCachedFont(@NonNull Context context) {
        int fontId = fontFamilyResId;
        Typeface cachedFont = null;
        // An id of zero or a restricted context returns false without attempting a load.
        if (fontId != 0 && !context.isRestricted()) {
            // This probe allows cached fonts, unlike the load in loadFont.
            cachedFont =
                    CompatResources.loadFont(
                            context,
                            fontId,
                            new TypedValue(),
                            Typeface.NORMAL,
                            /* fontCallback= */ null,
                            /* handler= */ null,
                            /* isRequestFromLayoutInflator= */ false,
                            /* isCachedFontAllowed= */ true);
        }
        return cachedFont != null;
    }

    /**
     * Applies the font, text color and shadow to the given paint.
     */
    public void updateDrawState(
            Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        this.applyFont(context, textPaint, callback);

        ColorStateList textColor = this.textColor;
        // The color is picked for the paint's drawableState, falling back to the list's default
        // color; without a text color the paint is black.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        float shadowRadiusVal = this.shadowRadius;
        float shadowDxVal = this.shadowDx;
        float shadowDyVal = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        // A missing shadow color gives transparent, so the radius and offsets leave no visible
        // shadow.
        textPaint.setShadowLayer(
                shadowRadiusVal,
                shadowDxVal,
                shadowDyVal,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : Color.TRANSPARENT);
    }

    public void applyFont(
            @NonNull Context context,
            @NonNull final TextPaint textPaint,
            @NonNull final TextAppearanceFontCallback callback) {
        // When the font is available at once, it is applied and the callback is not called.
        if (hasCachedFont(context)) {
            applyToPaint(textPaint, loadFont(context));
            return;
        }

        // Otherwise the paint gets the fallback now, and fetchFont later reports the result
        // through a wrapper given this appearance, the paint and the caller's callback.
        resolveTypeface();
        applyToPaint(textPaint, this.typeface);
        fetchFont(
                context,
                new FontCallbackWrapper(this, textPaint, callback));
    }

    /**
     * font must be non-null, since its style is read after it is set.
     */
    public void applyToPaint(TextPaint tp, Typeface font) {
        tp.setTypeface(font);
        // Style bits that are requested but missing from the font are faked. Example: bold-italic
        // requested on a bold font gives 3 & ~1 = 2, so only italic is faked, by a -0.25 skew.
        int fake = textStyle & ~font.getStyle();
        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        tp.setTextSize(textSize);
        if (hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }
}
