/*
 * Forwards sign-in, registration and password-reset requests to a Retrofit proxy built lazily from
 * the unqualified Retrofit binding. Each method passes its body through untouched and returns an
 * unsent Call whose ServerResponse the caller must obtain by executing or enqueuing it.
 */
package com.app.features.service.network

import com.app.features.model.ForgotPasswordBody
import com.app.features.model.LoginBody
import com.app.features.model.LoginSocialBody
import com.app.features.model.RegisterBody
import com.app.features.model.ServerResponse
import com.app.features.service.network.api.UserApi
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class UserService @Inject constructor(retrofit: Retrofit) : UserApi {

    private val userApi by lazy { retrofit.create(UserApi::class.java) }

    override fun login(loginBody: LoginBody): Call<ServerResponse> {
        return userApi.login(loginBody)
    }

    /**
     * The three social login methods all take the same LoginSocialBody and differ only in which
     * proxy method, and so which endpoint, they hit.
     */
    override fun loginFacebook(loginBody: LoginSocialBody): Call<ServerResponse> {
        return userApi.loginFacebook(loginBody)
    }

    override fun loginGoogle(loginBody: LoginSocialBody): Call<ServerResponse> {
        return userApi.loginGoogle(loginBody)
    }

    override fun loginApple(loginBody: LoginSocialBody): Call<ServerResponse> {
        return userApi.loginApple(loginBody)
    }

    override fun register(registerBody: RegisterBody): Call<ServerResponse> {
        return userApi.register(registerBody)
    }

    override fun forgotPassword(forgotPasswordBody: ForgotPasswordBody): Call<ServerResponse> {
        return userApi.forgotPassword(forgotPasswordBody)
    }

}
