/*
 * Callback with a single method that receives a LottieComposition.
 */
package com.ixvonix.lib;

import com.airbnb.lottie.LottieComposition;

public interface ResultHandler2 {
    void handle(LottieComposition composition);
}
