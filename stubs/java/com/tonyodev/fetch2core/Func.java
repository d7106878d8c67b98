// Stand-in for Fetch2's com.tonyodev.fetch2core.Func (Fetch2 core, not served): a one-value callback.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
