// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config, not served): where a
// value comes from; here a default the app set, or the static value when it set none.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    int getSource();

    /** The value as text ("" for a static value). */
    String asString();

    /** The value as a number; IllegalArgumentException when it is not one. */
    long asLong();

    /** The value as a number; IllegalArgumentException when it is not one. */
    double asDouble();

    /** "true"/"1"/"on"/"yes" and the like, or "false"/"0"/"off"/"no"; IllegalArgumentException otherwise. */
    boolean asBoolean();
}
