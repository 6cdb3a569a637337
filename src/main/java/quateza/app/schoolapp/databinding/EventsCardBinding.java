/*
 * Gives callers the events card's views as typed fields and provides the factories that create the
 * binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.events_card, and each bind overload ends in ViewDataBinding.bind with the same id. The
 * concrete class resolved there hands the ten views to the protected constructor here. Overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent().
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for events_card; holds 10 final view references set once at construction.
 */
public abstract class EventsCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView eventsCardEventShowDesc;

  @NonNull
  public final TextView goToLinkText;

  @NonNull
  public final TextView itemEventDesc;

  @NonNull
  public final TextView itemEventsDeleteTextView;

  @NonNull
  public final TextView itemEventsEditTextView;

  @NonNull
  public final LinearLayout itemEventsSwipeContentParent;

  /**
   * EventsCardBindingImpl fills this from slot 0, so it is the card's root view rather than a
   * child.
   */
  @NonNull
  public final SwipeLayout itemEventsSwipeLayout;

  @NonNull
  public final TextView studentDetails;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Parameters come in field-name order, not layout order: EventsCardBindingImpl passes date from
   * slot 6 and thumbnail from slot 4. Six of the ten are TextViews, so swapping two TextView casts
   * there would still compile and quietly point the fields at the wrong views.
   */
  protected EventsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, ImageView eventsCardEventShowDesc, TextView goToLinkText,
      TextView itemEventDesc, TextView itemEventsDeleteTextView, TextView itemEventsEditTextView,
      LinearLayout itemEventsSwipeContentParent, SwipeLayout itemEventsSwipeLayout,
      TextView studentDetails, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.eventsCardEventShowDesc = eventsCardEventShowDesc;
    this.goToLinkText = goToLinkText;
    this.itemEventDesc = itemEventDesc;
    this.itemEventsDeleteTextView = itemEventsDeleteTextView;
    this.itemEventsEditTextView = itemEventsEditTextView;
    this.itemEventsSwipeContentParent = itemEventsSwipeContentParent;
    this.itemEventsSwipeLayout = itemEventsSwipeLayout;
    this.studentDetails = studentDetails;
    this.thumbnail = thumbnail;
  }

  /**
   * root may be null. If root is set and attachToRoot is true, the card is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static EventsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is forwarded unchanged and may be null.
    return ViewDataBinding.<EventsCardBinding>inflateInternal(inflater, R.layout.events_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static EventsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EventsCardBinding>inflateInternal(inflater, R.layout.events_card, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from events_card.
   */
  public static EventsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventsCardBinding)bind(component, view, R.layout.events_card);
  }
}
