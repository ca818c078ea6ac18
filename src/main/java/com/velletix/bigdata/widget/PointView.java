/*
 * Draws six filled dots spaced 60 degrees apart on a ring of radius ringRadius around the view's
 * center, each dot of radius dotRadius. Rotation is a view Animation loaded from a resource.
 * startRotation or startRotationNow applies it, and stopAnimation removes it. A one-off
 * ValueAnimator, started from the first onDraw, posts redraws for 600 ms.
 */
package com.velletix.bigdata.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.velletix.bigdata.R;

public class PointView extends View {

    private Paint paint;
    private int color = Color.RED;
    private float strokeWidth;
    /**
     * Distance in pixels from the view center to each dot's center.
     */
    private float ringRadius;
    private Animation rotateAnimation;
    //半径动画当前值
    private float animatedRadius;
    private int dotRadius;
    private ValueAnimator animator;
    private float startRadius = 1.5f;
    public PointView(Context context) {
        this(context,null);
    }

    public PointView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.pointView);
        color = ta.getColor(R.styleable.pointView_pointViewColor,
                getResources().getColor(R.color.velletix_colorPrimary));//默认颜色
        strokeWidth = ta.getDimension(R.styleable.pointView_pointViewCircleWidth, 4);//默认4
        ringRadius = ta.getDimension(R.styleable.pointView_radius, 
                getResources().getDimension(R.dimen.velletix_pointview_radius));
        ta.recycle();
        // The cast applies before the division, so strokeWidth 4 gives 2 and strokeWidth 5.5 gives
        // 5 / 2 = 2.
        dotRadius = (int) strokeWidth / 2;
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(1.5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * 开启旋转动画
     */
    public void startRotation() {
        // Reloads the animation on each call, so a restart gets a fresh instance rather than
        // resuming the old one.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pointview_rote);
        if (rotateAnimation != null) {
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            this.setAnimation(rotateAnimation);
            this.startAnimation(rotateAnimation);

        }
    }

    /**
     * 开启半径动画
     */
    public void startAnimator() {
        // The null check keeps onDraw, which calls this on every frame, from creating more than
        // one animator.
        if (animator == null) {

            // (int) startRadius is 1, so with dotRadius 2 the value runs from 1 to 3.
            animator = ValueAnimator.ofInt((int) startRadius, dotRadius + 1);
            animator.setDuration(600);
            animator.setStartDelay(0);
            animator.setRepeatCount(0);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedRadius = (Integer) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animator.start();
        }
    }

    /**
     * 重新加载旋转动画
     */
    public void restartRotation(){
        startRotation();
    }
    
    /**
     * 停止动画
     */
    public void stopAnimation(){
        this.clearAnimation();
    }

    public void startRotationNow(){
        startRotation();
        rotateAnimation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = (getWidth()) / 2;
        int centerY = getHeight() / 2;
        //小圆点首个出现动画
        startAnimator();
        int rY,rX;
        // sin and cos of 60 degrees place the other four dots. With ringRadius 40, rX = 20 and rY
        // = (int) 34.64 = 34. y grows downward, so centerY - rY is above the center.
        rY = (int)(Math.sin(Math.PI/3)*ringRadius);
        rX = (int)(Math.cos(Math.PI/3)*ringRadius);
        canvas.drawCircle(centerX + ringRadius, centerY , dotRadius , paint);
        canvas.drawCircle(centerX + rX, centerY - rY, dotRadius , paint);
        canvas.drawCircle(centerX - rX,centerY - rY, dotRadius , paint);
        canvas.drawCircle(centerX - ringRadius, centerY , dotRadius , paint);
        canvas.drawCircle(centerX - rX, centerY + rY, dotRadius , paint);
        canvas.drawCircle(centerX + rX, centerY + rY, dotRadius , paint);
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        // Redraws at once with the new color.
        paint.setColor(this.color);
        invalidate();
    }
}
