/*
 * Asks PredictionModel about a named feature by feeding it one row of 30 zeros, and treats any
 * answer other than "none" as available. Errors are passed to CrashGuard. Once CrashGuard reports
 * this class as crashing, the answer is false.
 */
package com.ixvonix.lib;

import java.util.Arrays;

public final class NativeFeatureChecker {
    public static boolean initialized;
    public static boolean loaded;

    public static boolean isNativeAvailable(String feature) {
        if (CrashGuard.isCrashing(NativeFeatureChecker.class)) {
            return false;
        }
        try{
            // Stays null when the prediction is skipped or fails.
            String result = null;
            if (!CrashGuard.isCrashing(NativeFeatureChecker.class)) {
                try {
                    float[] ps = new float[30];
                    Arrays.fill(ps, 0.0f);
                    String[] ret = new String[]{feature};
                    String[] ret1 = PredictionModel.predict(1, new float[][]{ps}, ret);
                    result = ret1 == null ? "none" : ret1[0];
                } catch (Throwable t){CrashGuard.handleThrowable(t, NativeFeatureChecker.class);}
            }
            // If the prediction threw, result stays null, which does not equal "none", so this
            // returns true. A null array from predict becomes "none" and returns false.
            return !"none".equals(result);
        } catch(Throwable t) {CrashGuard.handleThrowable(t, NativeFeatureChecker.class);}
        return false;
    }
}
