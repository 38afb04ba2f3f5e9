/*
 * Error code type built on ErrorCodeInProtocol: one factory wraps a bin number and code text
 * directly, while the other looks the bin number up through ErrorService. getBytes converts the
 * bin number with length argument 6. equals first requires this exact type, so an
 * ErrorCodeFcIn2Outdoor with equal fields never compares equal.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects;

import cn.talnetra.tooling.pojo.tooling.machine.ErrorCodeInProtocol;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 室外机至室内机错误代码
 */
public class ErrorCodeFcOut2Indoor extends ErrorCodeInProtocol {

    private ErrorCodeFcOut2Indoor(int binNo, String errorCode) {
        super(binNo, errorCode);
    }

    public static ErrorCodeFcOut2Indoor of(int binNo, String errorCode) {
        return new ErrorCodeFcOut2Indoor(binNo, errorCode);
    }

    public static ErrorCodeFcOut2Indoor of(int binNo) {
        return ErrorService.findErrorCodeFcOut2IndoorByBinNo(binNo);
    }

    /**
     * 返回6个字节的数组
     */
    @Override
    public byte[] getBytes() {
        return FrameTool.intToBinByteArray(getBinNo(), 6);
    }

    @Override
    public boolean equals(Object o) {
        // 如果不是 ErrorCodeFcOut2Indoor类型，则直接返回false
        if (!(o instanceof ErrorCodeFcOut2Indoor))
            return false;
        // 使用父类的比较
        return super.equals(o);
    }
}
