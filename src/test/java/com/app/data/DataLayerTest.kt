/*
 * Exercises the database-backed SessionsRepository.Database, the LoginUseCase thread handoff and
 * the Parser helpers, all without a server. Repository reads return observable lists taken once
 * near the start of a test. await blocks until a later emission meets its condition, so writes
 * made through io show up in those same lists. The parser tests build retrofit responses by hand.
 * They cover the quoted and plain envelope forms, error bodies and broken JSON.
 */
package com.app.data

import android.os.Looper
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.features.model.ActivitySessionItem
import com.app.features.model.AnswerItem
import com.app.features.model.DownloadedSessionItem
import com.app.features.model.LoginBody
import com.app.features.model.PlaylistSessionItem
import com.app.features.model.ServerBody
import com.app.features.model.ServerResponse
import com.app.features.repository.SessionsRepository
import com.app.features.service.network.util.Parser
import com.app.features.useCase.LoginUseCase
import com.app.waitUntil
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import com.app.resetDatabase
import com.app.io
import com.app.await

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var repo: SessionsRepository.Database

    @Before fun setUp() {
        resetDatabase()
        repo = AppJoins.provided("databaseProvider")
    }

    @After fun tearDown() = resetDatabase()

    private fun <R> Either<Failure, R>.right() = (this as Either.Right).b

    @Test
    fun playlistIsInsertedReadReorderedAndDeleted() {
        // The list is taken before any insert so the same observable can be shown to update after
        // each write.
        val playlist = repo.getPlaylist().right()
        io { repo.insertInPlaylist(PlaylistSessionItem(session(1), 0)); repo.insertInPlaylist(PlaylistSessionItem(session(2), 1)) }
        val rows = playlist.await { it.size == 2 }.sortedBy { it.orderInPlaylist }
        assertEquals(listOf(session(1), session(2)), rows.map { it.sessionItem })

        // Kotlin's copy carries only constructor properties, so id is set again to make the update
        // hit the existing row.
        val moved = rows[0].copy(orderInPlaylist = 2).apply { id = rows[0].id }
        io { repo.updateInPlaylist(moved) }
        // Only the moved row's new order is waited for; the other row's order isn't checked.
        playlist.await { list -> list.any { it.id == moved.id && it.orderInPlaylist == 2 } }

        io { repo.deleteFromPlaylist(moved) }
        assertEquals(listOf(session(2)), playlist.await { it.size == 1 }.map { it.sessionItem })
    }

    @Test
    fun activityAndDownloadsAreStoredAndDeleted() {
        io { repo.insertInActivity(ActivitySessionItem(session(3), 1234L)) }
        // single fails if the activity table holds anything besides the one inserted row.
        val activity = repo.getActivity().right().await { it.isNotEmpty() }.single()
        assertEquals(session(3) to 1234L, activity.sessionItem to activity.timePlayed)

        val downloads = repo.getDownloads().right()
        io { repo.insertSessionInDownloads(DownloadedSessionItem(session(1))); repo.insertSessionInDownloads(DownloadedSessionItem(session(2))) }
        val first = downloads.await { it.size == 2 }.first { it.session.id == 1 }
        // Deleting by the downloaded row here, and by the session item below, must each remove its
        // entry.
        io { repo.deleteSessionFromDownloads(first) }
        assertEquals(listOf(session(2)), downloads.await { it.size == 1 }.map { it.session })
        io { repo.deleteSessionItemFromDownloads(session(2)) }
        downloads.await { it.isEmpty() }
    }

    @Test
    fun useCaseHandsRepositoryLeftToOnResultOnMainThread() {
        // With no network, the login fails before any request is made, giving a Left that must
        // reach onResult.
        AppJoins.goOffline()
        var result: Either<*, *>? = null
        var thread: Thread? = null
        AppJoins.provided<LoginUseCase>("loginUseCaseProvider")(LoginBody("a@b.c", "x", "app")) {
            result = it
            thread = Thread.currentThread()
        }
        waitUntil { result != null }
        assertEquals(Either.Left(Failure.NetworkConnection), result)
        // The callback must run on the main looper's thread even though the work ran elsewhere.
        assertSame(Looper.getMainLooper().thread, thread)
    }

    /**
     * Wraps JSON as a string literal by escaping its double quotes, the way the server nests its
     * body; backslashes are left as they are.
     */
    private fun quoted(json: String) = "\"" + json.replace("\"", "\\\"") + "\""

    private fun errorResponse(envelope: String): Response<ServerResponse> =
        Response.error(401, ResponseBody.create(MediaType.get("application/json"), envelope))

    @Test
    fun parseServerResponseReadsEnvelopeAndErrorBodies() {
        // A success envelope whose body is the quoted login JSON parses to a ServerBody with all
        // four fields filled.
        val ok = Parser.parseServerResponse(Response.success(ServerResponse(true,
            quoted("""{"ResponseCode":14,"Message":"Login Successful","HasSubscription":true,"email":"a@b.c"}"""), "200")))
        val body = ok.right().body as ServerBody
        assertEquals(listOf<Any?>(14, "Login Successful", true, "a@b.c"), listOf(body.responseCode, body.message, body.hasSubscription, body.email))

        fun failure(nested: Any?) = Parser.parseServerResponse(errorResponse(Gson().toJson(ServerResponse(false, nested, "401"))))
        val refused = (failure(quoted("""{"ResponseCode":3,"Message":"Invalid Password"}""")) as Either.Left).a as Failure.ServerFailure
        assertEquals(3 to "Invalid Password", refused.code to refused.message)
        // A null body in an error envelope falls back to code 500 with a generic message, while a
        // body that isn't quoted JSON maps to ServerError.
        val generic = (failure(null) as Either.Left).a as Failure.ServerFailure
        assertEquals(500 to "Internal Server Error", generic.code to generic.message)
        assertEquals(Either.Left(Failure.ServerError), failure("<html>Bad gateway</html>"))

        // Escapes inside values survive, whether the body comes quoted or as plain JSON.
        val said = """{"ResponseCode":14,"Message":"Say \"hi\" to caf\u00e9"}"""
        listOf(Gson().toJson(said), said).forEach {
            val message = (Parser.parseServerResponse(Response.success(ServerResponse(true, it, "200"))).right().body as ServerBody).message
            assertEquals("Say \"hi\" to café", message)
        }
        // An error body that is empty, not JSON, or nests an object is still a failure.
        listOf("", "<html>502 Bad Gateway</html>", """{"Status":false,"Body":{"ResponseCode":3},"HTTPResponse":"401"}""").forEach {
            // Each of these fails as a ServerFailure with code 500 rather than throwing.
            assertEquals(500, ((Parser.parseServerResponse(errorResponse(it)) as Either.Left).a as Failure.ServerFailure).code)
        }
    }

    @Test
    fun parseGetQuestionnaireDataMapsNullAnswersAndSurvivesBrokenJson() {
        val answers = Parser.parseGetQuestionnaireData(
            """{"questionnaire":[{"question_id":4,"answer_1":"calm","answer_2":null,"answer_5":"sleep"}]}""")
        // The null answer_2, and the missing answer_3 and answer_4, all become empty strings.
        assertEquals(listOf(AnswerItem(4, "calm", "", "", "", "sleep")), answers)
        // Truncated JSON gives an empty list instead of an exception.
        assertEquals(emptyList<AnswerItem>(), Parser.parseGetQuestionnaireData("""{"questionnaire":[{"question_id":"""))
    }
}
