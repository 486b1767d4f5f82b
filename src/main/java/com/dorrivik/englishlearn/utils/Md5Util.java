/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns them as hex, two characters per byte.
 */
package com.dorrivik.englishlearn.utils;

import java.security.MessageDigest;

/**
 * MD5加密，32位小写
 */
public class Md5Util {

    public static String md5Encode(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff keeps negative bytes as two digits, so -1 becomes ff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
