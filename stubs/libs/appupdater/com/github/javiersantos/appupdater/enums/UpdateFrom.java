// Stand-in for com.github.javiersantos:AppUpdater (enums.UpdateFrom), which Maven Central does not
// serve; only the members the app calls.
package com.github.javiersantos.appupdater.enums;

/** Where the latest version would be looked up. */
public enum UpdateFrom {
  GOOGLE_PLAY
}
