// Stand-in for com.ethanhua:skeleton (ViewSkeletonScreen), which Maven Central does not serve;
// only the members the app calls.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a placeholder layout in the place of a view (same parent, position, layout params and id)
 * and puts the view back on hide().
 */
public class ViewSkeletonScreen implements SkeletonScreen {

  private final View actualView;
  private final int layoutRes;
  private final boolean shimmer;
  private final int colorRes;
  private View skeletonView;

  private ViewSkeletonScreen(Builder builder) {
    actualView = builder.view;
    layoutRes = builder.layoutRes;
    shimmer = builder.shimmer;
    colorRes = builder.colorRes;
  }

  @Override
  public void show() {
    ViewGroup parent = (ViewGroup) actualView.getParent();
    if (parent == null) {
      return;
    }
    if (skeletonView == null) {
      View placeholder = LayoutInflater.from(actualView.getContext()).inflate(layoutRes, parent, false);
      skeletonView = shimmer ? ShimmerViews.wrap(placeholder, colorRes) : placeholder;
    }
    int index = parent.indexOfChild(actualView);
    parent.removeView(actualView);
    skeletonView.setId(actualView.getId());
    parent.addView(skeletonView, index, actualView.getLayoutParams());
  }

  @Override
  public void hide() {
    if (skeletonView == null || skeletonView.getParent() == null) {
      return;
    }
    ViewGroup parent = (ViewGroup) skeletonView.getParent();
    int index = parent.indexOfChild(skeletonView);
    parent.removeView(skeletonView);
    parent.addView(actualView, index, actualView.getLayoutParams());
  }

  public static class Builder {
    private final View view;
    private boolean shimmer = true;
    private int colorRes = android.R.color.darker_gray;
    private int layoutRes;

    Builder(View view) {
      this.view = view;
    }

    public Builder shimmer(boolean shimmer) {
      this.shimmer = shimmer;
      return this;
    }

    /** The shimmer's colour, a colour resource. */
    public Builder color(int colorRes) {
      this.colorRes = colorRes;
      return this;
    }

    /** The placeholder layout. */
    public Builder load(int layoutRes) {
      this.layoutRes = layoutRes;
      return this;
    }

    public ViewSkeletonScreen show() {
      ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
      screen.show();
      return screen;
    }
  }
}
