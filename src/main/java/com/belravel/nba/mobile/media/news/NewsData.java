/*
 * Parses one article node into public fields. It uses the Article or Item child when there is one,
 * reads each field through value (attribute first, then child text), parses the date through
 * Link.parse and collects links keyed by their type. NewsActivity adds links to linkMap later, so
 * the map is mutable and keeps the order in which types were first put.
 */
package com.belravel.nba.mobile.media.news;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One news article of the article feed:
 * <pre>
 * &lt;Article Id="12"&gt;&lt;Title/&gt;&lt;Subtitle/&gt;&lt;Author/&gt;&lt;Date&gt;2024-03-05T19:30:00+11:00&lt;/Date&gt;
 *   &lt;ImageUrl/&gt;&lt;Content&gt;(html)&lt;/Content&gt;&lt;Url/&gt;&lt;Disclaimer/&gt;&lt;Social/&gt;&lt;HasVideo/&gt;
 *   &lt;Links&gt;&lt;Link Type="Previous" Id=".."&gt;...&lt;/Link&gt;&lt;Link Type="Next" .../&gt;&lt;/Links&gt;
 * &lt;/Article&gt;
 * </pre>
 * The article may be the root or its {@code Article} / {@code Item} child; each value may be an
 * attribute or a child element. {@link #linkMap} holds the links by type.
 */
public class NewsData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String subtitle;
    public String author;
    public String date;
    public Date dateObject;
    public String imageUrl;
    public String content;
    public String url;
    public String disclaimer;
    public String social;
    public boolean hasVideo;
    public Map<String, Link> linkMap = new LinkedHashMap<>();

    public NewsData(Node root) {
        Node node = root;
        // Article wins when both children exist; with neither, the root itself is the article.
        if (root.hasChildWithName("Article")) {
            node = root.getChildWithName("Article");
        } else if (root.hasChildWithName("Item")) {
            node = root.getChildWithName("Item");
        }
        id = value(node, "Id");
        title = value(node, "Title");
        subtitle = value(node, "Subtitle");
        author = value(node, "Author");
        date = value(node, "Date");
        dateObject = Link.parse(date);
        imageUrl = value(node, "ImageUrl");
        // FeatureImageUrl is read only when ImageUrl is empty both as attribute and as child text.
        if (imageUrl.isEmpty()) {
            imageUrl = value(node, "FeatureImageUrl");
        }
        content = value(node, "Content");
        url = value(node, "Url");
        disclaimer = value(node, "Disclaimer");
        social = value(node, "Social");
        // Trimmed, then parseBoolean, so only "true" in any letter case counts; "1" or "yes" give
        // false.
        hasVideo = Boolean.parseBoolean(value(node, "HasVideo").trim());

        Node links = node.getChildWithName("Links");
        if (links != null) {
            for (Node linkNode : links.getChildrenWithName("Link")) {
                Link link = new Link(linkNode);
                // Links without a type or id are dropped; a later link with the same type replaces
                // the earlier one but keeps its place in the map.
                if (!link.type.isEmpty() && !link.id.isEmpty()) {
                    linkMap.put(link.type, link);
                }
            }
        }
    }

    /** Attribute {@code name}, else the text of child {@code name}, else "". */
    static String value(Node node, String name) {
        String attribute = node.getAttributeWithName(name);
        // An empty attribute counts as absent, so the child's text is used instead.
        if (!attribute.isEmpty()) {
            return attribute;
        }
        return node.getTextForChild(name);
    }
}
