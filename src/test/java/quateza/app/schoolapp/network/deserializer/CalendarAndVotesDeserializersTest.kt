/*
 * Checks parsing of calendar bodies (month events, upcoming items, absence statistics) and of
 * votes, with attention to the dates each one keeps. The same event fields are reused in the month
 * list and the upcoming list. Upcoming items become different classes according to their type
 * field, so the tests check both the class and the fields each class keeps.
 */
package quateza.app.schoolapp.network.deserializer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import quateza.app.schoolapp.network.Vacation
import quateza.app.schoolapp.network.deserializer.vote.VotesResponse
import quateza.app.schoolapp.network.models.Lesson

class CalendarAndVotesDeserializersTest {

    /**
     * Common event fields. The empty link is expected to come back as null, and the date's day, 6,
     * is what the month test checks.
     */
    private val event = """'id':3,'creator_id':5,'title':'Parents meeting','date':'2024-05-06T00:00:00Z','start_time':'10:00 AM',
        'end_time':'11:00 AM','repetition':'never','link':'','is_zoom_event':false,'meeting_type':'normal'"""

    @Test
    fun monthEventsAndUpcomingItemsKeepTheirDays() {
        // The body also carries a range, of which only end_date is checked.
        val events = read<EventsResponse>("{'events':[{$event,'description':'Hall B'}],'range':{'start_date':'2024-05-01','end_date':'2024-05-31'}}")
        val meeting = events.events.single()
        assertEquals(6, meeting.date.dayOfMonth)
        assertTrue(meeting.hasTimes())
        // The link was an empty string in the body, yet it reads as null.
        assertNull(meeting.link)
        assertEquals("2024-05-31", events.endDate)

        // The type field decides the class: lesson becomes Lesson and vacation becomes Vacation. A
        // vacation keeps its end_date, the 16th, apart from its date, the 12th.
        val upcoming = read<UpcomingEventsResponse>("""{'events':[
            {$event,'type':'lesson','subject_name':'Math','meeting_id':null,'meeting_password':null,'start_date':'2024-05-06','end_date':'2024-05-06'},
            {'id':4,'type':'vacation','title':'Spring break','date':'2024-05-12T00:00:00Z','start_date':'2024-05-12','end_date':'2024-05-16'}]}""").events
        assertTrue(upcoming[0] is Lesson && upcoming[1] is Vacation)
        assertEquals("Math", upcoming[0].subjectName)
        assertEquals(16, upcoming[1].endDate.dayOfMonth)
    }

    @Test
    fun absencesArePerDayForTeachersAndDatesForStudents() {
        // Teacher bodies hold per-day maps. Each date key becomes one entry with its count, in key
        // order, so the counts are 3 then 1 and the second entry falls on the 7th; the retards map
        // feeds delaysList.
        val teacher = read<AbsencesResponse>("""{'absences_statistics':{'2024-05-06':3,'2024-05-07':1},
            'retards_statistics':{'2024-05-06':2},'range':{'start_date':'2024-05-01','end_date':'2024-05-31'}}""")
        assertEquals(listOf(3, 1), teacher.absencesList!!.map { it.count })
        assertEquals(7, teacher.absencesList!![1].dateTime.dayOfMonth)
        assertEquals(1, teacher.delaysList!!.size)

        // Student bodies hold plain date lists instead: one absence and two delays.
        val student = read<AbsencesResponse>("{'absences':['2024-05-06'],'delays':['2024-05-07','2024-05-08']}")
        assertEquals(listOf(1, 2), listOf(student.absence!!.dates.size, student.delays!!.dates.size))
    }

    @Test
    fun votesCarryTheirChoicesAndShares() {
        // total_votes is a fraction, so 0.75 reads as 75; a choice without total_votes reads as 0.
        val vote = read<VotesResponse>("""{'votes':[{'id':8,'title':'Trip','end_date':'2024-06-01T00:00:00Z',
            'choices':[{'id':1,'title':'Zoo','is_selected':true,'total_votes':0.75},{'id':2,'title':'Museum','is_selected':false}]}]}""")
            .voteList.single()
        assertEquals(listOf(75f, 0f), vote.choiceList.map { it.totalVote })
        assertEquals(listOf(true, false), vote.choiceList.map { it.isSelected })
        assertEquals(2024, vote.endDate.year)
    }
}
