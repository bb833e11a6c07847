// Stand-in for Adobe's legacy media measurement library (com.adobe.adms.mediameasurement, not
// part of the served adobeMobileLibrary): tracks one open media session per name. Nothing is
// sent anywhere; the calls only keep the session state.
package com.adobe.adms.mediameasurement;

import java.util.HashMap;
import java.util.Map;

public class ADMS_MediaMeasurement {
    private static ADMS_MediaMeasurement instance;

    public String trackMilestones;
    public boolean segmentByMilestones;

    private final Map<String, Double> openSessions = new HashMap<>();

    public static synchronized ADMS_MediaMeasurement sharedInstance() {
        if (instance == null) {
            instance = new ADMS_MediaMeasurement();
        }
        return instance;
    }

    public synchronized void open(String name, double length, String playerName) {
        // The length and player name are ignored, and only a starting offset of 0 is kept. Adobe's
        // library records them for the session it reports.
        openSessions.put(name, 0.0);
    }

    public synchronized void play(String name, double offset) {
        openSessions.put(name, offset);
    }

    public synchronized void stop(String name, double offset) {
        if (openSessions.containsKey(name)) {
            openSessions.put(name, offset);
        }
    }

    public synchronized void close(String name) {
        openSessions.remove(name);
    }
}
