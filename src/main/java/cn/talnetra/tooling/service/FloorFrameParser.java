package cn.talnetra.tooling.service;

import cn.talnetra.tooling.tool.DataTool;
import cn.talnetra.tooling.tool.base.FrameTool;

import java.util.Arrays;

/**
 * Wraps raw floor frames for the BLE link and takes them out again. A BLE frame is
 * {@code FF FF | L | 40 | 00 00 00 00 00 | T T T | raw | S | CRC_hi CRC_lo}: L counts from the L byte
 * through the last raw byte, S is the 8-bit sum over those bytes and the CRC (polynomial 0xA001,
 * reflected, init 0) covers the same bytes, high byte first.
 */
public final class FloorFrameParser implements DataParser {
    /**
     * Type bytes of a downlink. Only {@code 88 02 00} and {@code 88 01 00} are seen in the code, as
     * whole frames; {@code 88 CD 00} follows the uplink's {@code 89 CD 00}.
     */
    private static final byte[] DOWNLINK_TYPE = {(byte) 0x88, (byte) 0xCD, 0x00};
    /**
     * Bytes before the raw frame: FF FF, L, 40, five zeros and the three type bytes.
     */
    private static final int RAW_START = 12;
    /**
     * Bytes after the raw frame: the sum and the two CRC bytes.
     */
    private static final int TAIL_LENGTH = 3;

    private static final class InstanceHolder {
        static final FloorFrameParser instance = new FloorFrameParser();
    }

    public static FloorFrameParser getInstance() {
        return InstanceHolder.instance;
    }

    private FloorFrameParser() {
    }

    /**
     * Takes the raw floor frame out of one BLE frame. Anything that is not such a frame gives an
     * empty array.
     */
    @Override
    public byte[] bytes2Read(byte[] data) {
        if (data == null || data.length < RAW_START + TAIL_LENGTH
                || !DataTool.check(data[0], 0xFF) || !DataTool.check(data[1], 0xFF))
            return FrameTool.EMPTY_BYTE_DATA;
        final int end = Math.min(2 + (data[2] & 0xFF), data.length - TAIL_LENGTH);
        if (end <= RAW_START)
            return FrameTool.EMPTY_BYTE_DATA;
        return Arrays.copyOfRange(data, RAW_START, end);
    }

    @Override
    public byte[] bytes2Send(byte[] data) {
        return wrap(DOWNLINK_TYPE, data);
    }

    /**
     * Builds one BLE frame around a raw floor frame.
     *
     * @param type the three type bytes
     * @param raw  the raw floor frame
     */
    public static byte[] wrap(byte[] type, byte[] raw) {
        final byte[] frame = new byte[RAW_START + raw.length + TAIL_LENGTH];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFF;
        frame[2] = (byte) (RAW_START - 2 + raw.length);
        frame[3] = 0x40;
        System.arraycopy(type, 0, frame, 9, 3);
        System.arraycopy(raw, 0, frame, RAW_START, raw.length);
        final int last = RAW_START + raw.length - 1;
        frame[last + 1] = (byte) DataTool.calculateChecksum(frame, 2, last);
        final int crc = crc16(frame, 2, last);
        frame[last + 2] = (byte) (crc >>> 8);
        frame[last + 3] = (byte) crc;
        return frame;
    }

    /**
     * CRC-16, polynomial 0xA001 (reflected), init 0, over data[from..to].
     */
    private static int crc16(byte[] data, int from, int to) {
        int crc = 0;
        for (int i = from; i <= to; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
