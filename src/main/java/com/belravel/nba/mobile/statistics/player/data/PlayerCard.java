package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The profile part of a player feed:
 * {@code <PlayerCard Name Number Height Weight Age Birth Draft Exp College Position PlayerRank ImageUrl>}
 * with children {@code Bio}, {@code LongBio}, {@code HtmlBio}, {@code HtmlBaseUrl} and
 * {@code SocialLinks/SocialLink@IconUrl@DeepLinkUrl}. {@link #playerRank} is a whole number ("0" for
 * an unranked player, or when the feed gives none), since the card layout reads it as one.
 */
public class PlayerCard implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String number;
    public String height;
    public String weight;
    public String age;
    public String birth;
    public String draft;
    public String exp;
    public String college;
    public String position;
    public String playerRank;
    public String image_url;
    public String bio;
    public String long_bio;
    public String htmlBio;
    public String htmlBaseUrl;
    public ArrayList<SocialInfo> socialLinks = new ArrayList<>();

    public PlayerCard(Node node) {
        name = node.getAttributeWithName("Name");
        number = node.getAttributeWithName("Number");
        height = node.getAttributeWithName("Height");
        weight = node.getAttributeWithName("Weight");
        age = node.getAttributeWithName("Age");
        birth = node.getAttributeWithName("Birth");
        draft = node.getAttributeWithName("Draft");
        exp = node.getAttributeWithName("Exp");
        college = node.getAttributeWithName("College");
        position = node.getAttributeWithName("Position");
        image_url = node.getAttributeWithName("ImageUrl");
        if (image_url.isEmpty()) {
            image_url = node.getTextForChild("ImageUrl");
        }
        bio = node.getTextForChild("Bio");
        long_bio = node.getTextForChild("LongBio");
        htmlBio = node.getTextForChild("HtmlBio");
        htmlBaseUrl = node.getTextForChild("HtmlBaseUrl");

        String rank = node.getAttributeWithName("PlayerRank").trim();
        playerRank = rank.matches("-?\\d{1,9}") ? rank : "0";

        Node links = node.getChildWithName("SocialLinks");
        if (links != null) {
            for (Node link : links.getChildrenWithName("SocialLink")) {
                socialLinks.add(new SocialInfo(link));
            }
        }
    }

    /** A link to one of the player's social pages: its icon and the link it opens. */
    public static class SocialInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String iconUrl;
        public String deepLinkUrl;

        public SocialInfo(Node node) {
            iconUrl = node.getAttributeWithName("IconUrl");
            deepLinkUrl = node.getAttributeWithName("DeepLinkUrl");
        }
    }
}
