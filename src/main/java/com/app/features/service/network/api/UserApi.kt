/*
 * Declares the Retrofit endpoints for login, registration and password reset. Each method POSTs
 * its body to a fixed path and returns an unexecuted Call<ServerResponse>, which the caller must
 * execute or enqueue.
 */
package com.app.features.service.network.api

import com.app.features.model.ForgotPasswordBody
import com.app.features.model.LoginBody
import com.app.features.model.LoginSocialBody
import com.app.features.model.RegisterBody
import com.app.features.model.ServerResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi {

    @POST(LOGIN)
    fun login(@Body loginBody: LoginBody): Call<ServerResponse>

    @POST(REGISTER)
    fun register(@Body registerBody: RegisterBody): Call<ServerResponse>

    @POST(FORGOT_PASSWORD)
    fun forgotPassword(@Body forgotPasswordBody: ForgotPasswordBody): Call<ServerResponse>

    @POST(LOGIN_GOOGLE)
    fun loginGoogle(@Body loginBody: LoginSocialBody): Call<ServerResponse>

    @POST(LOGIN_APPLE)
    fun loginApple(@Body loginBody: LoginSocialBody): Call<ServerResponse>

    @POST(LOGIN_FACEBOOK)
    fun loginFacebook(@Body loginBody: LoginSocialBody): Call<ServerResponse>

    /**
     * The three social logins share LoginSocialBody and differ only in which of these paths they
     * call. Like the other paths, they are relative to the Retrofit base URL.
     */
    companion object {
        private const val LOGIN = "login"
        private const val REGISTER = "register"
        private const val FORGOT_PASSWORD = "forgot-password"
        private const val LOGIN_GOOGLE = "login-google"
        private const val LOGIN_APPLE = "login-apple"
        private const val LOGIN_FACEBOOK = "login-fb"
    }
}
