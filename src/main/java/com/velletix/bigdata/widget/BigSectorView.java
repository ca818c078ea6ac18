/*
 * Draws two thick arcs, each 60 degrees wide, starting at 0 and 134 degrees around the view
 * centre, and can spin them with a view rotation animation loaded from resources. initAttributes
 * reads the colour and inner radius and builds the shared paint. onMeasure takes the centre from
 * the measured size, and onDraw strokes each arc twice with different widths. startRotation,
 * restart and restartRotation load and start a fresh animation, while stop and detaching from the
 * window end it.
 */
package com.velletix.bigdata.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.velletix.bigdata.R;

public class BigSectorView extends View {

    private Paint paint;

    private float radius;
    @ColorInt
    private int color = Color.RED;
    private int centerX, centerY;
    private Animation rotateAnimation;

    public BigSectorView(Context context) {
        this(context, null);
    }

    public BigSectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigSectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bigSectorView);
        color = a.getColor(R.styleable.bigSectorView_bigSectorViewColor,
                getResources().getColor(R.color.velletix_trans_colorPrimary));
        // The default of 108 is used as pixels as it stands, while a value set in XML is converted
        // from its unit to pixels.
        radius = a.getDimension(R.styleable.bigSectorView_bsinradius, 108f);
        a.recycle();

        paint = new Paint();
        paint.setColor(color);
        // onDraw sets its own stroke width before each arc, so this value never reaches the
        // screen.
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    public void startRotation() {
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bigsectorview_rote);
        if (rotateAnimation != null) {
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);//角度是正顺时针,关键在linearinterpolator

            setAnimation(rotateAnimation);
            startAnimation(rotateAnimation);
        }
    }

    public void restart() {
        paint.setColor(color);
        startRotation();
        // startRotation has already started the animation; start here resets its timing to begin
        // on the next frame.
        rotateAnimation.start();
    }

    public void stop() {
        clearAnimation();
    }

    public void restartRotation() {
        startRotation();
        rotateAnimation.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean isAnimRunning = rotateAnimation != null;
        if (isAnimRunning) {
            rotateAnimation.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //第一段圆弧
        int outWidth = 80;
        paint.setStrokeWidth(outWidth);
        // The rectangle reaches radius plus half the stroke, so the stroke's inner edge sits on
        // radius: with radius 108 and width 80 the band runs from 108 to 188 px from the centre,
        // and the 34 px stroke below runs from 108 to 142.
        RectF sectorRegion1 = new RectF(centerX - radius - paint.getStrokeWidth() / 2,
                centerY - radius - paint.getStrokeWidth() / 2,
                centerX + radius + paint.getStrokeWidth() / 2,
                centerY + radius + paint.getStrokeWidth() / 2);
        canvas.drawArc(sectorRegion1, 0f, 60f, false, paint);

        int inWidth = 34;
        paint.setStrokeWidth(inWidth);
        RectF sectorRegion2 = new RectF(centerX - radius - paint.getStrokeWidth() / 2,
                centerY - radius - paint.getStrokeWidth() / 2,
                centerX + radius + paint.getStrokeWidth() / 2,
                centerY + radius + paint.getStrokeWidth() / 2);
        canvas.drawArc(sectorRegion2, 0f, 60f, false, paint);
        //第二段圆弧
        paint.setStrokeWidth(outWidth);
        canvas.drawArc(sectorRegion1, 134f, 60f, false, paint);
        paint.setStrokeWidth(inWidth);
        canvas.drawArc(sectorRegion2, 134f, 60f, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken whatever the mode, so a wrap_content view fills the space its
        // parent offers.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        centerX = widthSize / 2;
        centerY = heightSize / 2;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        // The new colour is also kept for restart, which reapplies it to the paint.
        paint.setColor(color);
    }
}
