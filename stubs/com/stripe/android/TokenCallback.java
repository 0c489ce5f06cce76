// Stand-in for the Stripe SDK (billing, not rebuilt here): turns the typed card into a token locally; no payment is ever taken.
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
    void onError(Exception error);

    void onSuccess(Token token);
}
