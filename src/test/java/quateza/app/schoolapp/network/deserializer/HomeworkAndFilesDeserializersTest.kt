/*
 * Checks that homework grouped by subject, and the files list, parse into the models the screens
 * use. One homework template, filled in twice by format, gives one due item and one earlier item
 * for the same subject. The files body carries one document plus a subject with its categories,
 * and the test checks the derived file name, type, status and flags.
 */
package quateza.app.schoolapp.network.deserializer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.files.Document

class HomeworkAndFilesDeserializersTest {

    @Test
    fun homeworkBySubjectKeepsDueEarlierAndSubmissions() {
        // A format template: %d takes the id and %s the title, so the two copies differ only in
        // those. Every copy has one teacher file and one submission carrying a student file.
        val homework = """{'id':%d,'creator_id':5,'title':'%s','due_date':'2024-05-10T00:00:00Z','classrooms_ids':[3],
            'status':'submitted','subject_name':'Math','files':[{'id':4,'file_name':'sheet.pdf','attachment':'/f/4','attachment_type':'application/pdf'}],
            'submissions':[{'student_name':'Omar','student_initials':'OA','student_id':11,'status':'checked',
              'student_attachments':[{'id':6,'file_name':'answer.jpg','attachment':'/f/6','attachment_type':'image/jpeg'}]}]}"""
        // Only Math holds homework. The response's subject is Math, id 7, which is both the first
        // subject listed and the one holding the homework.
        val response = read<HomeworkBySubjectResponse>("""{'homeworks':{'Math':{'due':[${homework.format(1, "Fractions")}],
            'earlier':[${homework.format(2, "Decimals")}]}},'subjects':[{'id':7,'name':'Math'},{'id':8,'name':'Art'}]}""")

        assertEquals(7L, response.subject.id)
        // Joined, the due titles come before the earlier ones, one of each.
        assertEquals(listOf("Fractions", "Decimals"), (response.dueHomeworks + response.earlierHomeworks).map { it.title })
        val due: Homework = response.dueHomeworks[0]
        // attachment_type application/pdf maps to FileType.PDF.
        assertEquals(Document.FileType.PDF, due.attachmentList!![0].type)
        val submission = due.submissions!![0]
        // A submission with only student_attachments has no teacher attachment; the student's file
        // name comes from file_name.
        assertNull(submission.teacherAttachment)
        assertEquals("answer.jpg", submission.studentAttachmentList!![0].attachmentName)
    }

    @Test
    fun filesComeWithTheirSubjectsAndCategories() {
        // Category ids are text ('all') in the subject's categories but a number in the document,
        // and both forms parse.
        val response = read<FilesResponse>("""{'documents':[{'id':9,'available_to_id':3,'creator_id':5,'subject_id':7,
            'available_from':'2024-05-01T08:00:00Z','creator_name':'Nour Adel','title':'Syllabus','subject_name':'Math','link_text':null,
            'status':'approved','attachment':'/f/9','attachment_id':21,'attachment_type':'application/pdf','file_name':'syllabus.pdf',
            'link':null,'category_id':2,'category_name':'Sheets','viewed':true,'pinned':true}],
            'subjects':[{'id':7,'name':'Math','categories':[{'category_id':'all','category_name':'All'},{'category_id':2,'category_name':'Sheets'}]}]}""")

        val document = response.subjectCategoryDocumentList.single()
        assertEquals("syllabus.pdf", document.attachmentName)
        // fileName joins the document id and the attachment name with an underscore: id 9 and
        // syllabus.pdf give 9_syllabus.pdf.
        assertEquals("9_syllabus.pdf", document.fileName())
        assertEquals(Document.FileType.PDF, document.type)
        assertEquals(Document.Status.APPROVED, document.status)
        // pinned and viewed map to isPinned and isViewed, and status approved to Status.APPROVED.
        assertTrue(document.isPinned && document.isViewed)
        assertEquals("Sheets", document.category!!.name)
        // The categories keep their body order, including the 'all' entry whose id is text.
        assertEquals(listOf("All", "Sheets"), response.subjectList.single().categoryArrayList.map { it.name })
    }
}
