// Stand-in for Google IMA (com.google.ads.interactivemedia.v3, not served by any reachable
// registry): the player that plays ads.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
}
