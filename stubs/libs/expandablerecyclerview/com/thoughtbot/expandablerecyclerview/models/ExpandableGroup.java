// Stand-in for com.thoughtbot:expandablerecyclerview (models.ExpandableGroup), which Maven Central
// serves only as 1.0 on the old support library; only the members the app calls.
package com.thoughtbot.expandablerecyclerview.models;

import android.os.Parcelable;
import java.util.List;

/**
 * A titled group of items that an ExpandableRecyclerViewAdapter shows under a header row.
 */
public class ExpandableGroup<T extends Parcelable> {

  private final String title;
  private final List<T> items;

  public ExpandableGroup(String title, List<T> items) {
    this.title = title;
    this.items = items;
  }

  public String getTitle() {
    return title;
  }

  public List<T> getItems() {
    return items;
  }

  public int getItemCount() {
    return items == null ? 0 : items.size();
  }
}
