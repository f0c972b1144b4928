/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null for null input or
 * when MD5 is unavailable.
 */
package shopping.express.sales.ali.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class Md5Utils {
    static {
        Pattern.compile("[\\-0-9]+");
        "0123456789ABCDEF".toCharArray();
    }

    public static String md5(String content) {
        if (content == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR-ing in 256 forces three hex digits and substring(1, 3) keeps the last two,
                // e.g. byte 0x0A gives 0x10a, then "0a".
                sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
