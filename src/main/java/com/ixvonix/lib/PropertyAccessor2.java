/*
 * Property reference with no bound receiver; get reads the value from the given object through the
 * accessor.
 */
package com.ixvonix.lib;

public class PropertyAccessor2 extends BoundPropertyReference {
    public PropertyAccessor2(Property2 accessor, String name, String signature) {
        // The owner class comes from the accessor, which must also implement ClassProvider or the
        // cast fails.
        super(CallableReferenceBase.NoReceiver.INSTANCE, ((ClassProvider) accessor).getTargetClass(), name, signature, 0);
    }

    @Override
    public Object get(Object thisValue) {
        return this.accessor().getValue(thisValue);
    }
}
