/*
 * Computes a lowercase hex MD5 digest of a string, and saves or reads a user name under the
 * user_name key through SharePrefUtil.
 */
package com.cydaza.wssdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    public static String md5(String value) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // 定义一个字节数组
        byte[] secretBytes = null;
        String md5Str = "";

        try {
            // 生成一个MD5摘要计算器
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 对字符串计算摘要
            md.update(value.getBytes());
            // 获得摘要数据
            secretBytes = md.digest();

            StringBuilder sb = new StringBuilder();

            for (byte secretByte : secretBytes) {

                // 将字节转换为十六进制形式的字符串，与0xFF进行与运算是为了取无符号值
                String binaryStr = Integer.toHexString(secretByte & 0xFF);
                // A single-digit hex value gets a leading zero so each byte gives two characters;
                // for example, 0x0a becomes 0a, and the 16-byte digest always yields 32
                // characters.
                if (binaryStr.length() == 1) {
                    binaryStr = "0" + binaryStr;
                }
                sb.append(binaryStr);
            }
            md5Str = sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return md5Str;
    }

    public static void setUsername(Context context, String username) {
        SharePrefUtil.getInstance(context).putString("user_name", username);
    }
    public static String getUsername(Context context) {
        String name = SharePrefUtil.getInstance(context).getString("user_name");
        // A missing name reads back as an empty string, never as null.
        if (name == null) {
            name = "";
        }
        return name;
    }
}
