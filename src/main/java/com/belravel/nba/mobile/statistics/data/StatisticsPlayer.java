/*
 * Builds a player entry from a Player node. Missing names, the photo address and the two sort keys
 * are filled from other attributes, and then the Stat cells and card settings are read. A second
 * constructor makes a heading-only entry for a roster section and leaves every other field at its
 * empty default. Both constructors set cardData, so getCardData never returns null.
 */
package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.util.tablet.SortStat;
import com.belravel.common.android.util.tablet.StatsGroup;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A player row of a roster or stats list:
 * {@code <Player Id Name FullName FirstName LastName Number Position Height Weight Year College
 * Age Experience StatLine NameRank NumberRank ImageUrl><Stat .../>*<CardData/></Player>}.
 * The {@code Stat} children are the player's cells of a stats table ({@link #stats}). A roster
 * also builds header entries from a section heading ({@link #isHeader()}).
 */
public class StatisticsPlayer implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    public String fullName = "";
    public String firstName = "";
    public String lastName = "";
    public String number = "";
    public String position = "";
    public String height = "";
    public String weight = "";
    public String year = "";
    public String college = "";
    public String age = "";
    public String experience = "";
    public String statLine = "";
    public String imageUrl = "";
    public String teamTriCode = "";
    /** Sort key for name order; the feed's NameRank, else the last and first name. */
    public String name_rank = "";
    /** Sort key for number order; the feed's NumberRank, else the number zero-padded to 3. */
    public String number_rank = "";
    /** Index of the roster section the player belongs to, so sorting keeps sections together. */
    public Integer sectionOrder = 0;
    /** Heading text of a header entry. */
    public String heading = "";
    /** The player's cells of a stats table, in column order. */
    public StatsGroup stats = new StatsGroup();

    private boolean header;
    private CardData cardData;

    public StatisticsPlayer(Node node) {
        id = node.getAttributeWithName("Id");
        firstName = node.getAttributeWithName("FirstName");
        lastName = node.getAttributeWithName("LastName");
        name = node.getAttributeWithName("Name");
        // Without a Name attribute the name is joined from the parts: FirstName "Jo" and LastName
        // "Smith" give "Jo Smith", and an empty last name leaves "Jo".
        if (name.isEmpty()) {
            name = (firstName + " " + lastName).trim();
        }
        fullName = node.getAttributeWithName("FullName");
        if (fullName.isEmpty()) {
            fullName = name;
        }
        number = node.getAttributeWithName("Number");
        position = node.getAttributeWithName("Position");
        height = node.getAttributeWithName("Height");
        weight = node.getAttributeWithName("Weight");
        year = node.getAttributeWithName("Year");
        college = node.getAttributeWithName("College");
        age = node.getAttributeWithName("Age");
        experience = node.getAttributeWithName("Experience");
        statLine = node.getAttributeWithName("StatLine");
        teamTriCode = node.getAttributeWithName("TeamTriCode");
        imageUrl = node.getAttributeWithName("ImageUrl");
        // A blank ImageUrl attribute falls back to the text of an ImageUrl child element.
        if (imageUrl.trim().isEmpty()) {
            imageUrl = node.getTextForChild("ImageUrl");
        }
        // Trimmed, so a blank address counts as no photo.
        imageUrl = imageUrl.trim();

        name_rank = node.getAttributeWithName("NameRank");
        if (name_rank.isEmpty()) {
            // Takes the last name, or the whole name when there is none, then the first name,
            // upper-cased: LastName "Smith" with FirstName "Jo" gives "SMITH JO".
            name_rank = ((lastName.isEmpty() ? name : lastName) + " " + firstName).trim().toUpperCase();
        }
        number_rank = node.getAttributeWithName("NumberRank");
        if (number_rank.isEmpty()) {
            number_rank = padNumber(number);
        }

        // Cells keep feed order, which is the column order of the table.
        for (Node statNode : node.getChildrenWithName("Stat")) {
            stats.add(new SortStat(statNode));
        }
        stats.count = stats.size();

        Node cardDataNode = node.getChildWithName("CardData");
        // An empty Node is used when there is no CardData child, so cardData is never null.
        cardData = new CardData(cardDataNode == null ? new Node() : cardDataNode);
    }

    /** A header entry showing {@code heading} above the players of section {@code sectionOrder}. */
    public StatisticsPlayer(String heading, int sectionOrder) {
        // A null heading becomes "". The sort keys also stay "", which compares below any
        // non-empty key.
        this.heading = heading == null ? "" : heading;
        this.sectionOrder = sectionOrder;
        this.header = true;
        this.cardData = new CardData(new Node());
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    /** The card settings of the player (its clickthrough link, if any). */
    public CardData getCardData() {
        return cardData;
    }

    /**
     * Pads a numeric jersey number so text order is number order ("7" gives "007"); a header
     * entry ("") sorts first, and a non-number ("*") after every number.
     */
    private static String padNumber(String number) {
        // Worked cases: "7" gives "007", " 23 " gives "023", blank gives "", and "1A" fails to
        // parse and becomes "~1A". '~' comes after every digit in character order, so such values
        // sort after the numbers.
        String trimmed = number == null ? "" : number.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        try {
            return String.format(java.util.Locale.US, "%03d", Integer.parseInt(trimmed));
        } catch (NumberFormatException e) {
            return "~" + trimmed;
        }
    }
}
