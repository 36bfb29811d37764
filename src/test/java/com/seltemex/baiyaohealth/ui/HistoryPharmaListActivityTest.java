/*
 * Exercises HistoryPharmaListActivity, whose ViewPager holds one fragment per search type, "tg"
 * for passed and "btg" for not passed, each with its own paged list. Tests launch the screen
 * through its start helpers, take the started intent from the application shadow and build the
 * activity from it. The list and rows helpers find a page's fragment by its "type" argument. To
 * make pages longer or non-empty, tests set isValid and auditResult on live server prescriptions
 * and reset them afterward. The last test holds back every request with an OkHttp interceptor to
 * check that destroying the list screen leaves the review screen's request running.
 */
package com.seltemex.baiyaohealth.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.base.BaseLoadMoreAdapter;
import com.seltemex.baiyaohealth.testutil.TestApi;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.PharmacistApiServer;

/**
 * Review history: two pages (passed, not passed), opened on the given tab, paged by 10, the empty
 * view, and a row opening the review.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryPharmaListActivityTest {

    /**
     * The field initialiser starts the server before any activity can load the API client.
     */
    private final PharmacistApiServer server = TestApi.start();
    private HistoryPharmaListActivity activity;

    private void open(boolean withIndex) {
        if (withIndex) {
            HistoryPharmaListActivity.startWithIndex(RuntimeEnvironment.getApplication(), true, 1);
        } else {
            HistoryPharmaListActivity.start(RuntimeEnvironment.getApplication(), true);
        }
        // The start helpers only record the intent on the shadow application, so the activity is
        // built from it by hand.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(HistoryPharmaListActivity.class, intent).setup().get();
    }

    /** The list of the page with this search type ("tg" passed, "btg" not passed). */
    private RecyclerView list(String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A page whose view is not created yet is skipped, and if no page matches the helper
            // returns null.
            if (type.equals(fragment.getArguments().getString("type")) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private int rows(String type) {
        RecyclerView list = list(type);
        // -1 means the page was not found, which keeps it apart from an empty list (0).
        return list == null ? -1 : ((BaseLoadMoreAdapter) list.getAdapter()).getData().size();
    }

    /**
     * In these tests, "1","1" makes an awaiting prescription count as passed, and "2","" returns
     * it to awaiting.
     */
    private void setAll(String[] guids, String isValid, String auditResult) {
        for (String guid : guids) {
            JsonObject p = server.find("prescriptions", "guId", guid);
            p.addProperty("isValid", isValid);
            p.addProperty("auditResult", auditResult);
        }
    }

    @Test
    public void opensOnTheGivenTabListsBothPagesAndARowOpensTheReview() {
        TestApi.login(TestApi.ACCOUNT);
        open(true);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        // The wait's result is ignored; the asserts below report any failure.
        TestApi.idleUntil(() -> rows("tg") == 2 && rows("btg") == 1 && list("btg").getChildCount() > 0, 3000);
        assertEquals(2, rows("tg"));
        assertEquals(1, rows("btg"));

        View row = list("btg").getChildAt(0);
        assertEquals("不通过", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // The click goes to ll_item inside the row. The single not-passed prescription, 4003,
        // opens the review.
        row.findViewById(R.id.ll_item).performClick();
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrescriptionReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("4003", review.getStringExtra("guid"));
    }

    @Test
    public void passedPageLoadsTheNextTenAtTheEnd() {
        TestApi.login(TestApi.ACCOUNT);
        String[] awaiting = {"5001", "5002", "5003", "5004", "5005", "5006", "5007", "5008", "5009", "5010", "5011", "5012"};
        // Marking the 12 awaiting prescriptions as passed gives 2 + 12 = 14 passed: a first page
        // of 10 and then 4 more.
        setAll(awaiting, "1", "1");
        try {
            open(false);
            assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
            TestApi.idleUntil(() -> rows("tg") == 10 && list("tg").getChildCount() > 0, 3000);
            assertEquals(10, rows("tg"));
            final int[] inserted = {-1, -1};
            list("tg").getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    inserted[0] = positionStart;
                    inserted[1] = itemCount;
                }
            });
            // Scrolling far past the end triggers the load-more.
            list("tg").scrollBy(0, 100000);
            TestApi.idleUntil(() -> rows("tg") == 14, 3000);
            assertEquals(14, rows("tg"));
            // The next page is reported as inserted at the old end.
            assertArrayEquals(new int[]{10, 4}, inserted);
        } finally {
            setAll(awaiting, "2", "");
        }
    }

    @Test
    public void anEmptyPageShowsTheEmptyView() {
        // The second pharmacist has nothing passed, so the page starts empty.
        TestApi.login("zhouyao");
        open(false);
        TestApi.idleUntil(() -> rows("tg") == 0 && list("tg").getVisibility() == View.GONE, 3000);
        // The empty view is found through the list's grandparent, so this depends on the page
        // layout's nesting.
        View empty = ((View) list("tg").getParent().getParent()).findViewById(R.id.common_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("您还没有待审核的处方～", ((TextView) empty.findViewById(R.id.tv_empty)).getText().toString());

        // Passed meanwhile: a pull to refresh shows the list again in place of the empty view.
        setAll(new String[]{"6001"}, "1", "1");
        try {
            ((SmartRefreshLayout) ((View) empty.getParent()).findViewById(R.id.refreshLayout)).autoRefresh();
            TestApi.idleUntil(() -> rows("tg") == 1, 3000);
            assertEquals(View.VISIBLE, list("tg").getVisibility());
            assertEquals(View.GONE, empty.getVisibility());
        } finally {
            // Returns 6001 to awaiting so that later tests see the seeded state.
            setAll(new String[]{"6001"}, "2", "");
        }
    }

    @Test
    public void closingTheListLeavesAnotherScreensRequestRunning() {
        TestApi.login(TestApi.ACCOUNT);
        HistoryPharmaListActivity.start(RuntimeEnvironment.getApplication(), true);
        ActivityController<HistoryPharmaListActivity> history = Robolectric.buildActivity(HistoryPharmaListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        activity = history.get();
        TestApi.idleUntil(() -> rows("tg") == 2, 3000);

        // The review screen's request is still on its way when the list screen closes.
        CountDownLatch closed = new CountDownLatch(1);
        // The original client is kept so the finally block can restore it.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Every request waits up to 5 seconds for the latch. This holds the review screen's
        // request in flight while the list is destroyed.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            try {
                closed.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrescriptionReviewActivity.class).putExtra("guid", "5003");
            PrescriptionReviewActivity review = Robolectric.buildActivity(PrescriptionReviewActivity.class, intent).setup().get();
            // Destroying the list happens while the review's request is still held back.
            history.pause().stop().destroy();
            closed.countDown();
            // The review list still fills with 4 items, so closing the other screen did not cancel
            // this request.
            assertTrue(TestApi.idleUntil(() -> review.mListView.getAdapter().getItemCount() == 4, 5000));
        } finally {
            // Restores the original client so later tests are not slowed down.
            OkGo.getInstance().setOkHttpClient(client);
        }
    }
}
