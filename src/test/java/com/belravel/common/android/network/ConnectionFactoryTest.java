/*
 * Checks the network connection factory against a local feed server that answers with the files
 * under the test resource folder /feeds. A feed that exists comes back and parses into an XML node
 * tree, and a feed with no file gives code 404 and no success. Each test starts a fresh server
 * before it runs and stops it afterwards, so the tests share no server state.
 */
package com.belravel.common.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import feedserver.FeedServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionFactoryTest {
    private FeedServer server;

    @Before
    public void startFeeds() throws Exception {
        // The tests build every URL from server.baseUrl(), so they rely only on the address the
        // server reports and not on the port passed here.
        server = FeedServer.start(new File(getClass().getResource("/feeds").toURI()), 0);
    }

    @After
    public void stopFeeds() {
        server.stop();
    }

    @Test
    public void fetchesAFeedFromTheServerAndParsesIt() {
        Connection connection = ConnectionFactory.getConnection(server.baseUrl() + "/V1/Game/List/42",
                ConnectionFactory.RequestMethod.GET, null, null, null, true, true, true);

        Node games = NodeFactory.nodeFromBytes(connection.data);
        assertEquals("Marvel Stadium", games.getChildWithName("Game").getTextForChild("Venue"));
    }

    @Test
    public void aMissingFeedIsNoSuccess() {
        // Only game list 42 has a feed in the resources, so list 7 is the missing case.
        Connection connection = ConnectionFactory.getConnectionNoParameters(server.baseUrl() + "/V1/Game/List/7");

        assertEquals(404, connection.code);
        assertFalse(connection.successfulResponse());
    }
}
