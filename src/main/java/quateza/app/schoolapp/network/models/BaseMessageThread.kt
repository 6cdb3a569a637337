package quateza.app.schoolapp.network.models

import android.os.Parcelable

/**
 * Any message of a thread; each kind is handed between screens as a Parcelable.
 */
abstract class BaseMessageThread : Parcelable
