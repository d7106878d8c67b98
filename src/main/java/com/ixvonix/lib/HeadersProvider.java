package com.ixvonix.lib;

/**
 * Supplies a Headers2 instance on each getHeaders call.
 */
public interface HeadersProvider {

    Headers2 getHeaders();
}
