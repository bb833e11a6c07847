/*
 * Deprecated callbacks for an invitation being displayed, accepted, declined or deferred, each
 * keyed by site id and project id.
 */
package com.zalbetia.digital.mobilesdk;

@Deprecated
public interface MDInvitationListener {

    void onInvitationAccepted(long siteId, String projectId);

    void onInvitationDeclined(long siteId, String projectId);

    void onInvitationDeferred(long siteId, String projectId, String deferQuestion);

    void onInvitationDisplayed(long siteId, String projectId);

}
