/*
 * Holds one description part that is either a drawable resource id or a piece of text, as reported
 * by isDrawable. drawable() leaves the text null, and text() sets the id to -1.
 */
package cn.talnetra.tooling.bean;

public class StringDrawable {
    private final boolean wasDrawable;
    private final int drawableId;
    private final String text;

    public boolean isDrawable() {
        return wasDrawable;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getText() {
        return text;
    }

    public StringDrawable(boolean wasDrawable, int drawableId, String text) {
        this.wasDrawable = wasDrawable;
        this.drawableId = drawableId;
        this.text = text;
    }

    public static StringDrawable drawable(int drawableId) {
        return new StringDrawable(true, drawableId, null);
    }

    public static StringDrawable text(String text) {
        return new StringDrawable(false, -1, text);
    }

    @Override
    public String toString() {
        if (wasDrawable) {
            return "drawable";
        }

        // Shows at most the first five characters, so "Check wiring" prints "Check"; text must be
        // non-null here.
        return text.substring(0, Math.min(5, text.length()));
    }
}
