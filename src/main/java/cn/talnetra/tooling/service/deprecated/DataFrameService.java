/*
 * Builds two sample protocol frames, one with CRC and one without, by calling addLength,
 * addPayloadHead, addPayloadData and addChecksum on a DataFrame in that order, then prints each
 * frame; the CRC frame also prints a CRC computed over its CRC array, and the other runs
 * checkChecksum on itself.
 */
package cn.talnetra.tooling.service.deprecated;

import cn.talnetra.tooling.pojo.deprecated.DataFrame;

/**
 * 提供协议数据帧相关操作的工具类
 */
public class DataFrameService {
    private DataFrameService() {
    }



    public static void mainWithCRC() {
        int[] data = new int[]{0x6D, 0x01, 0x05, 0xFF, 0xFF};
        DataFrame dataFrame = new DataFrame(true);
        // The length argument is the payload length plus 8, which is 5 + 8 = 13 here.
        dataFrame.addLength(data.length + 8);
        dataFrame.addPayloadHead(new int[]{65, 2, 3, 4, 5, 6, 2});
        dataFrame.addPayloadData(data);
        dataFrame.addChecksum();

        System.out.println("有 CRC 的 dataFrame 所有数据项为：" + dataFrame);
        System.out.println(DataFrame.calculateCRC(dataFrame.getCRCArray()));
    }

    public static void mainWithoutCRC() {
        int[] data = new int[]{0x6D, 0x01, 0x05, 0xFF, 0xFF};
        DataFrame dataFrame = new DataFrame(false);
        dataFrame.addLength(data.length + 8);
        dataFrame.addPayloadHead(new int[]{1, 2, 3, 4, 5, 6, 2});
        dataFrame.addPayloadData(data);
        dataFrame.addChecksum();

        System.out.println("无 CRC 的 dataFrame 所有数据项为：" + dataFrame);
        dataFrame.checkChecksum();
    }
}
