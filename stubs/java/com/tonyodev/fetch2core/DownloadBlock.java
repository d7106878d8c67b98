// Stand-in for Fetch2's com.tonyodev.fetch2core.DownloadBlock (Fetch2 core, not served): one part of a download split
// in parts; downloads here come in one piece, so no block is ever reported.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
