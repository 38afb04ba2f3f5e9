/*
 * Writes text rows to one file as UTF-8 through a buffered stream, gated by a recording flag.
 * create opens the file, while none builds an instance with no stream on which writes do nothing.
 * Rows sent before startRecord or after stopRecord are dropped, and stopRecord flushes and closes
 * the stream. All public instance methods are synchronized, so rows written concurrently never
 * interleave.
 */
package cn.talnetra.tooling.activity.wljijmks.tool;

import cn.talnetra.tooling.activity.wljijmks.pojo.CsvStringAble;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MonitComoutStorageTool {

    private boolean recording = false;
    private final BufferedOutputStream outputStream;

    private MonitComoutStorageTool() {
        outputStream = null;
    }
    private MonitComoutStorageTool(String filePathName) throws IOException {
        outputStream = new BufferedOutputStream(Files.newOutputStream(Paths.get(filePathName)));
    }

    public static MonitComoutStorageTool none() {
        return new MonitComoutStorageTool();
    }

    public static MonitComoutStorageTool create(String filePathName) throws IOException {
        return new MonitComoutStorageTool(filePathName);
    }

    public synchronized MonitComoutStorageTool startRecord() {
        // Restarting keeps the open stream and continues the same recording.
        recording = true;
        return this;
    }

    public synchronized void record(CsvStringAble csvStringAble) throws IOException {
        if (csvStringAble == null) {
            return;
        }
        String csvString = csvStringAble.getCsvData();
        if (csvString == null) {
            return;
        }
        record(csvString);
    }
    /**
     * The UTF-8 byte order mark only works as the first bytes of the file, so call this after
     * startRecord and before any row.
     */
    public synchronized void writeBom() throws IOException {
        if (recording && outputStream != null) {
            outputStream.write(new byte[]{(byte)0xEF, (byte)0xBB, (byte)0xBF});
        }
    }

    /**
     * No separator is appended, so each row must carry its own line ending; buffered bytes may not
     * reach the file until stopRecord flushes.
     */
    public synchronized void record(String rowValue) throws IOException {
        if (rowValue == null) {
            return;
        }
        if (recording && outputStream != null) {
            outputStream.write(rowValue.getBytes(StandardCharsets.UTF_8));
        }
    }

    public synchronized void stopRecord() {
        if (!recording && outputStream == null) {
            return;
        }
        recording = false;
        // A failed flush is only printed and close still runs in finally, so stopRecord never
        // throws.
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
