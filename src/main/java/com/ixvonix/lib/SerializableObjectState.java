/*
 * Four state marker types that extend NamedType, each with a shared INSTANCE; ObjectSerializer2
 * uses EndState as the kind of its descriptor. The base constructor ignores its
 * DefaultConstructorMarker and passes null to NamedType. Every subclass passes null as the marker.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SerializableObjectState extends NamedType {
    public SerializableObjectState(DefaultConstructorMarker defaultConstructorMarker) {
        super(null);
    }

    public static final class StartState extends SerializableObjectState {
        public static final StartState INSTANCE = new StartState();
        public StartState() {
            super(null);
        }
    }

    public static final class StopState extends SerializableObjectState {
        public static final StopState INSTANCE = new StopState();
        public StopState() {
            super(null);
        }
    }

    public static final class PauseState extends SerializableObjectState {
        public static final PauseState INSTANCE = new PauseState();
        public PauseState() {
            super(null);
        }
    }

    public static final class EndState extends SerializableObjectState {
        public static final EndState INSTANCE = new EndState();
        public EndState() {
            super(null);
        }
    }
}
