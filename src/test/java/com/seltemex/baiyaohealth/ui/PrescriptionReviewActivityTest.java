/*
 * Robolectric tests that drive PrescriptionReviewActivity against the PharmacistApiServer that
 * TestApi starts, with the test account logged in before each test. Each test opens the screen
 * with a prescription guid and waits until the list shows the expected number of rows. It then
 * either reads the bound views, or clicks approve or reject and checks the activity result, the
 * toast and the prescription's fields in server.db. The audit tests restore their prescription in
 * a finally block, because the audit route writes into db and refuses any prescription whose
 * isValid is no longer "2".
 */
package com.seltemex.baiyaohealth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.testutil.TestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.PharmacistApiServer;

/**
 * Review screen: what it shows, approve, reject with a reason, and a refused audit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PrescriptionReviewActivityTest {

    private PharmacistApiServer server;

    @Before
    public void setUp() {
        server = TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
        // The pharmacistVersions route answers with a deep copy of this version object, so the app
        // sees ysjkVersion 1.0.0 while these tests run. tearDown writes 1.1.0 back into the same
        // object.
        server.db.getAsJsonObject("version").addProperty("ysjkVersion", "1.0.0");
    }

    @After
    public void tearDown() {
        server.db.getAsJsonObject("version").addProperty("ysjkVersion", "1.1.0");
    }

    /**
     * Passes the guid as the "guid" extra and waits up to 3000 ms until the list has exactly rows
     * laid-out children and tv_total_num exists. A timeout is not checked here, so it only shows
     * up later as a failed assertion.
     */
    private PrescriptionReviewActivity open(String guid, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescriptionReviewActivity.class).putExtra("guid", guid);
        PrescriptionReviewActivity activity = Robolectric.buildActivity(PrescriptionReviewActivity.class, intent).setup().get();
        TestApi.idleUntil(() -> activity.mListView.getChildCount() == rows
                && activity.findViewById(R.id.tv_total_num) != null, 3000);
        return activity;
    }

    /**
     * Throws if the id is missing (null) or is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth-first and appends the text of every view with this id, in layout order.
     * A RecyclerView holds only its attached rows, so rows scrolled out of view are not collected.
     */
    private static List<String> texts(View root, int id, List<String> into) {
        if (root.getId() == id) into.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), id, into);
        }
        return into;
    }

    /** Puts a prescription back to awaiting review. */
    private void reset(String guid) {
        JsonObject p = server.find("prescriptions", "guId", guid);
        // "2" is the only isValid value that the server's audit route accepts and that it counts
        // as "dsh" (awaiting review).
        p.addProperty("isValid", "2");
        p.addProperty("auditResult", "");
        p.addProperty("reason", "");
    }

    @Test
    public void showsPatientMedicinesTotalAndTheBarOnlyWhenAwaiting() {
        PrescriptionReviewActivity activity = open("5003", 4);
        assertEquals("王芳", text(activity, R.id.tv_name));
        assertEquals("女", text(activity, R.id.tv_sex));
        assertEquals("27岁", text(activity, R.id.tv_year_old));
        assertEquals("过敏病史：磺胺", text(activity, R.id.tv_allergy_sick));
        List<String> names = texts(activity.mListView, R.id.tv_medical_name, new ArrayList<>());
        assertEquals(2, names.size());
        assertTrue(names.contains("阿莫西林胶囊") && names.contains("布洛芬缓释胶囊"));
        assertTrue(texts(activity.mListView, R.id.tv_price, new ArrayList<>()).contains("¥12.00"));
        assertTrue(texts(activity.mListView, R.id.tv_medical_num, new ArrayList<>()).contains("x2"));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ll_photo)).getChildCount());
        // The list shows two medicine names, yet the total reads 3, one row being "x2": the total
        // sums quantities rather than counting rows.
        assertEquals("共3件药品", text(activity, R.id.tv_total_num));
        assertEquals(View.VISIBLE, activity.llIsagree.getVisibility());
        // A data refresh binds the header again: its thumbnails are replaced, not added to.
        activity.mListView.getAdapter().notifyDataSetChanged();
        // Rebinding happens during the next layout, so the test waits until position 0 has a
        // holder again before it counts the thumbnails.
        TestApi.idleUntil(() -> activity.mListView.findViewHolderForAdapterPosition(0) != null, 2000);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ll_photo)).getChildCount());

        // Prescription 4003 has already been rejected: the approve/reject bar is hidden, and the
        // stored reason is shown in ll_no_go instead.
        PrescriptionReviewActivity rejected = open("4003", 3);
        assertEquals(View.GONE, rejected.llIsagree.getVisibility());
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.ll_no_go).getVisibility());
        assertEquals("单次剂量超出说明书推荐用量", text(rejected, R.id.tv_not_go));
    }

    @Test
    public void approveConfirmsSendsReturns1000AndRefreshesTheHomeList() {
        MainPharmacistActivity main = Robolectric.buildActivity(MainPharmacistActivity.class).setup().get();
        TestApi.idleUntil(() -> main.findViewById(R.id.tv1_waitnum) != null
                && !text(main, R.id.tv1_waitnum).isEmpty(), 3000);
        // The home screen's awaiting-review count before the audit, used as the baseline for the
        // refresh check.
        int waiting = Integer.parseInt(text(main, R.id.tv1_waitnum));
        try {
            PrescriptionReviewActivity activity = open("5012", 3);
            activity.tvAgree.performClick();
            // The approve click only opens a confirmation dialog; the request is sent when
            // bt_confirm in that dialog is clicked.
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
            TestApi.idleUntil(activity::isFinishing, 3000);
            assertEquals(1000, shadowOf(activity).getResultCode());
            assertEquals("审核完成!", ShadowToast.getTextOfLatestToast());
            // The server sets isValid to "1" and stores the auditResult it was sent, so "1" shows
            // that the approve path sent "1".
            assertEquals("1", server.find("prescriptions", "guId", "5012").get("auditResult").getAsString());
            // After the audit, 5012 no longer counts as "dsh" in the server's noAuditPreNum, so
            // the home count must drop by exactly one.
            TestApi.idleUntil(() -> text(main, R.id.tv1_waitnum).equals(String.valueOf(waiting - 1)), 3000);
            assertEquals(String.valueOf(waiting - 1), text(main, R.id.tv1_waitnum));
        } finally {
            reset("5012");
        }
    }

    @Test
    public void rejectSendsTheReasonFromThePopup() {
        try {
            PrescriptionReviewActivity activity = open("5011", 3);
            activity.tvDisagree.performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            ((EditText) popup.findViewById(R.id.et_reason)).setText("剂量过大");
            // For auditResult "0" the server stores the "note" parameter as the reason. The check
            // below therefore also proves that the popup's text is sent as note.
            popup.findViewById(R.id.tv_confirm).performClick();
            TestApi.idleUntil(activity::isFinishing, 3000);
            assertEquals(1000, shadowOf(activity).getResultCode());
            JsonObject p = server.find("prescriptions", "guId", "5011");
            assertEquals("0", p.get("auditResult").getAsString());
            assertEquals("剂量过大", p.get("reason").getAsString());
        } finally {
            reset("5011");
        }
    }

    @Test
    public void refusedAuditToastsAndTheScreenStays() {
        try {
            PrescriptionReviewActivity activity = open("5010", 3);
            // Audited elsewhere meanwhile: the server refuses this audit.
            server.find("prescriptions", "guId", "5010").addProperty("isValid", "1");
            activity.tvAgree.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
            TestApi.idleUntil(() -> "该处方已审核".equals(ShadowToast.getTextOfLatestToast()), 3000);
            assertEquals("该处方已审核", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            // The activity never called setResult, so the result stays at its default,
            // RESULT_CANCELED.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        } finally {
            reset("5010");
        }
    }
}
