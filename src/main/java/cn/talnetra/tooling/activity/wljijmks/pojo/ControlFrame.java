package cn.talnetra.tooling.activity.wljijmks.pojo;

import cn.talnetra.tooling.pojo.tooling.TransparentFrame;

/**
 * 功能描述：控制帧
 */
public abstract class ControlFrame extends TransparentFrame {

    public ControlFrame(byte[] data, int frameLength) {
        super(data, frameLength);
    }

}
