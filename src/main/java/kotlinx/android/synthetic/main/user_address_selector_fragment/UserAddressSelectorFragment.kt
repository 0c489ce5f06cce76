/**
 * Written by hand in the form of the synthetic view accessors for res/layout/user_address_selector_fragment.xml.
 */
package kotlinx.android.synthetic.main.user_address_selector_fragment

import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.rallalix.R

/**
 * requireView() throws IllegalStateException while the fragment has no view. So these work only
 * between onCreateView and onDestroyView, and each read searches the view tree again.
 */
val Fragment.searchView: SearchView get() = requireView().findViewById(R.id.searchView)
val Fragment.addressRecyclerview: RecyclerView get() = requireView().findViewById(R.id.addressRecyclerview)
val Fragment.saveButton: MaterialButton get() = requireView().findViewById(R.id.saveButton)
