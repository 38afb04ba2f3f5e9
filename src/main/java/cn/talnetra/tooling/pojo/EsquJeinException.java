/*
 * Unchecked argument exception that carries both a Chinese and an English message. The no-argument
 * form fills both with a default error text, and getMessage reports only the Chinese one.
 */
package cn.talnetra.tooling.pojo;

public class EsquJeinException extends IllegalArgumentException {
    private static final long serialVersionUID = 7163661746556697534L;

    private final String chinese;
    private final String english;

    public EsquJeinException() {
        this.chinese = "发生错误";
        this.english = "An error occurred";
    }

    public EsquJeinException(String chinese, String english) {
        this.chinese = chinese;
        this.english = english;
    }

    @Override
    public String getMessage() {
        return chinese;
    }
}
