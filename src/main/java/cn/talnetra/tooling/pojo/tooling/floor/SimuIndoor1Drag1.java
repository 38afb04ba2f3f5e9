/*
 * Models the frame a software-simulated indoor unit exchanges with its outdoor unit in OneDragsOne
 * mode, in either of two efficient payload layouts. create wraps an outgoing indoor-to-outdoor
 * frame behind a default host head. resolve checks received bytes against both layouts and parses
 * the payload as an outdoor-to-indoor frame. The isNewEfficient flag, set by both constructors and
 * the setter, picks the payload subtype on each path. getBytes serializes the outgoing frame when
 * present, otherwise the parsed one.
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

/**
 * @Description 软件模拟室内机
 */
public class SimuIndoor1Drag1 implements ByteAble {

    private final FloorFrameHead floorFrameHead;
    /**
     * Selects the new or the older efficient payload subtype; getBytes casts outdoor2InFrame by
     * it, so it must match the frame actually held.
     */
    private boolean isNewEfficient;

    public Indoor2OutFrame indoor2OutFrame;//发给室外机用
    public Outdoor2InFrame outdoor2InFrame;//解析室外机发过来的用

    public static SimuIndoor1Drag1 create(Indoor2OutFrame indoor2OutFrame){
        return new SimuIndoor1Drag1(indoor2OutFrame);
    }

    /**
     * Returns null only when both layout checks fail; otherwise the constructor gets the
     * old-layout result and treats its failure as proof of the new layout.
     */
    public static SimuIndoor1Drag1 resolve(byte[] wrapped){
        int correctEff = FrameCheck.correctSimuIndoor1D1Eff(wrapped);//校验老帧脱壳
        int correctNewEff = FrameCheck.correctSimuIndoor1D1NewEff(wrapped);//校验新帧脱壳
        if (FrameCheck.wasWrong(correctEff)&&FrameCheck.wasWrong(correctNewEff)){
            return null;
        }
        return new SimuIndoor1Drag1(wrapped,correctEff);
    }

    public SimuIndoor1Drag1(byte[] wrapped,int correctEff){
        byte[] head = new byte[4];

        System.arraycopy(wrapped,1,head,0,4);

        this.floorFrameHead = FloorFrameHead.resolve(head);

        // The payload is everything from index 7 on: the lead byte, the head at indexes 1 to 4 and
        // the bytes at 5 and 6 are dropped.
        byte[] framenbb = new byte[wrapped.length - 7];
        System.arraycopy(wrapped,7,framenbb,0,framenbb.length);
        // Assignment inside the condition: a failed old-layout check means the new one passed, so
        // the flag and the chosen parser agree.
        if(isNewEfficient = FrameCheck.wasWrong(correctEff)){
            this.outdoor2InFrame = NewEfficientOutdoor2InFrame.resolve(framenbb);
        }else{
            this.outdoor2InFrame = EfficientOutdoor2InFrame.resolve(framenbb);
        }
    }

    //默认帧头
    private static FloorFrameHead createHead(){
        FloorFrameHead head = FloorFrameHead.create()
                .setCommunicationType(CommunicationType.OneDragsOne)
                .setWorkMode(WorkMode.SimuIndoor)
                .setIdType(IdType.Host)
                .setSendingPeriod(10)
                .setFrameEndDeterminationTime(90);
        // Runs after the default setters, so whatever it changes on the head is not overwritten by
        // them.
        FloorDebug.setP4(head);
        return head;
    }

    private SimuIndoor1Drag1(Indoor2OutFrame indoor2OutFrame){
        this.floorFrameHead = createHead();
        // Null or any other Indoor2OutFrame subtype is rejected; the new subtype is tested first,
        // so a frame matching both counts as new.
        if(indoor2OutFrame instanceof NewEfficientIndoor2OutFrame){
            isNewEfficient = true;
        }else if(indoor2OutFrame instanceof EfficientIndoor2OutFrame){
            isNewEfficient = false;
        }else{
            throw new IllegalArgumentException("indoor2OutFrame");
        }
        this.indoor2OutFrame = indoor2OutFrame;
        this.outdoor2InFrame = null;
    }

    /**
     * Same type check as the constructor, keeping isNewEfficient in step; on a resolved instance a
     * frame set here also makes getBytes send it instead of the parsed one.
     */
    public void setIndoor2OutFrame(Indoor2OutFrame indoor2OutFrame){
        if(indoor2OutFrame instanceof NewEfficientIndoor2OutFrame){
            isNewEfficient = true;
        }else if(indoor2OutFrame instanceof EfficientIndoor2OutFrame){
            isNewEfficient = false;
        }else{
            throw new IllegalArgumentException("indoor2OutFrame");
        }

        this.indoor2OutFrame = indoor2OutFrame;
    }

    public boolean isNewEfficient(){
        return isNewEfficient;
    }

    @Override
    public byte[] getBytes() {
        byte[] frameNbb;
        if(indoor2OutFrame==null){
            if(isNewEfficient){
                NewEfficientOutdoor2InFrame frame = (NewEfficientOutdoor2InFrame) this.outdoor2InFrame;
                frame.setChecksum();
            }else{
                EfficientOutdoor2InFrame frame = (EfficientOutdoor2InFrame) this.outdoor2InFrame;
                frame.setChecksum();
            }
            frameNbb = this.outdoor2InFrame.getBytes();
        }else{
            // The checksum is refreshed before serializing so the emitted bytes carry it.
            this.indoor2OutFrame.setChecksum();
            frameNbb = this.indoor2OutFrame.getBytes();
        }
        byte[] head = floorFrameHead.getBytes();

        // Layout is 0x01, the head, one length byte, then the payload; a 4-byte head and 20-byte
        // payload give 26 bytes with 21 at index 5.
        byte[] result = new byte[head.length+frameNbb.length+2];

        result[0] = (byte) 0x01;
        result[head.length+1] = (byte)((frameNbb.length+1) & 0xFF);

        System.arraycopy(head,0,result,1,head.length);
        System.arraycopy(frameNbb,0,result,head.length+2,frameNbb.length);

        return result;
    }

    @Override
    public String toString() {
        // Shows only the outgoing frame, which is null for resolved instances.
        return floorFrameHead + "\n"
                + indoor2OutFrame;
    }

}
