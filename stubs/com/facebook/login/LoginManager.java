// Stand-in for Facebook login (a sign-in service, not rebuilt here): signs in the profile that a test or the launcher sets, and reports cancel when none is set.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;
import org.json.JSONObject;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;
    private JSONObject profile;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The profile (id, first_name, last_name, email) that the next log in signs in; null cancels. */
    public void setProfile(JSONObject profile) {
        this.profile = profile;
    }

    public JSONObject getProfile() {
        return profile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The CallbackManager is ignored, so results never pass through onActivityResult as they
        // do in the SDK.
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        JSONObject signedIn = profile;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) return;
            if (signedIn == null) target.onCancel();
            else target.onSuccess(new LoginResult(new AccessToken(signedIn.optString("id"))));
        });
    }

    /**
     * Leaves the profile in place, whereas the SDK clears the current token and profile.
     */
    public void logOut() {
    }
}
