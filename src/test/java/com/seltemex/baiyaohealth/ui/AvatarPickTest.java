package com.seltemex.baiyaohealth.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.testutil.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * "Local upload" on the profile avatar asks for the storage permission when it is missing and
 * opens the picture picker only when the user grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarPickTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void setUp() {
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
    }

    /** Taps "local upload" and answers the permission request the way the system does. */
    private static ShadowActivity pickAnswering(int grantResult) {
        DoctorDetailActivity activity = Robolectric.buildActivity(DoctorDetailActivity.class).setup().get();
        activity.findViewById(R.id.rl_avatar).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        String label = activity.getString(R.string.local_upload);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && label.contentEquals(((TextView) item).getText())) {
                item.performClick();
            }
        }
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{STORAGE},
                request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grantResult});
        shadow.receiveResult(request, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        return shadow;
    }

    @Test
    public void localUploadOpensThePickerOnlyOnceStorageIsGranted() {
        ShadowActivity refused = pickAnswering(PackageManager.PERMISSION_DENIED);
        assertNull(refused.getNextStartedActivityForResult());
        assertEquals("需要对应权限", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult picker =
                pickAnswering(PackageManager.PERMISSION_GRANTED).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(1001, picker.requestCode);
    }
}
