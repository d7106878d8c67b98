/*
 * Base for ByteSource decorators: a subclass overrides only the calls it changes and inherits
 * pass-through reads, timeout and close on the wrapped source.
 */
package com.ixvonix.lib;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;

/**
 * A {@link ByteSource} which forwards calls to another source.
 */
public abstract class ForwardingSource implements ByteSource {
    private final ByteSource delegate;

    public ForwardingSource(ByteSource delegate) {
        // A null delegate is rejected here, so every forwarding method can call it without a
        // check.
        Intrinsics.checkNotNullParameter((Object) delegate, "delegate");
        this.delegate = delegate;
    }

  /**
   * Returns the same object as delegate().
   */
  public final ByteSource _deprecated_delegate() {
    return this.delegate;
  }


    @Override
    public void close()
        throws IOException
    {
        this.delegate.close();
    }

    public final ByteSource delegate() {
        return this.delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        // The sink must be non-null. byteCount and the returned count, including any end-of-stream
        // value, pass through unchanged.
        Intrinsics.checkNotNullParameter((Object) sink, "sink");
        return this.delegate.read(sink, byteCount);
    }

    @Override
    public SourceTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // A subclass named CountingSource wrapping a source whose toString is "file" prints
        // "CountingSource(file)".
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }
}
