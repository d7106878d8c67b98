package com.ixvonix.lib;

import java.io.Closeable;

/**
 * An {@link Appendable} that is also {@link Closeable}.
 */
public interface CloseableAppendable extends Closeable, Appendable {
}
