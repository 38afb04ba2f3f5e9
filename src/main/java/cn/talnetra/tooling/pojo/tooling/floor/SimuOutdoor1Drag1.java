/*
 * Models frames for a software-simulated outdoor unit in OneDragsOne mode, mirroring the indoor
 * class with directions swapped. create wraps an outgoing outdoor-to-indoor frame of the new or
 * older efficient subtype, and resolve checks received bytes against both layouts and parses the
 * payload as an indoor-to-outdoor frame. selectProtocol emits a head-only packet. isNewEfficient
 * links the paths: it picks the parser on receipt and the cast in getBytes on send.
 */
package cn.talnetra.tooling.pojo.tooling.floor;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.IdType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.WorkMode;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.Indoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.Outdoor2InFrame;
import cn.talnetra.tooling.tool.FloorDebug;

import java.util.Locale;

/**
 * @Description 软件模拟室外机
 */
public class SimuOutdoor1Drag1 implements ByteAble {

    private final FloorFrameHead floorFrameHead;

    public Indoor2OutFrame indoor2OutFrame;//解析室内机发过来的
    public Outdoor2InFrame outdoor2InFrame;//发给室内机用
    /**
     * Set by both constructors and setOutdoor2InFrame; getBytes casts outdoor2InFrame by it.
     */
    private boolean isNewEfficient;

    public static SimuOutdoor1Drag1 create(Outdoor2InFrame outdoor2InFrame){
        return new SimuOutdoor1Drag1(outdoor2InFrame);
    }

    /**
     * Returns 0x01 followed by the four default head bytes, with no length byte or payload; the
     * head is rebuilt on each call.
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
     * Null only when both checks fail; the old-layout result is passed on and its failure alone
     * marks the frame as new.
     */
    public static SimuOutdoor1Drag1 resolve(byte[] wrapped){
        int correctEff = FrameCheck.correctSimuOutdoor1D1Eff(wrapped);//校验老帧脱壳
        int correctNewEff = FrameCheck.correctSimuOutdoor1D1NewEff(wrapped);//校验新帧脱壳
        if (FrameCheck.wasWrong(correctEff)&&FrameCheck.wasWrong(correctNewEff)){
            return null;
        }
        return new SimuOutdoor1Drag1(wrapped,correctEff);
    }

    private SimuOutdoor1Drag1(byte[] wrapped,int correctEff){
        byte[] head = new byte[4];
        System.arraycopy(wrapped,1,head,0,4);
        this.floorFrameHead = FloorFrameHead.resolve(head);
        // Drops the lead byte, the head at indexes 1 to 4 and the bytes at 5 and 6; the rest is
        // the indoor frame.
        byte[] frameNbb = new byte[wrapped.length - 7];
        System.arraycopy(wrapped,7,frameNbb,0,frameNbb.length);
        // Assignment in the condition sets the flag and picks the parser together.
        if(isNewEfficient = FrameCheck.wasWrong(correctEff)){
            this.indoor2OutFrame = NewEfficientIndoor2OutFrame.resolve(frameNbb);
        }else{
            this.indoor2OutFrame = EfficientIndoor2OutFrame.resolve(frameNbb);
        }
    }

    //默认帧头
    private static FloorFrameHead createHead(){
        FloorFrameHead head = FloorFrameHead.create()
                .setCommunicationType(CommunicationType.OneDragsOne)
                .setWorkMode(WorkMode.SimuOutdoor)
                .setIdType(IdType.Slave)
                .setSendingPeriod(10)
                .setFrameEndDeterminationTime(90)
                .setP4();
        FloorDebug.setP4(head);
        return head;
    }

    private SimuOutdoor1Drag1(Outdoor2InFrame outdoor2InFrame){
        this.floorFrameHead = createHead();
        // Null or another subtype is rejected with IllegalArgumentException; the new subtype is
        // checked first.
        if(outdoor2InFrame instanceof NewEfficientOutdoor2InFrame){
            isNewEfficient = true;
        }else if(outdoor2InFrame instanceof EfficientOutdoor2InFrame){
            isNewEfficient = false;
        }else{
            throw new IllegalArgumentException("outdoor2InFrame");
        }
        this.outdoor2InFrame = outdoor2InFrame;
        this.indoor2OutFrame = null;
    }

    /**
     * Keeps isNewEfficient in step; on a resolved instance a frame set here also switches getBytes
     * to sending it.
     */
    public void setOutdoor2InFrame(Outdoor2InFrame outdoor2InFrame){
        if(outdoor2InFrame instanceof NewEfficientOutdoor2InFrame){
            isNewEfficient = true;
        }else if(outdoor2InFrame instanceof EfficientOutdoor2InFrame){
            isNewEfficient = false;
        }else{
            throw new IllegalArgumentException("outdoor2InFrame");
        }
        this.outdoor2InFrame = outdoor2InFrame;
    }

    public boolean isNewEfficient(){
        return isNewEfficient;
    }

    @Override
    public byte[] getBytes() {
        byte[] frameNbb;
        // Resolved instances hold only the incoming frame and re-serialize it; otherwise the
        // outgoing frame is cast by isNewEfficient before its checksum is set, so a mismatched
        // flag ends in ClassCastException.
        if(outdoor2InFrame==null){
            this.indoor2OutFrame.setChecksum();
            frameNbb = this.indoor2OutFrame.getBytes();
        }else{
            if(isNewEfficient){
                NewEfficientOutdoor2InFrame frame = (NewEfficientOutdoor2InFrame) this.outdoor2InFrame;
                frame.setChecksum();
            }else{
                EfficientOutdoor2InFrame frame = (EfficientOutdoor2InFrame) this.outdoor2InFrame;
                frame.setChecksum();
            }
            frameNbb=this.outdoor2InFrame.getBytes();
        }
        byte[] head = floorFrameHead.getBytes();

        // Layout is 0x01, head, length byte, payload; the length byte is the payload length plus
        // one masked to 8 bits, so a 300-byte payload writes 45.
        byte[] result = new byte[head.length+frameNbb.length+2];
        result[0] = (byte) 0x01;
        result[head.length+1] = (byte)((frameNbb.length+1) & 0xFF);

        System.arraycopy(head,0,result,1,head.length);
        System.arraycopy(frameNbb,0,result,head.length+2,frameNbb.length);

        return result;
    }

    @Override
    public String toString() {
        // Unlike the indoor class, prints both frames, so either may read null.
        return String.format(Locale.CHINA, "{%s} {%s}_{%s}",
                floorFrameHead,
                indoor2OutFrame, outdoor2InFrame);
    }

}
