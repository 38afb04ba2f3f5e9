/*
 * Holds one display row: a fixed name and a mutable text value that starts as the placeholder "/"
 * until setValue replaces it. The two-argument factory keeps only its second, localized name.
 */
package cn.talnetra.tooling.adapter;

public class ParameterItem {
    private final String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * The first argument is accepted but discarded.
     */
    private ParameterItem(String chineseName, String nameOfOtherLang) {
        this(nameOfOtherLang);
    }

    public ParameterItem(String name) {
        this.name = name;
        this.value = "/";
    }

    public ParameterItem setValue(String value) {
        this.value = value;
        return this;
    }

    @Deprecated
    public static ParameterItem of(String name) {
        return new ParameterItem(name);
    }

    public static ParameterItem of(String chineseName, String nameOfOtherLang) {
        return new ParameterItem(chineseName, nameOfOtherLang);
    }

    @Override
    public String toString() {
        // A row named "Fan" with no value set prints "Fan:/".
        return getName() + ":" + value;
    }
}
