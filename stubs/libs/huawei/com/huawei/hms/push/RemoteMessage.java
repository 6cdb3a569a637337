// Stand-in for com.huawei.hms:push (RemoteMessage), which Maven Central does not serve; only the
// members the app calls.
package com.huawei.hms.push;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/** A push message: its data as key/value pairs. */
public class RemoteMessage {

  private final Map<String, String> data = new HashMap<>();

  public RemoteMessage(Bundle bundle) {
    for (String key : bundle.keySet()) {
      Object value = bundle.get(key);
      data.put(key, value == null ? null : value.toString());
    }
  }

  public Map<String, String> getDataOfMap() {
    return data;
  }
}
