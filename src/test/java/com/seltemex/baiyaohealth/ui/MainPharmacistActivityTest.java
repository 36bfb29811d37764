/*
 * Robolectric tests for the pharmacist main activity, run against the local API server from
 * TestApi. Each test changes that server's "version" record to steer the upgrade check. setUp logs
 * in and sets the served version to 1.0.0 at level 1. It also resets the stored
 * "local_server_version" to "-1", so no version counts as already offered. startMain builds the
 * activity and then idles. upgradeDialogAtStart starts a fresh activity into the shared field
 * started and then polls for the upgrade dialog. The tests then read views, started intents,
 * toasts, dialogs and shadow state from that activity.
 */
package com.seltemex.baiyaohealth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltemex.baiyaohealth.ConfigStore;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.fragment.ContractFragment;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import apiserver.PharmacistApiServer;

/**
 * Main screen: tabs, double Back, notification permission and the version upgrade by level.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPharmacistActivityTest {

    /**
     * The record that Gson's getAsJsonObject hands back from the server's db, not a copy, so
     * setVersion edits what the server holds in place.
     */
    private JsonObject version;
    /**
     * Set by each upgradeDialogAtStart call; the signature test reads the intents of the activity
     * that showed the dialog through it.
     */
    private MainPharmacistActivity started;

    @Before
    public void setUp() {
        PharmacistApiServer server = TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
        version = server.db.getAsJsonObject("version");
        // A served version no newer than the app's own, so by default a start shows no upgrade
        // dialog; upgradeDialogByLevel's first assertion relies on this.
        setVersion("1.0.0", "1");
        // Clears the record of a version already offered; without it a level-1 dialog skipped in
        // one test could stay hidden in the next.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "local_server_version", "-1");
    }

    @After
    public void tearDown() {
        setVersion("1.1.0", "1");
    }

    private void setVersion(String name, String level) {
        // The name is compared as a version, so "0.9.10" counts as older than "1.0.0". The level
        // is stored as a string, like the name.
        version.addProperty("ysjkVersion", name);
        version.addProperty("ysjkLevel", level);
    }

    private MainPharmacistActivity startMain() {
        // setup() drives create, start, post-create, resume and visible before the activity is
        // returned.
        MainPharmacistActivity activity = Robolectric.buildActivity(MainPharmacistActivity.class).setup().get();
        // The condition never holds, so only the 300 limit ends this idling; it gives start-up
        // requests and posted work time to finish.
        TestApi.idleUntil(() -> false, 300);
        return activity;
    }

    /** The upgrade dialog a fresh start shows once the version answer is in, or null. */
    private Dialog upgradeDialogAtStart() {
        // Drops dialogs from earlier starts so getLatestDialog can only return one shown by this
        // start.
        ShadowDialog.reset();
        started = startMain();
        // A one-slot array, because the lambda can only capture an effectively final local.
        final Dialog[] shown = {null};
        TestApi.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dialog that is dismissed, or that lacks tv_desc (such as another prompt), is not
            // taken as the upgrade dialog.
            shown[0] = d != null && d.isShowing() && d.findViewById(R.id.tv_desc) != null ? d : null;
            return shown[0] != null;
        }, 1500);
        // Stays null when no matching dialog appeared within the 1500 limit, which the tests read
        // as "no upgrade offered".
        return shown[0];
    }

    @Test
    public void tabsColourTitleToggleHeadAndOpenContactSearch() {
        MainPharmacistActivity activity = startMain();
        // The indicator's first child is the tab strip, with one child view per tab in pager
        // order.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_indicator)).getChildAt(0);
        assertEquals(4, navigator.getChildCount());
        View head = activity.findViewById(R.id.layout_head);
        ImageView right = activity.findViewById(R.id.iv_right);
        int selected = activity.getResources().getColor(R.color.app_main_color);

        // On the first tab the shared header is hidden, and only the selected tab's icon and title
        // take the selected state and main colour.
        assertEquals(View.GONE, head.getVisibility());
        assertTrue(navigator.getChildAt(0).findViewById(R.id.title_img).isSelected());
        assertEquals(selected, ((TextView) navigator.getChildAt(0).findViewById(R.id.title_text)).getCurrentTextColor());

        // Switches to the contacts tab (index 2); the short idle lets the pager and header changes
        // run before they are checked.
        navigator.getChildAt(2).performClick();
        TestApi.idleUntil(() -> false, 100);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertFalse(navigator.getChildAt(0).findViewById(R.id.title_img).isSelected());
        assertEquals(selected, ((TextView) navigator.getChildAt(2).findViewById(R.id.title_text)).getCurrentTextColor());

        // The right icon on the contacts tab opens the contact search screen in "new" mode.
        right.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContractSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("new", search.getStringExtra("type"));

        // Tab 1 keeps the header but hides the right icon, so the search entry belongs to the
        // contacts tab alone.
        navigator.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
    }

    @Test
    public void aRecreatedContactsTabKeepsOneListPerTab() {
        ActivityController<MainPharmacistActivity> controller = Robolectric.buildActivity(MainPharmacistActivity.class).setup();
        TestApi.idleUntil(() -> false, 300);
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        TestApi.idleUntil(() -> false, 300);
        // Destroys and rebuilds the activity. A restored fragment plus one added again on setup
        // would give the tab a second child list, which the count of 1 below rejects.
        controller.recreate();
        TestApi.idleUntil(() -> false, 300);
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContractFragment) {
                assertEquals(1, fragment.getChildFragmentManager().getFragments().size());
                // Only the first ContractFragment found is checked.
                return;
            }
        }
        // Reached only when no ContractFragment is among the top-level fragments after recreation.
        throw new AssertionError("no contacts tab");
    }

    @Test
    public void backOnceShowsTheHintTwiceCloses() {
        MainPharmacistActivity activity = startMain();
        // Moves the main looper clock five seconds on, so the first Back comes well after
        // start-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first press only shows the hint toast; the second, with no time passed, finishes the
        // activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.tip_double_click_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationsOffAsksAndOpensTheSettings() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications reported off, start-up shows the prompt that is read just after, as
        // the latest dialog.
        shadowOf(manager).setNotificationsEnabled(false);
        try {
            MainPharmacistActivity activity = startMain();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog.findViewById(R.id.bt_confirm));
            dialog.findViewById(R.id.bt_confirm).performClick();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        } finally {
            // Turns notifications back on even when an assertion above fails.
            shadowOf(manager).setNotificationsEnabled(true);
        }
    }

    @Test
    public void upgradeDialogByLevel() {
        // Not newer: nothing, also when a part has more digits (0.9.10 is older than 1.0.0).
        assertNull(upgradeDialogAtStart());
        setVersion("0.9.10", "2");
        assertNull(upgradeDialogAtStart());

        // Level 1: once per version, with a skip button.
        setVersion("1.1.0", "1");
        // At level 1 the first start offers 1.1.0 with a skip button and records "1.1.0" as the
        // version already offered.
        Dialog first = upgradeDialogAtStart();
        assertNotNull(first.findViewById(R.id.tv_jump));
        assertEquals("1.1.0", SharedPreferencesUtil.get(RuntimeEnvironment.getApplication(), "local_server_version", "-1"));
        // Skipping it means the next start, still at 1.1.0 level 1, finds that version recorded
        // and shows nothing.
        first.findViewById(R.id.tv_jump).performClick();
        assertNull(upgradeDialogAtStart());

        // Level 2: every time.
        setVersion("1.1.0", "2");
        // The same 1.1.0, already recorded, is offered again because level 2 ignores the record.
        assertNotNull(upgradeDialogAtStart().findViewById(R.id.tv_jump));

        // Level 3: the must-update dialog, no skip.
        setVersion("1.2.0", "3");
        // Level 3 shows a dialog with only a confirm button.
        Dialog must = upgradeDialogAtStart();
        assertNull(must.findViewById(R.id.tv_jump));
        assertNotNull(must.findViewById(R.id.bt_confirm));
    }

    @Test
    public void aFailedDownloadSaysSo() {
        setVersion("1.1.0", "2");
        // The folder as it follows from this run's external storage.
        ConfigStore.apkDir = Environment.getExternalStorageDirectory() + File.separator
                + "com.seltemex.baiyaohealth" + File.separator + "user_apk" + File.separator;
        // The package can't be written: a folder stands where it goes.
        File apk = new File(ConfigStore.apkDir, "pharmacist-1.1.0.apk");
        // mkdirs makes a directory at the package's own path, so opening it for writing fails.
        assertTrue(apk.mkdirs());
        // Granted up front, so the download starts instead of asking for storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            upgradeDialogAtStart().findViewById(R.id.tv_confirm).performClick();
            // Waits up to 3000 for the failure toast; the assertion after it reports the last
            // toast text if the wait ran out.
            TestApi.idleUntil(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 3000);
            assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            // The directory is empty, so delete removes it and later tests can write the package
            // there.
            apk.delete();
        }
    }

    @Test
    public void confirmedUpgradeDownloadsAndInstallsOnlyASignatureMatch() throws Exception {
        setVersion("1.1.0", "2");
        // The folder as ConfigStore names it on this run's storage (its static value may come from an earlier test).
        ConfigStore.apkDir = Environment.getExternalStorageDirectory() + File.separator
                + "com.seltemex.baiyaohealth" + File.separator + "user_apk" + File.separator;
        // FileProvider keeps the roots it read first in a static cache; this run's storage differs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File apk = new File(ConfigStore.apkDir, "pharmacist-1.1.0.apk");
        // The app's own signing signature. Each pass sets the downloaded archive's signature,
        // either this same object or a foreign one.
        Signature own = new Signature("0102030405");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{own};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        for (Signature archiveSignature : new Signature[]{own, new Signature("0a0b0c")}) {
            PackageInfo archive = new PackageInfo();
            archive.signatures = new Signature[]{archiveSignature};
            // Tells the shadow PackageManager what signatures to report for the downloaded file's
            // path.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
            Dialog upgrade = upgradeDialogAtStart();
            MainPharmacistActivity activity = started;
            // Drops intents started during start-up, so the next one read comes from the confirm
            // tap.
            shadowOf(activity).clearNextStartedActivities();
            upgrade.findViewById(R.id.tv_confirm).performClick();

            final Intent[] install = {null};
            // An identity check on the object, which is true only on the first pass.
            boolean matching = archiveSignature == own;
            TestApi.idleUntil(() -> {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
                // On a match, the wait ends at the install intent. On a mismatch, it ends once the
                // progress dialog is up and the file is gone. The first pass leaves the file in
                // place, so the second must delete its own download to finish.
                return install[0] != null || (!matching && ShadowDialog.getLatestDialog().findViewById(R.id.pbProgress) != null
                        && !apk.exists());
            }, 5000);
            // Both outcomes go through the download dialog with its progress bar.
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.pbProgress));
            if (matching) {
                // The install intent is an ACTION_VIEW of the package with the APK MIME type, and
                // the verified file is kept.
                assertEquals("application/vnd.android.package-archive", install[0].getType());
                assertTrue(apk.exists());
            } else {
                // A foreign signature starts no install, and the downloaded file is deleted.
                assertNull(install[0]);
                assertFalse(apk.exists());
            }
        }
    }
}
