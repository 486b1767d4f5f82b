/*
 * Hashes a string's UTF-8 bytes with MD5 into lowercase hex. For the same input it matches
 * Md5Util.md5Encode, but it throws no checked exception.
 */
package com.dorrivik.englishlearn.utils.yinpinhecheng;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串的 MD5（十六进制小写），用作文件名后缀
 */
public class MD5Util {

    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %x prints a byte as unsigned, so -1 becomes ff without any masking.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
