/*
 * Models frames for a software-simulated indoor unit in free-combination mode.
 * create(In2OutdoorFrame) wraps an outgoing frame behind a default slave head, create(int) builds
 * a head-only packet carrying a relay closing time in P4, and resolve checks received bytes and
 * parses the payload as an Out2IndoorFrame. getBytes serializes whichever frame is present,
 * preferring the outgoing one, after refreshing its checksum.
 */
package cn.talnetra.tooling.pojo.tooling.floor;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.IdType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.WorkMode;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.In2OutdoorFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.Out2IndoorFrame;
import cn.talnetra.tooling.tool.FloorDebug;

/**
 * @Description 软件模拟室内机(自由组合)
 */
public class SimuIndoorFreeCombine implements ByteAble {

    private final FloorFrameHead floorFrameHead;

    public In2OutdoorFrame in2OutdoorFrame;//发给室外机用
    public Out2IndoorFrame out2IndoorFrame;//解析室外机发过来的

    public static SimuIndoorFreeCombine create(In2OutdoorFrame in2OutdoorFrame){
        return new SimuIndoorFreeCombine(in2OutdoorFrame);
    }

    /**
     * Values above 15 or at most 0 fall back to 7; the time goes into bits 3 to 6 of P4 with bit 7
     * set, so 5 gives 0xA8 and an invalid 20 gives 0xB8.
     */
    public static byte[] create(int relayClosingTime){

        if(relayClosingTime>15||relayClosingTime<=0){
            relayClosingTime=0x07;
        }

        FloorFrameHead head = createHead();
        // Set after createHead, so this value replaces the P4 that createHead and FloorDebug.setP4
        // left.
        head.setP4(relayClosingTime<<3|0x80);
        byte[] headNbb=head.getBytes();
        // Five bytes: 0x01 and the head, with no length byte or payload; a head longer than 4
        // bytes would overflow the copy.
        byte[]result = new byte[5];
        result[0] = 0x01;
        System.arraycopy(headNbb,0,result,1,headNbb.length);
        return result;
    }

    public static SimuIndoorFreeCombine resolve(byte[] wrapped){
        int correctNew = FrameCheck.correctSimuIndoorFreeCombine(wrapped);//校验帧脱壳
        if (FrameCheck.wasWrong(correctNew)){
            return null;
        }
        return new SimuIndoorFreeCombine(wrapped);
    }

    private SimuIndoorFreeCombine(byte[] wrapped){
        byte[] head = new byte[4];

        System.arraycopy(wrapped,1,head,0,4);

        this.floorFrameHead = FloorFrameHead.resolve(head);

        // The payload starts at index 10 here, three bytes later than in the OneDragsOne classes.
        byte[] framenbb = new byte[wrapped.length - 10];
        System.arraycopy(wrapped,10,framenbb,0,framenbb.length);
        this.out2IndoorFrame = Out2IndoorFrame.resolve(framenbb);
    }

    //默认帧头
    private static FloorFrameHead createHead(){
        FloorFrameHead head = FloorFrameHead.create()
                .setCommunicationType(CommunicationType.FreeCombination)
                .setWorkMode(WorkMode.SimuIndoor)
                .setIdType(IdType.Slave)
                .setSendingPeriod(10)
                .setFrameEndDeterminationTime(90)
                .setP4();
        FloorDebug.setP4(head);
        return head;
    }

    /**
     * No type check: the frame, null included, is stored as is; getBytes needs it non-null because
     * out2IndoorFrame stays null.
     */
    private SimuIndoorFreeCombine(In2OutdoorFrame in2OutdoorFrame){
        this.floorFrameHead = createHead();
        this.in2OutdoorFrame = in2OutdoorFrame;
        this.out2IndoorFrame = null;
    }

    @Override
    public byte[] getBytes() {
        byte[] frameNbb;
        // Parsed instances have no outgoing frame, so they re-serialize the received one.
        if(in2OutdoorFrame==null){
            this.out2IndoorFrame.setChecksum();
            frameNbb = this.out2IndoorFrame.getBytes();
        }else{
            this.in2OutdoorFrame.setChecksum();
            frameNbb = this.in2OutdoorFrame.getBytes();
        }
        byte[] head = floorFrameHead.getBytes();

        byte[] result = new byte[head.length+frameNbb.length+2];

        result[0] = (byte) 0x01;
        result[head.length+1] = (byte)((frameNbb.length+1) & 0xFF);

        System.arraycopy(head,0,result,1,head.length);
        System.arraycopy(frameNbb,0,result,head.length+2,frameNbb.length);

        return result;
    }

    @Override
    public String toString() {
        return floorFrameHead + "\n"
                + in2OutdoorFrame;
    }
}
