/*
 * Declares one callback carrying the positions, ids, URL, summary and type needed to play related
 * content.
 */
package com.obvilia.zengatv.interfaces;

public interface RelatedVideoInterface {
    void playRelatedContent(int current, int lastPosition, int startPosition,String contentId,boolean isVod,String channelId,String mUrl,String summary,String type);
}
