// Stand-in for com.thoughtbot:expandablerecyclerview (viewholders.ChildViewHolder), which Maven
// Central serves only as 1.0 on the old support library; only the members the app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row showing one item of an expanded group.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

  public ChildViewHolder(View itemView) {
    super(itemView);
  }
}
