/*
 * Holds the immutable outcome of one frame check: a pass flag, plus the protocol, mode and error
 * text that describe a failure.
 */
package cn.talnetra.tooling.pojo.tooling.floor;

import cn.talnetra.tooling.pojo.tooling.ModeType;
import cn.talnetra.tooling.pojo.tooling.ProtocolType;

public class FrameCheckResult {
    private final boolean correct;
    private final ProtocolType protocol;
    private final ModeType mode;
    private final String errorInfo;

    public boolean isCorrect() {
        return this.correct;
    }

    public FrameCheckResult(boolean correct, ProtocolType protocol, ModeType mode, String errorInfo) {
        this.correct = correct;
        this.protocol = protocol;
        this.mode = mode;
        this.errorInfo = errorInfo;
    }

    @Override
    public String toString(){
        // A passing result prints only "OK". The other three fields appear only on failure, joined
        // by single spaces.
        return isCorrect() ? "OK" : protocol + " " + mode + " " + errorInfo;
    }
}
