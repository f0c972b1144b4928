/*
 * Makes 20-character ids: the current milliseconds as 8 base-64 characters, then 12 base-64
 * characters of random state. PUSH_CHARS runs in ascending ASCII order, so ids from later
 * milliseconds sort after earlier ones. Synchronized because the static state is shared.
 */
package shopping.express.sales.ali.utilities;

public class UniqueIdGenerator {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime = 0;
    private static int[] lastRandChars = new int[72];

    public static synchronized String nextId() {
        long now = System.currentTimeMillis();
        boolean duplicateTime = now == lastPushTime;
        lastPushTime = now;
        char[] timeStampChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            // Most significant digit ends up first, e.g. now = 130 gives 130 % 64 = 2 ('1'), then
            // 2 ('1'), then zeros ('-'): "------11".
            timeStampChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now = (long) Math.floor(now / 64);
        }
        if (now != 0) {
            throw new AssertionError("We should have converted the entire timestamp.");
        }
        StringBuilder id = new StringBuilder(20);
        for (char c : timeStampChars) {
            id.append(c);
        }
        if (!duplicateTime) {
            for (int i = 0; i < 12; i++) {
                lastRandChars[i] = (int) Math.floor(64.0d * Math.random());
            }
        } else {
            // Same millisecond as the last id: increment the random part instead of regenerating it
            int i;
            // Carries like an odometer: trailing 63s become 0 and the next digit goes up by one,
            // e.g. [..., 5, 63] becomes [..., 6, 0].
            for (i = 11; i >= 0 && lastRandChars[i] == 63; i--) {
                lastRandChars[i] = 0;
            }
            lastRandChars[i]++;
        }
        for (int i = 0; i < 12; i++) {
            id.append(PUSH_CHARS.charAt(lastRandChars[i]));
        }
        if (id.length() != 20) {
            throw new AssertionError("Length should be 20.");
        }
        return id.toString();
    }
}
