// Part of the stand-in for com.ethanhua:skeleton, which Maven Central does not serve: wraps a
// placeholder view in io.supercharge.shimmerlayout.ShimmerLayout.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;
import io.supercharge.shimmerlayout.ShimmerLayout;

final class ShimmerViews {

  static final int ANGLE = 20;
  static final int DURATION = 1000;

  private ShimmerViews() {
  }

  /**
   * A ShimmerLayout holding content, taking the content's layout params; the shimmer runs while it
   * is attached to a window.
   */
  static ShimmerLayout wrap(View content, int colorRes) {
    final ShimmerLayout shimmer = new ShimmerLayout(content.getContext());
    shimmer.setShimmerColor(ContextCompat.getColor(content.getContext(), colorRes));
    shimmer.setShimmerAngle(ANGLE);
    shimmer.setShimmerAnimationDuration(DURATION);
    ViewGroup.LayoutParams params = content.getLayoutParams();
    if (params != null) {
      shimmer.setLayoutParams(params);
      content.setLayoutParams(new FrameLayout.LayoutParams(params.width, params.height));
    }
    shimmer.addView(content);
    shimmer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        shimmer.startShimmerAnimation();
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        shimmer.stopShimmerAnimation();
      }
    });
    return shimmer;
  }
}
