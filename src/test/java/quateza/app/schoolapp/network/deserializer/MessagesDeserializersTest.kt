/*
 * Checks parsing of inbox and sent messages, above all that a message's link is placed first in
 * its attachment list, ahead of its files. Both bodies reuse one attachment object, and the tests
 * also check the reply, read and audience fields.
 */
package quateza.app.schoolapp.network.deserializer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import quateza.app.schoolapp.network.models.MessagesSent
import quateza.app.schoolapp.network.models.base.BaseMessage

class MessagesDeserializersTest {

    /**
     * One PDF attachment shared by both bodies; attachmentName returns its file_name.
     */
    private val file = "{'id':40,'file_name':'plan.pdf','file_url':'/a/40','content_type':'application/pdf'}"

    @Test
    fun inboxMessagesShowTheirLinkBeforeTheirFiles() {
        // Destructuring takes the first two inbox entries: one with a link, replies and a file,
        // and one with none of these.
        val (linked, plain) = read<MessagesInboxResponse>("""{'messages':[
            {'id':1,'message':'Trip','unread_count':2,'author':{'name':'Nour Adel','initials':null},'has_replies':true,
             'receiver_can_reply':true,'topic':'Trips','sent_at':'2024-05-01T08:00:00Z','link':'https://meet.test/x','attachments':[$file]},
            {'id':2,'message':'Hi','author':{'type':'admin','name':'School'},'sent_at':'2024-05-02T08:00:00Z','link':null,'attachments':[]}]}""")
            .messageInboxList

        // The link becomes an entry of its own, named by its URL and placed before plan.pdf.
        assertEquals(listOf("https://meet.test/x", "plan.pdf"), linked.attachmentList!!.map { it.attachmentName })
        assertTrue(linked.containsLink() && linked.containsAttachments() && linked.isReplied)
        assertEquals("No", linked.shortName)
        // unread_count maps to readCount, here 2.
        assertEquals(2, linked.readCount)
        assertFalse(plain.containsLink() || plain.isReplied)
        // An author type of admin is kept as plain text.
        assertEquals("admin", plain.authorType)
    }

    @Test
    fun sentMessagesKeepTheirLinkStatusAndAudience() {
        // Here id arrives as a string and topic is null. sent_to_type Classroom maps to
        // SendingToType.CLASSROOM, and status pending maps to Status.PENDING.
        val sent = read<MessagesSentResponse>("""{'messages':[{'id':'7','sent_to':'5A','message':'Exam on Monday','topic':null,
            'sent_by_initials':'NA','sent_at':'2024-05-01T08:00:00Z','sent_to_type':'Classroom','status':'pending',
            'link':'https://school.test/plan','attachments':[$file]}]}""").messagesSentList.single()

        assertEquals(listOf("https://school.test/plan", "plan.pdf"), sent.attachmentList!!.map { it.attachmentName })
        assertEquals(BaseMessage.SendingToType.CLASSROOM, sent.sendingToType)
        assertEquals(MessagesSent.Status.PENDING, sent.status)
        // isRead is true for this sent message even though the body has no read field.
        assertTrue(sent.isRead)
    }
}
