/*
 * Adjusts an activity's status bar on Lollipop and later; on older versions both methods do
 * nothing. setTranslucentStatus lays the content out under a transparent bar. setStatusBarColor
 * paints the bar with a color resource and, from Marshmallow on, switches the icons between dark
 * and light by the color's luminance.
 */
package com.seltemex.baiyaohealth.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置：透明状态栏、状态栏颜色（浅色背景时使用深色图标）
 */
public class StatusBarUtil {

  /**
   * 内容延伸到状态栏下面，状态栏透明
   */
  public static void setTranslucentStatus(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      // The translucent flag would draw a system scrim and take precedence over setStatusBarColor,
      // so it is cleared first.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View decorView = window.getDecorView();
      // Existing visibility flags are kept; these two let the layout extend under the bar while
      // keeping the insets stable.
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
  }

  /**
   * 设置状态栏颜色，颜色为浅色时状态栏图标改为深色
   *
   * @param colorId 颜色资源ID
   */
  public static void setStatusBarColor(Activity activity, int colorId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      int color = ContextCompat.getColor(activity, colorId);
      window.setStatusBarColor(color);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Above 0.5 counts as a light bar, so the icons turn dark: white (1.0) gets dark icons,
        // and a mid grey 0x808080 (about 0.22) keeps light ones.
        if (Color.luminance(color) > 0.5f) {
          flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
          // Cleared explicitly so that a light flag left by an earlier light color does not stay
          // on.
          flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
      }
    }
  }
}
