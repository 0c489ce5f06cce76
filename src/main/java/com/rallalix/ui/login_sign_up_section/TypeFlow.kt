/*
 * Marks a flow as login, sign-up, or neither.
 */
package com.rallalix.ui.login_sign_up_section

enum class TypeFlow {
    LOGIN,
    SIGN_UP,
    NONE,

}
