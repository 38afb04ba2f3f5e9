/*
 * Builds and parses the outer frame. It is a 16-byte big-endian header (32-bit cmd, 16-bit ctrl,
 * 16-bit error number, 32-bit sn, 32-bit payload length) followed by the payload. Static builders
 * produce fixed request frames (cmd 0x65B1, 0x65B7, 0x65B8) and production-test frames (cmd
 * 0x65BA), numbering each from one class-wide counter. resolveRandom2 passes the exchanged random
 * values to EncryptTool.setKey. The production-test builders wrap SubFrame's encrypted output and
 * reuse its sn in the outer header. resolve turns received bytes into an instance, whose check
 * methods read the payload directly or through SubFrame.resolveFpt.
 */
package cn.talnetra.tooling.pojo;

import cn.talnetra.tooling.tool.EncryptTool;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.log;

@SuppressWarnings("AliControlFlowStatementWithoutBraces")
public class WifiFrame {
    /**
     * cmd takes 4 bytes, ctrl 2, errNum 2, sn 4 and len 4, all big-endian.
     */
    public static final int HEAD_LENGTH = 16;

    /**
     * Class-wide sequence counter shared by every builder; this class only ever increases it and
     * never resets it.
     */
    private static int SN_CODE = 0;
    private final byte[] head = new byte[HEAD_LENGTH];
    private byte[] data = FrameTool.EMPTY_BYTE_DATA;

    private WifiFrame() {
    }

    public static WifiFrame create() {
        return new WifiFrame();
    }

    /**
     * Pre-increment, so the first frame built gets sn 1.
     */
    private static int getSnCodeAndIncrease() {
        return ++SN_CODE;
    }

    /**
     * Reads the counter without increasing it; builders call it right after getSnCodeAndIncrease
     * to reuse the number they just took.
     */
    private static int getSnCode() {
        return SN_CODE;
    }

    /**
     * Full 32 bits big-endian in head[0..3]; for example 0x65B1 becomes 00 00 65 B1.
     */
    public WifiFrame setCmd(int cmd) {
        {
            int b0 = (cmd & 0xFF000000) >>> 24;
            head[0] = (byte) (b0 & 0xFF);
            int b1 = (cmd & 0xFF0000) >>> 16;
            head[1] = (byte) (b1 & 0xFF);
            int b2 = (cmd & 0xFF00) >>> 8;
            head[2] = (byte) (b2 & 0xFF);
            int b3 = (cmd & 0xFF) >>> 0;
            head[3] = (byte) (b3 & 0xFF);
        }
        return this;
    }

    public int getCmd() {
        // Bytes are masked to 0..255 before shifting; a head[0] of 0x80 or above yields a negative
        // int.
        return ((head[0] & 0xFF) << 24) +
                ((head[1] & 0xFF) << 16) +
                ((head[2] & 0xFF) << 8) +
                ((head[3] & 0xFF) << 0);
    }

    /**
     * Low 16 bits only, big-endian in head[4..5].
     */
    public WifiFrame setCtrl(int ctrl) {
        {
            int b4 = (ctrl & 0xFF00) >>> 8;
            head[4] = (byte) (b4 & 0xFF);
            int b5 = (ctrl & 0xFF) >>> 0;
            head[5] = (byte) (b5 & 0xFF);
        }
        return this;
    }

    public int getCtrl() {
        return ((head[4] & 0xFF) << 8) +
                ((head[5] & 0xFF) << 0);
    }

    public WifiFrame setErrNum(int errNum) {
        {
            int b6 = (errNum & 0xFF00) >>> 8;
            head[6] = (byte) (b6 & 0xFF);
            int b7 = (errNum & 0xFF) >>> 0;
            head[7] = (byte) (b7 & 0xFF);
        }
        return this;
    }

    public int getErrNum() {
        return ((head[6] & 0xFF) << 8) +
                ((head[7] & 0xFF) << 0);
    }

    /**
     * sn occupies head[8..11], 32 bits big-endian.
     */
    public WifiFrame setSn(int sn) {
        {
            int b8 = (sn & 0xFF000000) >>> 24;
            head[8] = (byte) (b8 & 0xFF);
            int b9 = (sn & 0xFF0000) >>> 16;
            head[9] = (byte) (b9 & 0xFF);
            int b10 = (sn & 0xFF00) >>> 8;
            head[10] = (byte) (b10 & 0xFF);
            int b11 = (sn & 0xFF) >>> 0;
            head[11] = (byte) (b11 & 0xFF);
        }
        return this;
    }

    public int getSn() {
        return ((head[8] & 0xFF) << 24) +
                ((head[9] & 0xFF) << 16) +
                ((head[10] & 0xFF) << 8) +
                ((head[11] & 0xFF) << 0);
    }

    /**
     * Private because setData keeps it equal to the payload length.
     */
    private WifiFrame setLen(int len) {
        {
            int b12 = (len & 0xFF000000) >>> 24;
            head[12] = (byte) (b12 & 0xFF);
            int b13 = (len & 0xFF0000) >>> 16;
            head[13] = (byte) (b13 & 0xFF);
            int b14 = (len & 0xFF00) >>> 8;
            head[14] = (byte) (b14 & 0xFF);
            int b15 = (len & 0xFF) >>> 0;
            head[15] = (byte) (b15 & 0xFF);
        }
        return this;
    }

    public int getLen() {
        return ((head[12] & 0xFF) << 24) +
                ((head[13] & 0xFF) << 16) +
                ((head[14] & 0xFF) << 8) +
                ((head[15] & 0xFF) << 0);
    }

    /**
     * Keeps the caller's array by reference and sets len to its length.
     */
    public WifiFrame setData(byte[] data) {
        this.data = data;
        return setLen(data.length);
    }

    public byte[] getData()
    {
        return data;
    }

    /**
     * cmd 0x65B1 with a fixed 8-value payload; like every builder here, it takes a fresh sn from
     * the counter.
     */
    public static byte[] geneVerReq() {
        int[] data = {0x05, 0, 0, 1, 0, 0, 0, 0};
        return WifiFrame.create()
                .setCmd(0x65B1)
                .setCtrl(0x300)
                .setErrNum(0)
                .setSn(getSnCodeAndIncrease())
                .setData(FrameTool.intsToBytes(data))
                .toByteArray();
    }

    /**
     * The payload is 0x01, 0x04, then random1 big-endian; for random1 0x12345678 the values are 01
     * 04 12 34 56 78.
     */
    public static byte[] geneRandom1(int random1) {
        int[] data = {
                0x01, 0x04,
                (random1 & 0xFF000000) >>> 24,
                (random1 & 0xFF0000) >>> 16,
                (random1 & 0xFF00) >>> 8,
                (random1 & 0xFF) >>> 0
        };

        return WifiFrame.create()
                .setCmd(0x65B7)
                .setCtrl(0x300)
                .setErrNum(0)
                .setSn(getSnCodeAndIncrease())
                .setData(FrameTool.intsToBytes(data))
                .toByteArray();
    }

    /**
     * Reads a reply laid out like geneRandom1's payload; a payload shorter than 6 bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    public int resolveRandom2(int random1) {
        // Comparing the signed bytes to ints works here because 0x01 and 0x04 are below 0x80.
        if (data[0] != 0x01 || data[1] != 0x04) {
            throw new IllegalArgumentException("数据格式不正确");
        }

        int random2 = ((data[2] & 0xFF) << 24) +
                ((data[3] & 0xFF) << 16) +
                ((data[4] & 0xFF) << 8) +
                ((data[5] & 0xFF) << 0);

        log.v("随机数1: %08X, 随机数2: %08X\n", random1, random2);
        // Both random values go to EncryptTool.setKey, the same class whose AES methods SubFrame
        // calls for production-test frames.
        EncryptTool.setKey(random1, random2);

        return random2;
    }

    /**
     * cmd 0x65B8 with an empty payload.
     */
    public static byte[] geneUserAuth() {
        return WifiFrame.create()
                .setCmd(0x65B8)
                .setCtrl(0x300)
                .setErrNum(0)
                .setSn(getSnCodeAndIncrease())
                .setData(FrameTool.EMPTY_BYTE_DATA)
                .toByteArray();
    }

    /**
     * Throws if the reply is not cmd 0x65B9, or if its error number is neither 0 (true) nor 0x7534
     * (false).
     */
    public boolean isUserAuthOk() {
        if (getCmd() != 0x65B9) {
            throw new IllegalArgumentException("cmd 错误");
        }

        int errNum = getErrNum();
        if (errNum == 0) {
            return true;
        } else if (errNum == 0x7534) {
            return false;
        }

        throw new IllegalArgumentException("你这玩意儿 错误码不对啊");
    }

    /**
     * The counter advances once, and that sn goes both inside the encrypted sub-frame and into the
     * outer header. Evaluating getSnCode before this line would give the header the previous
     * number.
     */
    public static byte[] geneExitProductTestMode() {
        byte[] aesData = SubFrame.geneExitProductionTestMode(getSnCodeAndIncrease());
        // All production-test frames share cmd 0x65BA; the sub-command inside tells them apart.
        return WifiFrame.create()
                .setCmd(0x65BA)
                .setCtrl(0x300)
                .setErrNum(0)
                .setSn(getSnCode())
                .setData(aesData)
                .setLen(aesData.length)
                .toByteArray();
    }

    public static byte[] geneEnterProductTestMode() {
        byte[] aesData = SubFrame.geneEnterProductionTestMode(getSnCodeAndIncrease());
        return WifiFrame.create()
                .setCmd(0x65BA)
                .setCtrl(0x300)
                .setErrNum(0)
                .setSn(getSnCode())
                .setData(aesData)
                .setLen(aesData.length)
                .toByteArray();
    }

    /**
     * Same sn pairing as the mode-switch builders, with the caller's bytes as the sub-frame
     * payload.
     */
    public static byte[] geneProductionTestDataDownlink(byte[] data) {

        byte[] aesData = SubFrame.geneProductionTestDataDownlink(getSnCodeAndIncrease(), data);
        return WifiFrame.create()
                .setCmd(0x65BA)
                .setCtrl(0x300)
                .setErrNum(0)
                .setSn(getSnCode())
                .setData(aesData)
                .setLen(aesData.length)
                .toByteArray();
    }



    /**
     * Parses the outer frame with its exact length check, then the encrypted sub-frame from its
     * payload.
     */
    @Deprecated
    public static SubFrame resolveFpt(byte[] allBytes) {
        WifiFrame wifiFrame = resolve(allBytes);
        return SubFrame.resolveFpt(wifiFrame.getData());
    }

    /**
     * Decrypts and parses the payload on every call; only the inner sub-command is checked, not
     * the outer cmd.
     */
    public boolean isProductionTestModeExited() {
        return SubFrame.resolveFpt(getData()).isProductionTestModeExited();
    }

    public boolean isProductionTestModeEntered() {
        return SubFrame.resolveFpt(getData()).isProductionTestModeEntered();
    }

    /**
     * Throws if the inner sub-command is not 4.
     */
    public byte[] getUplinkData() {
        return SubFrame.resolveFpt(getData()).getUplinkData();
    }


    /**
     * Header then payload; len is whatever the last setData or setLen wrote.
     */
    public byte[] toByteArray() {
        byte[] res = new byte[data.length + HEAD_LENGTH];
        System.arraycopy(head, 0, res, 0, HEAD_LENGTH);
        System.arraycopy(data, 0, res, HEAD_LENGTH, data.length);
        return res;
    }


    /**
     * Unlike SubFrame.resolve, the length field must match the remaining bytes exactly, so
     * trailing bytes are rejected; a negative len (head[12] at 0x80 or above) can never match.
     */
    public static WifiFrame resolve(byte[] bytes) {
        if (bytes == null || bytes.length < HEAD_LENGTH) {
            throw new IllegalArgumentException("你这玩意长度不对啊");
        }

        WifiFrame wifiFrame = WifiFrame.create();
        System.arraycopy(bytes, 0, wifiFrame.head, 0, HEAD_LENGTH);
        int dataLen = bytes.length - HEAD_LENGTH;
        if (wifiFrame.getLen() != dataLen) {
            throw new IllegalArgumentException("数据帧 帧头数据长度与实际数据长度不相符");
        }
        // A fresh copy, so later changes to the input do not affect the frame.
        wifiFrame.data = new byte[dataLen];
        System.arraycopy(bytes, HEAD_LENGTH, wifiFrame.data, 0, dataLen);
        return wifiFrame;
    }

    @Override
    public String toString() {
        return "WifiFrame{" +
                "head=" + FrameTool.toString(head) +
                ", data=" + FrameTool.toString(data) +
                '}';
    }
}
