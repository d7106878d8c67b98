/*
 * Holds one WrappedModel reference, fixed once by the constructor.
 */
package com.ixvonix.lib;

public class ModelHolder {
    public final WrappedModel model;

    public ModelHolder(WrappedModel model) {
        this.model = model;
    }
}
