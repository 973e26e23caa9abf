package app.common2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Description: md5
 */

public class Md5Utils {
    /**
     *
     * 用来获取MD5值，传入字符串，返回十六进制的MD5值
     *
     * */

    public static String md5(String string) {
        String hex = "";

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");

            byte[] b = digest.digest(string.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte aByte : b) {
                int i = aByte & 0xff;
                String s = Integer.toHexString(i);
                if (s.length() == 1) sb.append("0");
                sb.append(s);
            }
            hex = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hex;
    }


}
