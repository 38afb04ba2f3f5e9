/*
 * Describes one error code with its flash count, content text and an ordered list of text and
 * image description parts, flagged by oneDragOne. The flag is true when the object is built by
 * create1D1 and false when built by createFc, and these two factories are the only way to build
 * one. Equality, hashing and ordering use just the code and that flag. The class serves both as
 * its own Comparable and as a Comparator that delegates to compareTo.
 */
package cn.talnetra.tooling.bean;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class ErrorCodeInfo implements Comparator<ErrorCodeInfo>, Comparable<ErrorCodeInfo> {
    private final String code;
    private final String flashTimes;
    private final String content;
    private final List<StringDrawable> descriptions;
    private final boolean oneDragOne;

    public String getCode() {
        return code;
    }

    public String getFlashTimes() {
        return flashTimes;
    }

    public String getContent() {
        return content;
    }

    public List<StringDrawable> getDescriptions() {
        return descriptions;
    }

    public boolean isOneDragOne() {
        return oneDragOne;
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list, so callers of getDescriptions
     * cannot add or remove parts; with no descriptions passed, the list is empty.
     */
    private ErrorCodeInfo(String code, String flashTimes, String content, boolean oneDragOne, StringDrawable... descriptions) {
        this.code = code;
        this.flashTimes = flashTimes;
        this.content = content;
        this.oneDragOne = oneDragOne;
        this.descriptions = Arrays.asList(descriptions);
    }

    public static ErrorCodeInfo create1D1(String code, String flashTimes, String content, StringDrawable... descriptions) {
        return new ErrorCodeInfo(code, flashTimes, content, true, descriptions);
    }

    public static ErrorCodeInfo createFc(String code, String flashTimes, String content, StringDrawable... descriptions) {
        return new ErrorCodeInfo(code, flashTimes, content, false, descriptions);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ErrorCodeInfo that = (ErrorCodeInfo) o;
        // flashTimes, content and descriptions are ignored, so two entries with the same code and
        // flag are equal even when their text differs.
        return oneDragOne == that.oneDragOne &&
                code.equals(that.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, oneDragOne);
    }

    @Override
    public String toString() {
        return String.format("%s %s: %s, %s", code, oneDragOne ? "V" : "X", content, descriptions);
    }

    @Override
    public int compare(ErrorCodeInfo o1, ErrorCodeInfo o2) {
        return o1.compareTo(o2);
    }

    /**
     * Orders oneDragOne entries first, then by code in plain string order, so codes "E1", "E10"
     * and "E2" sort in that order rather than numerically.
     */
    @Override
    public int compareTo(ErrorCodeInfo o) {
        if (isOneDragOne() == o.isOneDragOne()) {
            return getCode().compareTo(o.getCode());
        }

        // The flags differ at this point, so this entry goes after o exactly when o is the
        // oneDragOne one.
        if (o.isOneDragOne()) {
            return 1;
        }

        return -1;
    }
}
