// Stand-in for the Stripe SDK (billing, not rebuilt here): turns the typed card into a token locally; no payment is ever taken.
package com.stripe.android.model;

public final class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? "" : number.replaceAll("[^0-9]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getLast4() {
        return number.length() < 4 ? number : number.substring(number.length() - 4);
    }

    public Integer getExpMonth() { return expMonth; }

    public Integer getExpYear() { return expYear; }

    /**
     * Only Visa, MasterCard and American Express are told apart; other brands the SDK knows, such
     * as Discover, come out as Unknown.
     */
    public String getBrand() {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("^5[1-5].*")) return "MasterCard";
        if (number.matches("^3[47].*")) return "American Express";
        return "Unknown";
    }

    /** Luhn check, a month 1-12 and a year not in the past, and a 3-4 digit CVC. */
    public boolean validateCard() {
        if (number.length() < 12 || expMonth == null || expYear == null || cvc == null || !cvc.matches("[0-9]{3,4}")) return false;
        if (expMonth < 1 || expMonth > 12) return false;
        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = expYear < 100 ? 2000 + expYear : expYear;
        if (year < now.get(java.util.Calendar.YEAR) || (year == now.get(java.util.Calendar.YEAR) && expMonth < now.get(java.util.Calendar.MONTH) + 1)) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
