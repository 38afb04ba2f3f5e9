/*
 * Computes a HashMap initial capacity for the 0.75 load factor, never below 16.
 */
package cn.talnetra.tooling.tool.base;

public class MapTool {
    private MapTool() {
    }

    public static int recommendCapacity(int totalSize) {
        return Math.max((int) (totalSize / 0.75) + 1, 16);
    }
}
