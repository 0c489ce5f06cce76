/*
 * Shows the user's profile and routes every edit made on it. onCreate builds a fragment-scoped
 * ProfileViewModel. onViewCreated then wires the click listeners, registers observers on the view
 * model's LiveData, and asks for the user's addresses. User data fills the name, email, phone,
 * image, trips, rating and experience views, and addresses fill the home and work fields. Edit
 * icons navigate to editing screens, carrying the values currently held by the view model. Both
 * the profile image cropper and the Facebook login report back through onActivityResult: crop
 * results are shown and uploaded here, and everything else is forwarded to the view model.
 */
package com.rallalix.ui.profile

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.facebook.login.LoginManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.rallalix.R
import com.rallalix.model.Address
import com.rallalix.model.User
import com.rallalix.model.canLogOut
import com.rallalix.model.getExperienceFormatted
import com.rallalix.model.isConnectedFB
import com.rallalix.model.isType
import com.rallalix.model.getTripsFormatted
import com.rallalix.repository.AddressRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.CustomFragment
import com.rallalix.ui.edit_simple_text_field_profile.EditType
import com.rallalix.ui.user_address_selector.AddressType
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.EventObserver
import com.rallalix.utils.Resource
import com.rallalix.utils.labeledText
import com.rallalix.utils.simpleConfirmDialog
import com.rallalix.utils.simpleDialog
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

/**
 * A simple [Fragment] subclass.
 * Use the [ProfileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ProfileFragment : CustomFragment() {

    /**
     * Assigned in onCreate, so every listener, observer and onActivityResult relies on onCreate
     * having run first. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory lambda runs only when the fragment's ViewModelStore has no ProfileViewModel
        // yet. After a configuration change the stored instance is returned, and no new
        // repositories are built.
        val layout = BaseViewModelFactory { ProfileViewModel(UserRepository(), AddressRepository()) }
        viewModel = ViewModelProvider(this, layout).get(ProfileViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this flag the fragment is never asked to prepare the options menu, so
        // onPrepareOptionsMenu would not run and nextItem would stay visible.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // findItem's result is used without a null check, so the current menu must contain
        // nextItem.
        val nextItem = menu.findItem(R.id.nextItem)
        nextItem.isVisible = false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Results with the cropper's request code are treated as crop results from the picker
        // started on the profile image; every other code goes to the base class and then to the
        // view model.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // getActivityResult turns the returned Intent into a result that carries either the
            // cropped image's uri or an error.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri

                // The cropped image is shown at once from the local uri, before the upload
                // finishes. If the upload later fails, the uploadProfileImgResponse observer shows
                // a warning, but the image set here stays on screen.
                Glide.with(this).load(resultUri)
                    .apply(
                        RequestOptions()
                            .optionalCircleCrop()
                    )
                    .into(requireView().findViewById<ImageView>(R.id.profileImageView))

                viewModel.uploadProfileImage(resultUri)

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Falls back to the generic error text when the cropper gives no message. Any
                // other result code, such as a cancel, is silently ignored.
                Toast.makeText(requireContext(), result.error?.localizedMessage ?: getString(R.string.generic_error), Toast.LENGTH_SHORT).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
            // The Facebook login is started with this fragment at the fbButton listener, so its
            // result arrives here and is handed to the view model.
            viewModel.onActivityResult(requestCode, resultCode, data)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Forces onPrepareOptionsMenu to run again, so nextItem is hidden once this screen is
        // shown.
        activity?.invalidateOptionsMenu()

        view.findViewById<ImageView>(R.id.profileImageView).setOnClickListener {
            // Taps are ignored while the view model reports actions as disabled. The cropper opens
            // with no guidelines, a 1:1 aspect ratio and output capped at 1024 by 1024. It is
            // started with this fragment, so the result returns to this fragment's
            // onActivityResult.
            if (viewModel.actionEnabled()) {
                context?.let {
                    CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setAspectRatio(1, 1)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setMaxCropResultSize(1024, 1024)
                        .start(it, this)
                }
            }
        }

        setListeners()

        addAddressObserver()
        addProgressBarObserver()
        addUploadImgResultObserver()
        addUserListener()

        // Starts the address request. Its outcome reaches the screen only through the two
        // observers added in addAddressObserver.
        viewModel.getAddress()

    }


    /**
     * The event carries a Boolean despite the parameter name. true shows the upload warning
     * dialog, and false does nothing.
     */
    private fun addUploadImgResultObserver() {
        viewModel.uploadProfileImgResponse.observe(
            viewLifecycleOwner,
            EventObserver { errorMsg ->
                if (errorMsg) {
                    this@ProfileFragment.context?.let {
                        simpleDialog(it,
                            title = getString(R.string.warning),
                            msg = getString(R.string.upload_img_profile_error)
                        )
                    }
                }
            }
        )
    }

    /**
     * Each progressBar event is forwarded to the base class's showProgressHud. The same
     * progressBar is switched on by the fbButton listener before login starts.
     */
    private fun addProgressBarObserver() {
        viewModel.progressBar.observe(
            viewLifecycleOwner,
            EventObserver {
                showProgressHud(it)
            }
        )
    }

    private fun addAddressObserver() {

        // Only a Resource.Error is shown to the user, as a dialog with an empty message when the
        // error has none. Other states are ignored.
        viewModel.addressesReqLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                if (it is Resource.Error) {
                    this@ProfileFragment.context?.let {context->
                        simpleDialog(context,
                            title = getString(R.string.warning),
                            msg = it.error?.msg ?: ""
                        )
                    }
                }
            }
        )

        viewModel.addressesLiveData.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    // Only addresses of type HOME or WORK are written, and any other type is
                    // skipped. When several share a type, the last one in the list wins. A type
                    // absent from the list leaves its field unchanged rather than cleared, and a
                    // null list changes nothing.
                    for (a in it) {
                        if (a.isType(Address.HOME)) {
                            requireView().findViewById<TextInputLayout>(R.id.inputHomeAddressLayout).editText?.setText(
                                a.address
                            )
                        }

                        else if (a.isType(Address.WORK)) {
                            requireView().findViewById<TextInputLayout>(R.id.inputWorkAddressLayout).editText?.setText(
                                a.address
                            )
                        }
                    }
                }
            }
        )

    }


    private fun addUserListener() {
        // Every new non-null user value repaints the whole profile through setProfile, so edits
        // made on the editing screens show up once the view model publishes them.
        viewModel.userLiveData.observe(
            viewLifecycleOwner,
            Observer { user ->
                user?.let {
                    setProfile(it)
                }
            }
        )

        viewModel.linkFbAction.observe(
            viewLifecycleOwner,
            EventObserver {
                // Success shows a toast and Error shows a warning dialog. Any other Resource state
                // is ignored.
                if (it is Resource.Success) {
                    this@ProfileFragment.context?.let {
                        Toast.makeText(
                            it,
                            getString(R.string.now_connected_with_fb),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (it is Resource.Error) {

                    this@ProfileFragment.context?.let { context ->
                        simpleDialog(context,
                            title = getString(R.string.warning),
                            msg = it.error?.msg ?: ""
                        )
                    }

                }
            }
        )
    }

    private fun setProfile(user: User) {

        // Runs inside the root view so findViewById resolves against it. The caller must only
        // invoke this while the view exists, which the viewLifecycleOwner-scoped observer ensures.
        with(requireView()) {

            findViewById<TextInputLayout>(R.id.inputNameLayout).editText?.setText(user.fname)
            findViewById<TextInputLayout>(R.id.inputSurnameLayout).editText?.setText(user.lname)
            findViewById<TextInputLayout>(R.id.inputEmailLayout).editText?.setText(user.email)

            findViewById<TextInputLayout>(R.id.inputWorkEmailLayout).editText?.setText(user.wemail)

            findViewById<TextInputLayout>(R.id.racInputLayout).editText?.setText(user.racnumber)


            // The mobile number is shown as the layout's hint, not as its text. A null or blank
            // number shows the prompt string instead.
            findViewById<TextInputLayout>(R.id.phonNamberTextLayout).hint =
                if (user.mobile.isNullOrBlank()) {
                    getString(R.string.enter_your_mobile_number)
                } else {
                    user.mobile
                }

            // The country picker is set from the user's country name code.
            findViewById<CountryCodePicker>(R.id.countryCodePicker).setCountryForNameCode(user.country)


            // The placeholder shows while loading and the fallback when user.img is null. RESOURCE
            // caching stores the transformed, circle-cropped result on disk. The cross-fade
            // animates the change from placeholder to image.
            Glide.with(this@ProfileFragment)
                .load(user.img)
                .placeholder(R.drawable.user_placeholder)
                .fallback(R.drawable.user_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(findViewById<ImageView>(R.id.profileImageView))



            // The Facebook button shows only to a user who has not linked Facebook yet.
            findViewById<MaterialButton>(R.id.fbButton).visibility = if (user.isConnectedFB) View.GONE else View.VISIBLE

            // The formatted trip count is used twice: inside the full label and as the part
            // labeledText styles with the semibold font in black.
            user.getTripsFormatted().let {

                // The label text includes the formatted trip count, which is passed to labeledText
                // as the part to style.
                val t = getString(R.string.n_trips_profile, it)

                findViewById<TextView>(R.id.trips).apply {
                    // The !! makes this throw if the montserrat_semibold font cannot be loaded.
                    labeledText(it, t, ResourcesCompat.getFont(context, R.font.montserrat_semibold)!!, null, Color.BLACK)
                }
            }

            // A null pavg shows "0.0", and otherwise one decimal is shown, so 3.47 becomes "3.5".
            // String.format uses the default locale, so some locales print a comma as the
            // separator.
            findViewById<TextView>(R.id.ratingValue).text = user.pavg?.let { String.format("%.1f", it)} ?: "0.0"

            // The experience pair is split across two lines, first above second, and only the
            // second half receives the styled font and color.
            user.getExperienceFormatted().let {

                // The two parts of experienceFormatted go on separate lines, and the second part
                // is passed to labeledText as the part to style.
                val e = "${it.first}\n${it.second}"

                findViewById<TextView>(R.id.experience).apply {
                    labeledText(it.second, e, ResourcesCompat.getFont(context, R.font.montserrat_semibold)!!, null, Color.BLACK)
                }
            }
        }
    }

    private fun setListeners() {

        requireView().findViewById<TextInputLayout>(R.id.inputNameLayout)
            .setEndIconOnClickListener {
                // The current value is read from userLiveData at click time. If no user has loaded
                // yet it is null, and the editing screen receives null. The same pattern applies
                // to every EditType passed below.
                val action = ProfileFragmentDirections
                    .actionProfileFragmentToEditTextFieldFragment(
                        EditType.Name(R.string.name_hint, viewModel.userLiveData.value?.fname)
                    )
                findNavController().navigate(action)
            }


        requireView().findViewById<TextInputLayout>(R.id.inputSurnameLayout)
            .setEndIconOnClickListener {
                val action = ProfileFragmentDirections
                    .actionProfileFragmentToEditTextFieldFragment(
                        EditType.Surname(R.string.surname_hint, viewModel.userLiveData.value?.lname)
                    )
                findNavController().navigate(action)
            }

        requireView().findViewById<TextInputLayout>(R.id.inputEmailLayout)
            .setEndIconOnClickListener {
                val action = ProfileFragmentDirections
                    .actionProfileFragmentToEditTextFieldFragment(
                        EditType.Email(R.string.email_hint, viewModel.userLiveData.value?.email)
                    )
                findNavController().navigate(action)
            }

        requireView().findViewById<TextInputLayout>(R.id.inputWorkEmailLayout)
            .setEndIconOnClickListener {
                val action = ProfileFragmentDirections
                    .actionProfileFragmentToEditTextFieldFragment(
                        EditType.WorkEmail(R.string.work_email, viewModel.userLiveData.value?.wemail)
                    )
                findNavController().navigate(action)
            }

        requireView().findViewById<TextInputLayout>(R.id.inputHomeAddressLayout)
            .setEndIconOnClickListener {

                // The address selector receives the title resource, the view model's current
                // address of that type and the type constant, so one destination serves both home
                // and work.
                val action =
                    ProfileFragmentDirections.actionProfileFragmentToUserAddressSelectorFragment(
                        AddressType(R.string.home_address, viewModel.getAddressOfType(Address.HOME), Address.HOME)
                    )
                findNavController().navigate(action)
            }

        requireView().findViewById<TextInputLayout>(R.id.inputWorkAddressLayout)
            .setEndIconOnClickListener {
                val action =
                    ProfileFragmentDirections.actionProfileFragmentToUserAddressSelectorFragment(
                        AddressType(R.string.work_address, viewModel.getAddressOfType(Address.WORK), Address.WORK)
                    )
                findNavController().navigate(action)
            }

        requireView().findViewById<TextInputLayout>(R.id.racInputLayout)
            .setEndIconOnClickListener {
                val action = ProfileFragmentDirections
                    .actionProfileFragmentToEditTextFieldFragment(
                        EditType.Rac(R.string.rac_number, viewModel.userLiveData.value?.racnumber)
                    )
                findNavController().navigate(action)
            }

        requireView().findViewById<TextInputLayout>(R.id.phonNamberTextLayout)
            .setEndIconOnClickListener {
                // Unlike the other edit icons, the mobile editor receives no argument with the
                // current value.
                findNavController().navigate(ProfileFragmentDirections.actionProfileFragmentToEditMobileFragment())
            }



        requireView().findViewById<MaterialButton>(R.id.logout).setOnClickListener {

            // The button does nothing until a user has loaded. canLogOut decides between the
            // confirm dialog and the not-allowed toast.
            viewModel.userLiveData.value?.let {

                if (it.canLogOut()) {
                    // Only the yes button calls viewModel.logout, and the no listener closes the
                    // dialog with no other effect.
                    simpleConfirmDialog(requireContext(),
                        title = getString(R.string.logout),
                        msg = getString(R.string.logout_msg),
                        button = getString(R.string.yes),
                        button2 = getString(R.string.no),
                        listener = DialogInterface.OnClickListener { _, _ ->
                            viewModel.logout()
                        },
                        listener2 = DialogInterface.OnClickListener { _, _ ->  }
                    )
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.logout_not_allowed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        requireView().findViewById<MaterialButton>(R.id.fbButton).setOnClickListener {
            // The progress indicator is switched on before login starts. Login asks for the
            // public_profile and email read permissions, and its result returns through
            // onActivityResult.
            viewModel.setProgressBar(true)
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                listOf("public_profile", "email")
            )
        }

    }

    /**
     * Only defers to the base class, with no extra setup on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

    }

    /**
     * Only defers to the base class, with no extra cleanup on detach.
     */
    override fun onDetach() {
        super.onDetach()

    }

    companion object {

        // TODO: Rename parameter arguments, choose names that match
        // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ProfileFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProfileFragment().apply {
                // Each parameter is stored in the arguments Bundle under its own key, ARG_PARAM1
                // or ARG_PARAM2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
