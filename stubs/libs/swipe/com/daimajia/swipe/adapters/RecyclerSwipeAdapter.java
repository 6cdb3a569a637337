// Stand-in for com.daimajia.swipe:library (adapters.RecyclerSwipeAdapter), which Maven Central
// does not serve; only the members the app calls.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows hold a SwipeLayout, found by the id it answers.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  /** The id of the SwipeLayout in the row at this position. */
  public abstract int getSwipeLayoutResourceId(int position);
}
