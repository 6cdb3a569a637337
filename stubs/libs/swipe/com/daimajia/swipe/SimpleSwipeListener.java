// Stand-in for com.daimajia.swipe:library (SimpleSwipeListener), which Maven Central does not
// serve; only the members the app calls.
package com.daimajia.swipe;

/**
 * A SwipeLayout.SwipeListener that does nothing; override the events wanted.
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

  @Override
  public void onStartOpen(SwipeLayout layout) {
  }

  @Override
  public void onOpen(SwipeLayout layout) {
  }

  @Override
  public void onStartClose(SwipeLayout layout) {
  }

  @Override
  public void onClose(SwipeLayout layout) {
  }
}
