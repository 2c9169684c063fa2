/*
 * Root model for an ObviliaTV XML document; inline = true reads its child elements straight into a
 * list of VideoUrl.
 */
package com.obvilia.zengatv.models;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "ObviliaTV", strict = false)
public class XmlParser {

    public XmlParser() {
    }

    @ElementList(inline = true)
    public List<VideoUrl> products;
}
