/*
 * Runs one TCP connection per listening session and reports results through OnHandle callbacks.
 * startListening builds a TransferThread on the application's pool. The thread's constructor
 * connects and reports success or failure, then run() reads in a loop and passes each chunk to
 * onReceivedData. write also runs on the pool and sends through that thread's socket, and
 * stopListen closes the socket to end the loop. The instance is a lazily created singleton whose
 * callback is replaced on every getInstance call, with null swapped for a logging default.
 */
package cn.talnetra.tooling.service;

import android.util.Log;

import cn.talnetra.tooling.ToolingApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

public class WifiService2 {

    private TransferThread transferThread;

    private OnHandle onHandle;

    private static WifiService2 INSTANCE;

    private WifiService2 setOnHandle(OnHandle onHandle) {
        // The anonymous OnHandle keeps every default method, so a null callback still receives
        // each event, which is only logged under the tag Tooling.
        this.onHandle = onHandle == null ? new OnHandle() {
        } : onHandle;
        return this;
    }

    public static WifiService2 getInstance(OnHandle onHandle) {
        if (INSTANCE == null) {
            synchronized (WifiService2.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WifiService2(onHandle);
                }
            }
        }
        // This also replaces a null passed on first creation, because the constructor stores its
        // argument as given.
        return INSTANCE.setOnHandle(onHandle);
    }

    private WifiService2(OnHandle handler) {
        this.onHandle = handler;
    }

    /**
     * 开启监听。
     * <p>
     * 监听状态将在 onHandle 中返回
     */
    public void startListening(String ip, int port) {
        ToolingApplication.getInstance().getPoolThread().setName("WifiService2")
                .execute(() -> {
                    // The thread connects in its constructor, so the blocking connect runs here on
                    // the pool thread and not on the caller's thread.
                    transferThread = new TransferThread(ip, port);
                    transferThread.start();
                });
    }

    /**
     * 传输数据
     */
    public void write(byte[] data) {
        ToolingApplication.getInstance().getPoolThread().setName("WifiService2")
                .execute(() -> {
                    // The field is read once so a new session cannot swap it between the null
                    // check and the send; if no session exists, the send reports onDataSendError.
                    TransferThread thread = transferThread;
                    if (thread == null) {
                        onHandle.onDataSendError();
                        return;
                    }
                    thread.send(data);
                });
    }

    /**
     * 停止监听
     */
    public void stopListen() {
        transferThread.stopReceive();
    }

    /**
     * Every method has a logging default, so an implementation overrides only the events it needs.
     */
    interface OnHandle {

        /**
         * socket 连接成功
         */
        default void onSocketCreateOk() {
            Log.d("Tooling", "onSocketCreateOk: ");
        }

        /**
         * socket 连接失败
         */
        default void onSocketCreateError() {
            Log.d("Tooling", "onSocketCreateError: ");
        }

        /**
         * 接收到数据
         */
        default void onReceivedData(byte[] bytes) {
            Log.d("Tooling", "onReceivedData: " + Arrays.toString(bytes));
        }

        /**
         * 接收数据出错
         */
        default void onReceiveError() {
            Log.d("Tooling", "onReceiveError: ");
        }

        /**
         * 停止接受数据成功
         */
        default void onStopReceiveOk() {
            Log.d("Tooling", "onStopReceiveOk: ");
        }

        /**
         * 数据发送成功
         */
        default void onDataSendOk() {
            Log.d("Tooling", "onDataSendOk: ");
        }

        /**
         * 数据发送失败
         */
        default void onDataSendError() {
            Log.d("Tooling", "onDataSendError: ");
        }

    }

    class TransferThread extends Thread {
        private volatile boolean receiving = true;
        /**
         * Stays null when the connection fails, and send checks for that before writing.
         */
        private Socket socket;

        public TransferThread(String ip, int port) {
            super("Tooling-transfer-thread");
            try {
                this.socket = new Socket(ip, port);
            } catch (IOException e) {
                e.printStackTrace();
                onHandle.onSocketCreateError();
                return;
            }
            onHandle.onSocketCreateOk();
        }

        public void stopReceive() {
            // The flag is cleared before closing so that run() treats the resulting read exception
            // as a requested stop: it calls only onStopReceiveOk, with no onReceiveError.
            receiving = false;
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public void send(byte[] data) {
            if (socket == null) {
                onHandle.onDataSendError();
                return;
            }
            try {
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                onHandle.onDataSendError();
                return;
            }
            onHandle.onDataSendOk();
        }

        @Override
        public void run() {
            try {
                InputStream inputStream = socket.getInputStream();
                byte[] buffer = new byte[10 * 1024];
                while (receiving) {
                    int len = inputStream.read(buffer);
                    // When the peer ends the stream, the loop stops quietly with no receive error,
                    // unlike an exception.
                    if (len < 0) {
                        break;
                    }

                    byte[] data = new byte[len];
                    System.arraycopy(buffer, 0, data, 0, len);

                    onHandle.onReceivedData(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (receiving) {
                    onHandle.onReceiveError();
                }
            }
            // Reached however the loop ends, so onStopReceiveOk comes after any onReceiveError.
            onHandle.onStopReceiveOk();
        }
    }
}
