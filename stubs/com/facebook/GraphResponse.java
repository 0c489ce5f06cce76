// Stand-in for Facebook login (a sign-in service, not rebuilt here): signs in the profile that a test or the launcher sets, and reports cancel when none is set.
package com.facebook;

public final class GraphResponse {
    /**
     * Holds no JSON or error, unlike the SDK's response.
     */
    GraphResponse() {
    }
}
