/*
 * Stand-in for Firebase Analytics (not the real SDK, which no reachable registry serves): one
 * instance per app that sends nothing and keeps the collection flag in the app's
 * SharedPreferences, as the real one keeps it across launches.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        context.getSharedPreferences("analytics", Context.MODE_PRIVATE).edit()
                .putBoolean("collection_enabled", enabled).apply();
    }
}
