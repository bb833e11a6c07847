/*
 * Loads bundled XML assets into Node trees and caches them by the name passed in. retrieveConfig
 * looks a name up under a lock and, on a miss, calls load, which reads the asset into memory and
 * hands the bytes to NodeFactory. Each failure path (no application, no name, a missing or
 * unreadable file, a null parse result) gives a new empty Node, so callers can always read
 * children and attributes without null checks.
 */
package com.belravel.common.android.util.config;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the app's bundled XML configurations (team lists, scores settings) from the assets folder:
 * {@code retrieveConfig("afl_teams")} parses {@code assets/afl_teams.xml}. Callers read them
 * synchronously while screens start, so they ship with the app; each one is parsed once and kept.
 * A missing or unreadable configuration gives an empty node.
 */
public class ConfigLoader {

    /**
     * Keyed by the name as the caller gave it, so "afl_teams" and "afl_teams.xml" load and cache
     * the same file separately.
     */
    private static final Map<String, Node> CONFIGS = new HashMap<>();

    /** The root node of the named configuration, never null. */
    public static Node retrieveConfig(String name) {
        // The lock is held during the asset read, so loads run one at a time, and two threads
        // asking for the same name read the file once.
        synchronized (CONFIGS) {
            Node config = CONFIGS.get(name);
            if (config == null) {
                config = load(name);
                // The empty node from a failed load is cached too, so later calls return it
                // without trying the asset again.
                CONFIGS.put(name, config);
            }
            return config;
        }
    }

    private static Node load(String name) {
        BaseApplication application = BaseApplication.getInstance();
        if (application == null || name == null || name.length() == 0) {
            return new Node();
        }
        // For example "afl_teams" opens "afl_teams.xml", while "afl_teams.xml" is used unchanged.
        String fileName = name.endsWith(".xml") ? name : name + ".xml";
        try (InputStream in = application.getAssets().open(fileName)) {
            // The whole asset is copied into memory because NodeFactory parses a byte array rather
            // than a stream.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            Node node = NodeFactory.nodeFromBytes(out.toByteArray());
            return node != null ? node : new Node();
        } catch (IOException e) {
            DLog.e("No configuration " + fileName, e);
            // Only IOException is caught here, for example an asset that does not exist; it is
            // logged with the file name.
            return new Node();
        }
    }
}
