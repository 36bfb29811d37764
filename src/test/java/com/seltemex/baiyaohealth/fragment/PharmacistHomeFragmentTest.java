/*
 * Robolectric tests of the pharmacist home tab inside MainPharmacistActivity, run against
 * TestApi's in-memory server. startHome logs in, starts the activity, picks the home fragment from
 * its fragments and waits for the header to fill. Expected counts are computed from the server's
 * own prescription data by count, so they follow whatever the seed holds. Tests that alter server
 * rows restore them in finally blocks. setUp and tearDown set the server's stored app version
 * before and after each test.
 */
package com.seltemex.baiyaohealth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.model.TakerListBean;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.ui.HistoryPharmaListActivity;
import com.seltemex.baiyaohealth.ui.MainPharmacistActivity;
import com.seltemex.baiyaohealth.ui.PharmacistCenterActivity;
import com.seltemex.baiyaohealth.ui.PrescriptionReviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import apiserver.PharmacistApiServer;

/**
 * Home tab: header from the server, the awaiting list paged by 10, refresh, the empty footer, and
 * where its parts lead.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacistHomeFragmentTest {

    private PharmacistApiServer server;
    private MainPharmacistActivity activity;
    private PharmacistHomeFragment home;

    @Before
    public void setUp() {
        server = TestApi.start();
        // Sets the server's version entry for each test; tearDown writes 1.1.0 back.
        server.db.getAsJsonObject("version").addProperty("ysjkVersion", "1.0.0");
    }

    @After
    public void tearDown() {
        server.db.getAsJsonObject("version").addProperty("ysjkVersion", "1.1.0");
    }

    private void startHome(String account) {
        TestApi.login(account);
        // Clears the stored IM token so the first test can see the main screen fetch a new one.
        AppContext.getInstance().setPreference("rongToken", "");
        activity = Robolectric.buildActivity(MainPharmacistActivity.class).setup().get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PharmacistHomeFragment) home = (PharmacistHomeFragment) fragment;
        }
        // text gives an empty string while a view is missing, so the condition can be checked
        // before the header is inflated.
        TestApi.idleUntil(() -> !text(R.id.tv_pha_name).isEmpty() && !text(R.id.tv1_waitnum).isEmpty(), 3000);
    }

    private String text(int id) {
        TextView view = home.getView().findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Prescriptions of this pharmacist in a state: "2" awaiting, else the audit result. */
    private int count(String uuid, String state) {
        // A prescription with isValid "2" counts under state "2" whatever its auditResult. Any
        // other prescription counts under its auditResult, which the header checks use as "1" for
        // passed and "0" for not passed.
        int n = 0;
        for (JsonElement e : server.db.getAsJsonArray("prescriptions")) {
            JsonObject p = e.getAsJsonObject();
            String isValid = p.get("isValid").getAsString();
            if (uuid.equals(p.get("pharmacist").getAsString())
                    && state.equals("2".equals(isValid) ? "2" : p.get("auditResult").getAsString())) n++;
        }
        return n;
    }

    private BaseQuickAdapter adapter() {
        // Reads the fragment's mRecyclerView field directly.
        return (BaseQuickAdapter) home.mRecyclerView.getAdapter();
    }

    private int adapterRows() {
        return adapter().getData().size();
    }

    @Test
    public void headerListPagingRefreshAndImLogin() {
        startHome(TestApi.ACCOUNT);
        // All awaiting prescriptions of this pharmacist's uid; the test needs more than 10 so that
        // paging shows.
        int total = count("p30001#3", "2");
        assertEquals("林晓", text(R.id.tv_pha_name));
        assertEquals("主管药师", text(R.id.tv_pha_position));
        assertEquals("市第一人民医院    药剂科", text(R.id.tv_pha_hospital));
        assertEquals(String.valueOf(total), text(R.id.tv1_waitnum));
        assertEquals(String.valueOf(count("p30001#3", "1")), text(R.id.tv3_passednum));
        assertEquals(String.valueOf(count("p30001#3", "0")), text(R.id.tv2_notpassnum));
        assertTrue(total > 10);
        // The first page holds 10 rows.
        assertEquals(10, adapterRows());
        // The header's user info reached the main screen, which fetched the IM token.
        TestApi.idleUntil(() -> String.valueOf(AppContext.getInstance().getPreference("rongToken")).startsWith("rong-"), 3000);
        assertTrue(AppContext.getInstance().getPreference("rongToken").startsWith("rong-"));

        // Load more at the end of the list: the second page is appended.
        home.mRecyclerView.scrollBy(0, 100000);
        TestApi.idleUntil(() -> adapterRows() == total, 3000);
        assertEquals(total, adapterRows());
        // No empty footer is shown while there are rows.
        assertEquals(0, adapter().getFooterLayoutCount());

        // An empty third page marks that no more data follows.
        View footer = home.mSwipeRefreshLayout.getChildAt(home.mSwipeRefreshLayout.getChildCount() - 1);
        home.mRecyclerView.scrollBy(0, 100000);
        // It is visible while the third page loads and hides once that page comes back empty.
        assertEquals(View.VISIBLE, footer.getVisibility());
        TestApi.idleUntil(() -> footer.getVisibility() == View.GONE, 3000);

        // Pull to refresh starts over at page 1, and the end of the list loads page 2 again.
        home.mSwipeRefreshLayout.autoRefresh();
        // A refresh replaces the list with page 1 instead of appending to it.
        TestApi.idleUntil(() -> adapterRows() == 10, 3000);
        assertEquals(10, adapterRows());
        home.mRecyclerView.scrollBy(0, 100000);
        TestApi.idleUntil(() -> adapterRows() == total, 3000);
        assertEquals(total, adapterRows());
    }

    @Test
    public void noPrescriptionsShowsTheEmptyFooter() {
        // Marks this account's prescription as already audited so none is awaiting; the finally
        // block puts the awaiting values back.
        JsonObject only = server.find("prescriptions", "guId", "6001");
        only.addProperty("isValid", "1");
        only.addProperty("auditResult", "1");
        try {
            startHome("zhouyao");
            assertEquals("0", text(R.id.tv1_waitnum));
            assertEquals(0, adapterRows());
            // With no rows, the adapter shows exactly one empty footer.
            assertEquals(1, adapter().getFooterLayoutCount());
        } finally {
            only.addProperty("isValid", "2");
            only.addProperty("auditResult", "");
        }
    }

    @Test
    public void aFailedRefreshEndsItsIndicator() {
        startHome("zhouyao");
        // A row the server can't build: the list request fails with a server error.
        JsonObject only = server.find("prescriptions", "guId", "6001");
        // The original patientId is restored in finally, so later tests see a buildable row again.
        only.addProperty("patientId", 99999);
        try {
            home.mSwipeRefreshLayout.autoRefresh();
            // The refresh header is the swipe layout's first child, and it must hide again even
            // though the request failed.
            View header = home.mSwipeRefreshLayout.getChildAt(0);
            assertEquals(View.VISIBLE, header.getVisibility());
            TestApi.idleUntil(() -> header.getVisibility() == View.GONE, 3000);
            assertEquals(View.GONE, header.getVisibility());
        } finally {
            only.addProperty("patientId", 10003);
        }
    }

    @Test
    public void avatarCountsHistoryAndRowsOpenTheirScreens() {
        startHome(TestApi.ACCOUNT);
        // Waits until adapter position 1 has a view holder, so the row click below has a view to
        // click.
        TestApi.idleUntil(() -> home.mRecyclerView.findViewHolderForAdapterPosition(1) != null, 3000);
        ShadowActivity shadow = shadowOf(activity);
        // Drops activities started during start-up, so each getNextStartedActivity below returns
        // the one the preceding click started.
        shadow.clearNextStartedActivities();

        home.getView().findViewById(R.id.iv_avatar).performClick();
        assertEquals(PharmacistCenterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.getView().findViewById(R.id.ll_notpass).performClick();
        Intent notPassed = shadow.getNextStartedActivity();
        assertEquals(HistoryPharmaListActivity.class.getName(), notPassed.getComponent().getClassName());
        // The not-passed box opens the history at index 1; the checked box and the history link
        // both open index 0.
        assertEquals(1, notPassed.getIntExtra("index", -1));

        home.getView().findViewById(R.id.ll_hasCheckd).performClick();
        assertEquals(0, shadow.getNextStartedActivity().getIntExtra("index", -1));
        home.getView().findViewById(R.id.text_history).performClick();
        assertEquals(0, shadow.getNextStartedActivity().getIntExtra("index", -1));

        // The first row (after the header) opens the review of that prescription.
        home.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent review = shadow.getNextStartedActivity();
        assertEquals(PrescriptionReviewActivity.class.getName(), review.getComponent().getClassName());
        // The intent carries the guId of data item 0 and position 0, which is adapter position 1
        // minus the header.
        assertEquals(((TakerListBean) adapter().getData().get(0)).getGuId(), review.getStringExtra("guid"));
        assertEquals(0, review.getIntExtra("position", -1));
    }
}
