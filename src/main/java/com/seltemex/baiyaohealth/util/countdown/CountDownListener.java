package com.seltemex.baiyaohealth.util.countdown;

/**
 * 验证码倒计时监听
 */
public interface CountDownListener {

  /**
   * @param remainCount 剩余毫秒数
   */
  void onTick(long remainCount);

  void onCountdownFinish();
}
