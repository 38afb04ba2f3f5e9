/*
 * Models frames for a software-simulated outdoor unit in free-combination mode with a host head.
 * create wraps an outgoing Out2IndoorFrame, selectProtocol emits a head-only packet, and resolve
 * checks received bytes and parses the payload as an In2OutdoorFrame. getBytes serializes the
 * outgoing frame when set, otherwise the parsed one, after refreshing its checksum.
 */
package cn.talnetra.tooling.pojo.tooling.floor;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.IdType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.WorkMode;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.In2OutdoorFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.Out2IndoorFrame;
import cn.talnetra.tooling.tool.FloorDebug;

import java.util.Locale;

/**
 * @Description 软件模拟室外机(自由组合)
 */
public class SimuOutdoorFreeCombine implements ByteAble {

    private final FloorFrameHead floorFrameHead;

    public Out2IndoorFrame out2IndoorFrame;//发给室内机用
    public In2OutdoorFrame in2OutdoorFrame;//解析室内机发过来的

    public static SimuOutdoorFreeCombine create(Out2IndoorFrame out2IndoorFrame){
        return new SimuOutdoorFreeCombine(out2IndoorFrame);
    }

    /**
     * Five bytes: 0x01 plus the four default head bytes, no length byte or payload.
     */
    public static byte[] selectProtocol(){
        FloorFrameHead head = createHead();
        byte[] result = new byte[5];
        byte[] headNbb = head.getBytes();
        result[0] = 0x01;
        System.arraycopy(headNbb,0,result,1,4);
        return result;
    }

    /**
     * A single layout is checked; failure returns null.
     */
    public static SimuOutdoorFreeCombine resolve(byte[] wrapped){
        int correct = FrameCheck.correctSimuOutdoorFreeCombine(wrapped);//校验帧脱壳
        if (FrameCheck.wasWrong(correct)){
            return null;
        }
        return new SimuOutdoorFreeCombine(wrapped);
    }

    private SimuOutdoorFreeCombine(byte[] wrapped){
        byte[] head = new byte[4];
        System.arraycopy(wrapped,1,head,0,4);
        this.floorFrameHead = FloorFrameHead.resolve(head);
        // As in the indoor free-combination class, the payload starts at index 10.
        byte[] frameNbb = new byte[wrapped.length - 10];
        System.arraycopy(wrapped,10,frameNbb,0,frameNbb.length);
        this.in2OutdoorFrame = In2OutdoorFrame.resolve(frameNbb);
    }

    //默认帧头
    private static FloorFrameHead createHead(){
        FloorFrameHead head = FloorFrameHead.create()
                .setCommunicationType(CommunicationType.FreeCombination)
                .setWorkMode(WorkMode.SimuOutdoor)
                .setIdType(IdType.Host)
                .setSendingPeriod(10)
                .setFrameEndDeterminationTime(90)
                .setP4();
        // Runs after setP4(), so anything it writes on the head takes precedence.
        FloorDebug.setP4(head);
        return head;
    }

    /**
     * The frame is stored unchecked; getBytes needs it non-null since in2OutdoorFrame is null
     * here.
     */
    private SimuOutdoorFreeCombine(Out2IndoorFrame out2IndoorFrame){
        this.floorFrameHead = createHead();
        this.out2IndoorFrame = out2IndoorFrame;
        this.in2OutdoorFrame = null;
    }

    @Override
    public byte[] getBytes() {
        byte[] frameNbb;
        if(out2IndoorFrame==null){
            this.in2OutdoorFrame.setChecksum();
            frameNbb = this.in2OutdoorFrame.getBytes();
        }else{
            this.out2IndoorFrame.setChecksum();
            frameNbb = this.out2IndoorFrame.getBytes();
        }
        byte[] head = floorFrameHead.getBytes();

        // Same packing as the other simulators: 0x01, head, payload length plus one, payload; a
        // 4-byte head and 10-byte payload give 16 bytes with 11 at index 5.
        byte[] result = new byte[head.length+frameNbb.length+2];
        result[0] = (byte) 0x01;
        result[head.length+1] = (byte)((frameNbb.length+1) & 0xFF);

        System.arraycopy(head,0,result,1,head.length);
        System.arraycopy(frameNbb,0,result,head.length+2,frameNbb.length);

        return result;
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINA, "{%s} {%s}_{%s}",
                floorFrameHead,
                in2OutdoorFrame, out2IndoorFrame);
    }
}
