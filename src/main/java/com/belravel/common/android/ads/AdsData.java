/*
 * Turns the parsed ad XML into plain objects. The root constructor picks the InlineAds and
 * GameSponsors children and builds one object per child element. The inline block is kept only
 * when it is usable, and sponsors are keyed by game id so that a lookup by game is direct.
 */
package com.belravel.common.android.ads;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen's ad feed from the ad server:
 * {@code <Ads><InlineAds StartingIndex="2" Frequency="5"><Ad Id Title ImageUrl ClickthroughUrl DoubleclickId/>*</InlineAds>
 * <GameSponsors><GameSponsor GameId Id ImageUrl/>*</GameSponsors></Ads>}.
 */
public class AdsData {

    /** One inline ad: an image with a link, or a Google ad unit when it has a doubleclick id. */
    public static class Ad implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String id;
        public final String title;
        public final String image_url;
        public final String clickthrough_url;
        /** Ad unit id for Google Ad Manager, null for image ads. */
        public final String doubleclick_id;

        public Ad(Node node) {
            id = node.getAttributeWithName("Id");
            title = node.getAttributeWithName("Title");
            image_url = node.getAttributeWithName("ImageUrl");
            clickthrough_url = node.getAttributeWithName("ClickthroughUrl");
            String unit = node.getAttributeWithName("DoubleclickId");
            // A blank attribute is stored as null, so callers can tell an image ad by testing
            // doubleclick_id against null alone.
            doubleclick_id = unit.isEmpty() ? null : unit;
        }
    }

    /** The ads placed in a list: first after row {@link #starting_index}, then every {@link #frequency} rows. */
    public static class InlineAds {
        public final int starting_index;
        public final int frequency;
        public final Ad[] ads;

        public InlineAds(Node node) {
            // A negative start is clamped to 0, and a missing attribute also gives 0.
            starting_index = Math.max(0, node.getIntAttributeWithName("StartingIndex", 0));
            // Frequency is not clamped here; the root constructor discards any block whose
            // frequency is not positive.
            frequency = node.getIntAttributeWithName("Frequency", 0);
            List<Ad> list = new ArrayList<>();
            for (Node ad : node.getChildrenWithName("Ad")) {
                list.add(new Ad(ad));
            }
            ads = list.toArray(new Ad[0]);
        }
    }

    /** The sponsor logo of one game. */
    public static class GameSponsor {
        public final String id;
        public final String image_url;

        public GameSponsor(Node node) {
            id = node.getAttributeWithName("Id");
            image_url = node.getAttributeWithName("ImageUrl");
        }
    }

    /** The screen's inline ads, null when it has none. */
    public final InlineAds inlineAds;
    /** Sponsors by game id. */
    public final Map<String, GameSponsor> gameSponsors = new HashMap<>();

    public AdsData(Node root) {
        Node inline = root.getChildWithName("InlineAds");
        InlineAds parsed = inline == null ? null : new InlineAds(inline);
        // The block is kept only when it has at least one ad and a frequency above 0; for example,
        // Frequency="0" or no Ad children gives null. So a non-null inlineAds always has ads and a
        // positive frequency.
        inlineAds = parsed != null && parsed.ads.length > 0 && parsed.frequency > 0 ? parsed : null;
        Node sponsors = root.getChildWithName("GameSponsors");
        if (sponsors != null) {
            for (Node sponsor : sponsors.getChildrenWithName("GameSponsor")) {
                String gameId = sponsor.getAttributeWithName("GameId");
                // Sponsors without a game id are skipped, and for a repeated game id the last one
                // in document order wins.
                if (!gameId.isEmpty()) {
                    gameSponsors.put(gameId, new GameSponsor(sponsor));
                }
            }
        }
    }
}
