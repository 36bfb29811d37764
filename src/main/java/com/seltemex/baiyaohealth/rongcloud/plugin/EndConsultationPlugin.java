/*
 * Input-panel plugin that ends a consultation. A tap sends an end-consultation request for the
 * conversation's target id. On success it closes the current screen and sends a FinishMessage into
 * a private conversation with that target. The permission-result handler opens the library's
 * picture selector with request code 23 when all listed permissions are granted, and otherwise
 * shows the library's denial alert; it always returns true. Activity results are ignored.
 */
package com.seltemex.baiyaohealth.rongcloud.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.seltemex.baiyaohealth.R;
import com.seltemex.baiyaohealth.api.ApiClient;
import com.seltemex.baiyaohealth.api.AuthCallback;
import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.UserInfoBean;
import com.seltemex.baiyaohealth.rongcloud.message.FinishMessage;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class EndConsultationPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    private String simpleName = getClass().getSimpleName();

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.end_inquiry);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // No confirmation is asked, so one tap sends the request.
        endConsultation(currentFragment, extension);

    }

    private void endConsultation(final Fragment fragment, final RongExtension extension) {

        // The target id is captured at tap time, and the callback reuses it for both the request
        // and the message.
        final String targetId = extension.getTargetId();
        // The conversation type is always PRIVATE, whatever type the extension's conversation has.
        final Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;

        // Built with argument "2" before the request, so the callback sends this same message
        // object.
        final FinishMessage finishMessage = FinishMessage.obtain("2");

        ApiClient.endConsultation(targetId, new AuthCallback<MyResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(Response<MyResponse<UserInfoBean>> response) {
                // Closing the screen and sending the finish message both happen only inside
                // onSuccess. If the server call does not succeed, the user stays in the
                // conversation and nothing is sent. A screen the user already left is not
                // finished again, but the message is still sent.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                // The second argument is the push text for this message. The send callback's
                // methods are empty, so the outcome of the send changes nothing here.
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, finishMessage), "问诊已结束", null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension rongExtension, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            rongExtension.startActivityForPluginResult(new Intent(fragment.getActivity(), PictureSelectorActivity.class), 23, this);
        } else {
            rongExtension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }
        // Returning true keeps the host activity's own permission handler from being called.
        return true;
    }

    @Override
    public String obtainTitle(Context context) {
        return "结束问诊";
    }

    /**
     * Empty, so no result from any started activity is acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
