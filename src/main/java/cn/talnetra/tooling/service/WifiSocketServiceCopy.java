/*
 * The same shared-socket singleton as WifiSocketService, but with frame handling built in.
 * downlink wraps each payload with WifiFrame and writes it. uplink reads a chunk, drops empty or
 * all-zero reads, and returns the payload that WifiFrame.resolve extracts. The constructor
 * connects to a fixed host and port, and freeSocket closes that connection and clears the
 * singleton so the next getService reconnects.
 */
package cn.talnetra.tooling.service;

import cn.talnetra.tooling.pojo.WifiFrame;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class WifiSocketServiceCopy {

    private Socket socket;
    private static WifiSocketServiceCopy service;

    private WifiSocketServiceCopy() throws IOException {
        socket = new Socket("192.168.0.1", 56797);
    }

    public static void freeSocket() {
        if (service != null) {
            try {
                service.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            service.socket = null;
        }

        service = null;
    }

    public Socket getSocket() {
        return socket;
    }

    public InetAddress getLocalAddress() {
        return socket.getLocalAddress();
    }

    public static WifiSocketServiceCopy getService() throws IOException {
        if (service == null || service.socket == null) {
            synchronized (WifiSocketServiceCopy.class) {
                if (service == null) {
                    service = new WifiSocketServiceCopy();
                }
            }
        }
        return service;
    }

    private void ensure() throws IOException {
        while (socket == null ||
                socket.getInputStream() == null ||
                socket.getOutputStream() == null) {
            // Refills a dropped socket from the singleton, which getService reconnects after
            // freeSocket.
            socket = getService().socket;
        }
    }

    // 数据下发
    public void downlink(byte[] downlinkData) throws IOException {
        if (downlinkData == null)
            return;

        ensure();

        // The wrapped frame, not the raw payload, is what gets written and logged with its length.
        byte[] dataForEsp32 = WifiFrame.geneProductionTestDataDownlink(downlinkData);
        socket.getOutputStream().write(dataForEsp32);

        log.v("数据下发[%d]: %s", dataForEsp32.length, FrameTool.toString(dataForEsp32));
    }

    /**
     * One 1024-byte buffer per instance, reused by every no-argument uplink call.
     */
    public final byte[] CACHE = new byte[1024];

    public byte[] uplink() throws IOException {
        try {
            return uplink(CACHE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return FrameTool.EMPTY_BYTE_DATA;
        }
    }

    // 数据上送
    public byte[] uplink(byte[] cache) throws IOException {
        // Reads through the singleton's socket, which need not be this instance's socket.
        int realLength = getService().read(cache);

        if (realLength < 0) {
            log.wtf("读取到的数据长度为 %d", realLength);
            return FrameTool.EMPTY_BYTE_DATA;
        }

        byte[] actualData = new byte[realLength];
        boolean allZero = true;
        // Only the bytes read are copied, and a read of 0 leaves allZero true and also returns
        // empty; for example {0,0,7,0} is parsed but {0,0,0,0} is not.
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

    public void write(byte[] rawData) throws IOException {
        ensure();
        socket.getOutputStream().write(rawData);
    }

    public int read(byte[] rawCache) throws IOException {
        ensure();
        return socket.getInputStream().read(rawCache);
    }
}
