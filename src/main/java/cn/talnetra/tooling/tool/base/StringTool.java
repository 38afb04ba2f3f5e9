/*
 * Treats null, empty and whitespace-only strings, as judged by String.trim, as empty.
 */
package cn.talnetra.tooling.tool.base;

public final class StringTool {
    public static boolean isEmpty(String value){
        if (value == null){
            return true;
        }
        return "".equals(value.trim());
    }
}
