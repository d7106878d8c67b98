/*
 * Contract that turns a BackendRequest into a BackendResponse, and separately maps one
 * TransportEvent to another.
 */
package com.ixvonix.lib;

public interface RequestProcessor {
    BackendResponse process(final BackendRequest message);
    TransportEvent postProcess(final TransportEvent rawResponse);
}
