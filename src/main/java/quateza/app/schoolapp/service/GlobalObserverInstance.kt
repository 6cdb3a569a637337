package quateza.app.schoolapp.service

/**
 * The process's one GlobalUploadObserver, set by SchoolApplication.onCreate; the file screens read
 * its upload counters through it. Null until the application has been created.
 */
@JvmField
var globalObserverInstance: GlobalUploadObserver? = null

/**
 * Returns the field as it stands, so it can be null.
 */
fun getGlobalObserverInstance(): GlobalUploadObserver? = globalObserverInstance

/**
 * Replaces any earlier observer; reads before this call get null.
 */
fun setGlobalObserverInstance(observer: GlobalUploadObserver) {
    globalObserverInstance = observer
}
