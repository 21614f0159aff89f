// Stand-in for the analytics library's tracker. Analytics is a service and is not rebuilt here:
// no network, and nothing is recorded.
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

    public static GoogleAnalyticsTracker getInstance() {
        return instance;
    }

    public void startNewSession(String accountId, int dispatchPeriod, Context context) {
    }

    public void trackPageView(String page) {
    }

    public void stopSession() {
    }
}
