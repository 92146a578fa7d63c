package backend;

/**
 * Stand-in for the card payment provider the backend charges. It answers unpaid until a test
 * calls setPaying(true).
 */
public class Billing {

    private static volatile boolean paying;

    public static void setPaying(boolean paying) {
        Billing.paying = paying;
    }

    public static boolean charge(String last4, String amount) {
        System.out.println("Billing: " + amount + " to the card ending " + last4 + (paying ? ": paid" : ": unpaid"));
        return paying;
    }
}
