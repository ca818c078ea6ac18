/*
 * Draws six short lines pointing at the view centre, spaced every 60 degrees, and animates them.
 * start runs a 600 ms ValueAnimator from 0 to 1 whose value, kept in progress, sets how much of
 * each line onDraw draws, so the lines grow from their outer ends inward. When progress reaches 1
 * it starts an anticlockwise view rotation loaded from resources. The six PathMeasure objects are
 * built lazily on the first draw after a size change and are reused by every later frame.
 */
package com.velletix.bigdata.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.velletix.bigdata.R;
import com.velletix.bigdata.utils.LogUtils;

/**
 * 斜线
 */

public class FocusLineView extends View {

    private Paint paint;

    private int centerX, centerY;

    private float lineLength;

    private float inRadius;

    @ColorInt
    private int color = Color.RED;

    private PathMeasure leftTopMeasure, topMeasure, rightTopMeasure,
            leftBottomMeasure, bottomMeasure, rightBottomMeasure;

    private Path path;

    private float progress;

    private ValueAnimator animator;

    private Animation rotateAnimation;

    private boolean pathsReady;

    public FocusLineView(Context context) {
        this(context, null);
    }

    public FocusLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.focusLineView);
        color = a.getColor(R.styleable.focusLineView_focusLineColor,
                getResources().getColor(R.color.velletix_colorPrimary));
        // The defaults of 1.2, 100 and 100 are used as pixels as they stand; values given in XML
        // are converted from their units.
        float strokeWidth = a.getDimension(R.styleable.focusLineView_focusLineWidth, 1.2f);
        lineLength = a.getDimension(R.styleable.focusLineView_focusLinelength, 100f);
        inRadius = a.getDimension(R.styleable.focusLineView_inradius, 100f);
        a.recycle();
        // Moves each line's inner end 5 px inside the configured radius: the default 100 gives 95.
        inRadius = inRadius - 5;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);

        path = new Path();

         // The animator is built once here but only started by start().
         initAnimator();
    }

    private void initPaths() {

        leftTopMeasure = new PathMeasure();
        topMeasure= new PathMeasure();
        rightTopMeasure = new PathMeasure();
        leftBottomMeasure= new PathMeasure();
        bottomMeasure = new PathMeasure();
        rightBottomMeasure = new PathMeasure();

        // The centre comes from the laid-out size and replaces the values onMeasure stored.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;



        LogUtils.log("centerx= " + centerX + "centery=" + centerY);
        //右上
        Path L = new Path();
        // Each diagonal line sits 30 degrees from the horizontal and runs from distance inRadius +
        // lineLength in to inRadius, so drawing from its start grows it toward the centre. With
        // centre (200, 200), inRadius 95 and lineLength 100: sin 30 x 195 = 97.5 and cos 30 x 195
        // = 168.9 truncate to 97 and 168, giving start (368, 103), and the stop is (282, 153).
        int startY_L = (int) (centerY - (int) (Math.sin(30 * Math.PI / 180) * (inRadius + lineLength)));
        int startX_L = (int) (centerX + (int) (Math.cos(30 * Math.PI / 180) * (inRadius + lineLength)));
        int stopY_L = (int) (centerY - (int) (Math.sin(30 * Math.PI / 180) * (inRadius)));
        int stopX_L = (int) (centerX + (int) (
                Math.cos(30 * Math.PI / 180) * (inRadius)));
        L.moveTo(startX_L, startY_L);
        L.lineTo(stopX_L, stopY_L);
        leftTopMeasure.setPath(L, false);

        //上
        Path T = new Path();
        // Vertical lines need no trigonometry: this one runs from centerY - inRadius - lineLength
        // down to centerY - inRadius, 100 px long with the defaults.
        int startY_T=centerY - (int)inRadius - (int)lineLength;
        int startX_T=centerX;
        int stopY_T=centerY - (int)inRadius;
        int stopX_T=centerX;
        T.moveTo(startX_T, startY_T);
        T.lineTo(stopX_T, stopY_T);
        topMeasure.setPath(T,false);

        //左上
        Path R = new Path();
        int startY_R = (int) (centerY - (int) (Math.sin(30 * Math.PI / 180) * (inRadius + lineLength)));
        int startX_R = (int) (centerX - (int) (Math.cos(30 * Math.PI / 180) * (inRadius + lineLength)));
        int stopY_R = (int) (centerY - (int) (Math.sin(30 * Math.PI / 180) * (inRadius)));
        int stopX_R = (int) (centerX - (int) (
                Math.cos(30 * Math.PI / 180) * (inRadius)));

        R.moveTo(startX_R, startY_R);
        R.lineTo(stopX_R, stopY_R);
        rightTopMeasure.setPath(R, false);


        //左下
        Path lB = new Path();
        int startY_lB = (int) (centerY + (int) (Math.sin(30 * Math.PI / 180) * (inRadius + lineLength)));
        int startX_lB = (int) (centerX - (int) (Math.cos(30 * Math.PI / 180) * (inRadius + lineLength)));
        int stopY_lB = (int) (centerY + (int) (Math.sin(30 * Math.PI / 180) * (inRadius)));
        int stopX_lB = (int) (centerX - (int) (
                Math.cos(30 * Math.PI / 180) * (inRadius)));
        lB.moveTo(startX_lB, startY_lB);
        lB.lineTo(stopX_lB, stopY_lB);
        leftBottomMeasure.setPath(lB, false);

        //下
        Path B = new Path();
        // Here the sum is cast once, while the top line casts each term; for whole-pixel
        // dimensions both give the same length.
        int startY_B=centerY + (int)(inRadius + lineLength);
        int startX_B=centerX;
        int stopY_B=centerY + (int)inRadius;
        int stopX_B=centerX;
        B.moveTo(startX_B, startY_B);
        B.lineTo(stopX_B, stopY_B);
        bottomMeasure.setPath(B,false);

        //右下角
        Path rB = new Path();
        int startY_RB = (int) (centerY + (int) (Math.sin(30 * Math.PI / 180) * (inRadius + lineLength)));
        int startX_RB = (int) (centerX + (int) (Math.cos(30 * Math.PI / 180) * (inRadius + lineLength)));
        int stopY_RB = (int) (centerY + (int) (Math.sin(30 * Math.PI / 180) * (inRadius)));
        int stopX_RB = (int) (centerX + (int) (
                Math.cos(30 * Math.PI / 180) * (inRadius)));
        rB.moveTo(startX_RB, startY_RB);
        rB.lineTo(stopX_RB, stopY_RB);
        rightBottomMeasure.setPath(rB, false);

    }


    private void initAnimator(){
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.setStartDelay(0);
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                progress = (float) anim.getAnimatedValue();
                invalidate();
                // Only the last frame reaches 1, so the rotation starts once the lines are fully
                // grown.
                if(progress>=1f){
                    startRotateAnimation();
                }
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void startRotateAnimation() {
        // A new Animation is loaded on every call, replacing the one held in rotateAnimation.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rote_anticlockwise);
        if (rotateAnimation != null) {
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);//角度是正顺时针,关键在linearinterpolator

            setAnimation(rotateAnimation);
            startAnimation(rotateAnimation);
        }
    }


    public void start() {
        paint.setColor(color);
        animator.start();
    }

    /**
     * Only the view rotation is cleared; progress keeps its value, so the lines stay at their
     * current length.
     */
    public void stop() {
        clearAnimation();
    }

    /**
     * Starts the rotation directly, skipping the grow animation.
     */
    public void restartRotation() {
        startRotateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels whichever animations exist when the view leaves the window.
        boolean isAnimRunning = animator != null && animator.isRunning();
        if (isAnimRunning) {
            animator.cancel();
        }
        if(rotateAnimation!=null){
            rotateAnimation.cancel();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pathsReady = false; // rebuilt for the new size on the next draw
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!pathsReady){//提高点计算性能
            initPaths();
            pathsReady = true;
        }
        // The path is cleared once per frame, but each getSegment below appends to it, so every
        // drawPath strokes all segments gathered so far.
        path.reset();
        path.lineTo(0, 0);

        //右上
        float stopDistance_L = leftTopMeasure.getLength() * progress;
        // Passing true begins each piece with a move, so the pieces are not joined to one another.
        leftTopMeasure.getSegment(0, stopDistance_L, path, true);
        canvas.drawPath(path,paint);
        //上
        topMeasure.getSegment(0, stopDistance_L, path, true);
        canvas.drawPath(path,paint);
        //左上
        rightTopMeasure.getSegment(0, stopDistance_L, path, true);
        canvas.drawPath(path,paint);
        //左下
        leftBottomMeasure.getSegment(0, stopDistance_L, path,true);
        canvas.drawPath(path,paint);
        //下
        bottomMeasure.getSegment(0, stopDistance_L,path, true);
        canvas.drawPath(path,paint);
        //右下
        rightBottomMeasure.getSegment(0, stopDistance_L, path,true);
        canvas.drawPath(path,paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are used whatever the mode, and the centre stored here is recomputed by
        // initPaths.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        centerX = widthSize / 2;
        centerY = heightSize / 2;

    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        // The colour is also kept so that start() can reapply it.
        paint.setColor(this.color);
    }


}
