/*
 * Registers a user with a BCrypt hash of the password and, on success, records the logged-in
 * state, email and hash in AppPreferences before posting success.
 */
package com.app.features.viewModel

import com.app.core.platform.BaseViewModel
import com.app.features.model.RegisterBody
import com.app.features.useCase.RegisterUseCase
import com.app.features.util.AppPreferences
import com.app.features.util.BCrypt
import javax.inject.Inject

class SignUpViewModel @Inject constructor(
    private val registerUseCase: RegisterUseCase
) : BaseViewModel() {

    fun register(email: String, password: String) {
        // With a fixed salt the same password always gives the same hash, and that hash is what
        // gets sent and stored.
        val passwordEncoded = BCrypt.hashpw(password, "\$2y\$10\$PLACEHOLDERSALTVALUE00")
        registerUseCase.invoke(
            RegisterBody(email, passwordEncoded)
        ) {
            it.fold(::handleFailure) {
                AppPreferences.isUserLogged = true
                AppPreferences.email = email
                AppPreferences.pass = passwordEncoded
                success.postValue(true)
            }
        }
    }
}
