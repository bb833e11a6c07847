/*
 * Reads a Social element into the compose text and one Item per Account child, in feed order, and
 * picks the account to open with by its Default flag. Each Item copies only strings, an enum and a
 * boolean out of its node and keeps no Node, so the whole object can be serialized.
 */
package com.belravel.nba.mobile.social.hub;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The social feed of the Twitter screen: the text a new tweet starts with and the accounts to show,
 * each a search, a collection or a user's list.
 * {@code <Social ComposeText=".."><Account Title=".." Type="SEARCH|COLLECTION|LIST" Query=".."
 * Owner=".." ListSlug=".." Default="true"/>...</Social>}
 */
public class TwitterKitData implements Serializable {

    public enum Type { SEARCH, COLLECTION, LIST }

    public final String composeText;
    public final ArrayList<Item> twitterKitItems = new ArrayList<>();

    public TwitterKitData(Node node) {
        composeText = node.getAttributeWithName("ComposeText");
        for (Node account : node.getChildrenWithName("Account")) {
            twitterKitItems.add(new Item(account));
        }
    }

    /** The account marked default, else the first one; null when the feed names none. */
    public Item getDefault() {
        for (Item item : twitterKitItems) {
            // When several accounts are marked Default, the first one wins.
            if (item.isDefault) {
                return item;
            }
        }
        return twitterKitItems.isEmpty() ? null : twitterKitItems.get(0);
    }

    public static class Item implements Serializable {
        public final String title;
        /** Null when the feed gives a type this screen does not know. */
        public final Type type;
        public final String owner;
        public final String listSlug;
        public final boolean isDefault;
        private final String query;

        Item(Node node) {
            title = node.getAttributeWithName("Title");
            // Matched by name with case ignored, so "search" or "Search" gives SEARCH, and an
            // unknown or empty value gives null.
            type = typeOf(node.getAttributeWithName("Type"));
            query = node.getAttributeWithName("Query");
            owner = node.getAttributeWithName("Owner");
            listSlug = node.getAttributeWithName("ListSlug");
            isDefault = node.getBooleanAttributeWithName("Default");
        }

        /** The search terms, or the collection's id. */
        public String getQuery() {
            return query;
        }

        /**
         * Compares against each constant's name, so a mismatch returns null where Type.valueOf
         * would throw.
         */
        private static Type typeOf(String name) {
            for (Type type : Type.values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }
}
