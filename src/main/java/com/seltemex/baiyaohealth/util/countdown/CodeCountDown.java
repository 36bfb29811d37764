/*
 * Wraps Android's CountDownTimer: the caller sets a listener and a total duration, then calls
 * start to get one-second ticks and a finish callback.
 */
package com.seltemex.baiyaohealth.util.countdown;

import android.os.CountDownTimer;

/**
 * 获取验证码按钮的倒计时，每秒回调一次onTick，结束时回调onCountdownFinish
 */
public class CodeCountDown {

  private static final long INTERVAL = 1000;

  private CountDownListener listener;
  private long duration;

  public void setListener(CountDownListener listener) {
    this.listener = listener;
  }

  /**
   * @param duration 倒计时总时长，毫秒
   */
  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void start() {
    // Each start builds a new timer from the current duration, so setDuration must come first;
    // calling start again creates a second, independent timer.
    new CountDownTimer(duration, INTERVAL) {
      @Override
      public void onTick(long millisUntilFinished) {
        if (listener != null) {
          listener.onTick(millisUntilFinished);
        }
      }

      @Override
      public void onFinish() {
        if (listener != null) {
          listener.onCountdownFinish();
        }
      }
    }.start();
  }
}
