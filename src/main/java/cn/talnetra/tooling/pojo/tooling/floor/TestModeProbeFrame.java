/*
 * Supplies one shared mode-probe packet: a head with unspecified communication and ID types,
 * ModeProbe work mode and zero timings, sent as 0x01 plus four head bytes.
 */
package cn.talnetra.tooling.pojo.tooling.floor;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.floor.enums.CommunicationType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.IdType;
import cn.talnetra.tooling.pojo.tooling.floor.enums.WorkMode;

public class TestModeProbeFrame implements ByteAble {

    private static TestModeProbeFrame instance;
    private final FloorFrameHead head;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two racing
     * threads from both constructing it.
     */
    public static TestModeProbeFrame getInstance(){
        if(instance==null){
            synchronized (TestModeProbeFrame.class){
                if(instance==null){
                    instance=new TestModeProbeFrame();
                }
            }
        }
        return instance;
    }

    private TestModeProbeFrame(){
        FloorFrameHead tmpHead = FloorFrameHead.create()
                .setCommunicationType(CommunicationType.NotSpecified)
                .setWorkMode(WorkMode.ModeProbe)
                .setIdType(IdType.NotSpecified)
                .setSendingPeriod(0)
                .setFrameEndDeterminationTime(0);
        this.head = tmpHead;
    }

    @Override
    public byte[] getBytes() {
        // Built fresh on every call from the stored head, so callers may modify the returned
        // array.
        byte[] result = new byte[5];
        result[0] = (byte) 0x01;
        System.arraycopy(this.head.getBytes(),0,result,1,4);
        return result;
    }
}
