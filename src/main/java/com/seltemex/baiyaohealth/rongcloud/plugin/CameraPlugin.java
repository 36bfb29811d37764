/*
 * Input-panel plugin that takes a photo with the app's capture screen and sends it as an image
 * message. onClick stores the conversation type and target id. It then opens the capture screen
 * with request code 23, or, when read-storage or camera permission is missing, asks for both with
 * request code 0xFF. The permission callback opens the same screen once the permissions are
 * granted. onActivityResult uses the stored conversation to address the message, so onClick must
 * run before a result arrives.
 */
package com.seltemex.baiyaohealth.rongcloud.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.ui.IMTakePhotoActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class CameraPlugin extends ImagePlugin implements IPluginRequestPermissionResultCallback {

    /**
     * Set in onClick and read in onActivityResult; both stay null until onClick runs.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.plugin_camera);
    }

    /**
     * 当插件被点击后，执行该方法。
     *
     * @param currentFragment 此插件所在的fragment。
     * @param extension       RongExtension 对象。您可以通过该对象获取会话的信息，例如 targetId。
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Both permissions must be granted before the capture screen opens.
        String[] permissionManifest = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        };
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        if (PermissionCheckUtil.checkPermissions(currentFragment.getContext(), permissionManifest)) {
            extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(), IMTakePhotoActivity.class), 23, this);
        } else {
            // The request goes through the extension with this plugin as the callback, so the
            // answer comes back to onRequestPermissionResult below.
            extension.requestPermissionForPluginResult(permissionManifest, 0xFF, this);
        }
    }

    /**
     * @param fragment         插件所在的fragment，可以通过fragment.getActivity()得到activity
     * @return true: 如果插件处理了权限返回结果，必须返回true，不能再调activity中的onRequestPermissionResult()
     * false: 返回false，会再去调activity的onRequestPermissionResult()
     */
    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant state is checked again for the requested permissions instead of being read from
        // grantResults, which only feeds the denial message.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            rongExtension.startActivityForPluginResult(new Intent(fragment.getActivity(), IMTakePhotoActivity.class), 23, this);
        } else {
            rongExtension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }
        return true;
    }

    /**
     * 当获取当前插件使用时，用于显示的文字。
     *
     * @param context 上下文。
     * @return 显示的文字。
     */
    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }

    /**
     * Sends the photo that the capture screen returns as an image message to the conversation
     * kept in onClick; a cancelled capture sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            // The result is accepted whatever its request code. The null arguments leave the push
            // content, the push data and the send callback unset.
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, ImageMessage.obtain(intent.getData())), null, null, null);
        }
    }
}
