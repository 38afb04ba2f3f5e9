/*
 * Pairs a ModeType with a ProtocolType in a fixed set of constants and sorts raw received frames
 * into one of them. Both belong overloads use the byte at index 1 to pick a mode. They then try
 * FrameCheck validators in a fixed order until one is not reported wrong, and map the resulting
 * pair through of. Any pair that is not listed, including a real mode left with ProtocolType.None,
 * comes back as None, so callers only need to test for None to reject a frame. The four-argument
 * overload covers replies to programming requests and needs values taken from the matching
 * request.
 */
package cn.talnetra.tooling.pojo.tooling;

import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;

public enum ModeProtocolType {
    SimuIndoorNewEff(ModeType.SimuIndoor, ProtocolType.NewEff),
    SimuIndoorEff(ModeType.SimuIndoor, ProtocolType.Eff),
    SimuIndoorFreeCombine(ModeType.SimuIndoor, ProtocolType.FreeCombine),
    SimuOutdoorNewEff(ModeType.SimuOutdoor, ProtocolType.NewEff),
    SimuOutdoorEff(ModeType.SimuOutdoor, ProtocolType.Eff),
    SimuOutdoorFreeCombine(ModeType.SimuOutdoor, ProtocolType.FreeCombine),
    MonitInoutNewEff(ModeType.MonitInout, ProtocolType.NewEff),
    MonitInoutEff(ModeType.MonitInout, ProtocolType.Eff),
    MonitInoutFreeCombine(ModeType.MonitInout, ProtocolType.FreeCombine),
    MonitComout1039(ModeType.MonitComout, ProtocolType.P1039),
    MonitComout1008(ModeType.MonitComout, ProtocolType.P1008),
    MonitComout____(ModeType.MonitComout, ProtocolType.P____),
    EEUpdate(ModeType.EE, ProtocolType.Update),
    EEQuery(ModeType.EE, ProtocolType.Query),
    /**
     * None doubles as the fallback result of of and of both belong overloads; it is the only
     * constant whose protocol is ProtocolType.None.
     */
    None(ModeType.None, ProtocolType.None);

    private final ModeType mode;
    private final ProtocolType protocol;

    ModeProtocolType(ModeType mode, ProtocolType protocol) {
        this.mode = mode;
        this.protocol = protocol;
    }

    public ModeType getMode() {
        return mode;
    }

    public ProtocolType getProtocol() {
        return protocol;
    }

    /**
     * Linear search over values() that compares both parts by identity; e.g.
     * of(ModeType.MonitComout, ProtocolType.NewEff) matches nothing and returns None, as does any
     * null argument.
     */
    public static ModeProtocolType of(ModeType mode, ProtocolType protocol) {
        ModeProtocolType[] values = ModeProtocolType.values();
        for (ModeProtocolType value : values) {
            if (value.getMode() == mode && value.getProtocol() == protocol) {
                return value;
            }
        }
        return None;
    }

    public static ModeProtocolType belong(byte[] bytes) {
        // Frames shorter than five bytes are rejected before any index is read, so reading
        // bytes[1] below cannot go out of bounds.
        if (bytes == null || bytes.length < 5) {
            return ModeProtocolType.None;
        }
        ModeType mode = ModeType.None;
        ProtocolType protocol = ProtocolType.None;

        // The byte at index 1 is masked to 0..255 so that values such as 0xc4 compare as positive
        // ints; an unlisted value leaves both parts None.
        switch (bytes[1] & 0xFF) {
            case 0x41:
                mode = ModeType.SimuIndoor;
                // NewEff is tried before Eff, so a frame that passes both checks is reported as
                // NewEff; if neither passes, mode stays SimuIndoor with protocol None and of
                // returns None.
                if (!FrameCheck.wasWrong(FrameCheck.correctSimuIndoor1D1NewEff(bytes))) {
                    protocol = ProtocolType.NewEff;
                } else if (!FrameCheck.wasWrong(FrameCheck.correctSimuIndoor1D1Eff(bytes))) {
                    protocol = ProtocolType.Eff;
                }
                break;
            case 0x42:
                mode = ModeType.SimuOutdoor;
                if (!FrameCheck.wasWrong(FrameCheck.correctSimuOutdoor1D1NewEff(bytes))) {
                    protocol = ProtocolType.NewEff;
                } else if (!FrameCheck.wasWrong(FrameCheck.correctSimuOutdoor1D1Eff(bytes))) {
                    protocol = ProtocolType.Eff;
                }
                break;
            case 0x43:
                mode = ModeType.MonitInout;
                // Index 8 is only read when the frame has at least nine bytes; shorter frames of
                // this mode end up as None.
                if (bytes.length > 8) {
                    byte head = bytes[8];
                    // The byte at index 8 chooses which check to try: two values lead to the
                    // non-free-combine check for NewEff, two others to the same check for Eff, and
                    // any other value, or a failed check, falls through to the free-combine check.
                    if ((head == (byte) 0xe8 || head == (byte) 0x17)
                            && !FrameCheck.wasWrong(FrameCheck.correctMonitInout(bytes, false))) {
                        protocol = ProtocolType.NewEff;
                    } else if ((head == (byte) 0xf0 || head == (byte) 0x0f)
                            && !FrameCheck.wasWrong(FrameCheck.correctMonitInout(bytes, false))) {
                        protocol = ProtocolType.Eff;
                    } else if (!FrameCheck.wasWrong(FrameCheck.correctMonitInout(bytes, true))) {
                        protocol = ProtocolType.FreeCombine;
                    }
                }
                break;
            case 0x81:
                // Here mode is assigned only when the check passes, unlike the other cases; either
                // way, a failure yields None through of.
                if (!FrameCheck.wasWrong(FrameCheck.correctSimuIndoorFreeCombine(bytes))) {
                    mode = ModeType.SimuIndoor;
                    protocol = ProtocolType.FreeCombine;
                }
                break;
            case 0x82:
                mode = ModeType.SimuOutdoor;
                if (!FrameCheck.wasWrong(FrameCheck.correctSimuOutdoorFreeCombine(bytes))) {
                    protocol = ProtocolType.FreeCombine;
                }
                break;
            case 0x83:
                mode = ModeType.MonitInout;
                if (!FrameCheck.wasWrong(FrameCheck.correctMonitInout(bytes, true))) {
                    protocol = ProtocolType.FreeCombine;
                }
                break;
            case 0xc4:
                mode = ModeType.MonitComout;
                // The three MonitComout checks run in the order P1039, P1008, P____, and the first
                // one not reported wrong wins.
                if (!FrameCheck.wasWrong(FrameCheck.correctMonitComout1039(bytes))) {
                    protocol = ProtocolType.P1039;
                } else if (!FrameCheck.wasWrong(FrameCheck.correctMonitComout1008(bytes))){
                    protocol = ProtocolType.P1008;
                } else if (!FrameCheck.wasWrong(FrameCheck.correctMonitComout____(bytes))){
                    protocol = ProtocolType.P____;
                }
                break;
        }
        return of(mode, protocol);
    }

    /**
     * 编程接口的返回帧，需要提供其对应的请求帧中的信息
     */
    public static ModeProtocolType belong(byte[] bytes, int groups, int frameIndex, int numberOf8Bit) {
        // Same length guard as the single-argument overload.
        if (bytes == null || bytes.length < 5) {
            return ModeProtocolType.None;
        }
        ModeType mode = ModeType.None;
        ProtocolType protocol = ProtocolType.None;

        // Only these two bytes at index 1 are recognised here; every other value, including those
        // handled by belong(byte[]), returns None.
        switch (bytes[1] & 0xFF) {
            case 0xc5:
                mode = ModeType.EE;
                // The request's groups, frameIndex and numberOf8Bit are passed to the validator
                // unchanged.
                if (!FrameCheck.wasWrong(FrameCheck.correctEeQuery(bytes, groups, frameIndex, numberOf8Bit))) {
                    protocol = ProtocolType.Query;
                }
                break;
            case 0xc6:
                mode = ModeType.EE;
                if (!FrameCheck.wasWrong(FrameCheck.correctEeUpdate(bytes, groups, frameIndex, numberOf8Bit))) {
                    protocol = ProtocolType.Update;
                }
                break;
        }
        return of(mode, protocol);
    }
}
