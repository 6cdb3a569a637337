// Stand-in for com.daimajia.swipe:library (implments.SwipeItemRecyclerMangerImpl, spelled so in
// the library), which Maven Central does not serve; only the members the app calls.
package com.daimajia.swipe.implments;

import android.view.View;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the swipe state of an adapter's rows by position, so recycled rows show their own state,
 * and keeps at most one row open: opening a row closes the others.
 */
public class SwipeItemRecyclerMangerImpl {

  private final RecyclerSwipeAdapter<?> adapter;
  private final Set<SwipeLayout> layouts = new HashSet<>();
  /**
   * At most one position is kept open, like the library's default Single mode; this stub has no
   * Multiple mode.
   */
  private int openPosition = -1;

  public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
    this.adapter = adapter;
  }

  /** Called from onBindViewHolder with the row's view and position. */
  public void bindView(View view, int position) {
    SwipeLayout layout = view.findViewById(adapter.getSwipeLayoutResourceId(position));
    if (layout == null) {
      return;
    }
    PositionListener listener = (PositionListener) layout.getTag(adapter.getSwipeLayoutResourceId(position));
    if (listener == null) {
      listener = new PositionListener();
      layout.addSwipeListener(listener);
      layout.setTag(adapter.getSwipeLayoutResourceId(position), listener);
      layouts.add(layout);
    }
    listener.position = -1;
    if (position == openPosition) {
      layout.open(false);
    } else {
      layout.close(false);
    }
    listener.position = position;
  }

  public void closeAllItems() {
    openPosition = -1;
    for (SwipeLayout layout : layouts) {
      layout.close();
    }
  }

  private final class PositionListener extends SimpleSwipeListener {
    int position = -1;

    @Override
    public void onStartOpen(SwipeLayout layout) {
      for (SwipeLayout other : layouts) {
        if (other != layout) {
          other.close();
        }
      }
    }

    @Override
    public void onOpen(SwipeLayout layout) {
      if (position >= 0) {
        openPosition = position;
      }
    }

    @Override
    public void onClose(SwipeLayout layout) {
      if (position >= 0 && position == openPosition) {
        openPosition = -1;
      }
    }
  }
}
