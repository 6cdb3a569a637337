/*
 * Gives typed access to the grades layout's eight views: two TextViews, an ImageView, a
 * LinearLayout, a RelativeLayout, a ConstraintLayout, a RecyclerView and a SwipeRefreshLayout. The
 * static inflate overloads all end in inflateInternal with the grades layout resource, and the
 * bind overloads end in ViewDataBinding.bind, using DataBindingUtil's default component when none
 * is given. A subclass supplies the eight views through the protected constructor. The fields are
 * final and set only there.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_grades; holds 8 final view references set once at construction.
 */
public abstract class FragmentGradesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentGradesGradesRecycler;

  @NonNull
  public final LinearLayout fragmentGradesNoDataContainer;

  @NonNull
  public final RelativeLayout fragmentGradesStudentNameHeader;

  @NonNull
  public final TextView fragmentGradesStudentNameText;

  @NonNull
  public final ImageView fragmentGradesStudentSelectArrow;

  @NonNull
  public final TextView fragmentGradesTitleTv;

  @NonNull
  public final ConstraintLayout fragmentGradesToolbarContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters arrive in field-name order, so a subclass must cast its slots in this same order;
   * the two TextViews share a type, so a swapped index would still compile but bind the wrong
   * view.
   */
  protected FragmentGradesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentGradesGradesRecycler, LinearLayout fragmentGradesNoDataContainer,
      RelativeLayout fragmentGradesStudentNameHeader, TextView fragmentGradesStudentNameText,
      ImageView fragmentGradesStudentSelectArrow, TextView fragmentGradesTitleTv,
      ConstraintLayout fragmentGradesToolbarContainer, SwipeRefreshLayout swipeRefreshLayout) {
    // _localFieldCount tells the parent how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentGradesGradesRecycler = fragmentGradesGradesRecycler;
    this.fragmentGradesNoDataContainer = fragmentGradesNoDataContainer;
    this.fragmentGradesStudentNameHeader = fragmentGradesStudentNameHeader;
    this.fragmentGradesStudentNameText = fragmentGradesStudentNameText;
    this.fragmentGradesStudentSelectArrow = fragmentGradesStudentSelectArrow;
    this.fragmentGradesTitleTv = fragmentGradesTitleTv;
    this.fragmentGradesToolbarContainer = fragmentGradesToolbarContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so both inflate forms share one inflation
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only to build layout
    // parameters.
    return ViewDataBinding.<FragmentGradesBinding>inflateInternal(inflater, R.layout.fragment_grades, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGradesBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached and its root layout
    // attributes are not resolved against any container.
    return ViewDataBinding.<FragmentGradesBinding>inflateInternal(inflater, R.layout.fragment_grades, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_grades.
   */
  public static FragmentGradesBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGradesBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup reads the view's layout tag to choose the binding class, so the view must have
    // been inflated from the grades layout.
    return (FragmentGradesBinding)bind(component, view, R.layout.fragment_grades);
  }
}
