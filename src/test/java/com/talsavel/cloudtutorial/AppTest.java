package com.talsavel.cloudtutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** Shared set-up for the app's tests: app statics reset, US locale, online, helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;

    @Before
    public void resetApp() {
        app = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.US);
        Ad_Global.npaflag = false;
        MainActivity.chap = 0;
        ExpandableListAdapter.child_position = 0;
        ExpandableListAdapter.page_count = 0;
    }

    /** Starts a screen with the intent as the app built it, and runs what it posted. */
    <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Starts the screen that an intent the app started names. */
    Activity open(Intent started) {
        try {
            return open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Sets today's ad count, so that Ad_Global.storetime keeps it. */
    void adsShownToday(int count) {
        AppPref.setStoreDate(app, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        AppPref.setCount(app, count);
    }
}
