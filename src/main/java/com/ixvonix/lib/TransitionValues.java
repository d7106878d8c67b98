/*
 * Holds the captured values of one view, keyed by name, along with a list of Transition objects.
 * Equality and hashing depend on the view and the values map only.
 */
package com.ixvonix.lib;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.transition.Transition;

public class TransitionValues {
    public final Map<String, Object> values = new HashMap<>();

    public View view;

    public final ArrayList<Transition> transitions = new ArrayList<>();

    @Deprecated
    public TransitionValues() {}

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) o;
            // Views are compared by identity and the maps by their contents; the transitions list
            // plays no part.
            return this.view == that.view && values.equals(that.values);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the view's hash with the map's hash in the usual 31-multiplier way, matching
        // the fields that equals compares.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // Keys are printed in HashMap iteration order, which is not fixed.
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
