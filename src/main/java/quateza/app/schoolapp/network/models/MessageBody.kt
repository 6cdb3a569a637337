/*
 * Mutable request model for a new message: free text or template id, topic, link, recipient-role
 * flags, reply permission.
 */
package quateza.app.schoolapp.network.models

class MessageBody {
    var userIdList: List<String>? = null
    var isFreeText = false
    var textMessage: String = ""
    var topic: String = ""
    var link: String = ""
    var sendToAdmin = false
    var sendToTeacher = false
    var sendToParent = false
    var sendToStudent = false
    var receiverCanReply = false
    var templateId:String? = null
}
