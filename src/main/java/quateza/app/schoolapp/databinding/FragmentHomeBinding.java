/*
 * Declares the home binding type. It stores twenty-three view references passed to its constructor
 * and offers static factories that inflate `R.layout.fragment_home` or wrap an existing view.
 * Content views include title `TextView`s paired with `RecyclerView`s for homework, assessments,
 * files and events, plus a tabs list, announcement texts, toolbar parts and a swipe-to-refresh
 * container. The default-component overloads forward to the deprecated ones that take a component,
 * and those call `ViewDataBinding.inflateInternal` or `ViewDataBinding.bind`.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_home; holds 23 final view references set once at construction.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * `FragmentHomeBindingImpl` fills this from slot 12. The announcement title, message and date
   * views below come from slots 13, 14 and 15.
   */
  @NonNull
  public final LinearLayout fragmentHomeAnnouncementContainer;

  @NonNull
  public final TextView fragmentHomeAnnouncementDateTv;

  @NonNull
  public final TextView fragmentHomeAnnouncementMessageTv;

  @NonNull
  public final TextView fragmentHomeAnnouncementTitleTv;

  /**
   * Each of these lists has a matching title field. In `FragmentHomeBindingImpl`, assessments use
   * slots 18 and 19, events 22 and 23, files 20 and 21, and homework 16 and 17.
   */
  @NonNull
  public final RecyclerView fragmentHomeAssessmentsRecyclerView;

  @NonNull
  public final TextView fragmentHomeAssessmentsTitleTv;

  @NonNull
  public final RecyclerView fragmentHomeEventsRecyclerView;

  @NonNull
  public final TextView fragmentHomeEventsTitleTv;

  @NonNull
  public final RecyclerView fragmentHomeFilesRecyclerView;

  @NonNull
  public final TextView fragmentHomeFilesTitleTv;

  @NonNull
  public final RecyclerView fragmentHomeHomeworkRecyclerView;

  @NonNull
  public final TextView fragmentHomeHomeworkTitleTv;

  /**
   * Filled from slot 9. It is separate from the root, which `FragmentHomeBindingImpl` keeps
   * privately as a `ConstraintLayout` in slot 0.
   */
  @NonNull
  public final NestedScrollView fragmentHomeNestedScrollView;

  @NonNull
  public final TextView fragmentHomeNoDataTextView;

  /**
   * The notification count and icon come from slots 4 and 3, so the icon is numbered before the
   * count in the id table.
   */
  @NonNull
  public final TextView fragmentHomeNotificationsCount;

  @NonNull
  public final ImageView fragmentHomeNotificationsIcon;

  /**
   * The header, name text and selection arrow come from slots 5, 6 and 7.
   */
  @NonNull
  public final RelativeLayout fragmentHomeStudentNameHeader;

  @NonNull
  public final TextView fragmentHomeStudentNameText;

  @NonNull
  public final ImageView fragmentHomeStudentSelectArrow;

  @NonNull
  public final RecyclerView fragmentHomeTabsRecyclerView;

  @NonNull
  public final TextView fragmentHomeTitleTv;

  @NonNull
  public final ConstraintLayout fragmentHomeToolbarContainer;

  /**
   * Unlike the other fields, its id is resolved in `FragmentHomeBindingImpl` from the
   * `de.quateza.skoolix.home.R` class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The twenty-three view parameters arrive positionally in alphabetical field order. Several
   * share a type, including five `RecyclerView`s and eleven `TextView`s, so a caller that swaps
   * two of them still compiles but binds the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragmentHomeAnnouncementContainer, TextView fragmentHomeAnnouncementDateTv,
      TextView fragmentHomeAnnouncementMessageTv, TextView fragmentHomeAnnouncementTitleTv,
      RecyclerView fragmentHomeAssessmentsRecyclerView, TextView fragmentHomeAssessmentsTitleTv,
      RecyclerView fragmentHomeEventsRecyclerView, TextView fragmentHomeEventsTitleTv,
      RecyclerView fragmentHomeFilesRecyclerView, TextView fragmentHomeFilesTitleTv,
      RecyclerView fragmentHomeHomeworkRecyclerView, TextView fragmentHomeHomeworkTitleTv,
      NestedScrollView fragmentHomeNestedScrollView, TextView fragmentHomeNoDataTextView,
      TextView fragmentHomeNotificationsCount, ImageView fragmentHomeNotificationsIcon,
      RelativeLayout fragmentHomeStudentNameHeader, TextView fragmentHomeStudentNameText,
      ImageView fragmentHomeStudentSelectArrow, RecyclerView fragmentHomeTabsRecyclerView,
      TextView fragmentHomeTitleTv, ConstraintLayout fragmentHomeToolbarContainer,
      SwipeRefreshLayout swipeRefreshLayout) {
    // `ViewDataBinding` is initialised before any assignment below, so every view field is still
    // null while the super constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentHomeAnnouncementContainer = fragmentHomeAnnouncementContainer;
    this.fragmentHomeAnnouncementDateTv = fragmentHomeAnnouncementDateTv;
    this.fragmentHomeAnnouncementMessageTv = fragmentHomeAnnouncementMessageTv;
    this.fragmentHomeAnnouncementTitleTv = fragmentHomeAnnouncementTitleTv;
    this.fragmentHomeAssessmentsRecyclerView = fragmentHomeAssessmentsRecyclerView;
    this.fragmentHomeAssessmentsTitleTv = fragmentHomeAssessmentsTitleTv;
    this.fragmentHomeEventsRecyclerView = fragmentHomeEventsRecyclerView;
    this.fragmentHomeEventsTitleTv = fragmentHomeEventsTitleTv;
    this.fragmentHomeFilesRecyclerView = fragmentHomeFilesRecyclerView;
    this.fragmentHomeFilesTitleTv = fragmentHomeFilesTitleTv;
    this.fragmentHomeHomeworkRecyclerView = fragmentHomeHomeworkRecyclerView;
    this.fragmentHomeHomeworkTitleTv = fragmentHomeHomeworkTitleTv;
    this.fragmentHomeNestedScrollView = fragmentHomeNestedScrollView;
    this.fragmentHomeNoDataTextView = fragmentHomeNoDataTextView;
    this.fragmentHomeNotificationsCount = fragmentHomeNotificationsCount;
    this.fragmentHomeNotificationsIcon = fragmentHomeNotificationsIcon;
    this.fragmentHomeStudentNameHeader = fragmentHomeStudentNameHeader;
    this.fragmentHomeStudentNameText = fragmentHomeStudentNameText;
    this.fragmentHomeStudentSelectArrow = fragmentHomeStudentSelectArrow;
    this.fragmentHomeTabsRecyclerView = fragmentHomeTabsRecyclerView;
    this.fragmentHomeTitleTv = fragmentHomeTitleTv;
    this.fragmentHomeToolbarContainer = fragmentHomeToolbarContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through `ViewDataBinding.inflateInternal` with the fixed layout id. With
    // `attachToRoot` true, the result is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until the
    // caller adds it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_home.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
