/*
 * Holds one error code entry as a bin number plus error code text. It is built directly through
 * of(binNo, errorCode) or fetched by bin number from ErrorService, and getBytes encodes the bin
 * number with a width of 5.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects;

import cn.talnetra.tooling.pojo.tooling.machine.ErrorCodeInProtocol;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.tool.base.FrameTool;

public class ErrorCode1D1Eff extends ErrorCodeInProtocol {

    /**
     * Private, so new instances come only through the static factories.
     */
    private ErrorCode1D1Eff(int binNo, String errorCode) {
        super(binNo, errorCode);
    }

    public static ErrorCode1D1Eff of(int binNo, String errorCode) {
        return new ErrorCode1D1Eff(binNo, errorCode);
    }

    public static ErrorCode1D1Eff of(int binNo) {
        return ErrorService.findErrorCode1D1EffByBinNo(binNo);
    }

    @Override
    public byte[] getBytes() {
        return FrameTool.intToBinByteArray(getBinNo(), 5);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ErrorCode1D1Eff)) {
            return false;
        }

        return super.equals(o);
    }

}
