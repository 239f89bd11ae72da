/*
 * Encrypts short text with an embedded RSA public key and returns Base64 without line breaks.
 */
package com.pellavia.comm

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA 公钥加密（手机号、验证码等），服务器用配对的私钥解密
 */
class RsaUtils private constructor() {

    /**
     * The key is decoded once, when the lazy instance is first used; a malformed key string makes
     * that first use throw.
     */
    private val publicKey = KeyFactory.getInstance("RSA")
        .generatePublic(X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)))

    /**
     * 加密后 Base64
     */
    fun encrypt(text: String): String {
        // A new Cipher is made for each call, since a Cipher holds state between init and doFinal.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // toByteArray uses UTF-8; with PKCS#1 padding the input may be at most the key size in
        // bytes minus 11, or doFinal throws.
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    companion object {
        private const val PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpmcPriM43zBNQAPibXtdS73f3rySesr4pl8Q5kIigBJp71jH/yTp0/sfxAGV4sbCd/EGz3IHK3Iq74cvRdWjkajlaQI7qUt/LJRDoq1khVKkd+B2ONwhMl2Lq0PNQ5zdO4ZnFCDeK5ivLCS5SWtuQX9Ss6Uqh04HQeQ3+DzktXwIDAQAB"

        val instance by lazy { RsaUtils() }
    }
}
