// Stand-in for TextDrawable (com.amulyakhare.textdrawable), which no registry here serves. Only the
// members the app calls: a rectangle filled with a colour, with the text drawn centred on it in the
// configured colour and font; the text is sized to half the shorter side, smaller if it would not
// fit the width.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int width;
    private final int height;

    private TextDrawable(Builder builder, String text, int color) {
        super(new RectShape());
        this.text = text;
        this.width = builder.width;
        this.height = builder.height;
        getPaint().setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        if (text == null || text.isEmpty() || r.width() <= 0 || r.height() <= 0) {
            return;
        }
        float size = Math.min(r.width(), r.height()) / 2f;
        textPaint.setTextSize(size);
        float textWidth = textPaint.measureText(text);
        // The library sets the text size to half the shorter side and does not shrink wide text,
        // while this stub scales it down to fit 90% of the width: bounds of 200 by 100 give size
        // 50, and text measuring 250 against room 180 drops to 50 × 180 / 250 = 36.
        float room = r.width() * 0.9f;
        if (textWidth > room) {
            textPaint.setTextSize(size * room / textWidth);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = r.exactCenterY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public static class Builder {
        private int width = -1;
        private int height = -1;
        private int textColor = Color.WHITE;
        private Typeface font = Typeface.DEFAULT;

        public Builder beginConfig() {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
