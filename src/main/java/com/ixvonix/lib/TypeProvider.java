/*
 * An ElementSource that also reports a reflective java.lang.reflect.Type.
 */
package com.ixvonix.lib;

import java.lang.reflect.Type;

public interface TypeProvider extends ElementSource {
    Type getType();
}
