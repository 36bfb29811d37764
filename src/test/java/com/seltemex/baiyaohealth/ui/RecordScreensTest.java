/*
 * Robolectric tests of the patient-record screens (the record list, a prescription case, a custom
 * record and the image viewer) against the PharmacistApiServer from TestApi. Most tests launch the
 * target through its own static launch or start helper from a bare Activity. They then build the
 * target from the intent that was actually started, so the extras under test are the ones that
 * helper writes. Clicks that open another screen are checked by taking the next started intent
 * from the application and reading its component and extras. Expected counts and doctor names are
 * read from server.db where possible rather than written into the test.
 */
package com.seltemex.baiyaohealth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.util.PicassoContentProvider;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.PharmacistApiServer;

/**
 * Patient records (issue 10): the record list, a prescription case, a custom record and the image
 * viewer, against the API replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

    private final PharmacistApiServer server = TestApi.start();

    @Before
    public void startProvidersAndLogin() {
        // The system creates the manifest's providers at app start; Robolectric leaves it to tests.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.seltemex.baiyaohealth.com.squareup.picasso");
        // The two authorities must match the ones the app's manifest declares. SpareUtilsTest
        // shows that PicassoContentProvider keeps the application context once it is created.
        Robolectric.setupContentProvider(PicassoContentProvider.class, "com.seltemex.baiyaohealth.PicassoContentProvider");
        TestApi.login(TestApi.ACCOUNT);
    }

    private static Intent next() {
        // Returns the next activity intent that was started anywhere in the app, and removes it
        // from Robolectric's queue. Each call therefore sees a different start, in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup as the Activity overload, scoped to one row or header view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The bare Activity stands in for the calling screen. The list screen is built from the intent
     * that launch started, carrying uuid and name.
     */
    private UserIllnessListActivity openRecords(String uuid, String name) {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        UserIllnessListActivity.launch(chat, uuid, name);
        return Robolectric.buildActivity(UserIllnessListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    /** The laid-out row showing this adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the holder exist; without it, a far position has no view and the
        // method fails on null once the 2000 ms wait runs out.
        list.scrollToPosition(position);
        TestApi.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        // RecyclerView recycles views, so a view got here may be rebound to another position after
        // later scrolling. Callers fetch a row again rather than keep it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void recordListShowsThePatientAndItsRecordsAndARowOpensItsScreen() {
        int records = 0;
        // The server's caseHistory merges a patient's prescriptions and medical records into one
        // list, so the expected count is both arrays filtered by patientId "10001".
        for (String array : new String[]{"prescriptions", "medicalRecords"}) {
            for (JsonElement e : server.db.getAsJsonArray(array)) {
                if ("10001".equals(e.getAsJsonObject().get("patientId").getAsString())) records++;
            }
        }
        // "u10001#1" is looked up by the server as the patient's uuId. Its customerUserId is
        // 10001, which ties it to the records counted above.
        UserIllnessListActivity activity = openRecords("u10001#1", "张伟");
        RecyclerView list = activity.findViewById(R.id.rvUserIllness);
        final int expected = records;
        assertTrue(TestApi.idleUntil(() -> list.getAdapter().getItemCount() == expected, 5000));
        assertEquals("张伟的病历", text(activity, R.id.tv_title));
        assertEquals("就诊人:张伟", text(activity, R.id.illnesscase_name));
        // Sex, age and phone are joined with four spaces each; the no-records test shows that sex
        // "1" displays as 女.
        assertEquals("男    45岁    手机:13900000001", text(activity, R.id.illnesscase_info));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.haveDataLayout).getVisibility());

        // newest first: the prescription 5010 row, the custom record 7001 (2018) last
        row(list, 0).performClick();
        Intent caseDetail = next();
        // caseHistory puts customerUserId on every entry, which is why the case detail gets userid
        // "10001" here.
        assertEquals(CaseDetailActivity.class.getName(), caseDetail.getComponent().getClassName());
        assertEquals("10001", caseDetail.getStringExtra("userid"));
        View last = row(list, expected - 1);
        assertEquals("2018-12-20 15:00", text(last, R.id.tv_visit_time));
        // Name and clinical job name are joined with two spaces, and the job name is in
        // parentheses.
        assertEquals("陈建国  (主任医师)", text(last, R.id.tv_visit_doctor));
        last.findViewById(R.id.tv_visit_detail).performClick();
        Intent custom = next();
        assertEquals(CustomIllnessDetailActivity.class.getName(), custom.getComponent().getClassName());
        // For a medical record, the server fills the entry's guId with the record id. The detail
        // screen gets that id as medicalRecordId.
        assertEquals("7001", custom.getStringExtra("medicalRecordId"));
    }

    @Test
    public void patientWithoutRecordsShowsTheEmptyView() {
        JsonObject patient = new JsonObject();
        patient.addProperty("customerUserId", 10099);
        patient.addProperty("uuId", "u10099#1");
        patient.addProperty("userName", "赵敏");
        patient.addProperty("sex", "1");
        patient.addProperty("age", 30);
        patient.addProperty("mobilePhone", "13900000099");
        // This patient has no prescriptions or records in db, so caseHistory answers with an empty
        // myMedicalRecordList.
        server.db.getAsJsonArray("patients").add(patient);
        try {
            UserIllnessListActivity activity = openRecords("u10099#1", "赵敏");
            assertTrue(TestApi.idleUntil(() -> activity.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE, 5000));
            assertEquals(View.GONE, activity.findViewById(R.id.haveDataLayout).getVisibility());
            assertEquals("女    30岁    手机:13900000099", text(activity, R.id.illnesscase_info));
        } finally {
            // Removes the same object that was added, so the shared patients array is restored
            // even if an assertion failed.
            server.db.getAsJsonArray("patients").remove(patient);
        }
    }

    @Test
    public void caseDetailShowsHeadMedicinesAndTotalsAndThePictureOpensTheViewer() {
        Activity records = Robolectric.buildActivity(Activity.class).setup().get();
        // The server's detail route refuses the prescription when a non-empty userid does not
        // match its patientId, so "10001" must be the owner of 5001.
        CaseDetailActivity.start(records, "5001", "10001");
        CaseDetailActivity activity = Robolectric.buildActivity(CaseDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three items here: the head (row 0), one medicine (row 1) and the total row (row 2). The
        // single medicine is x2 and the total reads 2, so the total sums quantities.
        assertTrue(TestApi.idleUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        View head = row(list, 0);
        assertEquals("患者姓名：张伟", text(head, R.id.tv_name));
        assertEquals("性别：男", text(head, R.id.tv_sex));
        // The doctor name comes from the seeded doctor 20001, the same source as the server's
        // taker().
        assertEquals("医生：" + server.find("doctors", "doctorId", "20001").get("doctorname").getAsString(), text(head, R.id.tv_doctor));
        assertEquals("医生嘱托：每日监测血压", text(row(list, 1), R.id.tv_suggest));
        assertEquals("x2", text(row(list, 1), R.id.tv_medical_num));
        assertEquals("共2件药品", text(row(list, 2), R.id.tv_total_num));
        // Scrolling to rows 1 and 2 may have rebound the earlier head view, so the head is fetched
        // again before its photos are checked.
        head = row(list, 0);

        LinearLayout photos = head.findViewById(R.id.ll_photo);
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_big_taker).getVisibility());
        assertEquals(1, photos.getChildCount());
        // A data refresh binds the head again: its thumbnails are replaced, not added to.
        list.getAdapter().notifyDataSetChanged();
        photos = row(list, 0).findViewById(R.id.ll_photo);
        assertEquals(1, photos.getChildCount());
        photos.getChildAt(0).performClick();
        Intent viewer = next();
        assertEquals(ViewBigImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The server's url() prefixes bare file names with baseUrl()/files/, so the viewer gets
        // absolute URLs.
        assertEquals(server.baseUrl() + "/files/case-throat.png", viewer.getStringArrayListExtra("imageuri").get(0));
        assertEquals(2, viewer.getIntExtra("selet", 0));
    }

    @Test
    public void customRecordAppendsItsFieldsAndAPhotoOpensTheViewerOnIt() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        CustomIllnessDetailActivity.start(list, "7001");
        CustomIllnessDetailActivity activity = Robolectric.buildActivity(CustomIllnessDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView photos = activity.findViewById(R.id.rvPic);
        // The two photos of record 7001 are loaded asynchronously, so the test waits up to 5000 ms
        // for both rows before it checks the header fields.
        assertTrue(TestApi.idleUntil(() -> photos.getChildCount() == 2, 5000));
        assertEquals("就诊时间：2018-12-20 15:00", text(activity, R.id.time));
        assertEquals("医生：陈建国", text(activity, R.id.doctor));
        assertEquals("科室：心内科", text(activity, R.id.department));
        assertEquals("医院：市第一人民医院", text(activity, R.id.hospital));

        photos.getChildAt(1).performClick();
        Intent viewer = next();
        assertEquals(ViewBigImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("code", -1));
        // Both photo URLs are passed in record order, so the viewer can page through all of them,
        // starting from the one that was tapped.
        assertEquals(Arrays.asList(server.baseUrl() + "/files/record-xray.png", server.baseUrl() + "/files/record-report.png"),
                viewer.getStringArrayListExtra("imageuri"));
    }

    @Test
    public void viewerOpensOnTheIndexCountsPagesDragsBackAndATapCloses() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server.baseUrl() + "/files/record-xray.png",
                server.baseUrl() + "/files/record-report.png", server.baseUrl() + "/files/case-skin.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewBigImageActivity.class);
        intent.putExtra("selet", 2).putExtra("code", 1).putStringArrayListExtra("imageuri", urls);
        ViewBigImageActivity activity = Robolectric.buildActivity(ViewBigImageActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.very_image_viewpager);
        // With "selet" 2 the pager opens on index 1, and the label shows that position counted
        // from 1 over the total, "2 / 3".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 3", text(activity, R.id.very_image_viewpager_text));
        pager.setCurrentItem(2);
        // The label follows page changes made in code as well as by swipes.
        assertEquals("3 / 3", text(activity, R.id.very_image_viewpager_text));

        // a vertical drag moves and shrinks the pager; the release springs it back
        ViewGroup drag = activity.findViewById(R.id.dragFrameLayout);
        pager.setCurrentItem(1);
        long t = SystemClock.uptimeMillis();
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        // The translation equals the whole vertical drag from the down point, 300 - 100 = 200, and
        // is not the last step of 150.
        assertEquals(200f, pager.getTranslationY(), 0.01f);
        assertTrue(pager.getScaleX() < 1f);
        drag.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300, 0));
        // Lets the spring-back animation run for one second of main-looper time before checking
        // that translation and scale are back to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, pager.getTranslationY(), 0.01f);
        assertEquals(1f, pager.getScaleX(), 0.01f);

        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Picks the page view whose transition name is "1000". If none matches, page stays
            // null and the click throws.
            if ("1000".equals(pager.getChildAt(i).getTransitionName())) page = pager.getChildAt(i);
        }
        page.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewerSavesTheShownImageIntoTheGalleryFolderOnceStorageIsGranted() {
        // Without this grant the save click could not write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File folder = new File(Environment.getExternalStorageDirectory(), "CIO时代");
        // The test counts the files already in the folder, so that files left by earlier runs do
        // not matter.
        int before = folder.exists() ? folder.list().length : 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewBigImageActivity.class);
        intent.putStringArrayListExtra("imageuri", new ArrayList<>(Arrays.asList(server.baseUrl() + "/files/case-skin.png")));
        ViewBigImageActivity activity = Robolectric.buildActivity(ViewBigImageActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_save_big_image).performClick();
        assertEquals("开始下载图片", ShadowToast.getTextOfLatestToast());
        // (Robolectric's MediaStore can't decode the saved file for the gallery, so the last
        // toast is not awaited here.)
        assertTrue(TestApi.idleUntil(() -> folder.exists() && folder.list().length == before + 1, 5000));
    }
}
