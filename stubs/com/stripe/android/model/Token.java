// Stand-in for the Stripe SDK (billing, not rebuilt here): turns the typed card into a token locally; no payment is ever taken.
package com.stripe.android.model;

public final class Token {
    private final String id;
    public Token(String id) {
        this.id = id;
    }

    public String getId() { return id; }
}
