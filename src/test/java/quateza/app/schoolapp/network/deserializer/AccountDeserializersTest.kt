/*
 * Checks that UserResponse tells a teacher, a parent and a student apart by the shape of the JSON
 * alone, and that GroupStudentsResponse maps its student rows. Bodies are written with single
 * quotes and pass through read, which swaps them for double quotes and parses with a plain
 * ObjectMapper; settings() supplies a complete school settings object.
 */
package quateza.app.schoolapp.network.deserializer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import quateza.app.schoolapp.network.models.User

class AccountDeserializersTest {

    /**
     * Shared personal fields spliced into every user body; the role is decided by what surrounds
     * them.
     */
    private val person = "'id':5,'email':'a@school.test','first_name':'Nour','last_name':'Adel','phone':'0100','sharing_enabled':true"

    @Test
    fun theSignedInUserCarriesItsRole() {
        // school_id plus classrooms reads as a teacher. Each classroom and subject pair becomes
        // one title, so one classroom with two subjects gives "5A Math" and "5A Art".
        val teacher = read<UserResponse>("""{'data':{$person,'school_id':1,'settings':${settings("gallery")},
            'classrooms':[{'id':3,'name':'5A','settings':${settings()},'subjects':[{'id':7,'name':'Math'},{'id':8,'name':'Art'}]}]}}""").user
        assertEquals(User.Role.TEACHER, teacher.role)
        assertEquals(listOf("5A Math", "5A Art"), teacher.classroomSubjects!!.map { it.title })
        assertTrue(teacher.settings!!.displayGalleryModule && teacher.isEnableAppSharing)

        // A parent and children wrapper reads as a parent. The first child becomes the selected
        // one, and that child's homework_type is what the user's settings report.
        val parent = read<UserResponse>("""{'data':{'parent':{$person},'children':[
            {'id':11,'name':'Omar','initials':'OA','classroom':{'id':3,'name':'5A'},'settings':${settings(homeworkType = "by_subject")}},
            {'id':12,'name':'Mona','settings':${settings()}}]}}""").user
        assertTrue(parent.isParent)
        assertEquals(listOf(11L, 12L), parent.childList!!.map { it.id })
        assertEquals("Omar", parent.childSelected!!.studentName)
        assertEquals("by_subject", parent.settings!!.homeworkType)

        // Personal fields plus a classroom and settings, without school_id, read as a student
        // assigned to that classroom; fullName joins the first and last names with a space.
        val student = read<UserResponse>("{'data':{$person,'classroom':{'id':3},'settings':${settings()}}}").user
        assertTrue(student.isStudent && student.isAssignedToClassroom)
        assertEquals("Nour Adel", student.fullName)
    }

    /**
     * school_id without classrooms makes parsing throw NullPointerException, so a teacher body
     * must carry its classrooms.
     */
    @Test(expected = NullPointerException::class)
    fun aTeacherWithoutClassroomsIsRejected() {
        read<UserResponse>("{'data':{$person,'school_id':1}}")
    }

    @Test
    fun groupStudentsShowTheirConfirmation() {
        val students = read<GroupStudentsResponse>("""{'students':[{'id':11,'name':'Omar','classroom_name':'5A','confirmed':true},
            {'id':12,'name':'Mona','classroom_name':null,'confirmed':false}]}""").students
        // confirmed maps to isConfirmed, and a null classroom_name stays null rather than turning
        // into text.
        assertEquals(listOf(true, false), students.map { it.isConfirmed })
        assertEquals("5A", students[0].className)
        assertNull(students[1].className)
    }
}
