/* Plain stand-in for the test board, a device (not a simulation of the units behind it). The
 * FastBle stand-in hands it the app's writes and it hands back notifications. It answers the
 * authentication itself; which floor frames it sends back is set from outside (a test or a try):
 * which boards are around, replies pushed now, a reply handler for each frame the app writes, or an
 * EE memory image that answers EE reads and keeps EE writes. */
package cn.talnetra.tooling.standin;

import cn.talnetra.tooling.service.FloorFrameParser;
import cn.talnetra.tooling.tool.EncryptTool;
import cn.talnetra.tooling.tool.Numbers;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class StandInBoard {
    public static final String AUTH_SERVICE = "0000FE60-0000-1000-8000-00805F9B34FB";
    public static final String AUTH_CHARACTERISTIC = "0000FE63-0000-1000-8000-00805F9B34FB";
    public static final String DATA_SERVICE = "00001FFB-0000-1000-8000-00805F9B34FB";
    public static final String DATA_CHARACTERISTIC = "00001FFC-0000-1000-8000-00805F9B34FB";

    private static final byte[] AUTH_REQUEST = Numbers.parseByteArray("01 FC 1C 01 00");
    private static final byte[] AUTH_CHALLENGE_HEAD = Numbers.parseByteArray("04 FC 1C 12 00 01");
    private static final byte[] AUTH_ANSWER_HEAD = Numbers.parseByteArray("01 FC 1C 11 02");
    private static final byte[] AUTH_RESULT_HEAD = Numbers.parseByteArray("04 FC 1C 03 00 03");
    private static final byte[] UPLINK_TYPE = Numbers.parseByteArray("89 CD 00");
    private static final int CHALLENGE_LENGTH = 16;
    private static final int MAX_MTU = 512;

    /**
     * The phone's side of a link, as the board sees it.
     */
    public interface Link {
        void notify(String service, String characteristic, byte[] value);

        void dropped();
    }

    private static final List<StandInBoard> AROUND = new CopyOnWriteArrayList<>();

    private final String name;
    private final String mac;
    private final SecureRandom random = new SecureRandom();
    private final List<byte[]> written = new ArrayList<>();
    private Link link;
    private byte[] challenge;
    private boolean refuseAuth;
    private Function<byte[], byte[]> replyHandler;
    private byte[] ee;

    private StandInBoard(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /**
     * Puts a board around, for scans and connections.
     *
     * @param name its advertised name
     * @param mac  its MAC, 12 hex digits with or without colons
     */
    public static StandInBoard around(String name, String mac) {
        final StandInBoard board = new StandInBoard(name, colonMac(mac));
        AROUND.add(board);
        return board;
    }

    public static List<StandInBoard> around() {
        return new ArrayList<>(AROUND);
    }

    /**
     * The board around with this MAC, or null.
     */
    public static StandInBoard find(String mac) {
        if (mac == null) {
            return null;
        }
        final String wanted = colonMac(mac);
        for (StandInBoard board : AROUND) {
            if (board.mac.equals(wanted)) {
                return board;
            }
        }
        return null;
    }

    /**
     * Takes every board away, without telling the phone.
     */
    public static void reset() {
        for (StandInBoard board : AROUND) {
            synchronized (board) {
                board.link = null;
            }
        }
        AROUND.clear();
    }

    public String getName() {
        return name;
    }

    /**
     * Upper case, with colons.
     */
    public String getMac() {
        return mac;
    }

    // region the link

    public synchronized void connect(Link link) {
        this.link = link;
        this.challenge = null;
    }

    public synchronized boolean isLinkedTo(Link link) {
        return link != null && this.link == link;
    }

    public synchronized boolean isConnected() {
        return link != null;
    }

    public int requestMtu(int mtu) {
        return Math.min(mtu, MAX_MTU);
    }

    public boolean has(String service, String characteristic) {
        return AUTH_SERVICE.equalsIgnoreCase(service) && AUTH_CHARACTERISTIC.equalsIgnoreCase(characteristic)
                || DATA_SERVICE.equalsIgnoreCase(service) && DATA_CHARACTERISTIC.equalsIgnoreCase(characteristic);
    }

    /**
     * One write of the phone.
     */
    public void write(String service, String characteristic, byte[] value) {
        if (AUTH_SERVICE.equalsIgnoreCase(service) && AUTH_CHARACTERISTIC.equalsIgnoreCase(characteristic)) {
            answerAuth(value);
        } else if (DATA_SERVICE.equalsIgnoreCase(service) && DATA_CHARACTERISTIC.equalsIgnoreCase(characteristic)) {
            final Function<byte[], byte[]> handler;
            synchronized (this) {
                written.add(value.clone());
                handler = replyHandler;
            }
            final byte[] raw = FloorFrameParser.getInstance().bytes2Read(value);
            if (raw.length > 0) {
                byte[] answer = handler != null ? handler.apply(raw) : null;
                answer = answer != null ? answer : answerEe(raw);
                if (answer != null) {
                    reply(answer);
                }
            }
        }
    }

    private void answerAuth(byte[] value) {
        final byte[] answer;
        synchronized (this) {
            if (Arrays.equals(value, AUTH_REQUEST)) {
                challenge = new byte[CHALLENGE_LENGTH];
                random.nextBytes(challenge);
                answer = concat(AUTH_CHALLENGE_HEAD, challenge);
            } else if (value.length == AUTH_ANSWER_HEAD.length + CHALLENGE_LENGTH && Numbers.startsWith(value, AUTH_ANSWER_HEAD)) {
                final boolean passed = !refuseAuth && challenge != null && Arrays.equals(
                        Arrays.copyOfRange(value, AUTH_ANSWER_HEAD.length, value.length),
                        EncryptTool.aesEncrypt(challenge, ("UCAR" + mac.replace(":", "")).getBytes(StandardCharsets.UTF_8)));
                challenge = null;
                answer = concat(AUTH_RESULT_HEAD, new byte[]{(byte) (passed ? 0x00 : 0x01)});
            } else {
                return;
            }
        }
        send(AUTH_SERVICE, AUTH_CHARACTERISTIC, answer);
    }

    /**
     * The EE behind the board: a read ({@code 01 C5 w x y 04 hi lo N}, hi lo counting 8-byte units)
     * is answered {@code 01 C5 w x y (N*8+4) hi lo N} + N*8 bytes of the image; a write
     * ({@code 01 C6 w x y L hi lo N} + N*8 bytes) goes into the image and is acked
     * {@code 01 C6 w x y 04 hi lo N}. Null for any other frame, with no image, or past its end.
     */
    private synchronized byte[] answerEe(byte[] raw) {
        if (ee == null || raw.length < 9 || raw[0] != 0x01) {
            return null;
        }
        final int at = (((raw[6] & 0xFF) << 8) | (raw[7] & 0xFF)) * 8;
        final int length = (raw[8] & 0xFF) * 8;
        if (at + length > ee.length) {
            return null;
        }
        final byte[] answer = Arrays.copyOf(raw, 9);
        if (raw[1] == (byte) 0xC5) {
            answer[5] = (byte) (length + 4);
            return concat(answer, Arrays.copyOfRange(ee, at, at + length));
        } else if (raw[1] == (byte) 0xC6 && raw.length == 9 + length) {
            System.arraycopy(raw, 9, ee, at, length);
            answer[5] = 0x04;
            return answer;
        }
        return null;
    }

    // endregion

    // region set from outside

    /**
     * Gives the board an EE: this array itself (not a copy) is read from and written into; null
     * takes it away.
     */
    public synchronized void eeImage(byte[] image) {
        this.ee = image;
    }

    /**
     * Sends one raw floor frame now, wrapped as an uplink ({@code FF FF L 40 00 00 00 00 00 89 CD 00 raw S CRC}).
     */
    public void reply(byte[] raw) {
        send(DATA_SERVICE, DATA_CHARACTERISTIC, FloorFrameParser.wrap(UPLINK_TYPE, raw));
    }

    /**
     * Sends these bytes now as they are, as one notification on the data characteristic.
     */
    public void notifyData(byte[] value) {
        send(DATA_SERVICE, DATA_CHARACTERISTIC, value);
    }

    /**
     * Called with the raw floor frame of each frame the phone writes on the data characteristic;
     * what it returns (unless null) goes back at once as an uplink, else the EE image answers.
     * A null handler leaves only the EE image answering.
     */
    public synchronized void setReplyHandler(Function<byte[], byte[]> replyHandler) {
        this.replyHandler = replyHandler;
    }

    /**
     * While set, every authentication answer is refused.
     */
    public synchronized void refuseAuth(boolean refuse) {
        this.refuseAuth = refuse;
    }

    /**
     * Drops the link; the phone is told it was disconnected.
     */
    public void drop() {
        final Link dropped;
        synchronized (this) {
            dropped = link;
            link = null;
        }
        if (dropped != null) {
            dropped.dropped();
        }
    }

    /**
     * Every frame the phone wrote on the data characteristic, in order, as written.
     */
    public synchronized List<byte[]> written() {
        final List<byte[]> copy = new ArrayList<>();
        for (byte[] frame : written) {
            copy.add(frame.clone());
        }
        return copy;
    }

    /**
     * The same frames, each unwrapped to its raw floor frame (empty for a frame with none, such as
     * enter and exit test).
     */
    public List<byte[]> writtenRaw() {
        final List<byte[]> raw = new ArrayList<>();
        for (byte[] frame : written()) {
            raw.add(FloorFrameParser.getInstance().bytes2Read(frame));
        }
        return raw;
    }

    public synchronized void clearWritten() {
        written.clear();
    }

    // endregion

    private void send(String service, String characteristic, byte[] value) {
        final Link to;
        synchronized (this) {
            to = link;
        }
        if (to != null) {
            to.notify(service, characteristic, value);
        }
    }

    private static byte[] concat(byte[] head, byte[] tail) {
        final byte[] res = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, res, head.length, tail.length);
        return res;
    }

    private static String colonMac(String mac) {
        final String digits = mac.replace(":", "").toUpperCase(Locale.ROOT);
        if (digits.length() != 12) {
            return mac.toUpperCase(Locale.ROOT);
        }
        final StringBuilder res = new StringBuilder(17);
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                res.append(':');
            }
            res.append(digits, i, i + 2);
        }
        return res.toString();
    }
}
