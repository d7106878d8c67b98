/*
 * Interface with no methods; FetchGroupManager returns its groups as this type.
 */
package com.ixvonix.lib;

public interface FetchGroupHandle {}
