/*
 * Builds hex digest strings and request signatures, and copies text to the clipboard. md5Crypto
 * and generateSHA1Str hash a string's default-charset bytes into lowercase, zero-padded hex.
 * messageJiami puts its four arguments under fixed keys, and generateSign joins them in sorted key
 * order with formatUrlMap. generateSign then appends a key derived from the timestamp's digits by
 * signKey and returns the uppercased SHA-1 hex. getSHA1 instead concatenates four strings in
 * sorted order before hashing.
 */
package shop.much.yanwei.util;

import android.content.ClipboardManager;
import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;
import java.util.TreeMap;

public class CryptoUtils {

    /**
     * Returns 32 lowercase hex characters, or an empty string if MD5 is unavailable.
     */
    public static String md5Crypto(String data) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("md5");

            byte[] bytes = messageDigest.digest(data.getBytes());
            StringBuffer buffer = new StringBuffer();

            for (byte b : bytes) {
                // Masking with 0xff keeps the value in 0–255, so toHexString yields at most two
                // digits instead of eight; one-digit results get a leading 0, e.g. 10 becomes
                // "0a".
                int number = b & 0xff;
                String str = Integer.toHexString(number);
                if (str.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(str);
            }
            return buffer.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static SortedMap<String, String> sortMapByKey(Map<String, String> map) {
        // Copies into a TreeMap, so iteration follows the keys' natural ascending order; the
        // argument map is left unchanged.
        TreeMap<String, String> treeMap = new TreeMap<>(map);
        return treeMap;
    }

    /**
     * With keys sorted, the signed text reads
     * mobile=deviceId&nonceStr=messageCode&timestamp=timeStrap&typeCode=pageCode&skey=…, so
     * deviceId is sent under "mobile" and pageCode under "typeCode".
     */
    public static String messageJiami(String pageCode, String deviceId, String messageCode, String timeStrap) {
        Map<String, String> map = new HashMap<>(4);
        map.put("nonceStr", messageCode);
        map.put("timestamp", timeStrap);
        map.put("mobile", deviceId);
        map.put("typeCode", pageCode);
        return generateSign(map);
    }

    private static String generateSign(Map<String, String> params) {
        String sStr = formatUrlMap(params);
        // signKey needs a timestamp of at least seven characters whose chosen characters parse as
        // digits; otherwise it throws instead of returning null.
        sStr += "&skey=" + signKey(params.get("timestamp"));
        try {
            return generateSHA1Str(sStr).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            // Null is returned only when no SHA-1 implementation is available.
            return null;
        }
    }

    /**
     * 格式化参数
     *
     * @param paraMap 请求参数
     * @return 最终参数
     */
    private static String formatUrlMap(Map<String, String> paraMap) {
        List<String> infoIds = new ArrayList<String>(paraMap.keySet());
        Collections.sort(infoIds);
        StringBuilder signStr = new StringBuilder();
        for (String infoId : infoIds) {
            signStr.append(infoId);
            signStr.append("=");
            signStr.append(paraMap.get(infoId));
            signStr.append("&");
        }
        // Drops the trailing '&'; an empty map would make this substring(0, -1) and throw.
        return signStr.substring(0,signStr.length() - 1);
    }

    private static String signKey(String timestamp) {

        // Example "1234567890": the character at index 6 is '7', so odd is 1; odd indices hold 2,
        // 4, 6, 8 and 0, the 0 is skipped, and the key is 2*4*6*8 = 384.
        int odd = Integer.valueOf(timestamp.substring(6, 7)) % 2;
        char[] chars = timestamp.toCharArray();
        int sum = 1;
        for (int i = 0; i < chars.length; i++){
            // Zeros are skipped so they don't wipe out the product; since sum starts at 1, a
            // timestamp with no non-zero digit at those indices gives "1".
            if (i%2 == odd && !Objects.equals(chars[i],'0')){
                sum *= Integer.valueOf(String.valueOf(chars[i]));
            }
        }
        return String.valueOf(sum);
    }

    public static String getSHA1(String token, String timestamp, String nonce, String encrypt) throws NoSuchAlgorithmException {
        // Sorting makes the result independent of argument order; a null element would make the
        // sort throw.
        String[] array = new String[]{token, timestamp, nonce, encrypt};
        StringBuffer sb = new StringBuffer();
        // 字符串排序
        Arrays.sort(array);
        for (int i = 0; i < 4; i++) {
            sb.append(array[i]);
        }
        String str = sb.toString();
        // SHA1签名生成
        return generateSHA1Str(str);
    }

    /**
     * Returns 40 lowercase hex characters; generateSign uppercases them.
     */
    public static String generateSHA1Str(String str) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(str.getBytes());
        byte[] digest = md.digest();
        StringBuffer hexstr = new StringBuffer();
        String shaHex = "";
        for (int i = 0; i < digest.length; i++) {
            shaHex = Integer.toHexString(digest[i] & 0xFF);
            if (shaHex.length() < 2) {
                // append(0) adds the character '0', padding one-digit bytes to two places.
                hexstr.append(0);
            }
            hexstr.append(shaHex);
        }
        return hexstr.toString();
    }

    public static void copyToClipboard(Context mContext, String content) {
        // Uses the plain-text setText of android.content.ClipboardManager, replacing whatever the
        // clipboard held.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        clipboard.setText(content);
    }

}
