/*
 * Generic playback lifecycle controls plus playing and ready queries; as a Closeable, an
 * implementation also releases its resources through close().
 */
package com.ixvonix.lib;

import java.io.Closeable;

public interface PlaybackController<T> extends Closeable {
    boolean isPlaying();

    void reset();

    void pause();

    void resume();

    void stop();

    void start();

    boolean isReady();
}
