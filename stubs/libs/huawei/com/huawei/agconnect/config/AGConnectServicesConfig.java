// Stand-in for com.huawei.agconnect:agconnect-core (config.AGConnectServicesConfig), which Maven
// Central does not serve; only the members the app calls. Reads the app's
// agconnect-services.json asset, as the library does.
package com.huawei.agconnect.config;

import android.content.Context;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public class AGConnectServicesConfig {

  private static final String FILE = "agconnect-services.json";

  private final Context context;

  private AGConnectServicesConfig(Context context) {
    this.context = context;
  }

  public static AGConnectServicesConfig fromContext(Context context) {
    return new AGConnectServicesConfig(context.getApplicationContext());
  }

  /**
   * The value at a slash-separated path of the config file, e.g. "client/app_id"; null when the
   * file or the path is missing.
   */
  public String getString(String path) {
    JSONObject node = read();
    if (node == null) {
      return null;
    }
    String[] keys = path.split("/");
    for (int i = 0; i < keys.length - 1; i++) {
      node = node.optJSONObject(keys[i]);
      if (node == null) {
        return null;
      }
    }
    return node.has(keys[keys.length - 1]) ? node.optString(keys[keys.length - 1]) : null;
  }

  private JSONObject read() {
    try (InputStream in = context.getAssets().open(FILE)) {
      byte[] bytes = new byte[in.available()];
      int read = 0;
      while (read < bytes.length) {
        int n = in.read(bytes, read, bytes.length - read);
        if (n < 0) {
          break;
        }
        read += n;
      }
      return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
    } catch (IOException | JSONException e) {
      return null;
    }
  }
}
