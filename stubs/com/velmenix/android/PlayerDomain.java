// Stand-in for the Velmenix player SDK (com.velmenix.android, not served by any reachable
// registry): the domain the player reports as its host.
package com.velmenix.android;

public class PlayerDomain {
    private final String domain;

    public PlayerDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String toString() {
        return domain;
    }
}
