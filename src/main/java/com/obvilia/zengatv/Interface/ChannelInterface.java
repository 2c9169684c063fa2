package com.obvilia.zengatv.Interface;

/**
 * One callback takes a playlist id and title, the other a single video's id, url and counts.
 */
public interface ChannelInterface {
    void getPlayListVideos(String playlistId, String titleName);
    void getVideoId(String uid,String url,String title, int views, int likes, int dislikes);

}
