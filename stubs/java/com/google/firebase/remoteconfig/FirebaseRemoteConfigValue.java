// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config, not served): where a
// value comes from; here a default the app set, or the static value when it set none; and the value itself.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    int getSource();

    /** The value as text; "" for the static value. */
    String asString();

    /** @throws IllegalArgumentException when the text is not a whole number */
    long asLong();

    /** @throws IllegalArgumentException when the text is not a number */
    double asDouble();

    /** @throws IllegalArgumentException when the text is neither a true nor a false word */
    boolean asBoolean();
}
