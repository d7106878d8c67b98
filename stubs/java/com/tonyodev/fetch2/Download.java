// Stand-in for Fetch2's com.tonyodev.fetch2.Download (Fetch2, not served): a download as listeners see it.
package com.tonyodev.fetch2;

public interface Download {
    int getId();

    /** Percent done, 0..100, or -1 while the size is not known. */
    int getProgress();
}
