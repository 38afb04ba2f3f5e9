/*
 * Builds a 5-byte frame whose byte 0 is 0x1, the leading byte FrameCheck requires, and whose bytes
 * 1–4 are the first four bytes of a FloorFrameHead. The head is set to work mode
 * MonitCommunication, IdType Other, sending period 10 and frame-end determination time 90. The two
 * factories differ only in the communication type they set on that head.
 */
package cn.talnetra.tooling.pojo.tooling.floor;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.IdType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.WorkMode;
import cn.talnetra.tooling.tool.FloorDebug;

public class MonitInout implements ByteAble {

    private final FloorFrameHead floorFrameHead;

    /**
     * The constructor leaves the type as NotSpecified; this factory replaces it with OneDragsOne,
     * and createFreeCombine replaces it with FreeCombination.
     */
    public static MonitInout createOneDragOne(){
        MonitInout monitInoutHead = new MonitInout();
        monitInoutHead.floorFrameHead.setCommunicationType(CommunicationType.OneDragsOne);
        return monitInoutHead;
    }

    public static MonitInout createFreeCombine(){
        MonitInout monitInoutHead = new MonitInout();
        monitInoutHead.floorFrameHead.setCommunicationType(CommunicationType.FreeCombination);
        return monitInoutHead;
    }

    private static FloorFrameHead createHead() {
        FloorFrameHead head = FloorFrameHead.create()
                .setCommunicationType(CommunicationType.NotSpecified)
                .setWorkMode(WorkMode.MonitCommunication)
                .setIdType(IdType.Other)
                .setSendingPeriod(10)
                .setFrameEndDeterminationTime(90)
                .setP4();
        // Runs on the finished head, after the builder chain, including its own setP4, has
        // completed.
        FloorDebug.setP4(head);
        return head;
    }

    public MonitInout() {
        floorFrameHead = createHead();
    }

    @Override
    public byte[] getBytes() {
        byte[] rowData = this.floorFrameHead.getBytes();
        // Only the first four head bytes are copied, so the head's byte array must hold at least
        // four, or arraycopy throws IndexOutOfBoundsException.
        byte[] res = new byte[5];
        res[0] = 0x1;
        System.arraycopy(rowData, 0, res, 1, 4);
        return res;
    }
}
