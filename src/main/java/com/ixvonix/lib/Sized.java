/*
 * A named item that can be given two lists of Sized contents.
 */
package com.ixvonix.lib;

import java.util.List;

public interface Sized {
    String getName();

    void setContents(List<Sized> list, List<Sized> list2);
}
