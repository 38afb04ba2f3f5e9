/*
 * Keeps the display awake while the given activity's window is visible by setting its
 * keep-screen-on flag; nothing here clears that flag again.
 */
package cn.talnetra.tooling.tool.common;

import android.app.Activity;
import android.view.WindowManager;

public final class BreathScreenTool {
  private BreathScreenTool() {

  }

  /**
   * 保持屏幕常亮
   *
   * @param activity 当前界面
   */
  public static void requestScreenOn(Activity activity) {
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

}
