/*
 * Robolectric tests drive the sign-up screen in DeliveryActivity against the stub server that
 * StubServerTest sets up. `open` launches the activity and must run first, because `fill`,
 * `errors`, `progress` and `click` all read the view tree it creates. The tests then check the
 * field errors, the loading indicator, the toasts and the login state that follows each
 * submission.
 */
package com.ellenia.direto.fragments

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DeliveryActivity
import com.ellenia.direto.base.StubServerTest
import com.ellenia.direto.model.DataTestKit.await
import com.ellenia.direto.repositories.UserRepository
import com.ellenia.mePizzas.R
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class SignUpFragmentTest : StubServerTest() {

    private lateinit var activity: DeliveryActivity

    /**
     * Each form view is paired with the error it must show. `fill` pairs its seven values with the
     * first seven keys in this insertion order, and `errors` reports views in the same order.
     */
    private val fields = mapOf(
        R.id.nameEditText to R.string.invalid_name,
        R.id.emailEditText to R.string.invalid_email,
        R.id.documentEditText to R.string.invalid_document,
        R.id.telephoneEditText to R.string.invalid_telephone,
        R.id.birthdayEditText to R.string.invalid_birthday,
        R.id.passwordEditText to R.string.short_password,
        R.id.repeatPasswordEditText to R.string.invalid_repeat_password,
        R.id.termsCheckBox to R.string.you_need_to_accept_the_terms
    )

    private fun open() {
        val intent = Intent(app, DeliveryActivity::class.java)
            .putExtra(DeliveryActivity.EXTRA_FRAGMENT, SignUpFragment::class.java.name)
        activity = Robolectric.buildActivity(DeliveryActivity::class.java, intent).setup().get()
    }

    /**
     * The default repeat password equals the "secret3" password, so only a different argument
     * makes that field invalid.
     */
    private fun fill(email: String, repeatPassword: String = "secret3") {
        val values = listOf("Carla Dias", email, "123.456.789-09", "(11) 97777-0000", "01/02/1990", "secret3", repeatPassword)
        // zip stops at the shorter list, so the eighth key, the terms checkbox, gets no text.
        fields.keys.zip(values).forEach { (id, value) -> activity.findViewById<TextView>(id).text = value }
        activity.findViewById<CheckBox>(R.id.termsCheckBox).isChecked = true
    }

    private fun errors() = fields.keys.filter { activity.findViewById<TextView>(it).error != null }
    private fun progress() = activity.findViewById<View>(R.id.signUpProgress).visibility
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun eachInvalidFieldShowsItsOwnErrorAndOnlyThose() {
        open()
        // Every other field stays empty and the terms box stays unchecked, and "x" differs from
        // the empty password, so all eight fields should fail with their own messages.
        activity.findViewById<TextView>(R.id.repeatPasswordEditText).text = "x"
        click(R.id.signUpButton)
        fields.forEach { (id, message) ->
            assertEquals(activity.getString(message), activity.findViewById<TextView>(id).error.toString())
        }

        // The test expects "carla@example" to be rejected and "secret4" not to match "secret3". So
        // only those two fields stay flagged, and the errors on the now valid fields must have
        // been cleared.
        fill("carla@example", repeatPassword = "secret4")
        click(R.id.signUpButton)
        assertEquals(listOf(R.id.emailEditText, R.id.repeatPasswordEditText), errors())
        // Neither rejected submission may have reached a path ending in "/users".
        assertTrue(server.requests().none { it.path.endsWith("/users") })
    }

    @Test
    fun aValidFormSignsUpLogsInAndOffersTheCredential() {
        open()
        fill("carla@example.com")
        click(R.id.signUpButton)
        assertEquals(View.VISIBLE, progress())
        await { activity.isFinishing }

        assertTrue(UserRepository.isLoggedIn())
        assertTrue(AppPreferences.getInstance().getString("token", "").isNotEmpty())
        assertEquals("carla@example.com", UserRepository().observeUser().await { it != null }!!.email)
        assertTrue(errors().isEmpty())
    }

    @Test
    fun aRefusedSignUpShowsTheServersMessage() {
        open()
        // The stub server is expected to refuse this address, and its message must reach the toast
        // word for word.
        fill("ana@example.com")
        click(R.id.signUpButton)
        await { ShadowToast.getTextOfLatestToast() == "e-mail already registered" }
        assertEquals(View.GONE, progress())
        assertTrue(!UserRepository.isLoggedIn())
    }

    @Test
    fun anErrorPageInsteadOfJsonShowsTheGenericError() {
        // A separate JDK HttpServer on a free loopback port answers every path with an HTML 502
        // page, whose body cannot be read as JSON.
        val page = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        page.createContext("/") { exchange ->
            val body = "<html><body>Bad gateway</body></html>".toByteArray()
            exchange.responseHeaders.set("Content-Type", "text/html")
            exchange.sendResponseHeaders(502, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        page.start()
        try {
            // The base URL is set before `open` so the sign-up request reaches this page.
            app.setBaseUrl("http://127.0.0.1:${page.address.port}/")
            open()
            fill("carla@example.com")
            click(R.id.signUpButton)
            await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.generic_error) }
            assertEquals(View.GONE, progress())
        } finally {
            page.stop(0)
        }
    }

    @Test
    fun aPasswordResetHidesTheLoadingWhenItCompletesAndWhenItFails() {
        open()
        activity.findViewById<TextView>(R.id.emailEditText).text = "ana@example.com"
        click(R.id.resetPasswordButton)
        assertEquals(View.VISIBLE, progress())
        await { progress() == View.GONE }
        assertEquals(listOf("ana@example.com"), server.passwordResets())

        activity.findViewById<TextView>(R.id.emailEditText).text = "nobody@example.com"
        click(R.id.resetPasswordButton)
        assertEquals(View.VISIBLE, progress())
        await { progress() == View.GONE }
        // The unknown address also ends the loading, but the stub server records no second reset.
        assertEquals(1, server.passwordResets().size)
    }
}
