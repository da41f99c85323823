// Stand-in for MultiWaveHeader (com.scwang.wave), which no registry here serves: a header layout
// that draws two translucent waves along its bottom edge. The app calls no member of its own.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MultiWaveHeader extends FrameLayout {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        wavePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Two fixed white waves are drawn with no animation and no wave attributes are read, unlike
     * MultiWaveHeader, which animates waves configured from XML.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        float amplitude = h * 0.06f;
        drawWave(canvas, w, h, amplitude, 0f, Color.argb(0x55, 255, 255, 255));
        drawWave(canvas, w, h, amplitude * 0.8f, (float) Math.PI / 2f, Color.argb(0x88, 255, 255, 255));
    }

    private void drawWave(Canvas canvas, int w, int h, float amplitude, float phase, int color) {
        float base = h - amplitude * 2f;
        wavePath.reset();
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * x / w * 1.5 + phase;
            wavePath.lineTo(x, (float) (base + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        wavePaint.setColor(color);
        canvas.drawPath(wavePath, wavePaint);
    }
}
