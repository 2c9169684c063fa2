/*
 * Declares a single callback with no arguments, so implementers are only signalled and receive no
 * data.
 */
package com.obvilia.zengatv.interfaces;

public interface PlayListVideosInterface {
    void getPlayListVideos();
}
