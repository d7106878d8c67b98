/*
 * Gson object constructor that returns a new, empty OrderedTreeMap on every create call and does
 * not keep its factory argument.
 */
package com.ixvonix.lib;

import com.google.gson.internal.ObjectConstructor;

public class CollectionFactoryImpl implements ObjectConstructor {

    public CollectionFactoryImpl(ObjectConstructorFactory objectConstructorFactory) {

    }

    @Override
    public Object create() {
        return new OrderedTreeMap<>();
    }

}
