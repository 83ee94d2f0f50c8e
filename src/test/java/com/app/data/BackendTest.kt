/*
 * Runs the app's network repositories against the test server, taking each one from the real
 * component through AppJoins.provided. It covers register and login, password reset, a
 * questionnaire round trip, and the session scan with its offline cache. Each test starts and ends
 * with an empty database. Each instance takes an email from System.nanoTime, so repeated runs
 * don't hit accounts already on the server. Calls go through io, and right or serverMessage unwrap
 * the result; they fail with a cast error when the Either holds the other side.
 */
package com.app.data

import com.app.TestServer
import com.app.core.exception.Failure
import com.app.core.functional.Either
import com.app.features.model.AnswerItem
import com.app.features.model.ExerciseData
import com.app.features.model.ForgotPasswordBody
import com.app.features.model.LoginBody
import com.app.features.model.QuestionnaireBody
import com.app.features.model.RegisterBody
import com.app.features.model.ServerBody
import com.app.features.repository.AuthRepository
import com.app.features.repository.QuestionnaireRepository
import com.app.features.repository.SessionsRepository
import com.app.features.util.BCrypt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.app.resetDatabase
import com.app.io
import com.app.await

/** The app's repositories and services against the replacement server (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class BackendTest {
    companion object {
        private lateinit var base: String

        /**
         * base keeps the server address so the session URLs can be checked in full.
         */
        @BeforeClass @JvmStatic fun server() { base = TestServer.start() }
    }

    private lateinit var auth: AuthRepository.Network
    private val email = "user${System.nanoTime()}@example.com"
    /**
     * A fixed salt makes the same password always give the same hash, so register and login send
     * equal strings.
     */
    private val hash = BCrypt.hashpw("Secret-pass1", "\$2y\$10\$PLACEHOLDERSALTVALUE00")

    @Before fun setUp() {
        resetDatabase()
        auth = AppJoins.provided("authNetworkProvider")
    }

    @After fun tearDown() = resetDatabase()

    private fun <R> Either<Failure, R>.right() = (this as Either.Right).b
    private fun Either<Failure, *>.serverMessage() = ((this as Either.Left).a as Failure.ServerFailure).message

    @Test
    fun registerThenLoginAndWrongPasswordIsRefused() {
        assertEquals("Register Successful", (io { auth.register(RegisterBody(email, hash)) }.right().body as ServerBody).message)
        val login = io { auth.login(LoginBody(email, hash, "Harmony")) }.right().body as ServerBody
        assertEquals(listOf<Any?>("Login Successful", email, false), listOf(login.message, login.email, login.hasSubscription))
        // This differs only in the case of its first letter, so it hashes to a different string
        // with the same salt, and the server refuses it.
        val wrong = BCrypt.hashpw("secret-pass1", "\$2y\$10\$PLACEHOLDERSALTVALUE00")
        assertEquals("Invalid Password", io { auth.login(LoginBody(email, wrong, "Harmony")) }.serverMessage())
    }

    @Test
    fun forgotPasswordForUnknownEmailFails() {
        assertEquals("No account with that email address",
            io { auth.forgotPassword(ForgotPasswordBody(email, "Harmony")) }.serverMessage())
    }

    @Test
    fun questionnaireAnswersAreSetThenGot() {
        io { auth.register(RegisterBody(email, hash)) }
        val repo = AppJoins.provided<QuestionnaireRepository.Network>("questionnaireNetworkProvider")
        val answers = listOf(AnswerItem(1, "calm", "rest"), AnswerItem(7, answer_3 = "sleep early"))
        assertEquals(true, io { repo.setQuestionnaire(ExerciseData(email, answers)) }.right().value)
        // The answers read back must equal the ones sent, in order and field by field.
        assertEquals(answers, io { repo.getQuestionnaire(QuestionnaireBody(email, hash)) }.right().value)
    }

    @Test
    fun scannedSessionsAreMappedAndTheCacheServesThemOffline() {
        val sessions = AppJoins.provided<SessionsRepository.NetworkDatabase>("sessionsNetworkDatabaseProvider")
        val scanned = io { sessions.getAllSessions() }.right().value!!.sortedBy { it.id }
        assertEquals(listOf(1, 2, 3, 4, 5), scanned.map { it.id })
        assertEquals(setOf("Sleep", "Relaxation", "Confidence"), scanned.map { it.category }.toSet())
        // After sorting by id, index 1 is session 2; its fields are checked one by one, with URLs
        // built on the server base.
        val calm = scanned[1]
        assertEquals(listOf<Any?>("Night Calm", "$base/media/night-calm.wav", "$base/media/night-calm.png", 1, 2, false, false, 1845.5f),
            with(calm) { listOf(audioFileName, audioFileUrl, sessionImageUrl, categoryOrder, sessionOrder, autoPlay, free, duration) })
        assertTrue(scanned[2].autoPlay == true && scanned[2].free == true)

        AppJoins.goOffline()
        // Offline, the call still returns the cached list, and await waits until all five rows
        // have been seen.
        val cached = sessions.getAllSessions().right().await { it.size == 5 }
        assertEquals(scanned, cached.sortedBy { it.id })
    }
}
