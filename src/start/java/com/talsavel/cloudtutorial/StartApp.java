/*
 * Starts the app under Robolectric as a launcher does (README: mvn -q -Pstart test). It resolves
 * the MAIN/LAUNCHER activity from the manifest, starts it, runs the main looper through the
 * splash's timers and follows every screen that one starts, printing what each screen shows.
 */
package com.talsavel.cloudtutorial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Runs as a single Robolectric test only to drive and print the app. It asserts nothing, so it
 * passes unless a step throws.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolving only within this package finds the manifest's own MAIN/LAUNCHER entry. Setting
        // that class name makes the intent explicit.
        ActivityInfo launcher = context.getPackageManager().resolveActivity(next, 0).activityInfo;
        next.setClassName(launcher.packageName, launcher.name);
        // The walk stops when a screen starts nothing, or starts an intent with no explicit
        // component, such as a chooser or a view intent.
        while (next != null && next.getComponent() != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and makes the window visible.
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // Twenty seconds of looper time run every delayed task due in that span, such as the
            // splash timers, without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            System.out.println("Screen: " + screen.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView());
            // The latest dialog can belong to an earlier screen, so only one still showing is
            // printed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  Dialog:");
                print(dialog.getWindow().getDecorView());
            }
            // Reads the started intent from this screen's own shadow.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Depth-first walk that prints every visible text view with non-empty text. isShown is false
     * when the view or any ancestor is hidden, so hidden subtrees are skipped whole.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
