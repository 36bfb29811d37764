/*
 * Builds a list dialog that sits at the bottom of the screen. build inflates the layout and
 * creates the Dialog. addItem queues a text, color and click callback for each row. show turns the
 * queued items into full-width rows and displays them. build must run before setCancelable,
 * setCanceledOnTouchOutside or show, because those use the Dialog that build creates. Tapping a
 * row reports its 1-based position to that row's listener and then closes the dialog; the cancel
 * text only closes it.
 */
package com.seltemex.baiyaohealth.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ActionSheet对话框，底部弹出多个Item的对话框
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    public TextView cancelButton;
    private LinearLayout contentLayout;
    public List<SheetItem> items;
    private Display display;
    private boolean titled = false;
    private ScrollView scrollView;

    /**
     * Caches the default display so build and addItems can size the sheet from the screen width
     * and height.
     */
    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog build() {
        // Inflated with a null parent, so the root's XML layout params are not applied and the
        // dialog window sizes the view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        scrollView = view.findViewById(R.id.sLayout_content);
        contentLayout = view.findViewById(R.id.lLayout_content);
        titleView = view.findViewById(R.id.txt_title);
        cancelButton = view.findViewById(R.id.txt_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The window is pinned to the bottom-left corner with zero offsets. Together with the
        // minimum width set to the screen width, this makes the sheet span the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Requires build to have run first, since dialog is null until then.
     */
    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * which is the 1-based position of the tapped row in the order the items were added.
     */
    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    public enum TextColor {
        /**
         * Each value holds a #RRGGBB string that Color.parseColor reads when the rows are built.
         */
        Blue("#27B9E8"), Red("#ff385e"), GRAY("#9e9e9e"), BLACK("#000000");

        private String colorValue;

        TextColor(String colorValue) {
            this.colorValue = colorValue;
        }

        public String getColorValue() {
            return colorValue;
        }
    }

    /**
     * Inner class holding one queued row's text, color and listener until addItems turns it into a
     * TextView.
     */
    public class SheetItem {
        String text;
        OnSheetItemClickListener listener;
        TextColor color;

        public SheetItem(String text, TextColor color,
                         OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }

    /**
     * 添加Item
     *
     * @param text  显示的文字
     * @param color 字体颜色
     * @param listener 点击事件回调
     */
    public ActionSheetDialog addItem(String text, TextColor color,
                                     OnSheetItemClickListener listener) {
        // The list is created on the first add. Calling show with no items leaves the content area
        // empty.
        if (items == null) {
            items = new ArrayList<SheetItem>();
        }
        items.add(new SheetItem(text, color, listener));
        return this;
    }

    /**
     * 动态添加Item到布局中
     */
    private void addItems() {
        // Item views of an earlier show are removed first, so a second show lists each item once.
        contentLayout.removeAllViews();
        if (items == null || items.size() <= 0) {
            return;
        }

        final int size = items.size();
        // Seven or more rows cap the scroll area at half the screen height, so rows past that
        // height scroll. For example, a 1920 px tall display gives a 960 px height.
        if (size >= 7) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            lp.height = display.getHeight() / 2;
            scrollView.setLayoutParams(lp);
        }

        // i runs from 1 to size and is captured as index, so the first row reports 1 to its
        // listener.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            SheetItem item = items.get(i - 1);
            String strItem = item.text;
            TextColor color = item.color;
            final OnSheetItemClickListener listener = item.listener;

            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);

            // Each branch sets the same white background; the branches separate a single row,
            // first, middle and last rows, with and without a title.
            if (size == 1) {
                if (titled) {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else if (titled) {
                if (i >= 1 && i < size) {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else {
                if (i == 1) {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else if (i < size) {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    textView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }

            // A null color falls back to Blue.
            if (color == null) {
                textView.setTextColor(Color.parseColor(TextColor.Blue.getColorValue()));
            } else {
                textView.setTextColor(Color.parseColor(color.getColorValue()));
            }

            // 高度
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels, rounded to the nearest whole pixel. At density 3.0, 45 ×
            // 3.0 + 0.5 = 135.5, which is cast to 135 px.
            int height = (int) (45 * scale + 0.5f);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height));

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's listener runs before the dialog is dismissed.
                    listener.onItemClick(index);
                    dialog.dismiss();
                }
            });

            contentLayout.addView(textView);
        }
    }

    /**
     * 显示ActionSheetDialog
     */
    public void show() {
        // Rows are rebuilt on every show, so items added between two shows appear on the next one.
        addItems();
        dialog.show();
    }
}
