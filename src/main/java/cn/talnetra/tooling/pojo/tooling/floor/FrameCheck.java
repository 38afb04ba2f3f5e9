/*
 * Validates raw byte frames and reports the first problem found as an int code, which wasWrong
 * tests against zero and code2String turns into a label. Every correct* method first rejects null,
 * an unacceptable length or a byte 0 other than 0x1. Most then walk the frame with a running
 * index: function byte at 1, error-code byte at 4, data-length byte at 5, then kind-specific bytes
 * and checksums. Checks run in a fixed order and return on the first mismatch, so the code names
 * the earliest bad field. The was* predicates look only at bytes 0 and 1 to tell which kind a
 * frame is. All members are static and share no mutable state.
 */
package cn.talnetra.tooling.pojo.tooling.floor;

import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.In2OutdoorFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.Out2IndoorFrame;
import cn.talnetra.tooling.tool.DataTool;

public class FrameCheck {
    /**
     * Result codes of the correct* methods. 0 is the only passing value; every other code names
     * the first field that failed.
     */
    private static final int CORRECT_DATA_CODE = 0;
    private static final int WRONG_FOR_BYTE_LENGTH = 1;
    private static final int WRONG_FOR_FUNCTION = 2;
    private static final int WRONG_FOR_ERROR_CODE = 3;
    private static final int WRONG_FOR_DATA_LENGTH = 4;
    private static final int WRONG_FOR_CODE_HEAD = 5;
    private static final int WRONG_FOR_GUIDE_CODE = 6;
    private static final int WRONG_FOR_CHECKSUM = 7;
    private static final int WRONG_FOR_FRAME_LENGTH = 8;
    private static final int WRONG_FOR_SUB_DATA_LENGTH = 9;
    private static final int WRONG_FOR_MONIT_STATE = 10;
    private static final int WRONG_FOR_GUIDE_CODE_HEAD = 11;
    private static final int WRONG_FOR_MONIT_COMOUT_STATE = 12;
    private static final int WRONG_FOR_MONIT_COMOUT_1008_FLAGS = 13;
    private static final int WRONG_FOR_MONIT_COMOUT_1039_FLAGS = 14;
    private static final int WRONG_FOR_EE_LENGTH = 15;
    private static final int WRONG_FOR_EE_INDEX = 16;

    /**
     * Holds only static members and is never instantiated.
     */
    private FrameCheck() {
    }

    public static boolean wasWrong(int correctDataCode) {
        return correctDataCode != CORRECT_DATA_CODE;
    }

    /**
     * Any code outside the defined set falls through to "Unknown ". Every label except "OK" ends
     * with a space.
     */
    public static String code2String(int correctDataCode) {
        switch (correctDataCode) {
            case CORRECT_DATA_CODE:
                return "OK";
            case WRONG_FOR_BYTE_LENGTH:
                return "错误 null|长度|[0] ";
            case WRONG_FOR_FUNCTION:
                return "错误 功能 ";
            case WRONG_FOR_ERROR_CODE:
                return "错误 错误码 ";
            case WRONG_FOR_DATA_LENGTH:
                return "错误 数据长度 ";
            case WRONG_FOR_CODE_HEAD:
                return "错误 码头 ";
            case WRONG_FOR_GUIDE_CODE:
                return "错误 引导码 ";
            case WRONG_FOR_CHECKSUM:
                return "错误 校验和 ";
            case WRONG_FOR_EE_LENGTH:
                return "错误 ee长度 ";
            case WRONG_FOR_EE_INDEX:
                return "错误 ee起始地址 ";
            case WRONG_FOR_FRAME_LENGTH:
                return "错误 帧长 ";
            case WRONG_FOR_MONIT_STATE:
                return "错误 监听数据状态 ";
            case WRONG_FOR_MONIT_COMOUT_STATE:
                return "错误 外机监控数据状态 ";
            case WRONG_FOR_SUB_DATA_LENGTH:
                return "错误 子数据长度 ";
            case WRONG_FOR_GUIDE_CODE_HEAD:
                return "错误 监听 引导码/码头 ";
            case WRONG_FOR_MONIT_COMOUT_1008_FLAGS:
                return "错误 1008 固定标识位 ";
            case WRONG_FOR_MONIT_COMOUT_1039_FLAGS:
                return "错误 1039 固定标识位 ";
            default:
                return "Unknown ";
        }
    }

    //1直发 新效率测试板收基板信息
    public static int correctSimuIndoor1D1NewEff(byte[] frame) {
        // The && chain short-circuits, so frame[0] is read only after the null and exact-length
        // tests pass.
        if (frame == null || frame.length != 20 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Walk used by the 1D1 checks: 1 = function, 2–3 skipped, 4 = error code, 5 = data length,
        // 6 = code head, then the checksum. The data-length byte equals frame.length − 5, here 20
        // − 5 = 15 = 0x0f.
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0x41)) {
            return WRONG_FOR_FUNCTION;
        }
        // Steps past bytes 2 and 3, which are not inspected, so the next ++index lands on the
        // error-code byte at 4.
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x0f)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //码头
        if (!DataTool.check(frame[++index], 0x17)) {
            return WRONG_FOR_CODE_HEAD;
        }
        // The pre-increment passes 7, the first index after the code head, to
        // DataTool.checkChecksum.
        if (!DataTool.checkChecksum(frame, ++index)) {
            return WRONG_FOR_CHECKSUM;
        }
        return CORRECT_DATA_CODE;
    }

    //1直发 新效率测试板发基板信息
    public static int correctSimuOutdoor1D1NewEff(byte[] frame) {
        // Same walk as the 20-byte variant, for a 15-byte frame: data length 15 − 5 = 10 = 0x0a,
        // function 0x42 and code head 0xe8.
        if (frame == null || frame.length != 15 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0x42)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x0a)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //码头
        if (!DataTool.check(frame[++index], (byte) 0xe8)) {
            return WRONG_FOR_CODE_HEAD;
        }
        if (!DataTool.checkChecksum(frame, ++index)) {
            return WRONG_FOR_CHECKSUM;
        }
        return CORRECT_DATA_CODE;
    }

    //1直发 旧效率测试板收基板信息
    public static int correctSimuIndoor1D1Eff(byte[] frame) {
        // Same 15-byte layout as correctSimuOutdoor1D1Eff; only the function byte (0x41 vs 0x42)
        // and the code head (0xf vs 0xf0) differ.
        if (frame == null || frame.length != 15 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0x41)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x0a)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //码头
        if (!DataTool.check(frame[++index], 0xf)) {
            return WRONG_FOR_CODE_HEAD;
        }
        if (!DataTool.checkChecksum(frame, ++index)) {
            return WRONG_FOR_CHECKSUM;
        }
        return CORRECT_DATA_CODE;
    }

    //1直发 旧效率测试板发基板信息
    public static int correctSimuOutdoor1D1Eff(byte[] frame) {
        if (frame == null || frame.length != 15 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0x42)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x0a)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //码头
        if (!DataTool.check(frame[++index], (byte) 0xf0)) {
            return WRONG_FOR_CODE_HEAD;
        }
        if (!DataTool.checkChecksum(frame, ++index)) {
            return WRONG_FOR_CHECKSUM;
        }
        return CORRECT_DATA_CODE;
    }

    //1直发 空中通信
    public static int correctSimuIndoorFreeCombine(byte[] frame) {
        if (frame == null || frame.length != 24 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Free-combine walk: data length 24 − 5 = 19 = 0x13 at 5, then DataTool compares the guide
        // code starting at index 6 against Out2IndoorFrame.GUIDE_CODE_1.
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0x81)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x13)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //引导码
        if (!DataTool.check(frame, ++index, Out2IndoorFrame.GUIDE_CODE_1)) {
            return WRONG_FOR_GUIDE_CODE;
        }
        //F2被引导字节数
        index += 3;
        // index += 3 moved index from 6 to 9, so this reads index 10. That byte counts the bytes
        // from itself to the end (24 − 10 = 14 = 0x0e). The checksum check below is then given
        // index 10 itself, with no further increment.
        if (!DataTool.check(frame[++index], 0x0e)) {
            return WRONG_FOR_FRAME_LENGTH;
        }
        //F2校验和
        if (!DataTool.checkChecksum(frame, index)) {
            return WRONG_FOR_CHECKSUM;
        }
        return CORRECT_DATA_CODE;
    }

    //1直发 空中通信
    public static int correctSimuOutdoorFreeCombine(byte[] frame) {
        // Same walk as correctSimuIndoorFreeCombine, with function 0x82, data length 31 − 5 = 26 =
        // 0x1a, In2OutdoorFrame.GUIDE_CODE_1, and a frame-length byte at 10 of 31 − 10 = 21 =
        // 0x15.
        if (frame == null || frame.length != 31 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0x82)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x1a)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //引导码
        if (!DataTool.check(frame, ++index, In2OutdoorFrame.GUIDE_CODE_1)) {
            return WRONG_FOR_GUIDE_CODE;
        }
        //F1被引导字节数
        index += 3;
        if (!DataTool.check(frame[++index], 0x15)) {
            return WRONG_FOR_FRAME_LENGTH;
        }
        //F1校验和
        if (!DataTool.checkChecksum(frame, index)) {
            return WRONG_FOR_CHECKSUM;
        }
        return CORRECT_DATA_CODE;
    }

    //0监听 内机帧/外机帧
    public static int correctMonitInout(byte[] frame, boolean freeCombine) {
        //所有监听数据帧的长度都至少为9
        if (frame == null || frame.length < 9 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Walk: function at 1 is 0x83 or 0x43; data length at 5 is one of 0x0c, 0x11, 0x15, 0x1c;
        // capture state at 6 is 0–2; sub-data length at 7 is one of 0x09, 0x0e, 0x12, 0x19. Each
        // listed sub length is a listed data length minus 3, and each byte is matched against its
        // own list.
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0x83) && !DataTool.check(frame[index], 0x43)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x0c) && !DataTool.check(frame[index], 0x11) && !DataTool.check(frame[index], 0x15) && !DataTool.check(frame[index], 0x1c)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //监听是否捕捉到数据
        if (!DataTool.check(frame[++index], 0x00) && !DataTool.check(frame[index], 0x01) && !DataTool.check(frame[index], 0x02)) {
            return WRONG_FOR_MONIT_STATE;
        }
        //子数据长度
        if (!DataTool.check(frame[++index], 0x09) && !DataTool.check(frame[index], 0xe)
                && !DataTool.check(frame[index], 0x12) && !DataTool.check(frame[index], 0x19)) {
            return WRONG_FOR_SUB_DATA_LENGTH;
        }
        return CORRECT_DATA_CODE;
    }

    //0监听 外机接收基板帧
    public static int correctMonitComout1008(byte[] frame) {
        if (frame == null || frame.length != 97 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Walk: function 0xc4, data length 0x5c (97 − 5), capture state 0–2 at 6, sub-data length
        // 0x59 at 7 (97 − 8, the bytes from index 8 on), fixed byte 0xd5 at 8, then two checksums.
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0xc4)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x5c)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //监听外机接收基板帧数据状态
        if (!DataTool.check(frame[++index], 0x0) && !DataTool.check(frame[index], 0x01) && !DataTool.check(frame[index], 0x02)) {
            return WRONG_FOR_MONIT_COMOUT_STATE;
        }
        //子数据长度 从监听是否捕捉到外机数据开始的长度 帧的剩余字节数
        if (!DataTool.check(frame[++index], 0x59)) {
            return WRONG_FOR_SUB_DATA_LENGTH;
        }
        //1008-0
        if (!DataTool.check(frame[++index], 0xd5)) {
            return WRONG_FOR_MONIT_COMOUT_1008_FLAGS;
        }
        //1008-1033
        index = 47;
        // index is set to 47 and pre-incremented in the array access, which Java evaluates before
        // the arguments. So frame[48] is compared with calculateChecksum(frame, 8, 47).
        if (!DataTool.check(frame[++index], DataTool.calculateChecksum(frame, index - 40, index - 1))) {
            return WRONG_FOR_CHECKSUM;
        }
        //1008-1034
        index = 96;
        // No increment here: frame[96], the last byte, is compared with calculateChecksum(frame,
        // 49, 95), which covers the bytes after the first checksum.
        if (!DataTool.check(frame[index], DataTool.calculateChecksum(frame, index - 47, index - 1))) {
            return WRONG_FOR_CHECKSUM;
        }
        return CORRECT_DATA_CODE;
    }

    //0监听 外机接收基板帧，子帧未知
    public static int correctMonitComout____(byte[] frame) {
        if (frame == null || frame.length != 68 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Same opening as the 1008 check, but for a 68-byte frame. The data-length byte at 5 and
        // the sub-data-length byte at 7 are passed over by bare ++index without being checked.
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0xc4)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        ++index;
        //监听外机接收基板帧数据状态
        if (!DataTool.check(frame[++index], 0x0) && !DataTool.check(frame[index], 0x01) && !DataTool.check(frame[index], 0x02)) {
            return WRONG_FOR_MONIT_COMOUT_STATE;
        }
        //子数据长度 从监听是否捕捉到外机数据开始的长度 帧的剩余字节数
        ++index;
        // Index 8 must be 0xd5, and a mismatch is reported as a code-head error. The final return
        // masks both sides with 0xFF, so the last byte is compared unsigned against the checksum
        // DataTool computes over indices 8 to 66 (frame.length − 2).
        if (!DataTool.check(frame[++index], (byte) 0xd5)) {
            return WRONG_FOR_CODE_HEAD;
        }
        //校验和 低位?
        return (DataTool.calculateChecksum(frame, 8, frame.length - 2) & 0xFF) == (frame[frame.length - 1] & 0xFF) ? CORRECT_DATA_CODE : WRONG_FOR_CHECKSUM;
    }

    /**
     * Reads index 10 with no null or length guard, so callers must pass at least 11 bytes. In the
     * 55-byte indoor form that byte is the fixed flag 0x0; the 56-byte outdoor form carries 0x1
     * there.
     */
    public static boolean wasMonitComout1039IndoorFrame(byte[] frame) {
        return DataTool.check(frame[10], 0x0);
    }

    //0监听 外机发基板帧
    public static int correctMonitComout1039(byte[] frame) {
        // Length alone picks the variant: 55 bytes goes to the indoor check and 56 to the outdoor
        // one. Each callee repeats the guard, so it also works when called directly.
        if (frame == null || (frame.length != 55 && frame.length != 56) || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        if (frame.length == 55) {
            return correctMonitComout1039Indoor(frame);
        } else {
            return correctMonitComout1039Outdoor(frame);
        }
    }

    //0监听 外机发基板帧
    public static int correctMonitComout1039Indoor(byte[] frame) {
        if (frame == null || frame.length != 55 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Walk: 5 = data length 0x32 (55 − 5), 6 = capture state 0–2, 7 = sub-data length 0x2f (55
        // − 8), 8–11 = fixed bytes c6 c6 00 2f. Then frame[54] must equal the checksum DataTool
        // computes over indices 10 to 53.
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0xc4)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x32)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //监听机组发送的基板帧数据状态
        if (!DataTool.check(frame[++index], 0x0) && !DataTool.check(frame[index], 0x01) && !DataTool.check(frame[index], 0x02)) {
            return WRONG_FOR_MONIT_COMOUT_STATE;
        }
        //子数据长度
        if (!DataTool.check(frame[++index], 0x2f)) {
            return WRONG_FOR_SUB_DATA_LENGTH;
        }
        //1039-0固定标识位
        if (!DataTool.check(frame[++index], 0xc6) || !DataTool.check(frame[++index], 0xc6) || !DataTool.check(frame[++index], 0x0) || !DataTool.check(frame[++index], 0x2f)) {
            return WRONG_FOR_MONIT_COMOUT_1039_FLAGS;
        }
        //校验和
        if (!DataTool.check(frame[54], DataTool.calculateChecksum(frame, 10, 53))) {
            return WRONG_FOR_CHECKSUM;
        }
        return CORRECT_DATA_CODE;
    }

    //0监听 外机发基板帧
    public static int correctMonitComout1039Outdoor(byte[] frame) {
        if (frame == null || frame.length != 56 || !DataTool.check(frame[0], 0x1)) {
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Walk: 5 = data length 0x33 (56 − 5), 6 = capture state 0–2, 7 = sub-data length 0x30 (56
        // − 8), 8–11 = fixed bytes c6 c6 01 30. Then frame[55] must equal the checksum over
        // indices 10 to 54.
        int index = 0;
        //功能
        if (!DataTool.check(frame[++index], 0xc4)) {
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        //数据长度
        if (!DataTool.check(frame[++index], 0x33)) {
            return WRONG_FOR_DATA_LENGTH;
        }
        //监听机组发送的基板帧数据状态
        if (!DataTool.check(frame[++index], 0x0) && !DataTool.check(frame[index], 0x01) && !DataTool.check(frame[index], 0x02)) {
            return WRONG_FOR_MONIT_COMOUT_STATE;
        }
        //子数据长度
        if (!DataTool.check(frame[++index], 0x30)) {
            return WRONG_FOR_SUB_DATA_LENGTH;
        }
        //1039-1固定标识位
        if (!DataTool.check(frame[++index], 0xc6) || !DataTool.check(frame[++index], 0xc6) || !DataTool.check(frame[++index], 0x1) || !DataTool.check(frame[++index], 0x30)) {
            return WRONG_FOR_MONIT_COMOUT_1039_FLAGS;
        }
        //校验和
        if (!DataTool.check(frame[55], DataTool.calculateChecksum(frame, 10, 54))) {
            return WRONG_FOR_CHECKSUM;
        }
        return CORRECT_DATA_CODE;
    }

    //2 增量读或全量读或不知道索引和大小 显式指定索引和大小
    public static int correctEeQuery(byte[] frame, int chipCapacity, int expectedEeIndex, int expectedDataBlockNumber) {
        // The expected length follows from the block count. For example, 2 blocks gives 2 × 8 + 9
        // = 25 bytes.
        if(frame == null || frame.length != expectedDataBlockNumber * 8 + 9 || !DataTool.check(frame[0], 0x1)){
            return WRONG_FOR_BYTE_LENGTH;
        }
        int index = 0;
        //功能
        if(!DataTool.check(frame[++index], 0xc5)){
            return WRONG_FOR_FUNCTION;
        }
        // index goes from 1 to 4, so bytes 2–4 are not examined. Then: 5 = data length (blocks × 8
        // + 4), 6–7 = start address high byte then low byte, 8 = block count. For 2 blocks at
        // address 0x0130, the walk expects 20, then 0x01 and 0x30, then 2.
        index += 3;
        //数据长度
        if(!DataTool.check(frame[++index], expectedDataBlockNumber * 8 + 4)){
            return WRONG_FOR_DATA_LENGTH;
        }
        //起始地址
        if(!(DataTool.check(frame[++index], (0xff00 & expectedEeIndex) >>> 8) && DataTool.check(frame[++index], 0xff & expectedEeIndex))){
            return WRONG_FOR_EE_INDEX;
        }
        //被读取数据块数
        if(!DataTool.check(frame[++index], expectedDataBlockNumber)){
            return WRONG_FOR_EE_LENGTH;
        }
        return CORRECT_DATA_CODE;
    }
    //2 增量读或全量读或不知道索引和大小
    public static int correctEeQuery(byte[] frame, int chipCapacity) {
        // Length ≥ 9 is tested before frame[5] is read. frame[5] must equal frame.length − 5.
        if(frame == null || frame.length < 9 || !DataTool.check(frame[0], 0x1) || !DataTool.check(frame[5], frame.length - 5)){
            return WRONG_FOR_BYTE_LENGTH;
        }
        int index = 0;
        //功能
        if(!DataTool.check(frame[++index], 0xc5)){
            return WRONG_FOR_FUNCTION;
        }
        // frame[++index] moves index to 5 before frame[index + 3] is evaluated. So the data length
        // at 5 must equal (block count at 8) × 8 + 4. With 3 blocks that is 28, which together
        // with the guard gives a 33-byte frame.
        index += 3;
        //数据长度与被读取数据块数是否一致
        if(!DataTool.check(frame[++index], (frame[index + 3] & 0xff) * 8 + 4)){
            return WRONG_FOR_EE_LENGTH;
        }
        return CORRECT_DATA_CODE;
    }

    //3 增量写或全量写 显式指定索引和大小
    public static int correctEeUpdate(byte[] frame, int chipCapacity, int expectedEeIndex, int expected8BNumber){
        if(frame == null || frame.length != 9 || !DataTool.check(frame[0], 0x1)){
            return WRONG_FOR_BYTE_LENGTH;
        }
        // The update reply is always 9 bytes. Bytes 2–4 are skipped; then 5 = data length 0x4, 6–7
        // = start address high then low, 8 = number of 8-byte blocks written.
        int index = 0;
        //功能
        if(!DataTool.check(frame[++index], 0xc6)){
            return WRONG_FOR_FUNCTION;
        }
        index += 3;
        //数据长度
        if(!DataTool.check(frame[++index], 0x4)){
            return WRONG_FOR_DATA_LENGTH;
        }
        //起始地址
        if(!(DataTool.check(frame[++index], (0xff00 & expectedEeIndex) >>> 8) && DataTool.check(frame[++index], 0xff & expectedEeIndex))){
            return WRONG_FOR_EE_INDEX;
        }
        //被读取数据块数(写了多少个8字节)
        if(!DataTool.check(frame[++index], expected8BNumber)){
            return WRONG_FOR_EE_LENGTH;
        }
        return CORRECT_DATA_CODE;
    }
    //3 增量写或全量写 不知道索引和大小
    public static int correctEeUpdate(byte[] frame, int chipCapacity){
        if(frame == null || frame.length != 9 || !DataTool.check(frame[0], 0x1)){
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Checks only up to the data-length byte at 5; the address and block count are not
        // compared.
        int index = 0;
        //功能
        if(!DataTool.check(frame[++index], 0xc6)){
            return WRONG_FOR_FUNCTION;
        }
        index += 3;
        //数据长度
        if(!DataTool.check(frame[++index], 0x4)){
            return WRONG_FOR_DATA_LENGTH;
        }
        return CORRECT_DATA_CODE;
    }

    //8 服务器发出继电器状态闭合/断开
    public static int correctRelayCloseRequestResponse(byte[] frame){
        if(frame == null || frame.length < 5 || !DataTool.check(frame[0], 0x1)){
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Needs at least 5 bytes because the error-code byte at 4 is read. Function 0x81 is also
        // what wasSimuIndoor and correctSimuIndoorFreeCombine accept, so byte 1 alone does not set
        // this reply apart.
        int index = 0;
        //功能
        if(!DataTool.check(frame[++index], 0x81)){
            return WRONG_FOR_FUNCTION;
        }
        index += 2;
        //错误码
        DataTool.check(frame[++index], 0x0);
        return CORRECT_DATA_CODE;
    }

    public static int correctModeProbeResponse(byte[] frame){
        if(frame == null || frame.length < 5 || !DataTool.check(frame[0], 0x1)){
            return WRONG_FOR_BYTE_LENGTH;
        }
        // Byte 1 is not examined. The byte at 4 must be 0x2, and a mismatch is reported as an
        // error-code failure.
        if(!DataTool.check(frame[4], 0x2)){
            return WRONG_FOR_ERROR_CODE;
        }
        return CORRECT_DATA_CODE;
    }

    /**
     * The was* predicates share the null, length ≥ 5 and leading-0x1 guard and then classify by
     * byte 1 only. Here 0x41 and 0x81 are the function bytes of the 1D1 and free-combine indoor
     * checks.
     */
    public static boolean wasSimuIndoor(byte[] data) {
        return data != null && data.length >= 5 && DataTool.check(data[0], 0x1) && (DataTool.check(data[1], 0x41) || DataTool.check(data[1], 0x81));
    }

    public static boolean wasSimuOutdoor(byte[] data) {
        return data != null && data.length >= 5 && DataTool.check(data[0], 0x1) && (DataTool.check(data[1], 0x42) || DataTool.check(data[1], 0x82));
    }

    public static boolean wasMonitInout(byte[] data) {
        return data != null && data.length >= 5 && DataTool.check(data[0], 0x1) && (DataTool.check(data[1], 0x43) || DataTool.check(data[1], 0x83));
    }

    /**
     * 0xc4 is the function byte of every correctMonitComout* frame: 1008, the 68-byte form, and
     * both 1039 forms.
     */
    public static boolean wasMonitComoutReceiveFrame(byte[] data) {
        return data != null && data.length >= 5 && DataTool.check(data[0], 0x1) && DataTool.check(data[1], 0xc4);
    }

    /**
     * 0xc5 is the function byte of the EE query checks and 0xc6 that of the EE update checks.
     */
    public static boolean wasEeOperation(byte[] data){
        return data != null && data.length >= 5 && DataTool.check(data[0], 0x1) && (DataTool.check(data[1], 0xc5) || DataTool.check(data[1], 0xc6));
    }
}
