// Stand-in for net.gotev:uploadservice 4.x (placeholders.Placeholder), which Maven Central does not
// serve; only the members the app calls.
package net.gotev.uploadservice.placeholders

/**
 * Marks in notification texts that the placeholders processor replaces with live values.
 */
enum class Placeholder(val value: String) {
    /** Replaced with the upload's progress, e.g. "42 %". */
    Progress("[[PROGRESS]]");

    override fun toString() = value
}
