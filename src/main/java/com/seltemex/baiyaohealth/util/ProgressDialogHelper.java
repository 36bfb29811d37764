/*
 * Shows a download progress dialog and refreshes it in place. The singleton keeps the views of the
 * most recently shown dialog. updateProgress therefore writes into that dialog and needs
 * showProgressDialog to have run first; each new dialog replaces the stored references. Sizes,
 * speed and a 0–1 fraction come from OkGo's Progress model.
 */
package com.seltemex.baiyaohealth.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;
import com.lzy.okgo.model.Progress;

import java.text.NumberFormat;

public class ProgressDialogHelper {

  private static ProgressDialogHelper instance;

  public static ProgressDialogHelper getInstance() {
    if (instance == null) {
      instance = new ProgressDialogHelper();
    }
    return instance;
  }
  private NumberFormat percentFormat;

  private TextView downloadSizeView;
  private TextView speedView;
  private TextView progressView;
  private ProgressBar progressBar;

  private ProgressDialogHelper() {


  }

  public AlertDialog.Builder createBuilder(Context context) {
    return new AlertDialog.Builder(context);
  }

  /**
   * 显示下载进度对话框
   */
  public Dialog showProgressDialog(Context context, Progress progress) {
    AlertDialog.Builder builder = createBuilder(context);

    // Rebuilt on every show. With two fraction digits, a fraction of 0.4567 reads 45.67%.
    percentFormat = NumberFormat.getPercentInstance();
    percentFormat.setMinimumFractionDigits(2);

    View dialogView = LinearLayout.inflate(context, R.layout.down_progress_dialog_view, null);

    downloadSizeView = dialogView.findViewById(R.id.downloadSize);
    progressView = dialogView.findViewById(R.id.tvProgress);
    speedView = dialogView.findViewById(R.id.netSpeed);
    progressBar = dialogView.findViewById(R.id.pbProgress);

    builder.setView(dialogView);
    // Filled before showing, so the dialog opens with the current numbers.
    updateProgress(context, progress);
    final Dialog dialog = showDialog(context, builder);

    dialog.setCanceledOnTouchOutside(false);

    dialog.show();
    return dialog;
  }

  public void updateProgress(Context context, Progress progress){
    // formatFileSize renders byte counts in readable, locale-aware units.
    String currentSize = Formatter.formatFileSize(context, progress.currentSize);
    String totalSize = Formatter.formatFileSize(context, progress.totalSize);
    downloadSizeView.setText(currentSize + "/" + totalSize);

    String speed = Formatter.formatFileSize(context, progress.speed);
    speedView.setText(String.format("%s/s", speed));
    progressView.setText(percentFormat.format(progress.fraction));
    // The bar is scaled to 10000 steps so it moves in hundredths of a percent: fraction 0.4567
    // sets 4567.
    progressBar.setMax(10000);
    progressBar.setProgress((int) (progress.fraction * 10000));
  }

  @NonNull
  private Dialog showDialog(Context context, AlertDialog.Builder builder) {
    Dialog dialog = builder.show();
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    if (context instanceof Activity) {
      Window dialogWindow = dialog.getWindow();
      WindowManager windowManager = ((Activity) context).getWindowManager();
      Display display = windowManager.getDefaultDisplay();
      WindowManager.LayoutParams params = dialogWindow.getAttributes();
      // 74% of the display width, truncated: a 1080 px wide screen gives 799 px.
      params.width = (int) (display.getWidth() * 0.74);
      dialogWindow.setAttributes(params);
    }
    return dialog;
  }

}
