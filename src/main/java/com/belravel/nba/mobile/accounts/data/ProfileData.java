/*
 * Holds one user's profile. It is either empty, for nobody signed in, or read from the server's
 * Profile element with its LinkedAccount children. isLoggedIn tells the two apart by whether a
 * user id is present. The string fields start empty, so the empty profile never holds null text.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's combined profile: the club account's details and the third-party accounts
 * linked to it. XML: {@code <Profile userId=".." firstName=".." lastName=".." email=".."
 * carrier=".."><LinkedAccount type="TICKETMASTER" accountId=".."/></Profile>}. The empty profile
 * stands for a signed-out user.
 */
public class ProfileData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String userId = "";
    public String firstName = "";
    public String lastName = "";
    public String email = "";
    public String carrier = "";
    /**
     * Filled only by the XML constructor; the empty profile keeps it empty.
     */
    public final List<LinkedAccount> linkedAccounts = new ArrayList<>();

    /** An empty profile (nobody signed in). */
    public ProfileData() {
    }

    public ProfileData(Node node) {
        // node must not be null, because its name is read at once. A wrapper's Profile child is
        // used, otherwise the root itself.
        Node profile = !"Profile".equalsIgnoreCase(node.name) && node.hasChildWithName("Profile")
                ? node.getChildWithName("Profile") : node;
        userId = profile.getAttributeWithName("userId");
        firstName = profile.getAttributeWithName("firstName");
        lastName = profile.getAttributeWithName("lastName");
        email = profile.getAttributeWithName("email");
        carrier = profile.getAttributeWithName("carrier");
        // Each LinkedAccount child adds one entry, so two accounts of the same type are both kept.
        for (Node account : profile.getChildrenWithName("LinkedAccount")) {
            linkedAccounts.add(new LinkedAccount(account.getAttributeWithName("type"),
                    account.getAttributeWithName("accountId")));
        }
    }

    public boolean isLoggedIn() {
        // Only the user id counts: a profile with a name and e-mail but an empty userId reads as
        // signed out.
        return !userId.isEmpty();
    }

    /** A third-party account linked to the club account. */
    public static class LinkedAccount implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String type;
        public final String accountId;

        public LinkedAccount(String type, String accountId) {
            this.type = type;
            this.accountId = accountId;
        }
    }
}
