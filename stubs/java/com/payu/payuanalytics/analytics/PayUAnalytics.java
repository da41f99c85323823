// Stand-in for the PayU analytics module (payuanalytics, not served here): only the members the app calls.
package com.payu.payuanalytics.analytics;

import java.util.ArrayList;
import java.util.List;

/** Collects analytics events in memory; nothing is sent anywhere. */
public class PayUAnalytics {
    private final List<String> events = new ArrayList<>();

    public void log(String eventData) {
        events.add(eventData);
    }

    public List<String> getEvents() {
        return events;
    }
}
