/*
 * Base class for a welcome screen shown over BrowserActivity. Subclasses fill a container in load
 * and release resources in destory. A shared flag lets a timeout or a tap move on only at the
 * second trigger, and it also sends the user on after the activity is paused and resumed.
 */
package com.app.browser.util;

import shell.webapp.browser.BrowserActivity;

import android.app.Activity;
import android.widget.RelativeLayout;

public abstract class WelcomeController {
  protected Activity activity;

  public WelcomeController(Activity ac) {
      this.activity = ac;
  }

  /**
   * Set by onPause or by a first call to jumpWhenCanClick. While it is true, the next call to
   * jumpWhenCanClick starts BrowserActivity and finishes this one.
   */
  public boolean canJumpImmediately = false;
  /**
   * The cast throws ClassCastException unless the hosting activity is a BrowserActivity.
   */
  protected void jump() {
      //直接调用浏览器Activity隐藏欢迎页
        ((BrowserActivity)activity).hideWelcome();
  }
  protected void jumpWhenCanClick() {
      if (canJumpImmediately) {
          DownloadUtil.goActivity(activity, BrowserActivity.class);
          activity.finish();
      } else {
          canJumpImmediately = true;
      }
  }
  /**
   * After a pause the flag is true, so returning to the screen navigates at once and does not wait
   * for another trigger.
   */
  public void onResume() {
      if (canJumpImmediately){
          jumpWhenCanClick();
      }
  }
  public void onPause() {
      canJumpImmediately = true;
  }
  public abstract void load(RelativeLayout container);
  public abstract void destory();

}
