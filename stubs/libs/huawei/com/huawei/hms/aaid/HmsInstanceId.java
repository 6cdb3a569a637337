// Stand-in for com.huawei.hms:push (aaid.HmsInstanceId), which Maven Central does not serve; only
// the members the app calls. HMS Core is not part of this build, so asking for a token fails as
// it does on a device without HMS Core.
package com.huawei.hms.aaid;

import android.content.Context;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

  private HmsInstanceId() {
  }

  public static HmsInstanceId getInstance(Context context) {
    return new HmsInstanceId();
  }

  /** The push token for this app; fails with ApiException when HMS Core is missing. */
  public String getToken(String appId, String scope) throws ApiException {
    // Always throws, unlike HMS Push, which asks HMS Core on the device for the token.
    throw new ApiException("HMS Core is not available");
  }
}
