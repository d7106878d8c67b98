// Stand-in for Fetch2's com.tonyodev.fetch2.Error (Fetch2, not served): why a download failed, with its code.
package com.tonyodev.fetch2;

public enum Error {
    UNKNOWN(-1),
    REQUEST_NOT_SUCCESSFUL(1),
    CONNECTION_FAILED(2),
    FILE_NOT_WRITTEN(3);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
