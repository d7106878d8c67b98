/*
 * Holds one shared java.util.logging Logger registered under the name okio.Okio.
 */
package com.ixvonix.lib;

import java.util.logging.Logger;

public final class OkioLogger {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
