// Stand-in for com.github.javiersantos:AppUpdater (objects.Update), which Maven Central does not
// serve; only the members the app calls.
package com.github.javiersantos.appupdater.objects;

/** The result of a lookup: the latest version name. */
public class Update {

  private final String latestVersion;

  public Update(String latestVersion) {
    this.latestVersion = latestVersion;
  }

  public String getLatestVersion() {
    return latestVersion;
  }
}
