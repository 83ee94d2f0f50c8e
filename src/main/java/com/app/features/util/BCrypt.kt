package com.app.features.util

/**
 * bcrypt password hashing, handed on to jBCrypt. jBCrypt 0.4 reads only "$2a$" salts; "$2y$" is the same
 * algorithm, so the salt is read as "$2a$" and the result keeps the salt's own prefix.
 */
object BCrypt {
    fun hashpw(password: String, salt: String): String =
        salt.substring(0, 4) + org.mindrot.jbcrypt.BCrypt.hashpw(password, "\$2a\$" + salt.substring(4)).substring(4)
}
