/*
 * Interpolates between two packed ARGB colors for property animations, blending red, green and
 * blue in linear light rather than in their stored gamma-encoded form, while alpha is blended
 * directly.
 */
package com.ixvonix.lib;

import android.animation.TypeEvaluator;

public class ArgbGammaEvaluator implements TypeEvaluator {
    public static final ArgbGammaEvaluator INSTANCE = new ArgbGammaEvaluator();

    @Override // android.animation.TypeEvaluator
    public Object evaluate(float f, Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        float startAlpha = ((intValue >> 24) & 255) / 255.0f;
        int intValue2 = ((Integer) obj2).intValue();
        // Decoding with exponent 2.2 maps a channel to linear light: 128/255 ≈ 0.502 becomes about
        // 0.220, and raising that to 1/2.2 below returns 0.502, which scales back to 128.
        float startRed = (float) Math.pow(((intValue >> 16) & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((intValue >> 8) & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((intValue & 255) / 255.0f, 2.2d);
        float endRed = (float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow((intValue2 & 255) / 255.0f, 2.2d);
        float alpha = MathHelper.interpolate(((intValue2 >> 24) & 255) / 255.0f, startAlpha, f, startAlpha);
        float red = MathHelper.interpolate(endRed, startRed, f, startRed);
        float green = MathHelper.interpolate(endGreen, startGreen, f, startGreen);
        float blue = MathHelper.interpolate(endBlue, startBlue, f, startBlue);
        // Convert back from linear to gamma-encoded space.
        float redOut = (float) Math.pow(red, 0.45454545454545453d) * 255.0f;
        float greenOut = (float) Math.pow(green, 0.45454545454545453d) * 255.0f;
        float blueOut = (float) Math.pow(blue, 0.45454545454545453d) * 255.0f;
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        // Packs alpha into bits 24-31, red 16-23, green 8-15 and blue 0-7; an alpha of 128 or more
        // sets the sign bit, as ARGB ints do.
        int argb = Math.round(redOut) << 16 | alphaBits | Math.round(greenOut) << 8;
        return Integer.valueOf(Math.round(blueOut) | argb);
    }
}
