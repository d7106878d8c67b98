/*
 * Animation evaluator that interpolates linearly between two floats and snaps any result below
 * 0.1, negative ones included, to 0.
 */
package com.ixvonix.lib;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class FloatClampEvaluator implements TypeEvaluator {

    public FloatEvaluator floatEvaluator = new FloatEvaluator();

    public FloatClampEvaluator(vn0 owner) {
        //do nothing
    }

    @Override
    public Object evaluate(float fraction, Object o1, Object o2) {
        Float f1 = (Float) o1;
        Float f2 = (Float) o2;
        float result = floatEvaluator.evaluate(fraction, f1, f2);
        // Example: from 1 to 0 at fraction 0.95 gives 0.05, so 0 is returned.
        if (result < 0.1f) {
            result = 0f;
        }
        return result;
    }
}
