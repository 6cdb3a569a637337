// Stand-in for com.thoughtbot:expandablerecyclerview (ExpandableRecyclerViewAdapter), which Maven
// Central serves only as 1.0 on the old support library; this one is on androidx RecyclerView.
// Only the members the app calls.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import java.util.List;

/**
 * Shows groups as header rows, each followed by its items while it is expanded. All groups start
 * collapsed. Positions in the list ("flat positions") count the header rows and the rows of the
 * expanded groups.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {

  private static final int GROUP = 2;
  private static final int CHILD = 1;

  private final List<? extends ExpandableGroup> groups;
  /**
   * Expansion lives only here: this stub has no instance-state saving, unlike the library's
   * adapter.
   */
  private final boolean[] expanded;

  public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
    this.groups = groups;
    this.expanded = new boolean[groups.size()];
  }

  public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

  public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

  public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

  public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

  public List<? extends ExpandableGroup> getGroups() {
    return groups;
  }

  /** Whether the group whose header is at this flat position is expanded. */
  public boolean isGroupExpanded(int flatPos) {
    int[] position = unflatten(flatPos);
    return expanded[position[0]];
  }

  /** Expands or collapses the group whose header is at this flat position; answers whether it is now expanded. */
  public boolean toggleGroup(int flatPos) {
    int group = unflatten(flatPos)[0];
    int count = groups.get(group).getItemCount();
    expanded[group] = !expanded[group];
    if (expanded[group]) {
      notifyItemRangeInserted(flatPos + 1, count);
    } else {
      notifyItemRangeRemoved(flatPos + 1, count);
    }
    return expanded[group];
  }

  @Override
  public boolean onGroupClick(int flatPos) {
    return toggleGroup(flatPos);
  }

  @Override
  public int getItemCount() {
    int count = 0;
    for (int i = 0; i < groups.size(); i++) {
      count += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
    }
    return count;
  }

  @Override
  public int getItemViewType(int position) {
    return unflatten(position)[1] < 0 ? GROUP : CHILD;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == GROUP) {
      GVH holder = onCreateGroupViewHolder(parent, viewType);
      holder.setOnGroupClickListener(this);
      return holder;
    }
    return onCreateChildViewHolder(parent, viewType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int[] unflattened = unflatten(position);
    ExpandableGroup group = groups.get(unflattened[0]);
    if (unflattened[1] < 0) {
      onBindGroupViewHolder((GVH) holder, position, group);
    } else {
      onBindChildViewHolder((CVH) holder, position, group, unflattened[1]);
    }
  }

  /** {group index, child index} of a flat position; the child index is -1 for a header row. */
  private int[] unflatten(int flatPos) {
    int position = flatPos;
    for (int i = 0; i < groups.size(); i++) {
      if (position == 0) {
        return new int[] {i, -1};
      }
      position--;
      int children = expanded[i] ? groups.get(i).getItemCount() : 0;
      if (position < children) {
        return new int[] {i, position};
      }
      position -= children;
    }
    throw new IndexOutOfBoundsException("No row at position " + flatPos);
  }
}
