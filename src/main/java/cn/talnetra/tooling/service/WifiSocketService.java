/*
 * A deprecated WirelessService implementation that supplies raw read and write over one shared TCP
 * socket, so the interface's downlink and uplink framing run on that socket. getService connects
 * lazily to boardAddress. freeSocket closes the socket and drops the singleton, so the next
 * getService connects again.
 */
package cn.talnetra.tooling.service;

import cn.talnetra.tooling.tool.base.Val;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

@Deprecated
public class WifiSocketService implements WirelessService {

    private Socket socket;
    private static WifiSocketService service;

    private WifiSocketService() throws IOException {
        socket = new Socket();
        socket.connect(boardAddress());
    }

    /**
     * The board's address: Val.SOCKET_IP:SOCKET_PORT, unless the system property
     * tooling.wifi.board (host:port) names another one.
     */
    public static InetSocketAddress boardAddress() {
        // The property must have the form "host:port": for "board:9000", board[0] is "board" and
        // board[1] parses to 9000. A value with no colon or a non-numeric port throws.
        String[] board = System.getProperty("tooling.wifi.board", Val.SOCKET_IP + ":" + Val.SOCKET_PORT).split(":");
        return new InetSocketAddress(board[0], Integer.parseInt(board[1]));
    }

    public static void freeSocket() {
        if (service != null) {
            try {
                service.socket.close();
            } catch (IOException ignored) {
            }
            // The socket is nulled as well, so an instance a caller still holds refreshes itself
            // through ensure.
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

    public static WifiSocketService getService() throws IOException {
        if (service == null || service.socket == null) {
            synchronized (WifiSocketService.class) {
                if (service == null) {
                    service = new WifiSocketService();
                }
            }
        }
        return service;
    }

    private void ensure() throws IOException {
        // Whenever this instance's socket has been dropped, takes the current singleton's socket,
        // which getService connects anew after freeSocket.
        while (socket == null ||
                socket.getInputStream() == null ||
                socket.getOutputStream() == null) {
            socket = getService().getSocket();
        }
    }

    @Override
    public void write(byte[] rawData) throws IOException {
        ensure();
        socket.getOutputStream().write(rawData);
    }

    @Override
    public int read(byte[] rawCache) throws IOException {
        ensure();
        return socket.getInputStream().read(rawCache);
    }
}
