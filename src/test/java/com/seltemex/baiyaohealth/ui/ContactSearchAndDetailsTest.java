/*
 * Covers contact search in ContractSearchActivity in its two modes, and the
 * PersonInfoDetailsActivity contact screen. The "old" search filters contacts stored through the
 * local DAO and opens a chat. The "new" search asks the server and opens the details screen.
 * Details tests check the profile fields and the chat intent's target id, and they check, through
 * the chat extension manager, which plugin modules a patient chat and a doctor chat get. Tests
 * that edit the live server state (a removed phone or avatar, an added bad record, a doctor
 * dropped from a pharmacist's list) restore it in finally blocks, since the server outlives each
 * test.
 */
package com.seltemex.baiyaohealth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.fragment.ContactsFragment;
import com.seltemex.baiyaohealth.model.ContactsBean;
import com.seltemex.baiyaohealth.rongcloud.plugin.ViewUserRecordPlugin;
import com.seltemex.baiyaohealth.testutil.TestApi;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactSearchAndDetailsTest {

    @Before
    public void setUp() {
        // Logging in for each test keeps the token valid even if another test ended every session.
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
    }

    /**
     * type selects local ("old") or server ("new") search. In these tests inType 0 goes with
     * patients and 1 with doctors.
     */
    private static ContractSearchActivity openSearch(String type, int inType) {
        Intent intent = new Intent(AppContext.getInstance(), ContractSearchActivity.class)
                .putExtra("type", type).putExtra("inType", inType);
        return Robolectric.buildActivity(ContractSearchActivity.class, intent).setup().get();
    }

    private static RecyclerView search(ContractSearchActivity activity, String key) {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(key);
        // The IME search action fires the search just as the keyboard's search key would. No
        // button is pressed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity.findViewById(R.id.search_list);
    }

    private static View row(RecyclerView list, int position) {
        // Forces a fixed 480x800 measure and layout so that the RecyclerView creates holders for
        // its visible positions. Without it, findViewHolderForAdapterPosition could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks and idles, so ButterKnife's debounced clicks are enabled again for the next one. */
    private static void click(View view) {
        view.performClick();
        // With an always-true condition, idleUntil drains the main looper once and returns.
        TestApi.idleUntil(() -> true, 0);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.search_item_name)).getText().toString();
    }

    private static List<IPluginModule> chatPlugins() {
        // Exactly one extension module is expected, and its plugins are then read for private
        // conversations.
        assertEquals(1, RongExtensionManager.getInstance().getExtensionModules().size());
        return RongExtensionManager.getInstance().getExtensionModules().get(0).getPluginModules(Conversation.ConversationType.PRIVATE);
    }

    private static void store(String name, String uuId, long guId, int type) {
        ContactsBean bean = new ContactsBean();
        bean.setGuId(guId);
        bean.setUuId(uuId);
        bean.setSex("0");
        bean.setSmallNetUrl("");
        // Type 1 stores the name as userName; any other type stores it as doctorname.
        if (type == 1) bean.setUserName(name); else bean.setDoctorname(name);
        bean.setContactType(type);
        AppContext.getInstance().getDaoSession().getContactsBeanDao().insert(bean);
    }

    @Test
    public void oldSearchFindsStoredContactsOfItsTabByPartOfTheNameAndOpensTheChat() {
        // "李" matches the first patient and the doctor, but a patient search returns one row only.
        // This shows the results are limited to contacts of the tab's type.
        store("李娜", "u10002#1", 10002, 1);
        store("王芳", "u10003#1", 10003, 1);
        store("李医生", "d9#2", 9, 2);
        ContractSearchActivity activity = openSearch("old", 0);
        RecyclerView list = search(activity, "李");
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("李娜", name(row));

        row.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The chat is opened through a URI whose targetId is the stored uuId and whose title is
        // the contact name.
        assertEquals("u10002#1", chat.getData().getQueryParameter("targetId"));
        assertEquals("李娜", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void newSearchAsksTheServerOpensDetailsShowsEmptyViewAndClearsAndCancels() {
        ContractSearchActivity activity = openSearch("new", 1);
        RecyclerView list = search(activity, "陈");
        // The server search for "陈" finds two doctors.
        assertTrue(TestApi.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        View row = row(list, 0);
        assertEquals("陈建国", name(row));
        assertEquals("(13700000001)", ((TextView) row.findViewById(R.id.search_item_phone)).getText().toString());
        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonInfoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // userId carries the doctor's id as a long, and tab 1 is passed on.
        assertEquals(20001L, details.getLongExtra("userId", 0));
        assertEquals(1, details.getIntExtra("tab", -1));

        // Clear empties both the box and the adapter.
        click(activity.findViewById(R.id.btn_search_clear));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());

        // A search with no match shows the empty view and hides the list.
        search(activity, "无此人");
        View empty = activity.findViewById(R.id.emptyView);
        assertTrue(TestApi.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, list.getVisibility());

        click(activity.findViewById(R.id.btnCancle));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRowBoundAgainShowsOnlyItsOwnPhoneAndAFailedSearchEmptiesTheList() {
        JsonArray doctors = TestApi.start().db.getAsJsonArray("doctors");
        // find returns the live object, so removing mobilePhone takes effect on the next search.
        JsonObject noPhone = TestApi.start().find("doctors", "doctorId", "20003");
        noPhone.remove("mobilePhone");
        // A record the server can't answer for: a search that finds it is refused.
        JsonObject broken = new JsonObject();
        broken.addProperty("doctorname", "陈某");
        try {
            ContractSearchActivity activity = openSearch("new", 1);
            RecyclerView list = search(activity, "陈");
            assertTrue(TestApi.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
            // One holder bound to 陈建国 (with a phone), then to 陈静 (without).
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, 0);
            list.getAdapter().bindViewHolder(holder, 1);
            assertEquals("", ((TextView) holder.itemView.findViewById(R.id.search_item_phone)).getText().toString());

            final boolean[] changed = {false};
            // Records whether the adapter reported a full change, which shows that the failed
            // search notifies the list after clearing it.
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changed[0] = true;
                }
            });
            // The bad record is added only now, so the earlier search still succeeded.
            doctors.add(broken);
            search(activity, "陈");
            assertTrue(TestApi.idleUntil(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
            // The refused search leaves no stale rows.
            assertEquals(0, list.getAdapter().getItemCount());
            assertTrue(changed[0]);
        } finally {
            // Puts the phone back and removes the bad record, whatever the asserts did.
            noPhone.addProperty("mobilePhone", "13700000003");
            doctors.remove(broken);
        }
    }

    @Test
    public void aDoctorWithoutAnAvatarOpensTheChat() {
        JsonObject doctor = TestApi.start().find("doctors", "doctorId", "20001");
        // With no smallNetUrl the details still load, and the chat opens with target d20001#2.
        doctor.remove("smallNetUrl");
        try {
            PersonInfoDetailsActivity activity = Robolectric.buildActivity(PersonInfoDetailsActivity.class,
                    new Intent(AppContext.getInstance(), PersonInfoDetailsActivity.class)
                            .putExtra("userId", 20001L).putExtra("tab", 1).putExtra("guid", 20001L)).setup().get();
            TextView name = activity.findViewById(R.id.detail_name);
            assertTrue(TestApi.idleUntil(() -> "陈建国".equals(name.getText().toString()), 5000));
            click(activity.findViewById(R.id.addAddress));
            assertEquals("d20001#2", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("targetId"));
        } finally {
            doctor.addProperty("smallNetUrl", "");
        }
    }

    @Test
    public void patientAlreadyInContactsShowsDetailsAndOpensTheChatWithPatientModules() {
        // Patient 10001 is already a contact of the default pharmacist, so the button opens the
        // chat directly.
        PersonInfoDetailsActivity activity = Robolectric.buildActivity(PersonInfoDetailsActivity.class,
                new Intent(AppContext.getInstance(), PersonInfoDetailsActivity.class)
                        .putExtra("userId", 10001L).putExtra("tab", 0).putExtra("guid", 10001L)).setup().get();
        TextView name = activity.findViewById(R.id.detail_name);
        assertTrue(TestApi.idleUntil(() -> "张伟".equals(name.getText().toString()), 5000));
        assertEquals("45", ((TextView) activity.findViewById(R.id.detail_sex_age)).getText().toString());
        assertEquals("原发性高血压", ((TextView) activity.findViewById(R.id.clinicalDiagnosis)).getText().toString());
        // For a patient the position view is hidden, and the sex/age view shows "45".
        assertEquals(View.GONE, activity.findViewById(R.id.detail_position).getVisibility());

        click(activity.findViewById(R.id.addAddress));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("u10001#1", chat.getData().getQueryParameter("targetId"));
        // A patient chat's third plugin is ViewUserRecordPlugin.
        assertTrue(chatPlugins().get(2) instanceof ViewUserRecordPlugin);
    }

    @Test
    public void addingADoctorPostsTheReloadSoTheContactsListShowsHimThenTheButtonOpensTheChat() {
        // Removing 20002 from the second pharmacist's doctor list makes the contacts page start
        // empty and the details screen offer to add him. JsonArray.remove matches by equality, and
        // numeric JsonPrimitives compare by value.
        TestApi.login("zhouyao");
        JsonArray doctors = TestApi.start().find("pharmacists", "account", "zhouyao").getAsJsonArray("doctors");
        doctors.remove(new JsonPrimitive(20002L));
        // ContactsFragment is hosted in a bare FragmentActivity so that the test can watch its
        // list reload while the details screen is open.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ContactsFragment contacts = ContactsFragment.newInstance(2);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        View empty = contacts.getView().findViewById(R.id.show_no_friend);
        assertTrue(TestApi.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));

        PersonInfoDetailsActivity activity = Robolectric.buildActivity(PersonInfoDetailsActivity.class,
                new Intent(AppContext.getInstance(), PersonInfoDetailsActivity.class)
                        .putExtra("userId", 20002L).putExtra("tab", 1).putExtra("guid", 20002L)).setup().get();
        TextView button = activity.findViewById(R.id.addAddress);
        TextView name = activity.findViewById(R.id.detail_name);
        // The button's check and the doctor's details are two requests that may answer in either order.
        assertTrue(TestApi.idleUntil(() -> "添加到通讯录".equals(button.getText().toString())
                && name.getText().length() > 0, 5000));
        assertEquals("赵丽", name.getText().toString());
        assertEquals("市第一人民医院    耳鼻喉科", ((TextView) activity.findViewById(R.id.detail_sex_age)).getText().toString());
        assertEquals("副主任医师", ((TextView) activity.findViewById(R.id.detail_position)).getText().toString());

        // Adding the doctor puts 20002 back into the server's array, the hosted fragment reloads
        // to one row, and the button text turns empty.
        click(button);
        ListView list = contacts.getView().findViewById(R.id.listview);
        assertTrue(TestApi.idleUntil(() -> list.getAdapter().getCount() == 1, 5000));
        assertTrue(doctors.contains(new JsonPrimitive(20002L)));
        assertEquals("", button.getText().toString());

        // The second tap opens the chat. A doctor chat gets two plugins, fewer than a patient
        // chat.
        click(button);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("d20002#2", chat.getData().getQueryParameter("targetId"));
        assertEquals(2, chatPlugins().size());
        // Tears the host down after the test.
        host.pause().stop().destroy();
    }
}
