/*
 * Robolectric tests of the contacts tab. ContractFragment hosts two ContactsFragment children,
 * patients at index 0 and doctors at index 1. Each child fills a ListView from the server when
 * online, and from the local ContactsBean table when offline. setUp logs in against TestApi,
 * showTab builds a bare FragmentActivity host, and tearDown takes that host through pause, stop
 * and destroy. Offline is simulated by clearing the shadow ConnectivityManager's active network.
 * Rows are read by asking the adapter for each view, so names, headers and avatars can be checked
 * without a layout pass.
 */
package com.seltemex.baiyaohealth.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.model.ContactsBean;
import com.seltemex.baiyaohealth.model.ContactsBeanDao;
import com.seltemex.baiyaohealth.util.Wrapper;
import com.seltemex.baiyaohealth.rongcloud.plugin.ViewUserRecordPlugin;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.ui.ContractSearchActivity;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Kept so tearDown can end the host's lifecycle. showTab overwrites it, so only the latest
     * host is torn down there, and a test that builds two hosts destroys the first one itself.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
    }

    @After
    public void tearDown() {
        // Null when a test never called showTab.
        if (host != null) host.pause().stop().destroy();
    }

    /** Shows the contacts tab in a plain host and lets its first refresh run. */
    private ContractFragment showTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ContractFragment fragment = ContractFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestApi.idleUntil(() -> true, 0);
        return fragment;
    }

    private static ContactsFragment child(ContractFragment tab, int index) {
        // Children are looked up by their position in the child FragmentManager, so the tests rely
        // on patients being added first and doctors second.
        return (ContactsFragment) tab.getChildFragmentManager().getFragments().get(index);
    }

    private static ListView list(ContactsFragment fragment) {
        return fragment.getView().findViewById(R.id.listview);
    }

    /**
     * Each row is built with a null convertView, bypassing the ListView's own layout, so this
     * works even when the list was never measured.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.friendname)).getText().toString());
        }
        return names;
    }

    private static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app is made to see itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Writes a contact straight into the local table. Type 1 stores the name as userName and any
     * other type stores it as doctorname; the pinyin test shows a type 2 row stays out of the
     * patients list.
     */
    private static void store(String name, String uuId, long guId, int type) {
        ContactsBean bean = new ContactsBean();
        bean.setGuId(guId);
        bean.setUuId(uuId);
        bean.setSex("1");
        bean.setSmallNetUrl("");
        if (type == 1) bean.setUserName(name); else bean.setDoctorname(name);
        bean.setContactType(type);
        AppContext.getInstance().getDaoSession().getContactsBeanDao().insert(bean);
    }

    @Test
    public void tabsSwitchWithTheirLooksKeepEachListAndSearchOpensForTheCurrentTab() {
        // Offline, both lists stay empty and show their own empty-state text.
        setOffline();
        ContractFragment tab = showTab();
        View root = tab.getView();
        TextView title1 = root.findViewById(R.id.contract_title1);
        TextView title2 = root.findViewById(R.id.contract_title2);
        ContactsFragment patients = child(tab, 0);
        assertEquals("您的通讯录还没有患者~", ((TextView) patients.getView().findViewById(R.id.tv_show_no_friend)).getText().toString());

        // After the first switch, the doctors child exists at index 1.
        root.findViewById(R.id.contract_tab2).performClick();
        TestApi.idleUntil(() -> true, 0);
        ContactsFragment doctors = child(tab, 1);
        assertEquals("医生", title2.getText().toString());
        // The selected title takes the dark color and the other takes the grey one, and only the
        // selected tab's indicator is visible.
        assertEquals(Color.parseColor("#ff272727"), title2.getCurrentTextColor());
        assertEquals(Color.parseColor("#ff9096a6"), title1.getCurrentTextColor());
        assertEquals(View.VISIBLE, root.findViewById(R.id.contract_indicator2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.contract_indicator1).getVisibility());
        assertTrue(patients.isHidden());
        assertEquals("您的通讯录还没有医生~", ((TextView) doctors.getView().findViewById(R.id.tv_show_no_friend)).getText().toString());

        // Search carries the current tab: with doctors selected it sends inType 1 and type "old".
        root.findViewById(R.id.searchInputName).performClick();
        Intent search = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ContractSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("old", search.getStringExtra("type"));
        assertEquals(1, search.getIntExtra("inType", -1));

        // Switching back shows the same patients instance and hides doctors. No third fragment is
        // added, so each list keeps its state across switches.
        root.findViewById(R.id.contract_tab1).performClick();
        TestApi.idleUntil(() -> true, 0);
        assertSame(patients, child(tab, 0));
        assertFalse(patients.isHidden());
        assertTrue(doctors.isHidden());
        assertEquals(2, tab.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void listComesFromServerIsStoredAndComesBackFromTheDatabaseWhenOffline() {
        // Online this time, so the first refresh fetches contacts from TestApi.
        ContractFragment tab = showTab();
        ListView patients = list(child(tab, 0));
        assertTrue(TestApi.idleUntil(() -> patients.getAdapter().getCount() >= 2, 5000));
        List<String> shown = names(patients);
        // Only the relative order of two known names is checked, since the full list depends on
        // the server's data.
        assertTrue(shown.indexOf("李娜") < shown.indexOf("张伟"));
        ContactsBeanDao dao = AppContext.getInstance().getDaoSession().getContactsBeanDao();
        // Fetched rows are also written to the local table, tagged as contact type 1.
        assertEquals(1, dao.queryBuilder().where(ContactsBeanDao.Properties.UserName.eq("张伟"),
                ContactsBeanDao.Properties.ContactType.eq(1)).count());

        // A row tap switches the IM modules for a pharmacist (uid ending 3) and a patient (ending 1).
        patients.performItemClick(null, shown.indexOf("张伟"), 0);
        // The row opens a chat whose targetId query parameter is the contact's uid.
        Intent chat = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("u10001#1", chat.getData().getQueryParameter("targetId"));
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        // Afterwards exactly one extension module is registered, and the plugin at index 2 of its
        // private-conversation plugins is ViewUserRecordPlugin.
        assertEquals(1, modules.size());
        assertTrue(modules.get(0).getPluginModules(Conversation.ConversationType.PRIVATE).get(2) instanceof ViewUserRecordPlugin);

        tab.getView().findViewById(R.id.contract_tab2).performClick();
        TestApi.idleUntil(() -> true, 0);
        ListView doctors = list(child(tab, 1));
        assertTrue(TestApi.idleUntil(() -> doctors.getAdapter().getCount() == 1, 5000));
        // The online host is ended here so the offline tab below starts fresh; tearDown then
        // handles the second host.
        host.pause().stop().destroy();

        // Offline, a new tab reads the rows back from the database, each list only its own type.
        AppContext.getInstance().getDaoSession().clear();
        setOffline();
        // Logging out as well means nothing can be fetched, so the rows must come from the table.
        TestApi.logout();
        ContractFragment offline = showTab();
        List<String> stored = names(list(child(offline, 0)));
        // Same names and same count: nothing was duplicated or lost on the way through the table.
        assertTrue(stored.containsAll(shown));
        assertEquals(shown.size(), stored.size());
        offline.getView().findViewById(R.id.contract_tab2).performClick();
        TestApi.idleUntil(() -> true, 0);
        // Only the one doctor stored by the online run shows.
        assertEquals("[陈建国]", names(list(child(offline, 1))).toString());

        // The offline refresh has ended: back online, a contact added elsewhere shows on the reload it posts.
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Restores a connected Wi-Fi network so the reload goes to the server again.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestApi.login(TestApi.ACCOUNT);
        // Edits the server's in-memory data by giving this pharmacist one more patient id. The
        // finally block removes it again so other tests see the original list.
        JsonArray ids = TestApi.start().find("pharmacists", "account", TestApi.ACCOUNT).getAsJsonArray("patients");
        ids.add(10003L);
        try {
            // Posting this Wrapper on the default EventBus triggers the reload; the offline
            // fragment is still subscribed to it.
            EventBus.getDefault().post(new Wrapper(1118481));
            assertTrue(TestApi.idleUntil(() -> names(list(child(offline, 0))).contains("王芳"), 5000));
        } finally {
            ids.remove(ids.size() - 1);
        }
    }

    @Test
    public void rowsSortByPinyinWithAHeaderOnTheFirstOfEachLetterAndTheSideBarJumps() {
        // The stored rows cover three Chinese names under two letters, one doctor, one empty name
        // and twelve Latin names, which exercises headers, type filtering and the "#" group.
        store("吴敏", "u1#1", 1, 1);
        store("王芳", "u2#1", 2, 1);
        store("李娜", "u3#1", 3, 1);
        store("李医生", "d4#2", 4, 2);
        store("", "u5#1", 5, 1);
        for (int i = 0; i < 12; i++) store("Zoe" + i, "u" + (10 + i) + "#1", 10 + i, 1);
        setOffline();
        ContactsFragment patients = child(showTab(), 0);
        ListView list = list(patients);
        assertEquals("[李娜, 王芳, 吴敏]", names(list).subList(0, 3).toString());
        // 16 = 3 named patients + 12 "Zoe" rows + 1 empty name; the type 2 doctor is left out.
        assertEquals(16, list.getAdapter().getCount());
        // The nameless row sorts last, under "#".
        TextView other = list.getAdapter().getView(15, null, list).findViewById(R.id.catalog);
        assertEquals("#", other.getText().toString());
        // A header shows only on the first row of each letter: rows 0 (L), 1 (W) and 3 (Z). Row 2,
        // the second W, and row 4, the second Z, keep it invisible.
        String[] headers = {"L", "W", null, "Z", null};
        for (int i = 0; i < headers.length; i++) {
            TextView catalog = list.getAdapter().getView(i, null, list).findViewById(R.id.catalog);
            assertEquals(headers[i] == null ? View.INVISIBLE : View.VISIBLE, catalog.getVisibility());
            if (headers[i] != null) assertEquals(headers[i], catalog.getText().toString());
        }
        View avatar = list.getAdapter().getView(0, null, list).findViewById(R.id.frienduri);
        ShadowDrawable drawable = shadowOf(((android.widget.ImageView) avatar).getDrawable());
        assertEquals(R.drawable.txlhz_w, drawable.getCreatedFromResId());

        View sideBar = patients.getView().findViewById(R.id.sidrbar);
        TextView dialog = patients.getView().findViewById(R.id.group_dialog);
        // The bar is read as 27 equal slots, A to Z plus "#". 22.5/27 of its height is the middle
        // of slot 22 counted from 0, which is W.
        float y = sideBar.getHeight() * (22.5f / 27);
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // On touch down the letter shows in the dialog at once.
        assertEquals("W", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        TestApi.idleUntil(() -> true, 0);
        // Once the queued scroll runs, the list starts at position 1, the first W row.
        assertEquals(1, list.getFirstVisiblePosition());
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        // Lifting the finger hides the dialog again.
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }
}
