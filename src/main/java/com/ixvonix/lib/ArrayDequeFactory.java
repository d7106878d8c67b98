/*
 * Gives Gson a new, empty ArrayDeque on every construct call. The factory passed to the
 * constructor is not kept or used.
 */
package com.ixvonix.lib;

import java.util.ArrayDeque;
import com.google.gson.internal.ObjectConstructor;

public class ArrayDequeFactory implements ObjectConstructor {

    public ArrayDequeFactory(ObjectConstructorFactory objectConstructorFactory) {
    }

    @Override
    public Object construct() {
        return new ArrayDeque();
    }
}
