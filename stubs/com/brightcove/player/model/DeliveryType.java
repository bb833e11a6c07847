// Stand-in for the Brightcove Player SDK (not served by any reachable registry): how a source
// is delivered.
package com.brightcove.player.model;

public enum DeliveryType {
    HLS, DASH, MP4, UNKNOWN
}
