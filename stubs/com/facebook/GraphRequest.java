// Stand-in for Facebook login (a sign-in service, not rebuilt here): signs in the profile that a test or the launcher sets, and reports cancel when none is set.
// The "me" request answers with the signed-in profile.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.facebook.login.LoginManager;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        // The token is ignored.
        return new GraphRequest(callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        // Answers from the LoginManager profile instead of a network call, ignoring any fields
        // parameter.
        JSONObject profile = LoginManager.getInstance().getProfile();
        JSONObject me = profile == null ? new JSONObject() : profile;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
    }
}
