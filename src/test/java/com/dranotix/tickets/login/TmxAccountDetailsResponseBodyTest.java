/*
 * Parses a sample account-details payload and checks the fields of the member record that has
 * them.
 */
package com.dranotix.tickets.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TmxAccountDetailsResponseBodyTest {

    @Test
    public void readsBothMemberRecordsFromTheAccountDetailsPayload() {
        String json = "{\"archticsMember\":{\"member_id\":\"A-17\",\"first_name\":\"Jo\","
                + "\"can_transfer\":true,\"country\":{\"country_id\":\"36\",\"name\":\"Australia\"}},"
                + "\"hostMember\":{}}";

        // The JSON keys differ from the field names: member_id lands in mArchticsLocalId, and the
        // nested country object lands in mCountry.
        TmxAccountDetailsResponseBody body = TmxAccountDetailsResponseBody.fromJson(json);

        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo archtics = body.getArchticsMemberInfo();
        assertEquals("A-17", archtics.mArchticsLocalId);
        assertEquals("Jo", archtics.mFirstName);
        assertTrue(archtics.mCanTransfer);
        assertEquals("Australia", archtics.mCountry.mName);
        // An empty hostMember object still yields a record rather than null.
        assertNotNull(body.getHostMemberInfo());
    }
}
