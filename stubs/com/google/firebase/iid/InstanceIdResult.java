// Stand-in for Firebase instance id (a push service, not rebuilt here): this installation's push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
