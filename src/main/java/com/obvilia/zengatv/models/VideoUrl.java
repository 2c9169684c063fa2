package com.obvilia.zengatv.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "VideoUrl", strict = false)
public class VideoUrl {
    public VideoUrl() {
    }

    @Element(name = "url", required = false)
    private String url;

    public String getUrl() {
        return url;
    }
}
