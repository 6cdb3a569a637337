/*
 * Holds the full list of file viewers and publishes either all of them or only those whose viewed
 * flag is false to an observed LiveData. Callers assign viewersList first, then call
 * getFilterViewersList; each call filters on Dispatchers.Default and sets the result on Main.
 */
package quateza.app.schoolapp.ui.checkViewers.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.network.deserializer.FileViewer

class FileViewersViewModel(application: Application) : BaseViewModel(application) {

    var viewersList: List<FileViewer> = listOf()
    val filteredViewersList: MutableLiveData<List<FileViewer>> = MutableLiveData()

    fun getFilterViewersList(isFilterChecked: Boolean = false) {
        viewModelScope.launch {
            val filterList = withContext(Dispatchers.Default) {
                if (isFilterChecked)
                    viewersList.filter { !it.viewed }
                else
                    viewersList
            }
            withContext(Dispatchers.Main) { filteredViewersList.value = filterList }
        }
    }

}
