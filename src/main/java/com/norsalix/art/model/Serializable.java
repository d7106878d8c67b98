/*
 * Contract for objects that fill themselves from an ObjectInputStream and return the result.
 */
package com.norsalix.art.model;

import java.io.IOException;
import java.io.ObjectInputStream;

public interface Serializable<T> {
    T read(ObjectInputStream objectInputStream) throws IOException;
}
