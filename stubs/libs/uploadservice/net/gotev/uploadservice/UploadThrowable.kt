// Stand-in for net.gotev:uploadservice 4.x (the error handed to RequestObserverDelegate.onError),
// which Maven Central does not serve; only the members the app calls.
package net.gotev.uploadservice

/**
 * Why an upload failed: the exception met while sending (an IOException for network and file
 * faults, [ServerErrorException] for a non-2xx answer, a CancellationException for a cancelled
 * upload) and the HTTP method of the request.
 */
class UploadThrowable(val exception: Throwable?, val httpMethod: String?) :
    Throwable(exception?.message, exception)

/**
 * The server answered with a status outside 200..299.
 */
class ServerErrorException(val code: Int, val bodyString: String) :
    Exception("HTTP $code")
