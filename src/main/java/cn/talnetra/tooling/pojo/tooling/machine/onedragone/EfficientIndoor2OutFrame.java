/*
 * Indoor-to-outdoor frame variant with head 0xF0 that adds two fields to the Indoor2OutFrame
 * layout. It adds a heat exchange temperature that fills all of data byte 2, and a fast-hot flag
 * at bit 6 of byte 3, a bit the base layout leaves unused. Instances come only from create, for a
 * blank frame, or from resolve, for received data.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone;

import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.Locale;

/**
 * 高效一拖一机型内机 - 外机通讯数据帧
 */
public class EfficientIndoor2OutFrame extends Indoor2OutFrame {

    public static final byte HEAD = (byte) 0xF0;

    private EfficientIndoor2OutFrame() {
        super(HEAD);
    }

    private EfficientIndoor2OutFrame(byte[] data) {
        super(data, HEAD);
    }

    public static EfficientIndoor2OutFrame create() {
        return new EfficientIndoor2OutFrame();
    }

    public static EfficientIndoor2OutFrame resolve(byte[] data) {
        return new EfficientIndoor2OutFrame(data);
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINA, "EfficientIndoor2OutFrame: { %s }", super.toString());
    }

    @Override
    public byte[] getBytes() {
        // The checksum is recomputed first so that fields set after the last setChecksum call are
        // covered before the head is prepended.
        this.setChecksum();

        byte[] bytes = super.getBytes();
        byte[] res = new byte[bytes.length];
        System.arraycopy(bytes, 0, res, 0, bytes.length);
        return res;
    }

    public void setHeatExchangeTemperature(int heatExchangeTemperature) {
        int binTemp = TemperatureTool.real2Bin(heatExchangeTemperature);

        this.set(binTemp, 8, 2, 7);
    }

    public int getHeatExchangeTemperature() {
        return TemperatureTool.bin2Real(this.get(2, 7, 8));
    }

    public void setFastHot(boolean fastHot) {
        this.set(3, 6, fastHot ? 1 : 0);
    }

    public boolean isFastHot() {
        return this.get(3, 6, 1) == 1;
    }
}
