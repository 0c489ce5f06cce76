/*
 * Runs the main screen: it builds a MainViewModel and observes its user to fill the drawer header,
 * or restarts through SplashActivity when there is no user. It then wires the toolbar, the drawer
 * toggle and the NavigationView to the navigation controller, and switches the action bar and
 * drawer lock on each destination change. navController and appBarConfiguration are lazy, so they
 * resolve only after setContentView has inflated the host fragment and drawer. When the pin
 * fragment reports a validated user, the activity pops the back stack.
 */
package com.rallalix.ui.main_screen

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.chip.Chip
import com.google.android.material.navigation.NavigationView
import com.rallalix.R
import com.rallalix.model.User
import com.rallalix.model.fullName
import com.rallalix.repository.LocationRepository
import com.rallalix.repository.UserRepository
import com.rallalix.ui.BaseActivity
import com.rallalix.ui.login_sign_up_section.verification_pin.ValidationPinFragment
import com.rallalix.ui.start_app.SplashActivity
import com.rallalix.utils.BaseViewModelFactory
import com.rallalix.utils.shareText

class MainActivity : BaseActivity(),ValidationPinFragment.ValidationListener {

    /**
     * Popping the back stack takes the user back from the pin screen to the previous destination.
     */
    override fun pinValidated(u: User) {
        navController.popBackStack()
    }

    /**
     * Returning true shows the inflated done_menu in the action bar.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.done_menu,menu)
        return true
    }

    // Drawer-aware app bar configuration; navigating up never falls back to anything else
    val appBarConfiguration by lazy {
        // The drawer is passed in so that top-level destinations show the drawer icon instead of
        // an up arrow; it is lazy so the graph is read only after the host fragment exists.
        AppBarConfiguration(navController.graph, findViewById<DrawerLayout>(R.id.drawer))
    }
    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // ViewModelProvider keeps one MainViewModel across configuration changes, so the factory
        // lambda runs only when none is stored yet.
        mainViewModel = ViewModelProvider(this, BaseViewModelFactory {
            MainViewModel(UserRepository(),LocationRepository())
        }).get(MainViewModel::class.java)

        // This is set before initDrawerAndToolbar, which reads it back through mtoolbar.
        mtoolbar = findViewById(R.id.myToolbar)
        //set user name

        mainViewModel.user.observe(this, object : Observer<User?> {
            override fun onChanged(u: User?) {

                // When the user is null, none of the header setup runs and control falls through
                // to the restart below.
                if (u != null ) {
                    val headerView = findViewById<NavigationView>(R.id.navView).getHeaderView(0)
                    val userNameTv = headerView.findViewById<TextView>(R.id.userName)
                    userNameTv.setText(u.fullName())
                    headerView.findViewById<TextView>(R.id.codeTextView).apply {
                        // A null refcode shows as empty text.
                        text = u.refcode?:""
                    }
                    val headerImageView = headerView.findViewById<ImageView>(R.id.userImage)
                    // When the image load returns its target, the method returns here and skips
                    // the restart.
                    if (Glide.with(headerView)
                            .load(u.img)
                            .fallback(R.drawable.user_placeholder)
                            .placeholder(R.drawable.user_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .circleCrop()
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(headerImageView)!=null){
                        return
                    }
                }
                //restart app
                startActivity(Intent(this@MainActivity, SplashActivity::class.java))
                // finish removes this activity, so back navigation cannot return to a screen with
                // no user.
                finish()

            }

        })
        //initialize chip
        val headerView = findViewById<NavigationView>(R.id.navView).getHeaderView(0)
        // The current user is read when the chip is clicked, so nothing is shared if there is no
        // user or the refcode is null or blank.
        headerView.findViewById<Chip>(R.id.shareChip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mainViewModel.user.value?.let {
                    if(!it.refcode.isNullOrBlank()){
                        //share it
                        shareText(getString(R.string.share_promo_code,it.refcode!!))
                    }
                }
            }

        })

        // This must run after mtoolbar is assigned, because the action bar and nav setup read it.
        initDrawerAndToolbar()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    val navController by lazy {
        // The lookup needs mainHostFragment to be in the inflated layout, so the first access must
        // come after setContentView.
        Navigation.findNavController(this, R.id.mainHostFragment)
    }

    private fun initDrawerAndToolbar() {

        setSupportActionBar(mtoolbar)
        // Drawer and action bar are only available on the ride request screen
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener{
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                val drawerLayout: DrawerLayout = findViewById(R.id.drawer)
                // For example, going to rideRequestParentFragment hides the bar and unlocks the
                // drawer, while any other destination shows the bar, hides requestContainer and
                // locks the drawer closed.
                if(destination.id == R.id.rideRequestParentFragment) {
                    supportActionBar!!.hide()
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,GravityCompat.START)
                }else{
                    supportActionBar!!.show()
                    findViewById<FrameLayout>(R.id.requestContainer).visibility = View.GONE
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,GravityCompat.START)
                }
            }

        })

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer)
        // The toggle links the toolbar's drawer icon to the drawer; its overrides only log the
        // open and close events.
        val toggle: ActionBarDrawerToggle = object:ActionBarDrawerToggle(
            this@MainActivity,
            findViewById(R.id.drawer),
            findViewById(R.id.myToolbar),
            R.string.drawer_open,
            R.string.drawer_close){
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                Log.d("DRAWER->", "closed")
            }
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                Log.d("DRAWER->", "Opened")
            }
        }
        drawerLayout.addDrawerListener(toggle)

        // syncState makes the icon match the drawer's current open or closed state.
        toggle.syncState()
        // From here on the nav controller sets the toolbar title and its up or drawer icon.
        mtoolbar?.setupWithNavController(navController, appBarConfiguration)
        val navigationView: NavigationView = findViewById(R.id.navView)
        // Selecting a menu item in navView navigates to the destination whose id matches that
        // item.
        NavigationUI.setupWithNavController(navigationView, navController)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
