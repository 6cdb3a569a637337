// Stand-in for com.huawei.hms:push (HmsMessageService), which Maven Central does not serve; only
// the members the app calls. Nothing delivers HMS pushes in this build, so the callbacks are only
// reached when something calls them.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /** A new push token for this device. */
  public void onNewToken(String token) {
  }

  /** A push message arrived. */
  public void onMessageReceived(RemoteMessage message) {
  }
}
