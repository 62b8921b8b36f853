package standin;

/** Tests only: makes the billing stand-in answer paid, or unpaid again. */
public final class PaidChannel {
    private PaidChannel() {
    }

    public static void answerPaid(boolean paid) {
        Billing.answerPaid = paid;
    }
}
