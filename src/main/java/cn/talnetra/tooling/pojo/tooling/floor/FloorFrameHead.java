/*
 * Builds and parses the four-byte head of a floor frame on top of a TransparentFrame, naming each
 * bit field. The getters read byte 0 as a 2-bit communication type over a 6-bit work mode and byte
 * 1 as a 2-bit id type over a 6-bit sending period. Byte 2 holds the end determination time, and
 * byte 3 is shared by P4 and a 6-bit communication status. Setters return this for chaining; setP4
 * rewrites all of byte 3, so it must run before setCommunicationStatus or the status is lost.
 */
package cn.talnetra.tooling.pojo.tooling.floor;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.TransparentFrame;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationStatus;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.IdType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.WorkMode;

public class FloorFrameHead implements ByteAble {
    private static final int HEAD_LENGTH = 4;
    private final TransparentFrame headFrame;

    private FloorFrameHead() {
        headFrame = new TransparentFrame(HEAD_LENGTH);
    }

    private FloorFrameHead(byte[] bytes) {
        // Copies the whole input whatever its length; a null array throws NullPointerException
        // here before TransparentFrame can check it.
        headFrame = new TransparentFrame(bytes, bytes.length);
    }

    public static FloorFrameHead create() {
        return new FloorFrameHead();
    }

    public static FloorFrameHead resolve(byte[] bytes) {
        return new FloorFrameHead(bytes);
    }

    @Override
    public String toString() {
        return headFrame.toString();
    }

    @Override
    public byte[] getBytes() {
        byte[] headFrameBytes = headFrame.getBytes();
        // Only the first four bytes are returned, so a longer resolved input is truncated and a
        // shorter one makes arraycopy throw.
        byte[] res = new byte[HEAD_LENGTH];
        System.arraycopy(headFrameBytes, 0, res, 0, HEAD_LENGTH);
        return res;
    }

    /**
     * MCU与PC方面约定的通信方式
     */
    public FloorFrameHead setCommunicationType(CommunicationType communicationType) {
        headFrame.set(communicationType, 0, 7);
        return this;
    }

    public CommunicationType getCommunicationType() {
        return CommunicationType.valueOf(headFrame.get(0, 7, 2));
    }

    /**
     * 软件的工作状态
     */
    public FloorFrameHead setWorkMode(WorkMode workMode) {
        headFrame.set(workMode, 0, 5);
        return this;
    }

    public WorkMode getWorkMode() {
        return WorkMode.valueOf(headFrame.get(0, 5, 6));
    }

    /**
     * 使用协议类型
     */
    public FloorFrameHead setIdType(IdType idType) {
        headFrame.set(idType, 1, 7);
        return this;
    }

    public IdType getIdType() {
        return IdType.valueOf(headFrame.get(1, 7, 2));
    }

    /**
     * 主机发送帧周期，单位为 200 ms
     */
    public FloorFrameHead setSendingPeriod(int sendingPeriod) {
        // The period has six bits, so 0 to 0x3F (63) is the accepted range, in units of 200 ms.
        if (sendingPeriod < 0 || sendingPeriod > 0x3F) {
            throw new IllegalArgumentException("" + sendingPeriod);
        }
        headFrame.set(sendingPeriod, 6, 1, 5);
        return this;
    }

    public int getSendingPeriod() {
        // Returns milliseconds rather than the stored units: storing 5 reads back as 1000, and the
        // maximum of 63 as 12600.
        return headFrame.get(1, 5, 6) * 200;
    }

    /**
     * 帧结束判定时间
     */
    public FloorFrameHead setFrameEndDeterminationTime(int frameEndDeterminationTime) {
        // No range check here; the int setter keeps only the low 8 bits, so 300 is stored as 44.
        headFrame.set(frameEndDeterminationTime, 8, 2, 7);
        return this;
    }

    public int getEndTime() {
        // Adds 10 to the stored byte, so this is not the inverse of the setter: storing 20 reads
        // back as 30.
        return headFrame.get(2, 7, 8) + 10;
    }

    public FloorFrameHead setP4() {
        // Clears all of byte 3, including the communication status bits.
        headFrame.set(0, 8, 3, 7);
        return this;
    }

    public FloorFrameHead setP4(int p4) {
        // Writes the low byte of p4 over all 8 bits of byte 3, status bits included.
        headFrame.set(p4 & 0xFF, 8, 3, 7);
        return this;
    }

    /**
     * 通信状态
     */
    public FloorFrameHead setCommunicationStatus(CommunicationStatus communicationStatus) {
        // Call this after setP4, which would otherwise overwrite these bits.
        headFrame.set(communicationStatus, 3, 5);
        return this;
    }

    public CommunicationStatus getCommunicationStatus() {
        return CommunicationStatus.valueOf(headFrame.get(3, 5, 6));
    }

}
