// Stand-in for the AWS SDK (Cognito + S3 storage, not rebuilt here): uploads are stored as local files.
package com.amazonaws.auth;

import android.content.Context;
import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {
    private final String identityPoolId;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
    }

    public AWSCredentials getCredentials() {
        // Returns the pool id as the access key id, while the SDK fetches temporary credentials
        // from Cognito.
        return () -> identityPoolId;
    }
}
