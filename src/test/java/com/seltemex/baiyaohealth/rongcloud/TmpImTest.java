package com.seltemex.baiyaohealth.rongcloud;

import static com.seltemex.baiyaohealth.rongcloud.ChatScreens.findText;
import static com.seltemex.baiyaohealth.rongcloud.ChatScreens.openChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.testutil.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

@RunWith(RobolectricTestRunner.class)
public class TmpImTest {
    @Test
    public void album() {
        TestApi.start();
        TestApi.login(TestApi.ACCOUNT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppContext.getInstance().unregisterDefaultExtensionModules();
        AppContext.getInstance().registerModuleType2();
        ConversationActivity chat = openChat("u10002#1", "李娜");
        findText(chat.getWindow().getDecorView(), "图片").performClick();
        Intent sel = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), sel.getComponent().getClassName());
        PictureSelectorActivity ps = Robolectric.buildActivity(PictureSelectorActivity.class, sel).setup().get();
        Intent pick = shadowOf(ps).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(ps).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        assertTrue(ps.isFinishing());
        Intent result = shadowOf(ps).getResultIntent();
        shadowOf(chat).receiveResult(sel, Activity.RESULT_OK, result);
        List<Message> m = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "u10002#1");
        assertEquals("content://media/external/images/1", ((ImageMessage) m.get(m.size() - 1).getContent()).getLocalUri().toString());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void photo() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoView pv = new PhotoView(a);
        pv.setImageDrawable(new BitmapDrawable(a.getResources(), Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        a.setContentView(pv, new ViewGroup.LayoutParams(100, 100));
        pv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pv.layout(0, 0, 100, 200);
        final String[] got = {""};
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            public void onPhotoTap(View view, float x, float y) { got[0] += "in" + x + "," + y + ";"; }
            public void onOutsidePhotoTap() { got[0] += "out;"; }
        });
        tap(pv, 50, 50);
        tap(pv, 50, 10);
        System.out.println("PHOTO " + got[0]);
        assertTrue(got[0], got[0].startsWith("in0.5,0.5;out"));
    }

    private void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
