// Stand-in for net.gotev:uploadservice 4.x (network.ServerResponse), which Maven Central does not
// serve; only the members the app calls.
package net.gotev.uploadservice.network

/**
 * The server's answer to a finished upload: the body as text and the HTTP method of the request.
 */
class ServerResponse(val bodyString: String, val httpMethod: String?)
