/*
 * Adds five public float fields to PathPointBuilder: offsets, scales and rotation.
 */
package com.ixvonix.lib;

public class FloatRect extends PathPointBuilder implements Cloneable {
    public float offsetY;
    public float scaleY;
    public float scaleX;
    public float rotation;
    public float offsetX;
}
