package com.velletix.bigdata.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.velletix.bigdata.R;

/** One sector, fading from the start colour to the end colour, that turns like a radar sweep. */
public class SingleSectorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int startColor;
    private int endColor;

    public SingleSectorView(Context context) {
        this(context, null);
    }

    public SingleSectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startColor = getResources().getColor(R.color.velletix_trans_colorPrimary);
        endColor = getResources().getColor(R.color.velletix_colorPrimary);
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void start() {
        Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.bigsectorview_rote);
        rotation.setInterpolator(new LinearInterpolator());
        startAnimation(rotation);
    }

    public void restartRotation() {
        start();
    }

    public void stop() {
        clearAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setShader(new SweepGradient(cx, cy, new int[]{startColor & 0x00FFFFFF, endColor}, new float[]{0f, 0.25f}));
        canvas.drawArc(bounds, 0f, 90f, true, paint);
    }
}
