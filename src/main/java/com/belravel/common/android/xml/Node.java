/*
 * Represents one parsed XML element as a plain tree: public name, text, attributes and children
 * that a parser fills in. The lookup methods return "", an empty list, false or a given default
 * instead of failing when a child or attribute is missing; only getChildWithName returns null.
 * toNetworkString rebuilds the subtree as XML text, and toString delegates to it.
 */
package com.belravel.common.android.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One element of a parsed XML feed: its name, attributes, text and child elements. */
public class Node implements Serializable {
    public String name;
    public String text;
    /**
     * A LinkedHashMap keeps attributes in insertion order, so toNetworkString writes them back in
     * the order they were added.
     */
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Node> children = new ArrayList<>();

    public Node() {
    }

    public Node(String name) {
        this.name = name;
    }

    /** The first child named {@code childName}, or null. */
    public Node getChildWithName(String childName) {
        for (Node child : children) {
            // Names are compared exactly, so "team" does not match "Team"; children without a name
            // never match.
            if (child.name != null && child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }

    public boolean hasChildWithName(String childName) {
        return getChildWithName(childName) != null;
    }

    /** Every child named {@code childName}, in feed order; empty when there is none. */
    public ArrayList<Node> getChildrenWithName(String childName) {
        ArrayList<Node> found = new ArrayList<>();
        for (Node child : children) {
            if (child.name != null && child.name.equals(childName)) {
                found.add(child);
            }
        }
        return found;
    }

    public int countChildrenWithName(String childName) {
        return getChildrenWithName(childName).size();
    }

    /** The text of the first child named {@code childName}, or "" when there is no such child. */
    public String getTextForChild(String childName) {
        Node child = getChildWithName(childName);
        return child == null || child.text == null ? "" : child.text;
    }

    public boolean getBooleanChildWithName(String childName) {
        // Boolean.parseBoolean is true only for "true" in any case, so a missing child, "", "1" or
        // "yes" gives false.
        return Boolean.parseBoolean(trimmed(getTextForChild(childName)));
    }

    /** The attribute's value, or "" when the element does not carry it. */
    public String getAttributeWithName(String attributeName) {
        // A missing attribute and one present with the value "" both give "", so callers cannot
        // tell them apart.
        String value = attributes.get(attributeName);
        return value == null ? "" : value;
    }

    public boolean getBooleanAttributeWithName(String attributeName) {
        return Boolean.parseBoolean(trimmed(getAttributeWithName(attributeName)));
    }

    public int getIntAttributeWithName(String attributeName, int defaultValue) {
        try {
            // Surrounding spaces are trimmed, so " 12 " gives 12, while "12.5", "" or a missing
            // attribute gives defaultValue.
            return Integer.parseInt(trimmed(getAttributeWithName(attributeName)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Callers here pass values from the getters, which never return null.
     */
    private static String trimmed(String value) {
        return value == null ? null : value.trim();
    }

    /** The element written back as XML, for logs. */
    public String toNetworkString() {
        // Text is written before the children, so mixed content comes back in that order rather
        // than as it was interleaved in the feed.
        StringBuilder out = new StringBuilder("<").append(name);
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            out.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
        }
        out.append('>');
        if (text != null) {
            out.append(escape(text));
        }
        for (Node child : children) {
            out.append(child.toNetworkString());
        }
        return out.append("</").append(name).append('>').toString();
    }

    private static String escape(String value) {
        // "&" is replaced first so the entities added next are not escaped again: "a<b&c" becomes
        // "a&lt;b&amp;c".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public String toString() {
        return toNetworkString();
    }
}
