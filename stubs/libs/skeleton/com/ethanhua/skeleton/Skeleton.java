// Stand-in for com.ethanhua:skeleton (Skeleton), which Maven Central does not serve; only the
// members the app calls. The shimmer is io.supercharge.shimmerlayout.ShimmerLayout.
package com.ethanhua.skeleton;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Entry point: bind a skeleton to a RecyclerView (placeholder rows) or to any view (a placeholder
 * layout in its place).
 */
public final class Skeleton {

  private Skeleton() {
  }

  public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
    return new RecyclerViewSkeletonScreen.Builder(recyclerView);
  }

  public static ViewSkeletonScreen.Builder bind(View view) {
    return new ViewSkeletonScreen.Builder(view);
  }
}
