/*
 * Wraps a titled list of violation students as one expandable group for the expandable recycler
 * list.
 */
package quateza.app.schoolapp.ui.calendar.view

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class ViolationList(title: String?, items: List<ViolationStudent>?) : ExpandableGroup<ViolationStudent>(title, items)
