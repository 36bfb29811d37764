/*
 * An untitled dialog with a reason field and cancel and confirm buttons. Only confirm notifies the
 * listener, passing whatever text the field holds.
 */
package com.seltemex.baiyaohealth.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;

/**
 * Asks for the reason of a rejection. Confirm hands the typed reason to the listener and closes.
 */
public class ReviewDecisionPopup extends Dialog {

    private EditText reasonView;
    private ReviewDecisionListener listener;

    public ReviewDecisionPopup(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView; Android throws an
        // AndroidRuntimeException if a feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.review_decision_popup);
        reasonView = findViewById(R.id.et_reason);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView confirmView = findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. Dismissing hides the window
                // without clearing its views, so the typed reason can still be read.
                dismiss();
                if (listener != null) {
                    // Empty input is passed on as "" because nothing here checks it.
                    listener.onDisagree(reasonView.getText().toString());
                }
            }
        });
    }

    public void setReviewDecisionListener(ReviewDecisionListener listener) {
        this.listener = listener;
    }

    public interface ReviewDecisionListener {
        void onDisagree(String reason);
    }
}
