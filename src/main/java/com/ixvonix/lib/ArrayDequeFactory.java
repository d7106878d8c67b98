package com.ixvonix.lib;

import java.util.ArrayDeque;

public class ArrayDequeFactory implements CollectionFactory {

    /**
     * The constructor factory argument is ignored.
     */
    public ArrayDequeFactory(ObjectConstructorFactory objectConstructorFactory) {
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty ArrayDeque.
        return new ArrayDeque();
    }
}
