/*
 * A test-source class that runs as a program. main runs the nested Robolectric class through
 * JUnitCore, prints each failure trace and exits with a status. The nested test resolves the
 * launcher entry, then walks at most ten screens. For each screen it builds the activity, idles
 * the main looper and prints the view tree; the intent that screen started becomes the next
 * screen.
 */
package com.seltemex.baiyaohealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltemex.baiyaohealth.testutil.TestApi;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README start command (no test): starts the API replacement on loopback, runs the app in
 * Robolectric, opens the launcher activity of the manifest as the launcher would, follows each
 * activity a screen starts and prints what each screen shows (its visible texts).
 *
 * <pre>mvn -q test-compile exec:java -Dexec.mainClass=com.seltemex.baiyaohealth.AppStart -Dexec.classpathScope=test</pre>
 */
public class AppStart {

    public static void main(String[] args) {
        // Robolectric reads this property to decide whether to use its preinstrumented framework
        // jars; false makes it instrument the framework itself.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when the run had no failures, so a calling script can test it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Test
        public void start() throws Exception {
            TestApi.start();
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Relies on a MAIN/LAUNCHER intent filter in the manifest; if none matches, launcher
            // is null and the next line throws.
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            // NEW_TASK mirrors the way a launcher starts an activity from outside any task.
            launch.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent next = launch;
            // Stops when a screen starts nothing, or after ten screens, so screens that keep
            // starting each other cannot loop forever.
            for (int step = 0; next != null && step < 10; step++) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // setup() drives create, start, post-create, resume and visible, so the decor view
                // is laid out before it is printed.
                Activity activity = Robolectric.buildActivity(screen, next).setup().get();
                // Runs the tasks already queued on the main looper before the screen is read.
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("== " + screen.getSimpleName());
                print(activity.getWindow().getDecorView());
                // Takes the first intent this activity started; only that one is followed.
                next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    System.out.println("   -> starts " + next.getComponent().getShortClassName());
                }
            }
        }

        private static void print(View view) {
            // isShown is false if this view or any ancestor is not VISIBLE, so hidden subtrees are
            // skipped whole.
            if (!view.isShown()) return;
            if (view instanceof ViewPager) {
                ViewPager pager = (ViewPager) view;
                // Pages are printed one-based; the first of three pages reads "[page 1 of 3]".
                System.out.println("   [page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount() + "]");
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Text wins over the hint, and hints are wrapped in parentheses to tell them
                // apart; an empty field with hint "Phone" prints "(Phone)".
                if (!TextUtils.isEmpty(textView.getText())) {
                    System.out.println("   " + textView.getText());
                } else if (!TextUtils.isEmpty(textView.getHint())) {
                    System.out.println("   (" + textView.getHint() + ")");
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Walks depth-first in child order, so the output follows the view tree.
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
