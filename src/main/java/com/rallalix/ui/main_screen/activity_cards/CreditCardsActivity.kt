/*
 * Hosts a screen titled from add_card_title, with the toolbar installed as the action bar and
 * showing an up arrow. Tapping that arrow closes the screen with RESULT_OK, and the options menu
 * is filled from done_menu.
 */
package com.rallalix.ui.main_screen.activity_cards

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.rallalix.R

class CreditCardsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_cards)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.myToolbar))
        supportActionBar?.title = getString(R.string.add_card_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        findViewById<MaterialToolbar>(R.id.myToolbar).setNavigationOnClickListener {
            // The result is set before finish so the launching screen receives RESULT_OK rather
            // than the default canceled result.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.done_menu, menu)
        return true
    }
}
