// Stand-in for the Stripe SDK (billing, not rebuilt here): turns the typed card into a token locally; no payment is ever taken.
package com.stripe.android.model;

public final class Token {
    private final String id;
    private final Card card;

    public Token(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public String getId() { return id; }

    public Card getCard() { return card; }
}
