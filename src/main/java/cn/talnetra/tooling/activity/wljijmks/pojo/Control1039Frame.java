package cn.talnetra.tooling.activity.wljijmks.pojo;

public class Control1039Frame extends ControlFrame {

    /**
     * 1039的信息帧帧长
     */
    public static final int LENGTH = 11;

    private int targetFrequency; // 目标频率
    private int targetWindSpeed; // 目标转速
    private int targetValueOpening; // 目标数值开度

    private boolean targetFrequencyManualControl = false; // 目标频率是否手动控制
    private boolean targetWindSpeedManualControl = false; // 目标转速是否手动控制
    private boolean targetValueOpeningManualControl = false; // 目标数值开度是否手动控制

    private Control1039Frame() {
        super(new byte[LENGTH], LENGTH);
    }

    public static Control1039Frame create() {
        return new Control1039Frame();
    }

    private Control1039Frame setChecksum() {
        int checksum = calculateChecksum(2, LENGTH - 1); // 校验和，写入最后一个字节
        set(checksum & 0xFF, 8, LENGTH - 1, 7); // 低8位
        return this;
    }

    @Override
    public byte[] getBytes() {

        set(targetFrequency & 0xFF, 8, 5, 7); // 第6字节是目标频率

        set((targetWindSpeed & 0xFF00) >>> 8, 8, 6, 7); // 第7、8字节是目标转速 高位
        set(targetWindSpeed & 0xFF, 8, 7, 7); // 第7、8字节是目标转速 低位

        set((targetValueOpening & 0xFF00) >>> 8, 8, 8, 7); // 第9、10字节是目标数值开度 高位
        set(targetValueOpening & 0xFF, 8, 9, 7); // 第9、10字节是目标数值开度 低位

        // 第5字节为手动控制标志
        set(4, 0, targetFrequencyManualControl); // bit0（目标频率）
        set(4, 1, targetWindSpeedManualControl); // bit1（目标转速）
        set(4, 2, targetValueOpeningManualControl); // bit2（目标数值开度）

        setChecksum();
        return super.getBytes();
    }

    public Control1039Frame setTargetFrequency(int targetFrequency) {
        this.targetFrequency = targetFrequency;
        this.targetFrequencyManualControl = true;
        return this;
    }

    public Control1039Frame setTargetWindSpeed(int targetWindSpeed) {
        this.targetWindSpeed = targetWindSpeed;
        this.targetWindSpeedManualControl = true;
        return this;
    }

    public Control1039Frame setTargetValueOpening(int targetValueOpening) {
        this.targetValueOpening = targetValueOpening;
        this.targetValueOpeningManualControl = true;
        return this;
    }

    public Control1039Frame setTargetFrequencyManualControl(boolean targetFrequencyManualControl) {
        this.targetFrequencyManualControl = targetFrequencyManualControl;
        if (!targetFrequencyManualControl) {
            this.targetFrequency = 0;
        }
        return this;
    }

    public Control1039Frame setTargetWindSpeedManualControl(boolean targetWindSpeedManualControl) {
        this.targetWindSpeedManualControl = targetWindSpeedManualControl;
        if (!targetWindSpeedManualControl) {
            this.targetWindSpeed = 0;
        }
        return this;
    }

    public Control1039Frame setTargetValueOpeningManualControl(boolean targetValueOpeningManualControl) {
        this.targetValueOpeningManualControl = targetValueOpeningManualControl;
        if (!targetValueOpeningManualControl) {
            this.targetValueOpening = 0;
        }
        return this;
    }

    public int getTargetFrequency() {
        return targetFrequency;
    }

    public int getTargetWindSpeed() {
        return targetWindSpeed;
    }

    public int getTargetValueOpening() {
        return targetValueOpening;
    }

    public boolean isTargetFrequencyManualControl() {
        return targetFrequencyManualControl;
    }

    public boolean isTargetWindSpeedManualControl() {
        return targetWindSpeedManualControl;
    }

    public boolean isTargetValueOpeningManualControl() {
        return targetValueOpeningManualControl;
    }
}
