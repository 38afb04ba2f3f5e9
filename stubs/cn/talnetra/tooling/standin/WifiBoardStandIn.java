/* Plain stand-in for the test board on its Wi-Fi side, a device (not a simulation of the units
 * behind it). It listens on loopback, records every frame the app writes, answers the handshake
 * the way WifiFrame's resolve and is methods read it, and answers each data frame with the reply
 * set from outside (a test or a try). The app finds it through the system property
 * tooling.wifi.board, set to getAddress(). */
package cn.talnetra.tooling.standin;

import cn.talnetra.tooling.pojo.SubFrame;
import cn.talnetra.tooling.pojo.WifiFrame;
import cn.talnetra.tooling.tool.EncryptTool;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class WifiBoardStandIn {
    private static final int CMD_VER_REQ = 0x65B1;
    private static final int CMD_RANDOM = 0x65B7;
    private static final int CMD_USER_AUTH = 0x65B8;
    private static final int CMD_USER_AUTH_RESULT = 0x65B9;
    private static final int CMD_PRODUCTION_TEST = 0x65BA;
    private static final int SUB_ENTER = 0x01;
    private static final int SUB_ENTERED = 0x02;
    private static final int SUB_DATA_DOWN = 0x03;
    private static final int SUB_DATA_UP = 0x04;
    private static final int SUB_EXIT = 0x05;
    /**
     * What comes before the sub frame in the encrypted part: length 2, sn 4, MD5 slot 32, random 4.
     */
    private static final int SEALED_PREFIX = 2 + 4 + 32 + 4;
    /**
     * Plain random bytes after the encrypted part.
     */
    private static final int SEALED_TAIL = 5;

    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    private final List<byte[]> received = new ArrayList<>();
    private final List<byte[]> receivedData = new ArrayList<>();
    private volatile Function<byte[], byte[]> replyHandler;
    private final List<Socket> clients = new ArrayList<>();

    private WifiBoardStandIn(ServerSocket server) {
        this.server = server;
    }

    /**
     * Listens on a free loopback port, serving each connection of the app on its own thread.
     */
    public static WifiBoardStandIn start() throws IOException {
        final WifiBoardStandIn board = new WifiBoardStandIn(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
        daemon(board::run);
        return board;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * host:port, the value for the app's tooling.wifi.board setting.
     */
    public String getAddress() {
        return server.getInetAddress().getHostAddress() + ":" + getPort();
    }

    /**
     * Called with the data of each data frame the app sends in test mode (the bytes as the user
     * typed them); what it returns (unless null) goes back at once as the uplink data. Null, or no
     * handler, leaves the frame unanswered.
     */
    public void setReplyHandler(Function<byte[], byte[]> replyHandler) {
        this.replyHandler = replyHandler;
    }

    /**
     * Every frame the app wrote, in order, as written (handshake frames included).
     */
    public synchronized List<byte[]> received() {
        return copy(received);
    }

    /**
     * The decrypted data of each data frame, in order.
     */
    public synchronized List<byte[]> receivedData() {
        return copy(receivedData);
    }

    public synchronized void clearReceived() {
        received.clear();
        receivedData.clear();
    }

    /**
     * Stops listening and drops the app's connections.
     */
    public void stop() throws IOException {
        server.close();
        synchronized (clients) {
            for (Socket socket : clients) {
                socket.close();
            }
        }
    }

    private void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                synchronized (clients) {
                    clients.add(socket);
                }
                daemon(() -> {
                    try (socket) {
                        serve(new DataInputStream(socket.getInputStream()), socket.getOutputStream());
                    } catch (IOException e) {
                        // Stopped, or the app closed its side.
                    }
                });
            } catch (IOException e) {
                // Stopped.
            }
        }
    }

    private static void daemon(Runnable task) {
        final Thread thread = new Thread(task, "WifiBoardStandIn");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The key and the test mode last as long as the connection.
     */
    private void serve(DataInputStream in, OutputStream out) throws IOException {
        byte[] key = null;
        boolean inTestMode = false;
        while (true) {
            final byte[] head = new byte[WifiFrame.HEAD_LENGTH];
            in.readFully(head);
            final byte[] bytes = new byte[WifiFrame.HEAD_LENGTH + ByteBuffer.wrap(head, 12, 4).getInt()];
            System.arraycopy(head, 0, bytes, 0, head.length);
            in.readFully(bytes, head.length, bytes.length - head.length);
            synchronized (this) {
                received.add(bytes.clone());
            }

            final WifiFrame request = WifiFrame.resolve(bytes);
            final byte[] data = request.getData();
            byte[] answer = null;
            try {
                switch (request.getCmd()) {
                    case CMD_VER_REQ:
                        // The app reads this answer without looking into it.
                        answer = frame(request, request.getCmd(), data);
                        break;
                    case CMD_RANDOM: {
                        // 01 04 random1, answered with 01 04 random2; the key is MD5(MD5(random2 random1)).
                        final int random2 = random.nextInt();
                        key = EncryptTool.md5Encrypt(EncryptTool.md5Encrypt(
                                ByteBuffer.allocate(8).putInt(random2).put(data, 2, 4).array()));
                        answer = frame(request, request.getCmd(), ByteBuffer.allocate(6).put((byte) 0x01).put((byte) 0x04).putInt(random2).array());
                        break;
                    }
                    case CMD_USER_AUTH:
                        answer = frame(request, CMD_USER_AUTH_RESULT, new byte[0]);
                        break;
                    case CMD_PRODUCTION_TEST: {
                        if (key == null) {
                            break;
                        }
                        final byte[] subBytes = open(key, data);
                        final SubFrame sub = SubFrame.resolve(subBytes);
                        if (sub.getSubCmd() == SUB_ENTER) {
                            inTestMode = true;
                            answer = frame(request, request.getCmd(), seal(key, request.getSn(), SUB_ENTERED, new byte[0]));
                        } else if (sub.getSubCmd() == SUB_EXIT) {
                            // The app reads no answer to this.
                            inTestMode = false;
                        } else if (sub.getSubCmd() == SUB_DATA_DOWN && inTestMode) {
                            final byte[] typed = Arrays.copyOfRange(subBytes, SubFrame.HEAD_LENGTH, SubFrame.HEAD_LENGTH + sub.getDataLen());
                            synchronized (this) {
                                receivedData.add(typed.clone());
                            }
                            final Function<byte[], byte[]> handler = replyHandler;
                            final byte[] reply = handler == null ? null : handler.apply(typed);
                            if (reply != null) {
                                answer = frame(request, request.getCmd(), seal(key, request.getSn(), SUB_DATA_UP, reply));
                            }
                        }
                        break;
                    }
                    default:
                }
            } catch (GeneralSecurityException | RuntimeException e) {
                // A frame the board cannot read goes unanswered.
                answer = null;
            }
            if (answer != null) {
                out.write(answer);
                out.flush();
            }
        }
    }

    private static byte[] frame(WifiFrame request, int cmd, byte[] data) {
        return WifiFrame.create()
                .setCmd(cmd)
                .setCtrl(request.getCtrl())
                .setErrNum(0)
                .setSn(request.getSn())
                .setData(data)
                .toByteArray();
    }

    /**
     * Drops the plain tail, decrypts and skips the prefix: the sub frame, with the AES zero
     * padding after it.
     */
    private static byte[] open(byte[] key, byte[] sealed) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance(EncryptTool.AES_CBC_NO_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, EncryptTool.AES), new IvParameterSpec(new byte[16]));
        final byte[] plain = cipher.doFinal(sealed, 0, sealed.length - SEALED_TAIL);
        final byte[] sub = new byte[plain.length - SEALED_PREFIX];
        System.arraycopy(plain, SEALED_PREFIX, sub, 0, sub.length);
        return sub;
    }

    /**
     * The same form the app seals its frames in: AES(length, sn, MD5(random4 sub), random4, sub)
     * followed by 5 plain random bytes.
     */
    private byte[] seal(byte[] key, int sn, int subCmd, byte[] data) {
        final byte[] sub = SubFrame.create().setFptSubCmd(subCmd).setErrNum(0).setData(data).toByteArray();
        final byte[] random4 = new byte[4];
        random.nextBytes(random4);
        final byte[] md5 = EncryptTool.md5Encrypt(ByteBuffer.allocate(4 + sub.length).put(random4).put(sub).array());
        final byte[] plain = ByteBuffer.allocate(SEALED_PREFIX + sub.length)
                .putShort((short) (16 + 4 + 16 + 4 + sub.length))
                .putInt(sn)
                .put(Arrays.copyOf(md5, 32))
                .put(random4)
                .put(sub)
                .array();
        final byte[] sealed = EncryptTool.aesEncrypt(plain, key);
        final byte[] tail = new byte[SEALED_TAIL];
        random.nextBytes(tail);
        return ByteBuffer.allocate(sealed.length + SEALED_TAIL).put(sealed).put(tail).array();
    }

    private static List<byte[]> copy(List<byte[]> frames) {
        final List<byte[]> res = new ArrayList<>();
        for (byte[] frame : frames) {
            res.add(frame.clone());
        }
        return res;
    }
}
