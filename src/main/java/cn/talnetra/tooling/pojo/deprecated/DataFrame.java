package cn.talnetra.tooling.pojo.deprecated;

import cn.talnetra.tooling.tool.base.FrameTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a board frame item by item: {@code FF FF | L | head | data | S [| CRC_hi CRC_lo]}.
 * L, S and the CRC cover the bytes from L through the last data byte; S is their 8-bit sum and the
 * CRC is CRC-16 (polynomial 0xA001 reflected, init 0), high byte first.
 */
public class DataFrame {
    private final boolean withCRC;
    private final List<Integer> items = new ArrayList<>();
    /**
     * Index of the sum byte once {@link #addChecksum()} has run, else -1.
     */
    private int checksumIndex = -1;

    public DataFrame(boolean withCRC) {
        this.withCRC = withCRC;
        items.add(0xFF);
        items.add(0xFF);
    }

    public void addLength(int length) {
        items.add(length & 0xFF);
    }

    public void addPayloadHead(int[] head) {
        add(head);
    }

    public void addPayloadData(int[] data) {
        add(data);
    }

    private void add(int[] values) {
        for (int value : values) {
            items.add(value & 0xFF);
        }
    }

    /**
     * Appends the sum, and the CRC when this frame has one.
     */
    public void addChecksum() {
        int[] covered = getCRCArray();
        checksumIndex = items.size();
        items.add(sum(covered));
        if (withCRC) {
            int crc = calculateCRC(covered);
            items.add((crc >>> 8) & 0xFF);
            items.add(crc & 0xFF);
        }
    }

    /**
     * The bytes the sum and the CRC cover: from L through the last data byte.
     */
    public int[] getCRCArray() {
        int end = checksumIndex < 0 ? items.size() : checksumIndex;
        int[] covered = new int[Math.max(0, end - 2)];
        for (int i = 2; i < end; i++) {
            covered[i - 2] = items.get(i);
        }
        return covered;
    }

    /**
     * CRC-16, polynomial 0xA001 (reflected), initial value 0.
     */
    public static int calculateCRC(int[] data) {
        int crc = 0;
        for (int value : data) {
            crc ^= value & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }

    /**
     * True when the stored sum (and CRC) match the covered bytes; false before {@link #addChecksum()}.
     */
    public boolean checkChecksum() {
        if (checksumIndex < 0) {
            return false;
        }
        int[] covered = getCRCArray();
        if (items.get(checksumIndex) != sum(covered)) {
            return false;
        }
        if (!withCRC) {
            return true;
        }
        int crc = calculateCRC(covered);
        return items.get(checksumIndex + 1) == ((crc >>> 8) & 0xFF)
                && items.get(checksumIndex + 2) == (crc & 0xFF);
    }

    private static int sum(int[] values) {
        return Arrays.stream(values).sum() & 0xFF;
    }

    @Override
    public String toString() {
        return FrameTool.toString(FrameTool.intsToBytes(items.stream().mapToInt(Integer::intValue).toArray()));
    }
}
