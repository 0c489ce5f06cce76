// Stand-in for the Stripe SDK (billing, not rebuilt here): turns the typed card into a token locally; no payment is ever taken.
// The token id carries the brand, last digits and expiry so that the backend replacement can store the card.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import java.util.UUID;

public class Stripe {
    /**
     * The context and the publishable key are ignored.
     */
    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(Card card, TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!card.validateCard()) {
                callback.onError(new IllegalArgumentException("Your card's details are not valid"));
                return;
            }
            String id = "tok_" + card.getBrand().replace(' ', '-') + "_" + card.getLast4() + "_" + card.getExpMonth()
                    + "_" + card.getExpYear() + "_" + UUID.randomUUID().toString().substring(0, 8);
            callback.onSuccess(new Token(id));
        });
    }
}
