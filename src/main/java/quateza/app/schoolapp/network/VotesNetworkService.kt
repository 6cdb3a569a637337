/*
 * Builds Retrofit calls for listing votes and casting a vote, picking the teacher, parent or
 * student endpoint set from the current user's role. Teacher is checked first, so a user who is
 * both teacher and parent takes the teacher path. The credentials (accessToken, uid, client) and
 * the scope values classroomId and studentId come from NetworkServiceUtils. Each method returns
 * the Call without running it, so the caller must enqueue or execute it. The user and the selected
 * endpoint set must be non-null, or the !! operators throw.
 */
package quateza.app.schoolapp.network

import quateza.app.schoolapp.network.deserializer.vote.VoteChoiceResponse
import quateza.app.schoolapp.network.deserializer.vote.VotesResponse
import retrofit2.Call

interface VotesNetworkService : NetworkServiceUtils {

    /**
     * Current votes are requested with archived = false; teachers are scoped by classroomId,
     * parents by studentId, and students by neither.
     */
    fun getCurrentVotes(): Call<VotesResponse> {
        return if (user!!.isTeacher) {
            teacherEndPoints!!.getVotes(
                accessToken = accessToken,
                uid = uid,
                client = client,
                classroomId = classroomId,
                archived = false
            )
        } else if (user!!.isParent) {
            parentEndPoints!!.getVotes(
                accessToken = accessToken,
                uid = uid,
                client = client,
                studentId = studentId,
                archived = false
            )
        } else {
            // Any user who is neither teacher nor parent falls through to the student endpoints.
            studentEndPoints!!.getVotes(
                accessToken = accessToken,
                uid = uid,
                client = client,
                archived = false
            )
        }
    }

    /**
     * Uses the same role selection and scoping as getCurrentVotes but with archived = true.
     */
    fun getFinishedVotes(): Call<VotesResponse> {
        return if (user!!.isTeacher) {
            teacherEndPoints!!.getVotes(
                accessToken = accessToken,
                uid = uid,
                client = client,
                classroomId = classroomId,
                archived = true
            )
        } else if (user!!.isParent) {
            parentEndPoints!!.getVotes(
                accessToken = accessToken,
                uid = uid,
                client = client,
                studentId = studentId,
                archived = true
            )
        } else {
            studentEndPoints!!.getVotes(
                accessToken = accessToken,
                uid = uid,
                client = client,
                archived = true
            )
        }
    }

    /**
     * Sends the chosen option choiceId for the vote voteId, using the same classroom or student
     * scoping as the vote lists.
     */
    fun sendVoteChoiceRequest(choiceId: Int, voteId: Int): Call<VoteChoiceResponse> {
        return if (user!!.isTeacher) {
            teacherEndPoints!!.sendVoteChoice(
                accessToken = accessToken,
                uid = uid,
                client = client,
                voteId = voteId,
                classroomId = classroomId,
                choiceId = choiceId
            )
        } else if (user!!.isParent) {
            parentEndPoints!!.sendVoteChoice(
                accessToken = accessToken,
                uid = uid,
                client = client,
                voteId = voteId,
                studentId = studentId,
                choiceId = choiceId
            )
        } else {
            studentEndPoints!!.sendVoteChoice(
                accessToken = accessToken,
                uid = uid,
                client = client,
                voteId = voteId,
                choiceId = choiceId
            )
        }
    }
}
