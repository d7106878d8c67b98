/*
 * A serializable Bootstrap that holds one shared single-space Text constant.
 */
package com.ixvonix.lib;

import java.io.Serializable;

public class Whitespace implements Bootstrap, Serializable {
    public static final Text SPACE = new Text(" ");

    private static final long serialVersionUID = 1L;
}
