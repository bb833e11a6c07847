// Stand-in for the Velmenix player SDK (not served by any reachable registry): the app's source
// of embed tokens for protected content.
package com.velmenix.android;

import java.util.List;

public interface EmbedTokenGenerator {
    void getTokenForEmbedCodes(List<String> embedCodes, EmbedTokenGeneratorCallback callback);
}
