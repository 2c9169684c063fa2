/*
 * Simple XML root for a VideoUrl element; strict=false ignores unmapped content.
 */
package com.obvilia.zengatv.models;

import org.simpleframework.xml.Root;

@Root(name = "VideoUrl", strict = false)
public class VideoUrl {
    public VideoUrl() {
    }
}
