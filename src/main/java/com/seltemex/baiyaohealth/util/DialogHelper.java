/*
 * Shows small confirmation dialogs built from layout files through AlertDialog.Builder. Each show
 * method inflates its layout, fills in the texts and opens the dialog through showDialog. It then
 * wires button clicks that dismiss the dialog and report the choice through SimpleCallback or
 * TwoChoiceCallback. showDialog makes the window background transparent and, for an Activity
 * context, narrows the width to 72% of the screen. The two refresh dialogs request storage write
 * permission on confirm and call back only once it is granted.
 */
package com.seltemex.baiyaohealth.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltemex.baiyaohealth.R;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DialogHelper {

  private static DialogHelper instance;

  /**
   * Lazily creates the single instance on the first call. The instance holds no per-dialog state,
   * so each call works only on its arguments.
   */
  public static DialogHelper getInstance() {
    if (instance == null) {
      instance = new DialogHelper();
    }
    return instance;
  }

  private DialogHelper() {
  }

  public AlertDialog.Builder createBuilder(Context context) {
    return new AlertDialog.Builder(context);
  }

  /**
   * 一个按钮，确定
   */
  public void showPermissionDialog(Context context, String content, SimpleCallback callback) {
    AlertDialog.Builder builder = createBuilder(context);

    View dialogView = LinearLayout.inflate(context, R.layout.refresh_dialog_view, null);

    Button mConfirm = dialogView.findViewById(R.id.bt_confirm);
    TextView mContent = dialogView.findViewById(R.id.tv_desc);

    builder.setView(dialogView);
    mContent.setText(content);
    // showDialog calls builder.show(), so the dialog is already visible when the outside-touch
    // rule and the listeners below are applied.
    final Dialog dialog = showDialog(context, builder);
    //不可disDialog
    dialog.setCanceledOnTouchOutside(false);
    mConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The cast requires context to be an Activity. The permission request starts only when
        // confirm is tapped.
        new RxPermissions((Activity) context)
            .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
            .subscribe(new Observer<Boolean>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(Boolean granted) {
                // On grant, the callback runs before dismiss. On denial, a toast is shown and the
                // dialog stays open so the user can tap again.
                if (granted) {
                  callback.onConfirm();
                  dialog.dismiss();
                } else {
                  ToastUtil.show("需要对应权限");
                }

              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onComplete() {

              }
            });

      }
    });

    // Returning true consumes every key, Back included. With outside touches also ignored, the
    // dialog closes only after permission is granted.
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
      }
    });

    // The dialog is already showing from showDialog, so this call leaves it visible.
    dialog.show();
  }

  /**
   * 两个按钮，确定、跳过
   */
  public void showRefreshCancelDialog(Context context, String content, SimpleCallback callback) {
    AlertDialog.Builder builder = createBuilder(context);

    View dialogView = LinearLayout.inflate(context, R.layout.refresh_cancel_dialog_view, null);

    TextView mConfirm = dialogView.findViewById(R.id.tv_confirm);
    TextView mContent = dialogView.findViewById(R.id.tv_desc);
    TextView mJump = dialogView.findViewById(R.id.tv_jump);

    builder.setView(dialogView);
    mContent.setText(content);
    final Dialog dialog = showDialog(context, builder);
    //不可disDialog
    dialog.setCanceledOnTouchOutside(false);
    mConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new RxPermissions((Activity) context)
            .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
            .subscribe(new Observer<Boolean>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(Boolean granted) {
                // Here dismiss runs before the callback, the reverse of showPermissionDialog.
                if (granted) {
                  dialog.dismiss();
                  callback.onConfirm();
                } else {
                  ToastUtil.show("需要对应权限");
                }

              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onComplete() {

              }
            });

      }
    });

    // Skip closes the dialog without calling back. Back still cancels it, since this dialog has no
    // key listener.
    mJump.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  /**
   * 两个按钮，分别取消、确定
   */
  public void showConfirmDialog(Context context, String title, String content, SimpleCallback callback) {
    AlertDialog.Builder builder = createBuilder(context);

    View dialogView = LinearLayout.inflate(context, R.layout.common_double_dialog_view_sure, null);

    TextView mCancel = dialogView.findViewById(R.id.bt_cancel);
    TextView mConfirm = dialogView.findViewById(R.id.bt_confirm);
    TextView mTitle = dialogView.findViewById(R.id.tv_title);
    TextView mContent = dialogView.findViewById(R.id.tv_desc);

    builder.setView(dialogView);
    mTitle.setText(title);
    mContent.setText(content);
    final Dialog dialog = showDialog(context, builder);

    //取消点击事件
    mCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dialog.dismiss();
      }
    });

    //确定点击事件
    mConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // The callback runs before dismiss; the cancel button only dismisses.
        callback.onConfirm();
        dialog.dismiss();
      }
    });

    dialog.show();
  }

  /**
   * 两个按钮，分别取消、确定，按钮文字自定义
   */
  public void showCommonDialog(Context context, String title, String confirm, String cancel, final SimpleCallback callback) {
    AlertDialog.Builder builder = createBuilder(context);

    View dialogView = LinearLayout.inflate(context, R.layout.common_dialog_view, null);

    TextView mCancel = dialogView.findViewById(R.id.bt_cancel);
    TextView mConfirm = dialogView.findViewById(R.id.bt_confirm);
    TextView mTitle = dialogView.findViewById(R.id.tv_title);

    builder.setView(dialogView);
    mTitle.setText(title);
    mConfirm.setText(confirm);
    mCancel.setText(cancel);
    final Dialog dialog = showDialog(context, builder);

    //取消点击事件
    mCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dialog.dismiss();
      }
    });

    //确定点击事件
    mConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Unlike showConfirmDialog, dismiss runs before the callback.
        dialog.dismiss();
        callback.onConfirm();
      }
    });

    dialog.show();
  }

  /**
   * 自定义单个按钮dialog
   */
  public void showCustomDialog(Context context, String title, String content, String cancel, final SimpleCallback callback) {
    AlertDialog.Builder builder = createBuilder(context);

    View dialogView = LinearLayout.inflate(context, R.layout.common_double_dialog_view, null);

    TextView mCancel = dialogView.findViewById(R.id.bt_cancel);
    TextView mTitle = dialogView.findViewById(R.id.tv_title);
    TextView mContent = dialogView.findViewById(R.id.tv_desc);

    builder.setView(dialogView);
    mTitle.setText(title);
    mContent.setText(content);
    mCancel.setText(cancel);
    final Dialog dialog = showDialog(context, builder);

    //取消点击事件
    mCancel.setOnClickListener(new View.OnClickListener() {
      public void onClick(final View v) {
        dialog.dismiss();
        // callback may be null here, in which case the button only closes the dialog.
        if (callback != null) {
          callback.onConfirm();
        }
      }
    });

    dialog.setCanceledOnTouchOutside(false);
    // All keys are consumed, Back included, and outside touches are off, so this button is the
    // only way to close the dialog.
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
      }
    });

    dialog.show();
  }

  /**
   * 两个按钮，分别回调不同的选择
   */
  public void showGiveUpDialog(Context context, String title, String content, final TwoChoiceCallback callback) {
    AlertDialog.Builder builder = createBuilder(context);

    View dialogView = LinearLayout.inflate(context, R.layout.dialog_giveup_subscribe, null);

    TextView mCancel = dialogView.findViewById(R.id.bt_cancel);
    TextView mConfirm = dialogView.findViewById(R.id.bt_confirm);
    TextView mTitle = dialogView.findViewById(R.id.tv_title);
    TextView mContent = dialogView.findViewById(R.id.tv_desc);

    builder.setView(dialogView);
    mTitle.setText(title);
    mContent.setText(content);
    final Dialog dialog = showDialog(context, builder);

    //取消点击事件
    mCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Cancel maps to onFirstChoice and confirm to onSecondChoice; in both, the callback runs
        // before dismiss.
        callback.onFirstChoice();
        dialog.dismiss();
      }
    });

    //确定点击事件
    mConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        callback.onSecondChoice();
        dialog.dismiss();
      }
    });

    dialog.show();
  }


  /**
   * 推送权限设置打开
   */
  public void showNotificationDialog(Context context, final SimpleCallback callback) {
    AlertDialog.Builder builder = createBuilder(context);

    View dialogView = LinearLayout.inflate(context, R.layout.notification_dialog_view, null);

    TextView mCancel = dialogView.findViewById(R.id.bt_cancel);
    TextView mConfirm = dialogView.findViewById(R.id.bt_confirm);
    TextView mTitle = dialogView.findViewById(R.id.tv_title);

    builder.setView(dialogView);
    // Both button labels are set in code, overriding whatever the layout holds.
    mConfirm.setText("允许");
    mCancel.setText("不允许");
    final Dialog dialog = showDialog(context, builder);

    //取消点击事件
    mCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Refusing only closes the dialog; the callback is not told.
        dialog.dismiss();
      }
    });

    //确定点击事件
    mConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        dialog.dismiss();
        callback.onConfirm();
      }
    });

    dialog.show();
  }


  @NonNull
  private Dialog showDialog(Context context, AlertDialog.Builder builder) {
    Dialog dialog = builder.show();
    // A transparent window background leaves only the inflated layout's own background visible.
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    if (context instanceof Activity) {
      Window dialogWindow = dialog.getWindow();
      WindowManager windowManager = ((Activity) context).getWindowManager();
      Display display = windowManager.getDefaultDisplay();
      WindowManager.LayoutParams params = dialogWindow.getAttributes();
      // Width is 72% of the display width, truncated: a 1080 px wide screen gives 777 px.
      // Non-Activity contexts keep the default width.
      params.width = (int) (display.getWidth() * 0.72);
      dialogWindow.setAttributes(params);
    }
    return dialog;
  }

  /**
   * Single-outcome result used by every show method except showGiveUpDialog.
   */
  public interface SimpleCallback {
    void onConfirm();
  }

  public interface TwoChoiceCallback {
    void onFirstChoice();

    void onSecondChoice();
  }


}
