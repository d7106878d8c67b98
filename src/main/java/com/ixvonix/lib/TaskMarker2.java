/*
 * Marker interface that adds nothing to vm3.
 */
package com.ixvonix.lib;

public interface TaskMarker2 extends vm3 {

}
