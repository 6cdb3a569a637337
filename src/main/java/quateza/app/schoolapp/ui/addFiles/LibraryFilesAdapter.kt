/*
 * Lists library documents for LibraryFileChooserActivity, showing each one's title, created date,
 * file-type icon, category, a selected mark and a wrapping list of classroom names. Rows come only
 * from setFiles, which replaces the whole list and redraws every row. Selection lives in the
 * activity's LibraryFileChooserViewModel: tapping a row calls onDocumentSelected, and the mark
 * reads selectedDocuments at bind time, so rows show a new selection only after they are rebound.
 */
package quateza.app.schoolapp.ui.addFiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

import java.util.Locale

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemFileLibraryBinding
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.ui.addFiles.view.LibraryFileChooserActivity
import quateza.app.schoolapp.ui.addFiles.viewModel.LibraryFileChooserViewModel
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

class LibraryFilesAdapter (private val activity: LibraryFileChooserActivity) :
    RecyclerView.Adapter<LibraryFilesAdapter.LibraryFilesViewHolder>() {

    private var documentsList: List<LibraryDocument> = listOf()
    /**
     * Scoping the provider to the activity returns the same view model instance the activity
     * holds, so both share one selection map.
     */
    private val viewModel= ViewModelProvider(activity)[LibraryFileChooserViewModel::class.java]

    override fun getItemCount(): Int {
        return documentsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryFilesViewHolder {
        val layoutInflater= LayoutInflater.from(parent.context)
        val view= layoutInflater.inflate(R.layout.item_file_library, parent,false)
        return LibraryFilesViewHolder(view)
    }

    override fun onBindViewHolder(holder: LibraryFilesViewHolder, position: Int) {
        val document = documentsList[position]
       holder.binding.apply {
            // The Arabic path runs only when the language is "ar" and a date exists. It formats
            // with that locale and then converts the digits. Otherwise a null createdAt leaves
            // dateText null.
            val dateText = if (SharedPreferencesManager.getInstance().language == "ar" && document.createdAt != null) {
                val date = document.createdAt
                val pattern = activity.resources.getString(R.string.homework_due_date_format)
                val locale = Locale(SharedPreferencesManager.getInstance().language!!)
                val formattedDueDateArabic: String = date!!.toString(pattern, locale)
                LocalizationUtils.convertNumbersToArabic(formattedDueDateArabic)
            } else {
                document.createdAt?.toString(activity.resources.getString(R.string.homework_due_date_format))
            }
            itemFilesTitle.text = document.title
            // The date view is written only when a date could be formatted.
            dateText?.let {
                itemFilesDate.text = it
            }
            itemFilesImv.setImageDrawable(FileUtils.getFileTypeDrawable(activity, document.type))

            displayFileCategory(itemFilesCategory, document)
            setSelectedIconVisibility(itemLibraryFilesSelectIcon, document)
            libraryFileContainer.setOnClickListener {
                viewModel.onDocumentSelected(document)
            }
            // A tap on the classroom-list area selects the document in the same way as a tap on
            // the row.
            classroomsListsArea.setOnClickListener {
                viewModel.onDocumentSelected(document)
            }
            // With no names the nested list is collapsed. Otherwise each bind builds a fresh
            // flexbox manager and adapter, and names laid out in a row wrap onto further lines.
            if (document.classroomNames.isEmpty()) {
                classroomsRecyclerview.visibility = View.GONE
            } else {
                classroomsRecyclerview.visibility = View.VISIBLE
                val flexboxLayoutManager = FlexboxLayoutManager(activity)
                flexboxLayoutManager.flexDirection = FlexDirection.ROW
                classroomsRecyclerview.layoutManager = flexboxLayoutManager
                val adapter= LibraryClassroomAdapter(document.classroomNames)
                classroomsRecyclerview.adapter= adapter
            }



        }

    }

    fun setFiles(documents: List<LibraryDocument>){
        documentsList= documents
        notifyDataSetChanged()
    }

    private fun displayFileCategory(categoryTextView: TextView, document: LibraryDocument) {
        // An id of "-1" shows the localized "uncategorized" string. Any other id, including null,
        // shows categoryName, so "3" displays the category's own name.
        categoryTextView.text = document.categoryId?.takeIf { it == "-1" }?.let {
            categoryTextView.context.getString(R.string.uncategorized)
        } ?: document.categoryName
    }


    private fun setSelectedIconVisibility(selectIcon: ImageView,document: LibraryDocument){
        // INVISIBLE keeps the icon's space, so the row's layout stays the same whether or not the
        // document is selected. The lookup is keyed by document.id.
        selectIcon.visibility= if(viewModel.selectedDocuments.containsKey(document.id)) View.VISIBLE else View.INVISIBLE
    }

    inner class LibraryFilesViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var binding: ItemFileLibraryBinding= (DataBindingUtil.bind(itemView) as ItemFileLibraryBinding?)!!
    }
}
