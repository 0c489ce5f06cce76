/*
 * Wraps each User in an Event, so mapped LiveData delivers the user as a one-shot event.
 */
package com.rallalix.ui.main_screen.ride_request_parent_fragment

import androidx.arch.core.util.Function
import com.rallalix.model.User
import com.rallalix.utils.Event
import com.rallalix.utils.asEvent

class RideViewModelUserEventMapper: Function<User, Event<User>> {
    override fun apply(user: User): Event<User> {
        return user.asEvent()
    }

}
