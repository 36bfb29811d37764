/*
 * A modal progress dialog with its own style and layout, plus an optional message line.
 */
package com.seltemex.baiyaohealth.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;

/**
 * 网络请求时的加载框：转圈加提示文字，点外部不消失
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.loading_dialog);
        messageView = findViewById(R.id.tv_loading_message);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message sets the text view to GONE, so it takes no space in the layout.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
