package cn.talnetra.tooling.activity.wljijmks.pojo;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.floor.FloorFrameHead;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.IdType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.WorkMode;
import cn.talnetra.tooling.tool.FloorDebug;

public class MonitOutFloorFrame implements ByteAble {
    public ControlFrame controlFrame;
    private ReceiveFrame receiveFrame;

    FloorFrameHead floorFrameHead = createHead();

    /**
     * 创建查询专用Frame
     */
    public static MonitOutFloorFrame createQueryFrame() {
        return new MonitOutFloorFrame();
    }

    public static MonitOutFloorFrame createControl1008Frame() {
        MonitOutFloorFrame monitOutFloorFrame = new MonitOutFloorFrame();
        monitOutFloorFrame.controlFrame = Control1008Frame.create();
        return monitOutFloorFrame;
    }

    public static MonitOutFloorFrame createControl1039Frame() {
        MonitOutFloorFrame monitOutFloorFrame = new MonitOutFloorFrame();
        monitOutFloorFrame.controlFrame = Control1039Frame.create();
        return monitOutFloorFrame;
    }

    public static MonitOutFloorFrame createControl____Frame() {
        MonitOutFloorFrame monitOutFloorFrame = new MonitOutFloorFrame();
        monitOutFloorFrame.controlFrame = Control____Frame.create();
        return monitOutFloorFrame;
    }

    public static MonitOutFloorFrame resolve1008(byte[] bytes) {
        MonitOutFloorFrame monitOutFloorFrame = new MonitOutFloorFrame();
        monitOutFloorFrame.receiveFrame = ReceiveFrame1008.resolve(bytes);
        return monitOutFloorFrame;
    }

    @Deprecated
    public static MonitOutFloorFrame resolve1039(byte[] bytes) {
        MonitOutFloorFrame monitOutFloorFrame = new MonitOutFloorFrame();
        monitOutFloorFrame.receiveFrame = ReceiveFrame1039.resolve(bytes);
        return monitOutFloorFrame;
    }

    public static MonitOutFloorFrame resolve____(byte[] bytes) {
        MonitOutFloorFrame monitOutFloorFrame = new MonitOutFloorFrame();
        monitOutFloorFrame.receiveFrame = ReceiveFrame____.resolve(bytes);
        return monitOutFloorFrame;
    }

    private MonitOutFloorFrame() {

    }

    public Control1008Frame getControlFrame1008() {
        return ((Control1008Frame) controlFrame);
    }

    public Control1039Frame getControlFrame1039() {
        return ((Control1039Frame) controlFrame);
    }

    public Control____Frame getControlFrame____() {
        return ((Control____Frame) controlFrame);
    }

    private static FloorFrameHead createHead() {
        FloorFrameHead floorFrameHead = FloorFrameHead.create()
                .setCommunicationType(CommunicationType.OtherType)
                .setWorkMode(WorkMode.MonitOut)
                .setIdType(IdType.Other)
                .setSendingPeriod(10)
                .setFrameEndDeterminationTime(90);
        FloorDebug.setP4(floorFrameHead);
        return floorFrameHead;
    }

    @Override
    public byte[] getBytes() {

        byte[] floorFrameHeadBytes = this.floorFrameHead.getBytes();

        byte[] dataFrame;
        if (this.controlFrame != null) {
            dataFrame = this.controlFrame.getBytes();
        } else if (this.receiveFrame != null) {
            dataFrame = this.receiveFrame.getBytes();
        } else {
            dataFrame = new byte[]{};
        }
        byte[] res = new byte[1 + (floorFrameHeadBytes.length) + (1) + (dataFrame.length)];

        res[0] = 1; // 第一位固定为01
        System.arraycopy(floorFrameHeadBytes, 0, res, 1, floorFrameHeadBytes.length);

        res[5] = (byte) ((dataFrame.length + 1) & 0xFF); // 长度字节为数据部分长度+1
        System.arraycopy(dataFrame, 0, res, 1 + (floorFrameHeadBytes.length) + (1), dataFrame.length);

        return res;
    }
}
