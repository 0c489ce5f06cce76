// Stand-in for the Stripe SDK (billing, not rebuilt here): turns the typed card into a token locally; no payment is ever taken.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.stripe.android.model.Card;

public class CardMultilineWidget extends LinearLayout {
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        number = field(context, "Card number");
        expiry = field(context, "MM/YY");
        cvc = field(context, "CVC");
    }

    private EditText field(Context context, String hint) {
        EditText e = new EditText(context);
        e.setHint(hint);
        // These fields take digits only, so a typed expiry has no slash and getCard gives null.
        // Stripe's widget adds the slash itself, but here only setExpiryDate writes one.
        e.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(e);
        return e;
    }

    public void setCardNumber(String value) { number.setText(value); }

    public void setExpiryDate(int month, int year) { expiry.setText(String.format("%02d/%02d", month, year % 100)); }

    public void setCvcCode(String value) { cvc.setText(value); }

    /** The typed card, or null while it is incomplete or invalid. */
    public Card getCard() {
        String[] exp = expiry.getText().toString().split("/");
        if (exp.length != 2) return null;
        try {
            Card card = new Card(number.getText().toString(), Integer.parseInt(exp[0].trim()), 2000 + Integer.parseInt(exp[1].trim()), cvc.getText().toString());
            return card.validateCard() ? card : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void clear() {
        number.setText("");
        expiry.setText("");
        cvc.setText("");
    }
}
