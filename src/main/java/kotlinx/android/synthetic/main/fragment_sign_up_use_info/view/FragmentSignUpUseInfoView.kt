/**
 * Written by hand in the form of the synthetic view accessors for res/layout/fragment_sign_up_use_info.xml.
 */
package kotlinx.android.synthetic.main.fragment_sign_up_use_info.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.rallalix.R

/**
 * Each getter runs findViewById on the receiver every time it is read, with no caching, and
 * searches that view's subtree. If the id is absent, the Kotlin null check on the platform type
 * throws in the getter.
 */
val View.nameInputLayout: TextInputLayout get() = findViewById(R.id.nameInputLayout)
val View.lastnameInputLayout: TextInputLayout get() = findViewById(R.id.lastnameInputLayout)
val View.emailInputLayout: TextInputLayout get() = findViewById(R.id.emailInputLayout)
val View.racInputLayout: TextInputLayout get() = findViewById(R.id.racInputLayout)
val View.becomeRacMember: TextView get() = findViewById(R.id.becomeRacMember)
val View.fbButton: MaterialButton get() = findViewById(R.id.fbButton)
val View.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
