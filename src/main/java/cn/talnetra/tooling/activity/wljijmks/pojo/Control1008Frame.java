package cn.talnetra.tooling.activity.wljijmks.pojo;

public class Control1008Frame extends ControlFrame {

    /**
     * 1008的信息帧帧长
     */
    public static final int LENGTH = 11;

    private int targetFrequency; // 目标频率
    private int targetWindSpeed; // 目标转速
    private int targetValueOpeningA; // A路目标数值开度
    private int targetValueOpeningB; // B路目标数值开度

    private boolean targetFrequencyManualControl = false; // 目标频率是否手动控制
    private boolean targetWindSpeedManualControl = false; // 目标转速是否手动控制
    private boolean targetValueOpeningAManualControl = false; // A路目标数值开度是否手动控制
    private boolean targetValueOpeningBManualControl = false; // B路目标数值开度是否手动控制

    private Control1008Frame() {
        super(new byte[LENGTH], LENGTH);
    }

    public static Control1008Frame create() {
        return new Control1008Frame();
    }

    private Control1008Frame setChecksum() {
        int checksum = calculateChecksum(0, LENGTH - 2); // 校验和，写入最后两个字节
        set((checksum & 0xFF00) >>> 8, 8, LENGTH - 2, 7); // 高8位
        set(checksum & 0x00FF, 8, LENGTH - 1, 7); // 低8位
        return this;
    }

    @Override
    public byte[] getBytes() {

        set(targetFrequency & 0xFF, 8, 2, 7); // 第3字节是目标频率
        set(targetWindSpeed & 0xFF, 8, 3, 7); // 第4字节是目标转速
        set((targetValueOpeningA & 0xFF00) >>> 8, 8, 4, 7); // 第5、6字节是A路目标数值开度 高位
        set(targetValueOpeningA & 0xFF, 8, 5, 7); // 第5、6字节是A路目标数值开度 低位
        set((targetValueOpeningB & 0xFF00) >>> 8, 8, 6, 7); // 第7、8字节是B路目标数值开度 高位
        set(targetValueOpeningB & 0xFF, 8, 7, 7); // 第7、8字节是B路目标数值开度 低位

        set(8, 7, targetFrequencyManualControl); // 第9字节bit7：目标频率是否手动控制
        set(8, 6, targetWindSpeedManualControl); // 第9字节bit6：目标转速是否手动控制
        set(8, 5, targetValueOpeningAManualControl); // 第9字节bit5：A路目标数值开度是否手动控制
        set(8, 4, targetValueOpeningBManualControl); // 第9字节bit4：B路目标数值开度是否手动控制

        setChecksum();
        return super.getBytes();
    }

    public Control1008Frame setTargetFrequency(int targetFrequency) {
        this.targetFrequency = targetFrequency;
        this.targetFrequencyManualControl = true;
        return this;
    }

    public Control1008Frame setTargetWindSpeed(int targetWindSpeed) {
        this.targetWindSpeed = targetWindSpeed;
        this.targetWindSpeedManualControl = true;
        return this;
    }

    public Control1008Frame setTargetValueOpeningA(int targetValueOpeningA) {
        this.targetValueOpeningA = targetValueOpeningA;
        this.targetValueOpeningAManualControl = true;
        return this;
    }

    public Control1008Frame setTargetValueOpeningB(int targetValueOpeningB) {
        this.targetValueOpeningB = targetValueOpeningB;
        this.targetValueOpeningBManualControl = true;
        return this;
    }

    public Control1008Frame setTargetFrequencyManualControl(boolean targetFrequencyManualControl) {
        this.targetFrequencyManualControl = targetFrequencyManualControl;
        if (!targetFrequencyManualControl) {
            this.targetFrequency = 0;
        }
        return this;
    }

    public Control1008Frame setTargetWindSpeedManualControl(boolean targetWindSpeedManualControl) {
        this.targetWindSpeedManualControl = targetWindSpeedManualControl;
        if (!targetWindSpeedManualControl) {
            this.targetWindSpeed = 0;
        }
        return this;
    }

    public Control1008Frame setTargetValueOpeningAManualControl(boolean targetValueOpeningAManualControl) {
        this.targetValueOpeningAManualControl = targetValueOpeningAManualControl;
        if (!targetValueOpeningAManualControl) {
            this.targetValueOpeningA = 0;
        }
        return this;
    }

    public Control1008Frame setTargetValueOpeningBManualControl(boolean targetValueOpeningBManualControl) {
        this.targetValueOpeningBManualControl = targetValueOpeningBManualControl;
        if (!targetValueOpeningBManualControl) {
            this.targetValueOpeningB = 0;
        }
        return this;
    }

    public int getTargetFrequency() {
        return targetFrequency;
    }

    public int getTargetWindSpeed() {
        return targetWindSpeed;
    }

    public int getTargetValueOpeningA() {
        return targetValueOpeningA;
    }

    public int getTargetValueOpeningB() {
        return targetValueOpeningB;
    }

    public boolean isTargetFrequencyManualControl() {
        return targetFrequencyManualControl;
    }

    public boolean isTargetWindSpeedManualControl() {
        return targetWindSpeedManualControl;
    }

    public boolean isTargetValueOpeningAManualControl() {
        return targetValueOpeningAManualControl;
    }

    public boolean isTargetValueOpeningBManualControl() {
        return targetValueOpeningBManualControl;
    }
}
