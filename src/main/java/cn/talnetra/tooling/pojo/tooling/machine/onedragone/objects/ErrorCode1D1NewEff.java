/*
 * Same shape as ErrorCode1D1Eff but a separate type. It holds a bin number and error code text, is
 * looked up through ErrorService or built directly, and is encoded from the bin number at width 5.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects;

import cn.talnetra.tooling.pojo.tooling.machine.ErrorCodeInProtocol;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.tool.base.FrameTool;

public class ErrorCode1D1NewEff extends ErrorCodeInProtocol {

    public ErrorCode1D1NewEff(int binNo, String errorCode) {
        super(binNo, errorCode);
    }

    public static ErrorCode1D1NewEff of(int binNo, String errorCode) {
        return new ErrorCode1D1NewEff(binNo, errorCode);
    }

    public static ErrorCode1D1NewEff of(int binNo) {
        return ErrorService.findErrorCode1D1NewEffByBinNo(binNo);
    }

    @Override
    public byte[] getBytes() {
        return FrameTool.intToBinByteArray(getBinNo(), 5);
    }

    /**
     * Because of this type check, an ErrorCode1D1Eff with identical fields is never equal to this
     * object.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ErrorCode1D1NewEff)) {
            return false;
        }

        return super.equals(o);
    }

}
