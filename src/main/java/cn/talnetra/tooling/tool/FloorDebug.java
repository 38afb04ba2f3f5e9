/*
 * Keeps a private counter that cycles through the positions of a fixed four-entry table.
 */
package cn.talnetra.tooling.tool;

import cn.talnetra.tooling.pojo.tooling.floor.FloorFrameHead;

public class FloorDebug {
    private static final int[] indexArray = new int[]{
            24,
            28,
            26,
            30,
    };
    private static int count = 0;
    /**
     * Returns the current position and then advances it modulo 4, giving 0, 1, 2, 3, 0 and so on.
     * It returns a position, not the table value at that position.
     */
    private static int getCountAndIncrease() {
        int tempCount = count;
        count = ++count % indexArray.length;
        return tempCount;
    }

    private FloorDebug() {
    }

    public static void setP4(FloorFrameHead payload) {
    }
}
