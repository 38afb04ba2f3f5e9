/*
 * Builds and parses production-test sub-frames. Each is an 8-byte big-endian header (16-bit
 * sub-command, 16-bit error number, 32-bit payload length) followed by the payload. The public
 * static builders make a plain frame with a private builder, then packUwt adds a length, the
 * caller's sn, an MD5 digest and random bytes, AES-encrypts that through EncryptTool and appends
 * five more random bytes. Incoming bytes go the other way: resolveFpt strips the tail, decrypts,
 * skips the prefix and hands the frame to resolve, and the status and uplink methods then read the
 * result. Outside resolve, only setDataLen writes the length field, and setData calls it.
 */
package cn.talnetra.tooling.pojo;

import cn.talnetra.tooling.tool.EncryptTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.RandomTool;
import cn.talnetra.tooling.tool.base.log;

@SuppressWarnings("AliControlFlowStatementWithoutBraces")
public class SubFrame {
    /**
     * Header size in bytes: 2 for the sub-command, 2 for the error number and 4 for the data
     * length.
     */
    public static final int HEAD_LENGTH = 8;
    private final byte[] head = new byte[HEAD_LENGTH];
    /**
     * setData and resolve replace this array rather than writing into it.
     */
    private byte[] data = FrameTool.EMPTY_BYTE_DATA;

    private SubFrame() {
    }

    public static SubFrame create() {
        return new SubFrame();
    }

    /**
     * Keeps only the low 16 bits, big-endian in head[0..1]; for example 0x12345 is stored as 0x23
     * 0x45 and reads back as 0x2345.
     */
    public SubFrame setFptSubCmd(int fptSubCmd) {
        {
            int b0 = (fptSubCmd & 0xFF00) >>> 8;
            head[0] = (byte) (b0 & 0xFF);
            int b1 = (fptSubCmd & 0xFF) >>> 0;
            head[1] = (byte) (b1 & 0xFF);
        }
        return this;
    }

    public int getSubCmd() {
        return ((head[0] & 0xFF) << 8) + ((head[1] & 0xFF) << 0);
    }

    /**
     * Same 16-bit big-endian packing as the sub-command, into head[2..3].
     */
    public SubFrame setErrNum(int errNum) {
        {
            int b2 = (errNum & 0xFF00) >>> 8;
            head[2] = (byte) (b2 & 0xFF);
            int b3 = (errNum & 0xFF) >>> 0;
            head[3] = (byte) (b3 & 0xFF);
        }
        return this;
    }

    public int getErrNum() {
        return ((head[2] & 0xFF) << 8) + ((head[3] & 0xFF) << 0);
    }

    // 这是算出来的，所以是 private
    private SubFrame setDataLen(int dataLen) {
        {
            // Writes all 32 bits big-endian into head[4..7]; it is private because setData derives
            // it from the payload length.
            int b4 = (dataLen & 0xFF000000) >>> 24;
            head[4] = (byte) (b4 & 0xFF);
            int b5 = (dataLen & 0xFF0000) >>> 16;
            head[5] = (byte) (b5 & 0xFF);
            int b6 = (dataLen & 0xFF00) >>> 8;
            head[6] = (byte) (b6 & 0xFF);
            int b7 = (dataLen & 0xFF) >>> 0;
            head[7] = (byte) (b7 & 0xFF);
        }
        return this;
    }

    /**
     * Bytes are masked to 0..255 before shifting, but a head[4] of 0x80 or above still makes the
     * sum negative, which resolve rejects.
     */
    public int getDataLen() {
        return ((head[4] & 0xFF) << 24) +
                ((head[5] & 0xFF) << 16) +
                ((head[6] & 0xFF) << 8) +
                ((head[7] & 0xFF) << 0);
    }

    /**
     * Stores the array by reference and syncs the header length to it; a null argument throws
     * NullPointerException at data.length.
     */
    public SubFrame setData(byte[] data) {
        this.data = data;
        return setDataLen(data.length);
    }

    // 退出产测
    private static byte[] geneExitProductionTestModeUwt() {
        // Sub-command 0x05 with error 0 and a zero length field; the matching reply is checked
        // against 0x06.
        return SubFrame.create()
                .setFptSubCmd(0x05) // 退出产测
                .setErrNum(0)
                .setData(FrameTool.EMPTY_BYTE_DATA)
                .setDataLen(0)
                .toByteArray();
    }

    // 进入产测
    private static byte[] geneEnterProductionTestModeUwt() {
        // Sub-command 0x01; isProductionTestModeEntered checks the matching reply against 0x02.
        return SubFrame.create()
                .setFptSubCmd(0x01) // 进入产测
                .setErrNum(0)
                .setData(FrameTool.EMPTY_BYTE_DATA)
                .setDataLen(0)
                .toByteArray();
    }

    // 产测数据下行
    private static byte[] geneProductionTestDataDownlinkUwt(byte[] data) {
        // Sub-command 0x03 carrying the caller's bytes as payload, so its length field equals
        // data.length.
        return SubFrame.create()
                .setFptSubCmd(0x03) // 产测透传数据下行
                .setErrNum(0)
                .setData(data)
                .setDataLen(data.length)
                .toByteArray();
    }

    /**
     * Wraps a plain frame for sending. The AES input is a 2-byte length, a 4-byte sn, a 32-byte
     * digest slot, 4 random bytes and then the frame, and the ciphertext is followed by 5 more
     * random bytes; resolveFpt undoes this by dropping those 5 bytes and skipping the 42-byte
     * prefix.
     */
    private static byte[] packUwt(byte[] uwt, int sn) {
        // 生成随机数
        byte[] random4Arr = {
                (byte) (RandomTool.randomInt() & 0xFF),
                (byte) (RandomTool.randomInt() & 0xFF),
                (byte) (RandomTool.randomInt() & 0xFF),
                (byte) (RandomTool.randomInt() & 0xFF),
        };
        // These five bytes are appended after encryption and are part of neither the digest nor
        // the ciphertext.
        byte[] random5Arr = {
                (byte) (RandomTool.randomInt() & 0xFF),
                (byte) (RandomTool.randomInt() & 0xFF),
                (byte) (RandomTool.randomInt() & 0xFF),
                (byte) (RandomTool.randomInt() & 0xFF),
                (byte) (RandomTool.randomInt() & 0xFF)
        };

        // 计算 MD5: rand + data
        // 计算MD5  原始数据
        byte[] md5Raw = new byte[4 + uwt.length];
        // The digest covers the same 4 random bytes that are later placed in the AES input,
        // followed by the frame.
        System.arraycopy(random4Arr, 0, md5Raw, 0, 4);
        System.arraycopy(uwt, 0, md5Raw, 4, uwt.length);
        byte[] md5 = EncryptTool.md5Encrypt(md5Raw);

        // 计算 AES 加密
        // 计算 uwt 中的 len
        int tempLen = 16 + 4 + 16 + 4;
        // Counts the bytes after the 2-byte length field itself, that is 40 plus the frame; an
        // 8-byte header-only frame gives 48, written as 0x00 0x30.
        tempLen += uwt.length;


        // len + sn + md5 + rand + uwt
        byte[] aesRaw = new byte[2 + 4 + 32 + 4 + uwt.length];
        {
            // Only the low 16 bits of the length are written, big-endian.
            int b2 = (tempLen & 0xFF00) >>> 8;
            aesRaw[0] = (byte) b2;
            int b3 = (tempLen & 0xFF) >>> 0;
            aesRaw[1] = (byte) b3;
        }
        {
            // Sequence number, 32 bits big-endian, at offsets 2..5.
            int b0 = (sn & 0xFF000000) >>> 24;
            aesRaw[2] = (byte) (b0 & 0xFF);
            int b1 = (sn & 0xFF0000) >>> 16;
            aesRaw[3] = (byte) (b1 & 0xFF);
            int b2 = (sn & 0xFF00) >>> 8;
            aesRaw[4] = (byte) (b2 & 0xFF);
            int b3 = (sn & 0xFF) >>> 0;
            aesRaw[5] = (byte) (b3 & 0xFF);
        }

        // The digest starts at offset 6 inside a 32-byte slot; the random bytes at 38 and the
        // frame at 42 are placed by fixed offsets, not by md5.length.
        System.arraycopy(md5, 0, aesRaw, 6, md5.length);
        System.arraycopy(random4Arr, 0, aesRaw, 6 + 32, 4);
        System.arraycopy(uwt, 0, aesRaw, 6 + 32 + 4, uwt.length);
        // aes 加密
        byte[] aesData = EncryptTool.aesEncrypt(aesRaw);

        // 末尾加上 5 字节随机数
        byte[] aesFinalData = new byte[aesData.length + 5];
        // Ciphertext first, then the 5 random bytes at the very end, which resolveFpt strips by
        // length alone.
        System.arraycopy(aesData, 0, aesFinalData, 0, aesData.length);
        System.arraycopy(random5Arr, 0, aesFinalData, aesFinalData.length - 5, 5);
        return aesFinalData;
    }


    /**
     * The sn comes from the caller so WifiFrame can put the same number in its outer header.
     */
    public static byte[] geneExitProductionTestMode(int sn) {
        byte[] exitProductionTestModeUwt = geneExitProductionTestModeUwt();
        return packUwt(exitProductionTestModeUwt, sn);
    }

    public static byte[] geneEnterProductionTestMode(int sn) {
        byte[] enterProductionTestModeUwt = geneEnterProductionTestModeUwt();
        return packUwt(enterProductionTestModeUwt, sn);
    }

    public static byte[] geneProductionTestDataDownlink(int sn, byte[] data) {
        byte[] uwt = geneProductionTestDataDownlinkUwt(data);
        return packUwt(uwt, sn);
    }

    /**
     * Rejects null or fewer than 5 bytes before anything is decrypted.
     */
    public static SubFrame resolveFpt(byte[] encryptedBytes) {
        if (encryptedBytes == null || encryptedBytes.length < 5) {
            throw new IllegalArgumentException("FPT 子命令数据长度错误");
        }
        byte[] encryptedDataWithoutRandom5 = new byte[encryptedBytes.length - 5];
        System.arraycopy(encryptedBytes, 0, encryptedDataWithoutRandom5, 0, encryptedDataWithoutRandom5.length);

        // Decrypts everything except the trailing 5 bytes; the length, sn, digest and random
        // fields that follow are skipped, not checked.
        byte[] decrypt = EncryptTool.aesDecrypt(encryptedDataWithoutRandom5);

        // The 42 prefix bytes (2+16+4+16+4) match the 2+4+32+4 layout of packUwt; a 50-byte
        // plaintext leaves an 8-byte frame.
        int uwtLen = decrypt.length - (2 + 16 + 4 + 16 + 4);
        if(uwtLen < 0) {
            throw new IllegalArgumentException("uwt 数据长度错误");
        }

        byte[] uwt = new byte[uwtLen];
        System.arraycopy(decrypt, (2 + 16 + 4 + 16 + 4), uwt, 0, uwtLen);


        return resolve(uwt);
    }


    /**
     * Parses a plain frame: the header from the first 8 bytes, then a payload of the length that
     * header declares.
     */
    public static SubFrame resolve(byte[] plainBytes) {
        if (plainBytes == null || plainBytes.length < HEAD_LENGTH) {
            throw new IllegalArgumentException("子命令数据长度错误");
        }

        SubFrame subFrame = SubFrame.create();
        System.arraycopy(plainBytes, 0, subFrame.head, 0, HEAD_LENGTH);

        int dataLen = plainBytes.length - HEAD_LENGTH;
        int realDataLen = subFrame.getDataLen();
        // Rejects a negative length or one longer than the bytes that follow; extra trailing bytes
        // are allowed and dropped. With 10 input bytes, a declared length of 2 gives 2 data bytes,
        // while 3 throws.
        if (realDataLen < 0 || realDataLen > dataLen) {
            throw new IllegalArgumentException("子命令 帧头数据长度与实际数据长度不相符");
        }
        // A fresh array, so the frame shares no storage with the input.
        subFrame.data = new byte[realDataLen];
        System.arraycopy(plainBytes, HEAD_LENGTH, subFrame.data, 0, realDataLen);

        return subFrame;
    }


    /**
     * Expects sub-command 0x06. Error 0 returns true and 1 returns false; any other value is
     * logged and also returns false, so false alone does not tell these cases apart.
     */
    public boolean isProductionTestModeExited() {
        if (getSubCmd() != 0x06) {
            log.e("子命令头错误，不是退出产测模式的 ACK");
            return false;
        }

        int errNum = getErrNum();
        if (errNum == 0) {
            return true;
        } else if (errNum == 1) {
            return false;
        }

        log.e("子命令错误码异常");
        return false;
    }

    /**
     * Same rules as the exit check, but for sub-command 0x02.
     */
    public boolean isProductionTestModeEntered() {
        if (getSubCmd() != 0x02) {
            log.e("子命令头错误，不是进入产测模式的 ACK");
            return false;
        }

        int errNum = getErrNum();
        if (errNum == 0) {
            return true;
        } else if (errNum == 1) {
            return false;
        }

        log.e("子命令错误码异常");
        return false;
    }

    /**
     * Only sub-command 4 carries uplink data, and anything else throws rather than returning
     * false; the internal array is returned as is.
     */
    public byte[] getUplinkData() {
        if (getSubCmd() != 4) {
            throw new IllegalArgumentException("子命令头错误，不是产测透传数据上行的 UP");
        }
        return data;
    }

    /**
     * Header followed by the current data; the length field is not recomputed here, so it reflects
     * the last setData or setDataLen call.
     */
    public byte[] toByteArray() {
        byte[] res = new byte[data.length + HEAD_LENGTH];
        System.arraycopy(head, 0, res, 0, HEAD_LENGTH);
        System.arraycopy(data, 0, res, HEAD_LENGTH, data.length);
        return res;
    }

    @Override
    public String toString() {
        return "SubFrame{" +
                "head=" + FrameTool.toString(head) +
                ", data=" + FrameTool.toString(data) +
                '}';
    }
}
