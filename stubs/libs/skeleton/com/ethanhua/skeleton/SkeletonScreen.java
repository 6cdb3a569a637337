// Stand-in for com.ethanhua:skeleton (SkeletonScreen), which Maven Central does not serve; only the
// members the app calls.
package com.ethanhua.skeleton;

/**
 * A placeholder shown in place of content while it loads.
 */
public interface SkeletonScreen {

  void show();

  void hide();
}
