/*
 * Holds one favourite-player row and precomputes, at construction, the key that rows are sorted
 * by.
 */
package com.belravel.nba.mobile.personalization.data;

import java.io.Serializable;

/**
 * A league player as the favourite-player lists hold it. Entries with id "-1" are letter headers
 * whose {@link #lastName} is the letter. {@link #sortField} orders players by last, then first name.
 */
public class FavoritePlayer implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String externalId;
    public String firstName;
    public String lastName;
    public String nameRank;
    public String sortField;

    /**
     * Null names count as empty: lastName "Smith" with firstName null gives "SMITH", and two null
     * names give an empty sortField after the trim.
     */
    public FavoritePlayer(String id, String externalId, String firstName, String lastName, String nameRank) {
        this.id = id;
        this.externalId = externalId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nameRank = nameRank;
        // Last name first, so a sorted list groups under each last-name initial.
        sortField = ((lastName == null ? "" : lastName) + " " + (firstName == null ? "" : firstName)).trim().toUpperCase();
    }
}
