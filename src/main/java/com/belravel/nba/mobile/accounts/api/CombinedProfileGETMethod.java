/*
 * Builds a GET for the combined profile that runs through SSORequest. The constructor settles the
 * full address and takes the cached access ticket once, and parse turns the XML answer into a
 * ProfileData.
 */
package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.SSORequest;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.util.config.Config;

/**
 * Reads the signed-in user's combined profile from {@code path} (a full address, or a path under
 * the app's base URL), sending the access ticket.
 */
public class CombinedProfileGETMethod extends SSORequest<ProfileData> {

    public CombinedProfileGETMethod(String path) {
        super(path != null && path.regionMatches(true, 0, "http", 0, 4) ? path : Config.getBaseUrl() + path,
                ConnectionFactory.RequestMethod.GET, BelravelAccountManager.getCachedAccessTicket());
    }

    @Override
    protected ProfileData parse(Node node) {
        // ProfileData accepts either a Profile root or a wrapper holding a Profile child.
        return new ProfileData(node);
    }
}
