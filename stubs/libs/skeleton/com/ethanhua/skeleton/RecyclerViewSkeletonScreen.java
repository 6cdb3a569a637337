// Stand-in for com.ethanhua:skeleton (RecyclerViewSkeletonScreen), which Maven Central does not
// serve; only the members the app calls.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows count placeholder rows in a RecyclerView; hide() gives the RecyclerView back the adapter
 * named in the builder.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {

  private final RecyclerView recyclerView;
  private final RecyclerView.Adapter<?> actualAdapter;
  private final SkeletonAdapter skeletonAdapter;

  private RecyclerViewSkeletonScreen(Builder builder) {
    recyclerView = builder.recyclerView;
    actualAdapter = builder.adapter;
    skeletonAdapter = new SkeletonAdapter(builder.layoutRes, builder.count, builder.shimmer, builder.colorRes);
  }

  @Override
  public void show() {
    recyclerView.setAdapter(skeletonAdapter);
  }

  /** Puts the actual adapter back, unless the RecyclerView was given another one meanwhile. */
  @Override
  public void hide() {
    // Unlike the library's hide(), which always sets the actual adapter, this one keeps any
    // adapter set on the RecyclerView since show().
    if (recyclerView.getAdapter() == skeletonAdapter) {
      recyclerView.setAdapter(actualAdapter);
    }
  }

  public static class Builder {
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private boolean shimmer = true;
    private int colorRes = android.R.color.darker_gray;
    private int layoutRes;
    private int count = 10;

    Builder(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
      this.adapter = recyclerView.getAdapter();
    }

    /** The adapter to show once the skeleton hides. */
    public Builder adapter(RecyclerView.Adapter<?> adapter) {
      this.adapter = adapter;
      return this;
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

    /** The layout of one placeholder row. */
    public Builder load(int layoutRes) {
      this.layoutRes = layoutRes;
      return this;
    }

    public Builder count(int count) {
      this.count = count;
      return this;
    }

    public RecyclerViewSkeletonScreen show() {
      RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
      screen.show();
      return screen;
    }
  }

  private static final class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layoutRes;
    private final int count;
    private final boolean shimmer;
    private final int colorRes;

    SkeletonAdapter(int layoutRes, int count, boolean shimmer, int colorRes) {
      this.layoutRes = layoutRes;
      this.count = count;
      this.shimmer = shimmer;
      this.colorRes = colorRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
      return new RecyclerView.ViewHolder(shimmer ? ShimmerViews.wrap(row, colorRes) : row) {
      };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
      return count;
    }
  }
}
