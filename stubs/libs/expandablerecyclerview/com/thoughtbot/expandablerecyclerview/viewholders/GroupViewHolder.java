// Stand-in for com.thoughtbot:expandablerecyclerview (viewholders.GroupViewHolder), which Maven
// Central serves only as 1.0 on the old support library; only the members the app calls.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The header row of a group. A click on it expands or collapses the group; expand() and
 * collapse() are then called so the row can show its new state.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  /** Toggles the group at a flat position and answers whether it is now expanded. */
  public interface OnGroupClickListener {
    boolean onGroupClick(int flatPos);
  }

  private OnGroupClickListener listener;

  public GroupViewHolder(View itemView) {
    super(itemView);
    itemView.setOnClickListener(this);
  }

  public void setOnGroupClickListener(OnGroupClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    int position = getAdapterPosition();
    if (listener == null || position == RecyclerView.NO_POSITION) {
      return;
    }
    if (listener.onGroupClick(position)) {
      expand();
    } else {
      collapse();
    }
  }

  public void expand() {
  }

  public void collapse() {
  }
}
