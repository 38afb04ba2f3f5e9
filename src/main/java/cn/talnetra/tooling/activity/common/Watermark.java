/*
 * Draws a repeating, rotated text watermark over an activity's content as a transparent overlay. A
 * single shared instance holds the text, color, size and rotation; the chained setters change
 * those settings for later show calls only. Each show call wraps the settings in a
 * WatermarkDrawable, sets it as the background of a new full-screen FrameLayout and adds that
 * layout to the activity's content view. Calling show twice on one activity adds two overlays.
 */
package cn.talnetra.tooling.activity.common;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;

public class Watermark {

    private static Watermark instance;

    private String text = "Northwind";

    /**
     * Read from the application instance when the singleton is built, so that instance must exist
     * before the first getInstance call.
     */
    private int textColor = ToolingApplication.getInstance().getColor(R.color.color_watermark_font);

    private float textSize = 25.0F;

    private float rotation = -25.0F;

    private Watermark() {
    }

    /**
     * Lazy singleton with a check both outside and inside the class lock, so the lock is only
     * taken while no instance exists yet.
     */
    public static Watermark getInstance() {
        if (instance == null) {
            synchronized (Watermark.class) {
                if (instance == null) {
                    instance = new Watermark();
                }
            }
        }
        return instance;
    }

    public Watermark setText(String text) {
        this.text = text;
        return this;
    }

    public Watermark setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Watermark setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public Watermark setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public void show(Activity activity) {
        show(activity, this.text);
    }

    /**
     * The text argument overrides the stored text for this overlay only. The stored size is in sp
     * and is turned into pixels for this screen, so 25 sp becomes 50 px at a scale of 2.0.
     */
    public void show(Activity activity, String text) {
        WatermarkDrawable wd = new WatermarkDrawable(text, textColor,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        textSize, activity.getResources().getDisplayMetrics()),
                rotation);
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        FrameLayout fl = new FrameLayout(activity);
        fl.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fl.setBackground(wd);
        // The layout is added last, so it sits on top of existing content.
        rootView.addView(fl);
    }

    /**
     * Paints text in staggered rows on a canvas rotated around its origin.
     */
    private static class WatermarkDrawable extends Drawable {

        private final Paint paint = new Paint();

        private final int textColor;

        private final float rotation;

        private final float textSize;

        private final String text;

        public WatermarkDrawable(String text, int textColor, float textSize
                , float rotation) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.rotation = rotation;
        }

        @Override
        public void draw(Canvas canvas) {
            // Reads the right and bottom edges as the size, which assumes bounds start at zero.
            int width = getBounds().right;
            int height = getBounds().bottom;
            // Rows run to the diagonal rather than the height so the rotated grid still reaches
            // the corners. A 1080x1920 view gives a diagonal of about 2202 and a row step of 244.
            int mTextDiagonalLength = (int) Math.sqrt(width * width + height * height);

            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);

            //行间距为对角线长度的 1/9
            float textDiag = paint.measureText(text);
            int offY = mTextDiagonalLength / 9;

            //两条相邻文字之间的水平距离为文字宽度的 2.5 倍
            float offX = 2.5f * textDiag;
            // Empty text measures zero, and the inner loop would then never advance, so drawing
            // stops here.
            if (offX <= 0) {
                return;
            }

            //背景透明
            canvas.drawColor(Color.TRANSPARENT);

            // 旋转画布
            canvas.save();
            // Wrapped in save and restore so the rotation does not carry over to later drawing on
            // this canvas.
            canvas.rotate(rotation);

            for (int positionY = offY, index = 0; positionY <= mTextDiagonalLength; positionY += offY, index++) {
                // Each row starts one view width to the left so rotated rows still cover the left
                // edge. Odd rows shift right by one text width to stagger the pattern.
                float startX = -width + (index % 2) * textDiag;
                for (float positionX = startX; positionX < width; positionX += offX) {
                    canvas.drawText(text, positionX, positionY, paint);
                }
            }
            canvas.restore();

        }

        @Override
        public void setAlpha(int i) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // Marks the drawable as not opaque, so views beneath the overlay stay visible.
            return PixelFormat.TRANSLUCENT;
        }
    }

}
