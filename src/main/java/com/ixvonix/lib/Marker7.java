/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package com.ixvonix.lib;

public interface Marker7 {}
