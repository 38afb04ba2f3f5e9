/*
 * Holds one display string for a group header; of builds it from its second argument.
 */
package cn.talnetra.tooling.adapter;

public class BiLangString {
    public static BiLangString of(String chinese, String other) {

        return new BiLangString(other);
    }

    String string;

    public BiLangString(String string) {
        this.string = string;
    }


    public String getString() {
        return string;
    }
}
