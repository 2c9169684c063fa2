/*
 * Declares two callbacks: one takes a playlist id and name, the other a video's ids, URL and
 * position values.
 */
package com.obvilia.zengatv.interfaces;

public interface ChannelInterface {
    void getPlayListVideos(String playListId, String playListName);
    void getVideoId(String videoId,String channelId,String mUrl,int startPosition,int index,int size);
}
