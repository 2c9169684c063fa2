package com.obvilia.zengatv.Interface;

public interface RelatedVideoInterface {
    /**
     * isDvr is true only when dvrStreamid is non-null and not "NA", as RelatedVideosAdapter calls
     * it.
     */
    void playRelatedContent(int views, int likes, int dislikes, String channel, boolean isDvr, String contentTitle, String longDescription,  String dvrStreamid, String videoUid);

}
