/*
 * Holds one shared TCP connection and reports every step to an Android Handler as a Message whose
 * what field is one of the public constants. createSocket must succeed before startListening
 * starts a TransferThread that reads from that socket. write hands each send to the application's
 * thread pool, and stopListen ends the read loop. The service is a lazily created singleton, and
 * every getInstance call replaces the handler, so results go to whichever Handler asked last.
 */
package cn.talnetra.tooling.service;

import android.os.Handler;

import cn.talnetra.tooling.ToolingApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class WifiService {

    /**
     * socket 连接成功
     */
    public static final int SOCKET_CREATE_OK = 6434;
    /**
     * socket 连接失败
     */
    public static final int SOCKET_CREATE_ERROR = 4354;

    /**
     * 接收到数据
     */
    public static final int RECEIVED_DATA = 4933;
    /**
     * 接收数据出错
     */
    public static final int RECEIVE_ERROR = 4722;
    /**
     * 停止接收数据成功
     */
    public static final int STOP_RECEIVE_OK = 5701;

    /**
     * 数据发送成功
     */
    public static final int DATA_SENT_OK = 5749;
    /**
     * 数据发送出错
     */
    public static final int DATA_SENT_ERROR = 5730;

    private Socket socket;
    private Handler handler;
    private TransferThread transferThread;

    private static WifiService INSTANCE;

    private WifiService setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public static WifiService getInstance(Handler handler) {
        if (INSTANCE == null) {
            synchronized (WifiService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WifiService(handler);
                }
            }
        }
        // Runs on every call, not only on creation, so the newest Handler also receives messages
        // from a thread that is already running.
        return INSTANCE.setHandler(handler);
    }

    private WifiService(Handler handler) {
        this.handler = handler;
    }

    /**
     * 创建 socket。
     * <p>
     * socket 创建状态将在 handler 中返回
     */
    public void createSocket(String ip, int port) {
        // Closing the old socket makes a TransferThread still reading it fail its read, so that
        // thread posts RECEIVE_ERROR and then STOP_RECEIVE_OK.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // The Socket constructor connects and blocks until it succeeds or fails, so the
            // calling thread waits here.
            socket = new Socket(ip, port);
        } catch (IOException e) {
            e.printStackTrace();
            handler.obtainMessage(SOCKET_CREATE_ERROR).sendToTarget();
            return;
        }
        handler.obtainMessage(SOCKET_CREATE_OK).sendToTarget();
    }

    /**
     * 开启监听。
     * <p>
     * 监听状态将在 handler 中返回
     */
    public void startListening() {
        transferThread = new TransferThread();
        transferThread.start();
    }

    /**
     * 传输数据
     */
    public void write(byte[] data) {
        // The lambda reads transferThread only when the pool runs it, so startListening must have
        // run first; the outcome comes back as DATA_SENT_OK or DATA_SENT_ERROR.
        ToolingApplication.getInstance().getPoolThread().setName("WifiService")
                .execute(() -> transferThread.send(data));
    }

    /**
     * 停止监听
     */
    public void stopListen() {
        transferThread.stopReceive();
    }

    class TransferThread extends Thread {
        private volatile boolean receiving = true;

        public TransferThread() {
            super("Tooling-transfer-thread");
        }

        public void stopReceive() {
            // The flag is cleared before input is shut down because shutdownInput makes read
            // return -1, and with receiving false run() posts no RECEIVE_ERROR.
            receiving = false;
            if (socket != null) {
                try {
                    socket.shutdownInput();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public void send(byte[] data) {
            try {
                OutputStream outputStream = socket.getOutputStream();
                outputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                handler.obtainMessage(DATA_SENT_ERROR).sendToTarget();
                return;
            }
            handler.obtainMessage(DATA_SENT_OK).sendToTarget();
        }

        @Override
        public void run() {
            try {
                InputStream inputStream = socket.getInputStream();
                byte[] buffer = new byte[10 * 1024];
                while (receiving) {
                    int len = inputStream.read(buffer);
                    if (len < 0) {
                        // A -1 read while still receiving means the peer closed the connection,
                        // and it is reported as an error.
                        if (receiving) {
                            handler.obtainMessage(RECEIVE_ERROR).sendToTarget();
                        }
                        break;
                    }

                    // The bytes are copied into an array of exactly len so each Message keeps its
                    // own data while the 10 KiB buffer is reused; a 37-byte read posts a 37-byte
                    // array in obj.
                    byte[] data = new byte[len];
                    System.arraycopy(buffer, 0, data, 0, len);

                    handler.obtainMessage(RECEIVED_DATA, data).sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.obtainMessage(RECEIVE_ERROR).sendToTarget();
            }
            // Posted however the loop ends, after any RECEIVE_ERROR, so the handler always gets a
            // final stop message.
            handler.obtainMessage(STOP_RECEIVE_OK).sendToTarget();
        }
    }
}
