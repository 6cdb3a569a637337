// Stand-in for com.daimajia.swipe:library (SwipeLayout), which Maven Central does not serve; only
// the members the app calls. The last child is the surface; dragging it sideways uncovers the
// child added for that edge with addDrag.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

  /**
   * Only two edges exist here; the library's DragEdge also has Top and Bottom.
   */
  public enum DragEdge { Left, Right }

  public enum Status { Open, Middle, Close }

  /** Told as the surface starts and ends opening and closing. */
  public interface SwipeListener {
    /**
     * The library's SwipeListener also has onUpdate and onHandRelease; this one reports only these
     * four events.
     */
    void onStartOpen(SwipeLayout layout);

    void onOpen(SwipeLayout layout);

    void onStartClose(SwipeLayout layout);

    void onClose(SwipeLayout layout);
  }

  private final LinkedHashMap<DragEdge, View> dragEdges = new LinkedHashMap<>();
  private final List<SwipeListener> listeners = new ArrayList<>();
  private final ViewDragHelper dragHelper;
  private boolean swipeEnabled = true;
  /** How far the surface is moved from its place, in pixels (negative: to the left). */
  private int surfaceOffset;
  private Status lastStatus = Status.Close;
  /** open(false) before the uncovered child was measured: opens at the next layout. */
  private boolean openWhenLaidOut;

  public SwipeLayout(Context context) {
    this(context, null);
  }

  public SwipeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    dragHelper = ViewDragHelper.create(this, new DragCallback());
  }

  public View getSurfaceView() {
    return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
  }

  public Map<DragEdge, View> getDragEdgeMap() {
    return dragEdges;
  }

  /** The child uncovered when the surface is dragged away from this edge. */
  public void addDrag(DragEdge edge, View child) {
    if (child.getParent() == null) {
      addView(child, 0);
    }
    dragEdges.put(edge, child);
    requestLayout();
  }

  public void addSwipeListener(SwipeListener listener) {
    listeners.add(listener);
  }

  public boolean isSwipeEnabled() {
    return swipeEnabled;
  }

  public void setSwipeEnabled(boolean enabled) {
    swipeEnabled = enabled;
  }

  public Status getOpenStatus() {
    int width = edgeWidth();
    if (surfaceOffset == 0 || width == 0) {
      return Status.Close;
    }
    return Math.abs(surfaceOffset) >= width ? Status.Open : Status.Middle;
  }

  public void open(boolean smooth) {
    if (edgeWidth() == 0) {
      openWhenLaidOut = currentEdge() != null;
      return;
    }
    moveSurface(openOffset(), smooth);
  }

  public void close(boolean smooth) {
    openWhenLaidOut = false;
    moveSurface(0, smooth);
  }

  public void close() {
    close(true);
  }

  // ---- drag

  private DragEdge currentEdge() {
    // The edge used is the first one added with a non-null child, whichever way the finger moves;
    // the library picks the edge from the swipe's direction.
    for (Map.Entry<DragEdge, View> entry : dragEdges.entrySet()) {
      if (entry.getValue() != null) {
        return entry.getKey();
      }
    }
    return null;
  }

  private int edgeWidth() {
    DragEdge edge = currentEdge();
    return edge == null ? 0 : dragEdges.get(edge).getMeasuredWidth();
  }

  private int openOffset() {
    return currentEdge() == DragEdge.Left ? edgeWidth() : -edgeWidth();
  }

  private void moveSurface(int offset, boolean smooth) {
    View surface = getSurfaceView();
    if (surface == null) {
      return;
    }
    if (smooth && isLaidOut()) {
      if (dragHelper.smoothSlideViewTo(surface, surfaceHome() + offset, surface.getTop())) {
        ViewCompat.postInvalidateOnAnimation(this);
      }
    } else {
      dragHelper.abort();
      surface.offsetLeftAndRight(offset - surfaceOffset);
      surfaceOffset = offset;
      dispatchStatus();
      requestLayout();
    }
  }

  private int surfaceHome() {
    return getPaddingLeft();
  }

  private void dispatchStatus() {
    Status status = getOpenStatus();
    if (status == lastStatus) {
      return;
    }
    Status previous = lastStatus;
    lastStatus = status;
    for (SwipeListener listener : new ArrayList<>(listeners)) {
      if (previous == Status.Close) {
        listener.onStartOpen(this);
      } else if (previous == Status.Open) {
        listener.onStartClose(this);
      }
      if (status == Status.Open) {
        listener.onOpen(this);
      } else if (status == Status.Close) {
        listener.onClose(this);
      }
    }
  }

  /**
   * The uncovered child stays fixed at its edge while only the surface slides over it, like the
   * library's LayDown show mode; no other show mode is offered here.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    for (Map.Entry<DragEdge, View> entry : dragEdges.entrySet()) {
      View child = entry.getValue();
      if (child == null || child == getSurfaceView()) {
        continue;
      }
      int width = child.getMeasuredWidth();
      int childLeft = entry.getKey() == DragEdge.Left
          ? getPaddingLeft() : getWidth() - getPaddingRight() - width;
      child.layout(childLeft, child.getTop(), childLeft + width, child.getBottom());
      child.setVisibility(entry.getKey() == currentEdge() ? VISIBLE : INVISIBLE);
    }
    View surface = getSurfaceView();
    boolean opened = openWhenLaidOut && edgeWidth() > 0;
    if (opened) {
      openWhenLaidOut = false;
      surfaceOffset = openOffset();
    }
    if (surface != null && surfaceOffset != 0) {
      surface.offsetLeftAndRight(surfaceOffset);
    }
    if (opened) {
      dispatchStatus();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!swipeEnabled || currentEdge() == null) {
      return false;
    }
    boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
    if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return intercept;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!swipeEnabled || currentEdge() == null) {
      return super.onTouchEvent(event);
    }
    dragHelper.processTouchEvent(event);
    if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return true;
  }

  @Override
  public void computeScroll() {
    if (dragHelper.continueSettling(true)) {
      ViewCompat.postInvalidateOnAnimation(this);
    }
  }

  private final class DragCallback extends ViewDragHelper.Callback {
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
      return swipeEnabled && child == getSurfaceView() && currentEdge() != null;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
      return edgeWidth();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
      int home = surfaceHome();
      int open = home + openOffset();
      return Math.max(Math.min(home, open), Math.min(Math.max(home, open), left));
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
      return child.getTop();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
      surfaceOffset = left - surfaceHome();
      dispatchStatus();
      invalidate();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
      int open = openOffset();
      boolean towardsOpen = open < 0 ? xvel < 0 : xvel > 0;
      boolean shouldOpen = Math.abs(xvel) > dragHelper.getMinVelocity()
          ? towardsOpen : Math.abs(surfaceOffset) > Math.abs(open) / 2;
      dragHelper.settleCapturedViewAt(surfaceHome() + (shouldOpen ? open : 0), releasedChild.getTop());
      ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
    }
  }
}
