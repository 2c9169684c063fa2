/*
 * Root model for a Banner XML document; inline = true reads the Ad elements sitting directly under
 * Banner into the list, with no wrapper element.
 */
package com.obvilia.zengatv.models;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Banner", strict = false)
public class BannerXmlParser {
    public BannerXmlParser() {
    }

    @ElementList(inline = true)
    public List<BannerXmlModel> bannerXmlModel;
}
