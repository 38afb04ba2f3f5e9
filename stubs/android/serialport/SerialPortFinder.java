/* Stand-in for android-serialport's SerialPortFinder (not served by any registry): only the members the app calls. */
package android.serialport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds serial devices: the drivers of type "serial" in /proc/tty/drivers, and the /dev entries
 * under each driver's device root. Empty arrays where nothing is found or the file cannot be read.
 */
public class SerialPortFinder {
    private static final String DRIVERS = "/proc/tty/drivers";

    /**
     * Each device as "name (driver)", e.g. "ttyS0 (serial)".
     */
    public String[] getAllDevices() {
        final List<String> devices = new ArrayList<>();
        for (Map.Entry<String, String> driver : serialDrivers().entrySet()) {
            for (File device : devicesUnder(driver.getValue())) {
                devices.add(device.getName() + " (" + driver.getKey() + ")");
            }
        }
        return devices.toArray(new String[0]);
    }

    /**
     * Each device's absolute path, e.g. "/dev/ttyS0".
     */
    public String[] getAllDevicesPath() {
        final List<String> paths = new ArrayList<>();
        for (String root : serialDrivers().values()) {
            for (File device : devicesUnder(root)) {
                paths.add(device.getAbsolutePath());
            }
        }
        return paths.toArray(new String[0]);
    }

    /* Driver name to device root, for the lines whose last column (the type) is "serial". */
    private static Map<String, String> serialDrivers() {
        final Map<String, String> drivers = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(DRIVERS))) {
            String line;
            while ((line = reader.readLine()) != null) {
                final String[] columns = line.trim().split("\\s+");
                if (columns.length >= 5 && columns[columns.length - 1].equals("serial")) {
                    drivers.put(columns[0], columns[1]);
                }
            }
        } catch (IOException e) {
            // No readable driver list: no devices.
        }
        return drivers;
    }

    /* The entries of the root's folder whose path starts with the root, e.g. /dev/ttyS*. */
    private static List<File> devicesUnder(String root) {
        final List<File> devices = new ArrayList<>();
        final File folder = new File(root).getParentFile();
        final File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getAbsolutePath().startsWith(root)) {
                    devices.add(file);
                }
            }
        }
        return devices;
    }
}
