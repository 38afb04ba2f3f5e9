/*
 * Shared framing for wireless links: implementations supply raw read and write, and the default
 * downlink and uplink wrap and unwrap payloads with WifiFrame around those calls.
 */
package cn.talnetra.tooling.service;

import cn.talnetra.tooling.pojo.WifiFrame;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.log;

import java.io.IOException;

interface WirelessService {

    /**
     * An interface field is implicitly static and final, so every implementation's uplink() shares
     * this one 1024-byte buffer.
     */
    byte[] CACHE = new byte[1024];

    // 数据下发
    default void downlink(byte[] downlinkData) throws IOException {
        if (downlinkData == null)
            return;

        byte[] dataForEsp32 = WifiFrame.geneProductionTestDataDownlink(downlinkData);
        write(dataForEsp32);

        log.v("数据下发[%d]: %s", dataForEsp32.length, FrameTool.toString(dataForEsp32));
    }

    default byte[] uplink() throws IOException {
        try {
            return uplink(CACHE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return FrameTool.EMPTY_BYTE_DATA;
        }
    }

    // 数据上送
    default byte[] uplink(byte[] cache) throws IOException {
        // Reads at most cache.length bytes; -1 means end of stream and gives an empty result
        // rather than an exception.
        int realLength = read(cache);

        if (realLength < 0) {
            log.wtf("读取到的数据长度为 %d", realLength);
            return FrameTool.EMPTY_BYTE_DATA;
        }

        byte[] actualData = new byte[realLength];
        boolean allZero = true;
        // Only the first realLength bytes are kept, and a read that is all zeros or has length 0
        // returns the empty array before parsing.
        for (int i = 0; i < realLength; i++) {
            final byte b = cache[i];

            if (b != 0)
                allZero = false;

            actualData[i] = b;
        }

        if (allZero) {
            log.e("读取到 %d 个 0", realLength);
            return FrameTool.EMPTY_BYTE_DATA;
        }

        log.v("读取到数据[%d]: %s", actualData.length, FrameTool.toString(actualData));

        WifiFrame wifiFrame = WifiFrame.resolve(actualData);

        actualData = wifiFrame.getUplinkData();
        log.d("解析出实际数据[%d]: %s", actualData.length, FrameTool.toString(actualData));

        return actualData;
    }

    int read(byte[] rawCache) throws IOException;

    void write(byte[] rawData) throws IOException;
}
