// Stand-in for com.github.javiersantos:AppUpdater (AppUpdaterUtils), which Maven Central does not
// serve; only the members the app calls. The app store is not part of this build, so the
// stand-in always answers that the installed version is the latest.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {

  /** Gets the answer on the main thread. */
  public interface UpdateListener {
    void onSuccess(Update update, boolean isUpdateAvailable);

    void onFailed(AppUpdaterError error);
  }

  private final Context context;
  private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
  private UpdateListener listener;

  public AppUpdaterUtils(Context context) {
    this.context = context;
  }

  /**
   * This stub never reads the source set here and never looks anything up, unlike AppUpdater.
   */
  public AppUpdaterUtils setUpdateFrom(UpdateFrom updateFrom) {
    this.updateFrom = updateFrom;
    return this;
  }

  public AppUpdaterUtils withListener(UpdateListener listener) {
    this.listener = listener;
    return this;
  }

  /** Answers the listener with the installed version as the latest one, no update available. */
  public void start() {
    final Update update = new Update(installedVersion());
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onSuccess(update, false);
      }
    });
  }

  private String installedVersion() {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }
}
