/*
 * Holds one process-wide AES key and encrypts or decrypts byte arrays with AES in CBC mode without
 * padding, with an MD5 helper used to derive that key. Both setKey overloads hash their input
 * twice with MD5, giving a 16-byte AES-128 key. Either setKey or setFinalKey must run before
 * aesEncrypt(byte[]) or aesDecrypt, because those two read the static KEY. Encryption zero-fills
 * input up to a multiple of 16 bytes. Most failures print a stack trace and return EMPTY_BYTES
 * instead of throwing.
 */
package cn.talnetra.tooling.tool;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptTool {
    private EncryptTool() {
    }

    public static final String AES_CBC_NO_PADDING = "AES/CBC/NoPadding";
    public static final String AES = "AES"; // 高级加密标准（Advanced Encryption Standard）
    public static final String MD5 = "MD5"; // （Message Digest Algorithm 5）信息摘要算法
    /**
     * Shared by every caller and replaced by each setter. It stays null until a setter runs, and
     * new SecretKeySpec(null, ...) throws IllegalArgumentException, which aesEncrypt(byte[]) and
     * aesDecrypt do not catch.
     */
    private static byte[] KEY;
    /**
     * The same IV object is passed to every encrypt and decrypt call, so data only round-trips
     * between these methods when the same key is also used.
     */
    private static final IvParameterSpec IV =
            new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

    public static final byte[] EMPTY_BYTES = new byte[0];


    /**
     * Packs dat2 and then dat1 into 8 bytes, most significant byte first. For example, dat2 = 2
     * and dat1 = 1 give 00 00 00 02 00 00 00 01. The mask ~0x00FFFFFF keeps only the top byte
     * before the unsigned shift by 24.
     */
    public static void setKey(int dat1, int dat2) {
        byte[] dat = new byte[]{
                (byte) ((dat2 & ~0x00FFFFFF) >>> 24), (byte) ((dat2 & 0x00FF0000) >>> 16), (byte) ((dat2 & 0x0000FF00) >>> 8), (byte) ((dat2 & 0x000000FF) >>> 00),
                (byte) ((dat1 & ~0x00FFFFFF) >>> 24), (byte) ((dat1 & 0x00FF0000) >>> 16), (byte) ((dat1 & 0x0000FF00) >>> 8), (byte) ((dat1 & 0x000000FF) >>> 00)
        };

        // The second round hashes the 16-byte first digest, so KEY ends up 16 bytes long, which is
        // a valid AES key length.
        KEY = md5Encrypt(dat);
        KEY = md5Encrypt(KEY);
    }

    /**
     * Applies the same double MD5 derivation as setKey(int, int), but to bytes the caller
     * supplies.
     */
    public static void setKey(byte[] dat) {
        KEY = md5Encrypt(dat);
        KEY = md5Encrypt(KEY);
    }

    /**
     * 直接设置最终秘钥
     * <p>
     * 应直接通过 {@link EncryptTool#setKey(byte[])} 函数进行秘钥设置
     *
     * @param dat 最终秘钥
     */
    public static void setFinalKey(byte[] dat) {
        // Stores the caller's array reference without hashing it. Its length must be 16, 24 or 32
        // bytes, or cipher.init fails with InvalidKeyException; encryption and decryption then
        // print the error and return EMPTY_BYTES.
        KEY = dat;
    }

    /**
     * 计算数据的 MD5 摘要
     *
     * @param data 待处理的数据
     */
    public static byte[] md5Encrypt(byte[] data) {
        // Returns a 16-byte digest. If MD5 is unavailable, it returns the shared EMPTY_BYTES
        // instead.
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(MD5);
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return EMPTY_BYTES;
    }

    /**
     * 加密数据帧
     *
     * @param data 待加密的数据
     */
    public static byte[] aesEncrypt(byte[] data) {
        if (data == null) throw new IllegalArgumentException("加密数据空");
        // NoPadding needs whole 16-byte blocks, so other lengths are zero-filled up to the next
        // block. For example, 20 bytes become 20 + 16 - 4 = 32. Lengths that are already multiples
        // of 16 pass through unchanged.
        if (data.length % 16 != 0) {
            byte[] newData = new byte[data.length + 16 - (data.length % 16)];
            System.arraycopy(data, 0, newData, 0, data.length);
            data = newData;
        }

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(KEY, AES);
            Cipher cipher = Cipher.getInstance(AES_CBC_NO_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IV);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException
                | InvalidAlgorithmParameterException | IllegalBlockSizeException
                | BadPaddingException e) {
            e.printStackTrace();
        }

        return EMPTY_BYTES;
    }

    /**
     * 加密数据帧
     *
     * @param data  待加密的数据
     * @param crypt 秘钥
     */
    public static byte[] aesEncrypt(byte[] data, byte[] crypt) {
        // Unlike the one-argument overload, a null input returns EMPTY_BYTES instead of throwing.
        // The broad catch also turns an unusable crypt key into EMPTY_BYTES.
        if (data == null) return EMPTY_BYTES;
        if (data.length % 16 != 0) {
            byte[] newData = new byte[data.length + 16 - (data.length % 16)];
            System.arraycopy(data, 0, newData, 0, data.length);
            data = newData;
        }

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(crypt, AES);
            Cipher cipher = Cipher.getInstance(AES_CBC_NO_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, IV);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return EMPTY_BYTES;
    }

    /**
     * 解密数据帧
     *
     * @param cipherData 加密的数据
     */
    public static byte[] aesDecrypt(byte[] cipherData) {
        // cipherData must be a whole number of 16-byte blocks, or IllegalBlockSizeException leads
        // to EMPTY_BYTES. The zeros that encryption appended are not stripped from the result.
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(KEY, AES);
            Cipher cipher = Cipher.getInstance(AES_CBC_NO_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IV);
            return cipher.doFinal(cipherData);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException
                | InvalidAlgorithmParameterException | IllegalBlockSizeException
                | BadPaddingException e) {
            e.printStackTrace();
        }

        return EMPTY_BYTES;
    }
}
