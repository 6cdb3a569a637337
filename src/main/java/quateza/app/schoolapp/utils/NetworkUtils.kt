package quateza.app.schoolapp.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * True while the device has a connected network; whether the server answers is not checked.
     */
    fun isNetworkAvilable(context: Context): Boolean {
        // A null service counts as no network rather than failing the cast.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connectivityManager?.activeNetworkInfo?.isConnected == true
    }
}
