/*
 * Signs a string with an RSA private key: the key text is decoded with Base64Coder into PKCS#8
 * bytes and turned into a PrivateKey, the string's UTF-8 bytes are signed with SHA1WithRSA, and
 * the signature bytes are encoded back to text with Base64Coder.
 */
package com.alnenor.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA私钥签名工具类
 */
public class RsaSigner {
    public static final String KEY_ALGORITHM = "RSA";
    public static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";
    public static final String CHARSET_NAME = "UTF-8";

    /**
     * 签名
     *
     * @param originStr  原字符串
     * @param privateKey 私钥（加签时使用）
     * @return 签名后的字符串
     */
    public static String sign(String originStr, String privateKey) {
        try {
            byte[] privKeyByte = Base64Coder.decode(privateKey);
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privKeyByte);
            KeyFactory keyf = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(pkcs8EncodedKeySpec);
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(priKey);
            signature.update(originStr.getBytes(CHARSET_NAME));
            byte[] signed = signature.sign();
            return Base64Coder.encode(signed);
        } catch (Exception e) {
            // Any failure, from key decoding to a missing algorithm, surfaces as one unchecked
            // IllegalStateException with the cause kept.
            throw new IllegalStateException("签名失败", e);
        }
    }


}
