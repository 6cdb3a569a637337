// Stand-in for com.github.javiersantos:AppUpdater (enums.AppUpdaterError), which Maven Central does
// not serve; only the members the app calls.
package com.github.javiersantos.appupdater.enums;

/** Why a lookup failed; the stand-in never fails, so it has no values. */
public enum AppUpdaterError {
}
