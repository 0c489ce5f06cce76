/**
 * Written by hand in the form of the synthetic view accessors for res/layout/edit_text_field_fragment.xml.
 */
package kotlinx.android.synthetic.main.edit_text_field_fragment

import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.rallalix.R

/**
 * requireView throws IllegalStateException when the fragment has no view. These accessors
 * therefore work only between onCreateView and onDestroyView, and each read searches again.
 */
val Fragment.inputTextLayout: TextInputLayout get() = requireView().findViewById(R.id.inputTextLayout)
val Fragment.editText: TextInputEditText get() = requireView().findViewById(R.id.editText)
