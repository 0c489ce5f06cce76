// Stand-in for Facebook login (a sign-in service, not rebuilt here): signs in the profile that a test or the launcher sets, and reports cancel when none is set.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Routes no results and always returns false, unlike the SDK's manager, which hands
            // login results to the callback.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
