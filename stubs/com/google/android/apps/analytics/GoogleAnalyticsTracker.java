// Stand-in for the analytics library's tracker. Analytics is a service and is not rebuilt here:
// no network; it keeps what it is told in memory.
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();
    private final List<String> pageViews = new ArrayList<String>();
    private String accountId;

    public static GoogleAnalyticsTracker getInstance() {
        return instance;
    }

    public void startNewSession(String accountId, int dispatchPeriod, Context context) {
        this.accountId = accountId;
    }

    public void trackPageView(String page) {
        if (accountId != null) pageViews.add(page);
    }

    public void stopSession() {
        accountId = null;
    }
}
