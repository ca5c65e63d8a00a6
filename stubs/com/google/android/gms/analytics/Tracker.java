// Stand-in for Google Analytics' Tracker: no network; it records every hit it would send.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    // Every hit sent, each with "&cd" (screen name) and "&tid" (tracking id) added.
    public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    // Enables or disables advertising id collection.
    public void c(boolean enabled) {
    }

    // Sets the screen name for the following hits.
    public void a(String screenName) {
        this.screenName = screenName;
    }

    // Sends a hit: keeps a copy with the screen name and tracking id.
    public void a(Map<String, String> hit) {
        Map<String, String> copy = new HashMap<String, String>(hit);
        copy.put("&cd", screenName);
        copy.put("&tid", trackingId);
        // The hit is kept in memory; the library queues it for dispatch to the Analytics service.
        sent.add(copy);
    }
}
