package com.obvilia.zengatv.Interface;

/**
 * One callback takes a playlist title and id, the other a single video's title, description,
 * id and counts.
 */
public interface ChannelInterface {
    void getPlayListVideos(String playlistTitle, String playlistId);
    void getVideoId(String title,String description,String uid, int views, int likes, int dislikes);

}
