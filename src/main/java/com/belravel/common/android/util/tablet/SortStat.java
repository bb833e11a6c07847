/*
 * Holds one stats table cell read from a Stat node and orders cells for column sorting. The
 * constructor takes the value from the Value attribute, or from the element text when that
 * attribute is missing or empty, and matches the Type attribute case-insensitively, leaving TEXT
 * for unknown names. compareTo sorts numeric values by magnitude before any text, using number to
 * strip percent signs and thousands commas.
 */
package com.belravel.common.android.util.tablet;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.Locale;

/**
 * One cell of a sortable stats table, parsed from a {@code <Stat>} node:
 * {@code <Stat Type="LOGO|WL|TEXT" Value="ADEL" Desc="Pt" PluralDesc="Points"/>} (the value may
 * also be the element's text). In a header row the value is the column title and the
 * descriptions say what the column holds. Stats order numerically when both values are numbers.
 */
public class SortStat implements Serializable, Comparable<SortStat> {

    private static final long serialVersionUID = 1L;

    /** How a cell is drawn: plain text, a team logo (value = tri code) or a W/L form string. */
    public enum Type {
        TEXT, LOGO, WL
    }

    public Type type = Type.TEXT;
    public String value = "";
    public String desc = "";
    public String pluralDesc = "";

    public SortStat(Node node) {
        // getAttributeWithName returns "" for a missing attribute, so value, desc and pluralDesc
        // are never null after the constructor.
        value = node.getAttributeWithName("Value");
        if (value.isEmpty() && node.text != null) {
            value = node.text;
        }
        desc = node.getAttributeWithName("Desc");
        pluralDesc = node.getAttributeWithName("PluralDesc");
        // Trimmed and upper-cased, so " logo " matches LOGO; an unknown or missing type leaves
        // TEXT.
        String typeName = node.getAttributeWithName("Type").trim().toUpperCase(Locale.US);
        for (Type t : Type.values()) {
            if (t.name().equals(typeName)) {
                type = t;
            }
        }
    }

    /** Spoken description of a ladder column: the plural description, else the singular, else the title. */
    public String getContentDescForLadder() {
        if (!pluralDesc.isEmpty()) {
            return pluralDesc;
        }
        // With PluralDesc "Points" this gives "Points"; with only Desc "Pt" it gives "Pt"; with
        // neither, it gives the column title in value.
        return desc.isEmpty() ? value : desc;
    }

    /** Numbers (including "45.5" and "12%") order by value and before text; text orders alphabetically. */
    @Override
    public int compareTo(SortStat other) {
        // "12%" gives 12 and "45.5" gives 45.5, so comparing them gives a negative result and 12%
        // sorts first.
        Double a = number(value);
        Double b = number(other.value);
        if (a != null && b != null) {
            return Double.compare(a, b);
        }
        // A number compares below text: "5" against "ADEL" gives -1, so numeric cells come first
        // in an ascending sort.
        if (a != null) {
            return -1;
        }
        if (b != null) {
            return 1;
        }
        // Both values are text here, so "adel" and "ADEL" compare equal.
        return value.compareToIgnoreCase(other.value);
    }

    private static Double number(String text) {
        // Every "%" and "," is removed wherever it appears, so "1,200" gives 1200; an empty or
        // blank value is treated as text rather than zero.
        String trimmed = text.trim().replace("%", "").replace(",", "");
        if (trimmed.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(trimmed);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
