package quateza.app.schoolapp.ui.grades.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import java.util.Collections
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.network.deserializer.GradesResponse
import quateza.app.schoolapp.network.models.Grade
import retrofit2.Response

class GradesViewModel(application: Application) : BaseViewModel(application) {

    val gradesList = MutableLiveData<List<Grade>>()


    fun loadData() {
        val call = networkService.grades()
        call?.enqueue(object : BaseNetworkCallback<GradesResponse>(getApplication<Application>(), this) {
            override fun onSuccessful(response: Response<GradesResponse>) {
                // This is set before the HTTP status is checked, so it is true even when the body
                // is an error.
                successDataLoaded.value = true
                if (response.isSuccessful) {
                    checkGradeList(response.body()!!.grades)
                } else {
                    showMessage.value = getApplication<Application>().getString(R.string.something_went_wrong)
                }
            }

            override fun onErrorMessage(code: Int, message: String) {
                showMessage.value = message
                // Publishing an empty list lets observers leave the loading state on failure.
                gradesList.value = ArrayList()
            }
        })
    }

    /**
     * No data case
     */
    private fun checkGradeList(grades: List<Grade>) {
        if (!grades.isEmpty()) {
            buildGradesList(grades)
        } else {
            // An empty result is published without headers, so the list gets no header rows.
            gradesList.value = grades
        }
    }

    /**
     * We will create two header for filter the grade list based on the semester
     * First semester header
     * Specific semester second header
     *
     * The aim for that is to make single data source for the recycler view list
     */

    private fun buildGradesList(grades: List<Grade>) {
        //sort descending from the closest date to the oldest
        sortDescOrder(grades)

        val data = ArrayList<Grade>()

        // An id of -1 marks the first header row. It is not a real grade.
        val semesterFirstHeaderItem = Grade()
        semesterFirstHeaderItem.id = -1
        data.add(semesterFirstHeaderItem)

        // After sorting, only the newest grade goes under the first header.
        data.add(grades[0])

        /**
         * Check if there is another semester header
         * List should be contained at least two subjects could belong to two semesters
         */
        if (grades.size > 1) {
            val secondSemesterHeaderItem = Grade()
            // An id of -2 marks the second header. All remaining grades follow it in date order.
            secondSemesterHeaderItem.id = -2
            data.add(secondSemesterHeaderItem)

            for (i in 1 until grades.size) {
                data.add(grades[i])
            }
        }
        gradesList.value = data
    }

    /**
     * Sort the grades descending by closet to most date order
     */
    private fun sortDescOrder(grades: List<Grade>) {
        // Sorts the caller's list in place, newest availableDate first, so it must be mutable at
        // runtime. A null availableDate on the left side throws.
        Collections.sort(grades)
        { grade1, grade2 -> grade2.availableDate!!.compareTo(grade1.availableDate) }
    }

    fun resetData() {
        // Null means "not loaded", which is different from an empty result.
        gradesList.value = null
    }
}
