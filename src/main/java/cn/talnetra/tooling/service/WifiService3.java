/*
 * Keeps one TCP socket and a receiving flag on the singleton itself and reports through OnHandle
 * callbacks. startListening sets the flag and queues one pool task. That task connects, closing
 * any earlier socket, and then reads on the same pool thread until the flag drops or the stream
 * ends. write sends on a separate pool task through whatever socket is current. stopListen clears
 * the flag and closes the socket, and getInstance replaces the callback on every call, using a
 * logging default for null.
 */
package cn.talnetra.tooling.service;

import android.util.Log;

import cn.talnetra.tooling.ToolingApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

public class WifiService3 {

    private Socket socket;
    private volatile boolean receiving = true;

    private OnHandle onHandle;

    private static WifiService3 INSTANCE;

    private WifiService3 setOnHandle(OnHandle onHandle) {
        this.onHandle = onHandle == null ? new OnHandle() {
        } : onHandle;
        return this;
    }

    public static WifiService3 getInstance(OnHandle onHandle) {
        if (INSTANCE == null) {
            synchronized (WifiService3.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WifiService3(onHandle);
                }
            }
        }
        return INSTANCE.setOnHandle(onHandle);
    }

    private WifiService3(OnHandle handler) {
        this.onHandle = handler;
    }

    /**
     * 开启监听。
     * <p>
     * 监听状态将在 onHandle 中返回
     */
    public void startListening(String ip, int port) {
        // Set on the caller's thread before queueing; a stopListen that arrives before the task
        // starts leaves it false, so the loop then exits at once with onStopReceiveOk.
        receiving = true;
        ToolingApplication.getInstance().getPoolThread().setName("WifiService3")
                .execute(() -> {
                    createSocket(ip, port);
                    startListen();
                });
    }

    /**
     * 传输数据
     */
    public void write(byte[] data) {
        ToolingApplication.getInstance().getPoolThread().setName("WifiService3")
                .execute(() -> {
                    // A local copy, so a reconnect cannot replace the socket between the null
                    // check and the write.
                    Socket s = socket;
                    if (s == null) {
                        onHandle.onDataSendError();
                        return;
                    }
                    try {
                        OutputStream outputStream = s.getOutputStream();
                        outputStream.write(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onHandle.onDataSendError();
                        return;
                    }
                    onHandle.onDataSendOk();
                });
    }

    /**
     * 停止监听
     */
    public void stopListen() {
        // Cleared before closing so that the read exception caused by the close is not reported as
        // onReceiveError.
        receiving = false;
        closeSocket();
    }

    private void closeSocket() {
        // The field stays set after closing, so a later write fails on the closed socket's
        // IOException and reports onDataSendError.
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void createSocket(String ip, int port) {
        // Closing first ends any read loop still using the old socket; because receiving was set
        // true again, that loop reports onReceiveError before its onStopReceiveOk.
        closeSocket();
        try {
            this.socket = new Socket(ip, port);
        } catch (IOException e) {
            e.printStackTrace();
            onHandle.onSocketCreateError();
            return;
        }
        onHandle.onSocketCreateOk();
    }

    private void startListen() {
        try {
            InputStream inputStream = socket.getInputStream();
            byte[] buffer = new byte[10 * 1024];
            while (receiving) {
                int len = inputStream.read(buffer);

                if (len < 0) {
                    break;
                }
                // A zero-length read posts nothing, and each chunk with data is copied to an array
                // of exactly len bytes.
                if (len > 0) {
                    byte[] data = new byte[len];
                    System.arraycopy(buffer, 0, data, 0, len);
                    onHandle.onReceivedData(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (receiving) {
                onHandle.onReceiveError();
            }
        }
        // Always the last event of a session, coming after any onReceiveError.
        onHandle.onStopReceiveOk();
    }

    interface OnHandle {

        /**
         * 接收到数据
         */
        default void onReceivedData(byte[] bytes) {
            Log.d("Tooling", "接收到数据: " + Arrays.toString(bytes));
        }

        /**
         * 停止接受数据成功
         */
        default void onStopReceiveOk() {
            Log.d("Tooling", "停止接收数据成功");
        }

        /**
         * 数据发送成功
         */
        default void onDataSendOk() {
            Log.d("Tooling", "数据发送成功");
        }

        /**
         * 数据发送失败
         */
        default void onDataSendError() {
            Log.d("Tooling", "数据发送失败");
        }

        /**
         * 数据接收失败
         */
        default void onReceiveError() {
            Log.d("Tooling", "数据接收失败");
        }

        /**
         * socket 连接成功
         */
        default void onSocketCreateOk() {
            Log.d("Tooling", "Socket 创建成功");
        }

        /**
         * socket 连接失败
         */
        default void onSocketCreateError() {
            Log.d("Tooling", "Socket 创建失败");
        }
    }
}
