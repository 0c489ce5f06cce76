/*
 * Names the steps of the start-up flow. The two companion lists set their order: sign-up goes
 * through all seven steps, and login skips ENTER_INFO, PROMO and CARD.
 */
package com.rallalix.ui.start_app

enum class LoginSignUpSteps {
    ENTRY,
    INSERT_PHONE,
    VALIDATE_PIN,
    ENTER_INFO,
    PROMO,
    CARD,
    COMPLETED;

    companion object {
        var signUpSteps = mutableListOf(
            ENTRY,
            INSERT_PHONE,
            VALIDATE_PIN,  
            ENTER_INFO, // registrazione
            PROMO, 
            CARD, // carta di credito
            COMPLETED
        )

        var loginSteps = mutableListOf(
            ENTRY,
            INSERT_PHONE,
            VALIDATE_PIN, 
            COMPLETED
        )
    }
}
