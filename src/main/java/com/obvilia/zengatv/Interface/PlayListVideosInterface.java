/*
 * Declares one no-argument callback, getPlayListVideos, for implementers to supply.
 */
package com.obvilia.zengatv.Interface;

public interface PlayListVideosInterface {
    void getPlayListVideos();
}
