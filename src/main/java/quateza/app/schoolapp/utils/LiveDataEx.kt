package quateza.app.schoolapp.utils

import androidx.lifecycle.MutableLiveData

/**
 * Reassigns the current value so observers hear about in-place changes to it.
 */
fun <T> MutableLiveData<T>.notifyObserver() {
    this.value = this.value
}
