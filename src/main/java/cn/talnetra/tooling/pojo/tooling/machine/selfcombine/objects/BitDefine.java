/*
 * Immutable description of a named field by two indices and a length, built only through the
 * static factory because the constructor is private; toString renders it compactly, so name "A"
 * with indices 3 and 5 and length 2 prints as A[3.5]2.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects;

import java.util.Locale;

/**
 * 位定义
 */
public class BitDefine {
    private final String name;
    private final int index1st;
    private final int index2nd;
    private final int length;

    private BitDefine(String name, int index1st, int index2nd, int length) {
        this.name = name;
        this.index1st = index1st;
        this.index2nd = index2nd;
        this.length = length;
    }

    public static BitDefine of(String name, int index1st, int index2nd, int length) {
        return new BitDefine(name, index1st, index2nd, length);
    }

    public String getName() {
        return name;
    }

    public int getIndex1st() {
        return index1st;
    }

    public int getIndex2nd() {
        return index2nd;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINA, "%s[%d.%d]%d", name, index1st, index2nd, length);
    }
}
