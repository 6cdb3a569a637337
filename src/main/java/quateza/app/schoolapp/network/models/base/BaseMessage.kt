/*
 * Holds one message's fields on top of BaseMessageThread and sorts its attachments into files and
 * links using each attachment's isLink flag.
 */
package quateza.app.schoolapp.network.models.base

import org.joda.time.DateTime

import quateza.app.schoolapp.network.models.Attachment
import quateza.app.schoolapp.network.models.BaseMessageThread

abstract class BaseMessage(
    var id: Int? = null,
    var message: String? = null,
    var authorName: String? = null,
    var authorType: String? = null,
    var dateTime: DateTime = DateTime(),
    var attachmentList: List<Attachment>? = null,
    var identifier: String? = null,
    var shortName: String? = null,
    var receiverCanReply: Boolean? = false,
    var sendingToType: SendingToType = SendingToType.HOMEUSER,
    var topicName: String? = null,
    var sentByMe: Boolean? = false,
    var isRead: Boolean = false
) : BaseMessageThread() {

    enum class SendingToType{
        HOMEUSER,
        CLASSROOM,
        GROUP
    }

    /**
     * Counts non-link attachments as the total minus the links, since filterNot of !isLink keeps
     * only links. For example, 3 attachments with 1 link give 3 - 1 = 2, so the result is true. A
     * null list gives 0 - 0 and false.
     */
    fun containsAttachments() : Boolean {
        return (
                (attachmentList?.size ?: 0) -
                        (attachmentList?.filterNot { !it.isLink }?.size ?: 0)
                ) > 0
    }

    fun containsLink() : Boolean {
        // Elvis binds tighter than >, so this reads (link count ?: 0) > 0. A null list yields
        // false.
        return attachmentList?.filter { it.isLink }?.size ?: 0 > 0
    }
}
