// Stand-in for the Velmenix player SDK (not served by any reachable registry): receives the
// embed token the app computed.
package com.velmenix.android;

public interface EmbedTokenGeneratorCallback {
    void setEmbedToken(String token);
}
