/*
 * Binds a list of calendar events into swipeable cards, each showing a title, a date, one shared
 * thumbnail, an optional link and a description that can be expanded. onBindViewHolder sets up
 * each row through helpers for the link, the swipe actions and the description. User actions do
 * not edit the list directly; they write values into a CalendarViewModel scoped to the host
 * activity, such as a loading flag, the position to edit, delete requests and messages. A
 * SwipeItemRecyclerMangerImpl tracks which rows are open, and closeAllSwipe depends on each row
 * having been registered with it during binding. setEvents replaces the whole list and redraws
 * every row.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.DialogWarningEventBinding
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.models.Event
import quateza.app.schoolapp.ui.calendar.viewModel.CalendarViewModel
import quateza.app.schoolapp.ui.shared.conferenceMeeting.BaseConferenceMeeting
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.openExternalViewableApp

/**
 * context must be an AppCompatActivity, because init casts it to get the ViewModel. drawable is a
 * resource id loaded into every row's thumbnail. Only events whose creatorId equals userId get
 * edit and delete swipes.
 */
class EventsListAdapter(
    override val context: Context,
    private var eventsList: List<Event>,
    private val drawable: Int,
    val hideFloatingButton: (() -> Unit)? = null,
    val showFloatingButton: (() -> Unit)? = null,
    private val userId: Long
) :
    RecyclerSwipeAdapter<EventsListAdapter.EventViewHolder>(), EventDateTime, BaseConferenceMeeting {
  /**
   * Comes from ViewModelProvider on the host activity, so it is the same instance the activity and
   * its fragments get for CalendarViewModel.
   */
  private val calendarViewModel: CalendarViewModel
  /**
   * Keeps the open or closed state of each row's swipe layout so that all rows can be closed
   * together.
   */
  private val _itemManger: SwipeItemRecyclerMangerImpl

  init {
    // The cast throws ClassCastException if the adapter is built with a plain Context, such as an
    // application context.
    calendarViewModel =
      (context as AppCompatActivity).let {
        ViewModelProvider(it).get(CalendarViewModel::class.java)
      }
    _itemManger = SwipeItemRecyclerMangerImpl(this)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
    return EventViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.events_card, parent, false)
    )
  }

  override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
    val event = eventsList[position]
    // Registers the row with the swipe manager first, so swipe state follows the position even
    // when the view holder is recycled.
    _itemManger.bindView(holder.itemView, position)
    holder.title.text = event.title

    // renderDateTime comes from EventDateTime and hands back the formatted text through the
    // callback.
    renderDateTime(event) { holder.date.text = it }

    Glide.with(context).load(drawable).into(holder.thumbnail)

    setLinkListener(holder, event)

    setSwipeListener(holder, position, event)

    bindDescription(holder, event)
  }

  /**
   * Meetings that openZoomPro accepts start in the Zoom SDK path. Any other link opens in an
   * external app with the session credentials attached.
   */
  private fun setLinkListener(holder: EventViewHolder, event: Event) {
    if (event.link != null) {
      holder.goToLink.visibility = View.VISIBLE
      holder.goToLink.setOnClickListener {
        // Ignores taps while a meeting is starting, so repeated taps cannot launch it twice.
        if (!calendarViewModel.isZoomMeetingStarting) {

          if (openZoomPro(event)) {

            calendarViewModel.loadingDialogLiveEvent.value = true
            // A missing Zoom id or password is passed on as an empty string.
            startZoomMeeting(event.zoomId ?: "", event.zoomPassword ?: "", context)
            calendarViewModel.isZoomMeetingStarting = true
          } else {
            val token = SharedPreferencesManager.instance.accessToken
            val client = SharedPreferencesManager.instance.client
            val uid = SharedPreferencesManager.instance.uid

            // The credentials are added with "&", so link must already carry a query. For example,
            // "/e/5?k=1" becomes BASE_HOST + "/e/5?k=1&access-token=...".
            val urlToLaunch =
              RetrofitClient.BASE_HOST +
                event.link +
                "&access-token=$token&client=$client&uid=$uid"
            context.openExternalViewableApp(urlToLaunch, context.getString(R.string.no_browser_installed))
          }
        }
      }
    } else {
      // Rows are recycled, so the listener is cleared to stop a row without a link from keeping
      // the previous event's listener.
      holder.goToLink.visibility = View.GONE
      holder.goToLink.setOnClickListener(null)
    }
  }

  private fun bindDescription(eventViewHolder: EventViewHolder, event: Event) {
    // A null description, an empty one or the literal text "null" all count as no description.
    if (
      event.description.isNullOrEmpty() ||
        (event.description?.isEmpty() == true || event.description == "null")
    ) {
      eventViewHolder.showDescIcon.visibility = View.GONE
      eventViewHolder.itemView.isClickable = false
      eventViewHolder.description.visibility = View.GONE
      // Clears the surface tap handler left by a recycled row that did have a description.
      eventViewHolder.swipeLayout.surfaceView.setOnClickListener(null)
      return
    }
    eventViewHolder.showDescIcon.visibility = View.VISIBLE
    eventViewHolder.itemView.isClickable = true
    // The expanded state is stored on the Event itself, so a row keeps its state when it scrolls
    // off and is bound again.
    if (event.isDescriptionVisible) {
      eventViewHolder.description.visibility = View.VISIBLE
      eventViewHolder.showDescIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
      eventViewHolder.description.text = event.description
    } else {
      eventViewHolder.description.visibility = View.GONE
      eventViewHolder.showDescIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
      eventViewHolder.description.text = event.description
    }
    setupExpandDescriptionListener(eventViewHolder, event)
  }

  /**
   * Each tap flips both the view and event.isDescriptionVisible, keeping them in step for the next
   * bind.
   */
  private fun setupExpandDescriptionListener(
    eventViewHolder: EventViewHolder,
    event: Event
  ): EventViewHolder {
    eventViewHolder.swipeLayout.surfaceView.setOnClickListener {
      if (event.isDescriptionVisible) {
        eventViewHolder.description.visibility = View.GONE
        event.isDescriptionVisible = false
        eventViewHolder.showDescIcon.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
      } else {
        eventViewHolder.description.visibility = View.VISIBLE
        event.isDescriptionVisible = true
        eventViewHolder.showDescIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
      }
    }
    return eventViewHolder
  }

  /**
   * Called by BaseConferenceMeeting when starting the meeting fails. It clears the progress UI and
   * posts a generic error message.
   */
  override fun onFailedZoomMeeting() {
    calendarViewModel.hideZoomMeetingProgressLoading()
    calendarViewModel.showMessage.value = context.getString(R.string.something_went_wrong)
  }

  override fun onSuccessfulZoomMeeting() {}

  /**
   * Swipe actions are only enabled for the event's creator.
   */
  private fun setSwipeListener(holder: EventViewHolder, position: Int, event: Event) = if (event.creatorId == userId) {
    holder.swipeLayout.isSwipeEnabled = true
    // Clears drag edges before adding one, so rebinding the same holder does not build up extra
    // edges.
    holder.swipeLayout.dragEdgeMap.clear()
    holder.swipeLayout.addSwipeListener(object : SimpleSwipeListener() {
        override fun onOpen(layout: SwipeLayout) {
          hideFloatingButton?.invoke()
        }
        override fun onStartClose(layout: SwipeLayout) {
          showFloatingButton?.invoke()
        }
    })
    // Arabic (right-to-left) layouts drag the swipe content from the left edge
    holder.swipeLayout.addDrag(
      if (SharedPreferencesManager.instance.language == "ar")
        SwipeLayout.DragEdge.Left
                  else SwipeLayout.DragEdge.Right,
      holder.swipeContent
    )
    holder.deleteSwipe.setOnClickListener {
      closeAllSwipe()
      // A repeating event asks whether to delete all occurrences or only this one. A one-off event
      // just asks for confirmation.
      if (event.repetition != "never") buildWarningDialog(event)
      else buildConfirmDeleteDialog(event)
    }
    holder.editSwipe.setOnClickListener {
      closeAllSwipe()
      // Posts the adapter position, and an observer of the ViewModel opens the editor for it.
      calendarViewModel.startEditActivity.value = position
    }
  } else {
    // Rows for events created by other users cannot be swiped.
    holder.swipeLayout.isSwipeEnabled = false
  }

  /**
   * "All" calls onDeleteButtonClicked with true, and "Current only" calls it with false, after
   * dismissing the dialog in both cases.
   */
  private fun buildWarningDialog(event: Event) {
    val builder = AlertDialog.Builder(context)
    val dialogBinding: DialogWarningEventBinding =
      DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_warning_event, null, false)
    DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.activity_event_form, null, false)
    builder.setView(dialogBinding.root)

    val alertDialog = builder.create()

    dialogBinding.dialogWarningButtonAll.setOnClickListener {
      alertDialog.dismiss()
      calendarViewModel.onDeleteButtonClicked(true, event)
    }

    dialogBinding.dialogWarningButtonCurrentOnly.setOnClickListener {
      alertDialog.dismiss()
      calendarViewModel.onDeleteButtonClicked(false, event)
    }
    val title =
      context.resources.getString(R.string.your_event) +
        " \"${event.title}\" " +
        context.resources.getString(R.string.will_be_deleted)

    dialogBinding.alertWarningTitle.text = title

    dialogBinding.dialogWarningDescription.text =
      context.resources.getString(R.string.delete_event_warning)

    // Makes the window background transparent so that only the dialog layout's own background
    // shows.
    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    alertDialog.show()
  }

  /**
   * Reuses the warning layout and relabels its buttons. "All" becomes Cancel and only dismisses.
   * "Current only" becomes Yes and deletes with false, the same call a one-off event needs.
   */
  private fun buildConfirmDeleteDialog(event: Event) {
    val builder = AlertDialog.Builder(context)
    val dialogBinding: DialogWarningEventBinding =
      DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_warning_event, null, false)
    DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.activity_event_form, null, false)
    builder.setView(dialogBinding.root)

    dialogBinding.dialogWarningButtonAll.text = context.getString(android.R.string.cancel)
    dialogBinding.dialogWarningButtonCurrentOnly.text = context.getString(android.R.string.yes)

    val alertDialog = builder.create()

    dialogBinding.dialogWarningButtonAll.setOnClickListener {
      alertDialog.dismiss()
    }

    dialogBinding.dialogWarningButtonCurrentOnly.setOnClickListener {
      alertDialog.dismiss()
      calendarViewModel.onDeleteButtonClicked(false, event)
    }
    val title =
      context.resources.getString(R.string.your_event) +
        " \"${event.title}\" " +
        context.resources.getString(R.string.will_be_deleted)

    dialogBinding.alertWarningTitle.text = title

    dialogBinding.dialogWarningDescription.text =
      context.resources.getString(R.string.delete_event_warning)

    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    alertDialog.show()
  }

  /**
   * notifyDataSetChanged rebinds every row, and each row rereads its description state from its
   * Event.
   */
  fun setEvents(events: List<Event>) {
    eventsList = events
    notifyDataSetChanged()
  }

  /**
   * The view id the swipe manager uses to find the SwipeLayout inside each row.
   */
  override fun getSwipeLayoutResourceId(position: Int): Int {
    return R.id.item_events_swipe_layout
  }

  override fun getItemCount(): Int {
    return eventsList.size
  }

  /**
   * Restores the floating button before closing the rows, because closing through the manager may
   * not reach onStartClose for every row.
   */
  fun closeAllSwipe() {
    showFloatingButton?.invoke()
    _itemManger.closeAllItems()

  }

  /**
   * Looks up each child view once when the holder is created, so binding does not repeat
   * findViewById.
   */
  class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var title: TextView
    var description: TextView
    var date: TextView
    var thumbnail: ImageView
    var showDescIcon: ImageView
    var goToLink: TextView
    var swipeLayout: SwipeLayout
    var swipeContent: LinearLayout
    var editSwipe: TextView
    var deleteSwipe: TextView

    init {
      title = view.findViewById(R.id.studentDetails)
      description = view.findViewById(R.id.item_event_desc)
      goToLink = view.findViewById(R.id.go_to_link_text)
      date = view.findViewById(R.id.date)
      thumbnail = view.findViewById(R.id.thumbnail)
      showDescIcon = view.findViewById(R.id.events_card_event_show_desc)
      swipeLayout = view.findViewById(R.id.item_events_swipe_layout)
      swipeContent = view.findViewById(R.id.item_events_swipe_content_parent)
      editSwipe = view.findViewById(R.id.item_events_edit_text_view)
      deleteSwipe = view.findViewById(R.id.item_events_delete_text_view)
    }
  }

  companion object {
    const val START_ANIMATION_DURATION = 500L
    const val END_ANIMATION_DURATION = 300L
  }
}
