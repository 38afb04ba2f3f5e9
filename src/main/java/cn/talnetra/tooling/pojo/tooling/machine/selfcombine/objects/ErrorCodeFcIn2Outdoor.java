/*
 * Error code type built on ErrorCodeInProtocol: one factory wraps a bin number and code text
 * directly, while the other looks the bin number up through ErrorService. getBytes converts the
 * bin number with length argument 5. equals first requires this exact type, so an
 * ErrorCodeFcOut2Indoor with equal fields never compares equal.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects;

import cn.talnetra.tooling.pojo.tooling.machine.ErrorCodeInProtocol;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 室内机至室外机错误代码
 */
public class ErrorCodeFcIn2Outdoor extends ErrorCodeInProtocol {

    private ErrorCodeFcIn2Outdoor(int binNo, String errorCode) {
        super(binNo, errorCode);
    }

    public static ErrorCodeFcIn2Outdoor of(int binNo, String errorCode) {
        return new ErrorCodeFcIn2Outdoor(binNo, errorCode);
    }

    public static ErrorCodeFcIn2Outdoor of(int binNo) {
        return ErrorService.findErrorCodeFcIn2OutdoorByBinNo(binNo);
    }

    /**
     * 返回5个字节的数组
     */
    @Override
    public byte[] getBytes() {
        return FrameTool.intToBinByteArray(getBinNo(), 5);
    }

    @Override
    public boolean equals(Object o) {
        // 如果不是 ErrorCodeFcIn2Outdoor类型，则直接返回false
        if (!(o instanceof ErrorCodeFcIn2Outdoor))
            return false;
        // 使用父类的比较
        return super.equals(o);
    }
}
