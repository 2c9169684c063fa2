/*
 * Simple XML model for one Ad element of a banner response. Each field is filled from the child
 * element named in its annotation, and the getters and setters only read or replace those strings.
 */
package com.obvilia.zengatv.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false lets the parser skip child elements and attributes that have no matching field,
 * so extra tags inside an Ad do not make parsing fail.
 */
@Root(name = "Ad", strict = false)
public class BannerXmlModel {
    public BannerXmlModel() {
    }

    @Element(name = "Type")
    private String bannerTypeId;

    @Element (name = "src_image")
    private String imageUrl;

    @Element(name = "Position")
    private String position;

    @Element (name = "Impression")
    private String impressions;

    @Element (name = "ClickTracking")
    private String clickTracking;

    @Element (name = "ClickThrough")
    private String clickThroughUrl;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBannerTypeId() {
        return bannerTypeId;
    }

    public void setBannerTypeId(String bannerTypeId) {
        this.bannerTypeId = bannerTypeId;
    }

    public String getImpressions() {
        return impressions;
    }

    public void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    public String getClickTracking() {
        return clickTracking;
    }

    public void setClickTracking(String clickTracking) {
        this.clickTracking = clickTracking;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }

    public void setClickThroughUrl(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }
}
