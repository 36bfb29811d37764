// Stand-in for the RongCloud IM kit input panel: a row with the plugins of the registered extension
// modules; a tap calls the plugin, and activity and permission results are handed back to the
// plugin that asked for them.
package io.rong.imkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {

    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private IPluginModule resultPlugin;
    private IPluginModule permissionPlugin;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Binds the panel to its conversation and shows the plugins for its type. */
    public void setFragment(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                TextView pluginView = new TextView(getContext());
                pluginView.setGravity(Gravity.CENTER);
                pluginView.setText(plugin.obtainTitle(getContext()));
                pluginView.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
                pluginView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(RongExtension.this.fragment, RongExtension.this);
                    }
                });
                addView(pluginView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule plugin) {
        permissionPlugin = plugin;
        fragment.requestPermissions(permissions, requestCode);
    }

    /** Called by the conversation fragment with the result of a plugin's activity. */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null) {
            IPluginModule plugin = resultPlugin;
            resultPlugin = null;
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Called by the conversation fragment; true when the asking plugin handled the result. */
    public boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        IPluginModule plugin = permissionPlugin;
        permissionPlugin = null;
        return plugin instanceof IPluginRequestPermissionResultCallback
                && ((IPluginRequestPermissionResultCallback) plugin).onRequestPermissionResult(fragment, this, requestCode, permissions, grantResults);
    }

    public void showRequestPermissionFailedAlter(String content) {
        new AlertDialog.Builder(getContext())
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
