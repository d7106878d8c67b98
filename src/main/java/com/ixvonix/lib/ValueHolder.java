/*
 * Groups mutable state for a value: float-change listeners, MeanCalculator entries looked up by
 * name, and a changed flag that starts false. Nothing in this class updates these fields.
 */
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import com.airbnb.lottie.utils.MeanCalculator;

public class ValueHolder {

    public final Set<ValueHolder.ValueListener> listeners = new CompactArraySet<>(0);

    public final Map<String, MeanCalculator> namedValues = new HashMap<>();

    public boolean changed = false;

    public interface ValueListener {

        void onValueChanged(float value);
    }
}
