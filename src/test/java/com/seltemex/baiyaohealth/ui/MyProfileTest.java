/*
 * Robolectric tests for the profile screen: its fields loaded from the server, and the avatar
 * change through picking or taking a photo, then cropping and uploading it. setUp subscribes the
 * test to EventBus so onEvent records the value posted in each Wrapper. It also installs
 * LegacyMediaStore as the media provider, reports storage as mounted and resets the image folder
 * and FileProvider roots. A test opens the profile, taps a sheet row and answers the intent that
 * the app starts. answerCrop then checks the crop request and returns an image. The test finally
 * waits for the posted value and for the upload's effects.
 */
package com.seltemex.baiyaohealth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltemex.baiyaohealth.ConfigStore;
import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.testutil.TestApi;
import com.seltemex.baiyaohealth.util.Wrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /**
     * The value from the latest Wrapper event; the upload tests poll it until a set value arrives.
     */
    private int posted;
    /**
     * The installed provider instance, kept so answerCrop can map a content id back to the file
     * path it was added under.
     */
    private LegacyMediaStore mediaStore;

    /**
     * The system media store as it answers an app that targets API 28 (legacy storage): rows
     * found and added by their file path. Robolectric's own fake refuses to add a path.
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * A path's row id is its index plus 1, so ids start at 1 and follow the order of
         * insertion; adding a path twice gives it a second id.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the id and path columns are returned. The selection text is ignored, and rows
            // are matched on the first selection argument alone.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            for (int i = 0; i < paths.size(); i++) {
                // Each stored copy of an equal path adds its own row.
                if (paths.get(i).equals(args[0])) cursor.addRow(new Object[]{i + 1, paths.get(i)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            // The new row's id is the list size after adding, so the first insert returns the
            // given uri with "/1" appended.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * EventBus calls this for every Wrapper posted while the test is registered; each call
     * overwrites the previous value.
     */
    @Subscribe
    public void onEvent(Wrapper wrapper) {
        posted = wrapper.getValue();
    }

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
        EventBus.getDefault().register(this);
        // Registers the provider under MediaStore.AUTHORITY, so the app's resolver calls on media
        // URIs reach it.
        mediaStore = Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        // Reported as mounted, so the app treats external storage as usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ConfigStore and FileProvider work the storage folder out once per process; here each
        // test has its own storage folder, so both start again from this one.
        ConfigStore.imageDir = new File(Environment.getExternalStorageDirectory(), "com.seltemex.baiyaohealth/user_img") + File.separator;
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Unregisters, so the default bus does not keep this test instance as a subscriber after
        // the test.
        EventBus.getDefault().unregister(this);
    }

    private static DoctorDetailActivity openProfile() {
        DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_doctor_name);
        // The name appears once the profile answer has been applied; if it has not appeared within
        // 5000, the assertion fails.
        assertTrue(TestApi.idleUntil(() -> name.length() > 0, 5000));
        return activity;
    }

    /** Taps the avatar row, then the sheet item at this position (0 local, 1 camera). */
    private static void chooseInSheet(DoctorDetailActivity activity, int item) {
        activity.findViewById(R.id.rl_avatar).performClick();
        // Lets the sheet show and re-enables debounced clicks before the row tap.
        TestApi.idleUntil(() -> true, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.lLayout_content)).getChildAt(item).performClick();
        // A row tap has to close the sheet.
        assertTrue(!sheet.isShowing());
    }

    private static File writeImage(File file) throws IOException {
        // Creates missing folders; the stream then writes a fixed handful of bytes, replacing any
        // file already there.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /** Answers the crop app: writes the cropped image where it was asked to and returns OK. */
    private File answerCrop(DoctorDetailActivity activity, File source) throws IOException {
        // After a pick or photo, the next activity started for a result has to be the crop
        // request.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop input is a media store URI whose id, minus 1, indexes the path that the app
        // added for the source image.
        assertEquals(source.getAbsolutePath(), mediaStore.paths.get((int) ContentUris.parseId(crop.intent.getData()) - 1));
        // Writes the cropped image at the path of the output URI, as a crop app would.
        File output = writeImage(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // Delivers RESULT_OK for that request to the activity's onActivityResult.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        return output;
    }

    @Test
    public void profileShowsMyInfoFromTheServer() {
        DoctorDetailActivity activity = openProfile();
        assertEquals("我的资料", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("林晓", ((TextView) activity.findViewById(R.id.tv_doctor_name)).getText().toString());
        assertEquals("主管药师", ((TextView) activity.findViewById(R.id.tv_doctor_position)).getText().toString());
        assertEquals("市第一人民医院   药剂科", ((TextView) activity.findViewById(R.id.tv_doctor_title)).getText().toString());
        assertEquals("从事临床药学工作十年", ((TextView) activity.findViewById(R.id.tv_intro)).getText().toString());
        assertEquals("处方审核、用药咨询", ((TextView) activity.findViewById(R.id.tv_good_at)).getText().toString());
    }

    @Test
    public void refusedStoragePermissionToasts() {
        DoctorDetailActivity activity = openProfile();
        // Storage permission is not granted here, so the local pick first asks for it.
        chooseInSheet(activity, 0);
        // Robolectric records the permission request as an activity started for a result.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        // The result extras are in the form the system permission screen returns them: the names
        // asked for and a matching result for each.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, answer);
        TestApi.idleUntil(() -> true, 0);
        assertEquals("需要对应权限", ShadowToast.getTextOfLatestToast());
        // After the refusal, no picker is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void pickedImageIsCroppedUploadedAndSetAsPortraitAndTheHomeHeaderIsTold() throws IOException {
        // Granted up front, so the local pick goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DoctorDetailActivity activity = openProfile();
        chooseInSheet(activity, 0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picked image is a real file in the cache folder, and its file URI is returned as the
        // result.
        File picked = writeImage(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        File cropped = answerCrop(activity, picked);
        // Waits up to 5000 for the upload's event value to be posted.
        assertTrue(TestApi.idleUntil(() -> posted == 3355443, 5000));
        // The account's record on the server now holds the uploaded portrait.
        String portrait = TestApi.start().find("pharmacists", "account", TestApi.ACCOUNT).get("netUrl").getAsString();
        assertTrue(portrait, portrait.startsWith("upload-"));
        // The cropped file is deleted once it has been uploaded.
        assertTrue(!cropped.exists());
    }

    @Test
    public void cameraPhotoGoesIntoTheImageDirThroughTheFileProviderAndOnToTheCrop() throws IOException {
        // The camera route needs camera permission as well as storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DoctorDetailActivity activity = openProfile();
        chooseInSheet(activity, 1);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo target is handed to the camera through the app's FileProvider authority.
        assertEquals(activity.getPackageName() + ".FileProvider", output.getAuthority());
        // The camera writes its photo where the FileProvider URI points: "external" is the storage root.
        File photo = writeImage(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())));
        // The camera answers with no data, so the app must find the photo through the output URI
        // it chose.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        File cropped = answerCrop(activity, photo);
        // The photo and the crop output both sit directly in the image folder.
        assertEquals(new File(ConfigStore.imageDir), photo.getParentFile());
        assertEquals(new File(ConfigStore.imageDir), cropped.getParentFile());
        assertTrue(TestApi.idleUntil(() -> posted == 3355443, 5000));
    }
}
