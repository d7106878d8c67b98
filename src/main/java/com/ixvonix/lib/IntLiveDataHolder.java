package com.ixvonix.lib;

public final class IntLiveDataHolder {
    public final LiveValue<Integer> currentValue = new LiveValue<>();

    {
        currentValue.setValue(0);
    }
}
