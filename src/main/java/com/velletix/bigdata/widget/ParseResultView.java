/*
 * Draws an authorization wait animation: two horizontal lines grow from the left and right edges
 * toward an outer circle, then arcs sweep around an outer and an inner circle, with a percent
 * label in the center. The first onDraw computes lineLimit from the view size and starts the line
 * animator, whose listener starts the sweep animator once the lines reach the circle. Percent is
 * driven separately by handler ticks: scheduleUpdate posts a delayed message, and handleMessage
 * advances percent by mode and reschedules until 100 or a pause. Nothing here posts the first
 * tick, so a caller has to call resumeProgress or scheduleUpdate.
 */
package com.velletix.bigdata.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.velletix.bigdata.R;
import com.velletix.bigdata.common.MessageHandler;

import java.lang.ref.WeakReference;

/**
 * Description: 解析结果扇型等待
 */
public class ParseResultView extends View implements MessageHandler.Callback{
    private Paint outerPaint,innerPaint,textPaint;
    //最大扫描角度180度
    private int sweepAngle,maxSweep = 180;
    //内外圆环颜色
    private int outerCircleColor;
    private float innerCircleWidth,outerCircleWidth;//内外圆环宽度
    private float outerStrokeWidth,innerStrokeWidth, textStrokeWidth;

    /**
     * animationStarted keeps onDraw from restarting the line animation on later frames. arcReady
     * gates both the drawing of the arcs and the single start of the sweep.
     */
    private boolean animationStarted = false,arcReady = false;
    public boolean paused;//暂停更新进度条
    //页面百分比显示大小
    private float textSize;

    /**
     * updateMessage is only a what code, matched by handleMessage and cleared by removeMessages.
     * percent is the value the label draws.
     */
    private int centerX,centerY, percent, updateMessage = 1334;//百分比，固定值判定消息
    /**
     * Each view's own handler for its ticks.
     */
    private MessageHandler messageHandler;
    /**
     * Delay between ticks in milliseconds. handleMessage lowers it to minDelay in MODESUCCESS, and
     * nothing raises it again.
     */
    private long updateDelay = 1400;//动画加载快慢度
    private static long durationFirst = 300, durationSecond = 400, durationThird = 500;
    private static long minDelay = 50;

    private MODE mode;//扫描进度总模式
    public ValueAnimator sweepAnimator;
    /**
     * lineLimit is set in every onDraw as centerX minus the outer radius, so each line stops where
     * the outer circle begins.
     */
    private int lineProgress,lineLimit;//直线移动进度与范围

    private OnProcessListener processListener;//百分比变化接口

    public interface OnProcessListener {
        /**
         * 百分比改变事件回调
         * @param message  验证消息，如：正在验证
         * @param percent  百分比变化值
         */
        void onProgress(String message, int percent);
    }

    /**
     * 动画展示模式
     */
    public enum MODE{
        /** 第一步 密码登录-》初始化 */
        MODE1,
        /** 第二步：短信获取-》初始化 */
        MODE2,
        /** 第三步：接口获取》初始化 */
        MODE3,
        /** 暂停 */
        PAUSE,
        /** 接口验证成功 */
        MODESUCCESS

    }

    public ParseResultView(Context context) {
        this(context,null);
    }

    public ParseResultView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ParseResultView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context,AttributeSet attrs){
        //外层扇形
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.parseResultView);
        outerCircleColor = ta.getColor(R.styleable.parseResultView_outdefaultCircleColor,
                getResources().getColor(R.color.velletix_colorPrimary));
        // Fallback values are raw pixels, not dp, because getDimension returns the default
        // unchanged when the attribute is absent.
        innerCircleWidth = ta.getDimension(R.styleable.parseResultView_incircleWidth, 110);
        outerCircleWidth = ta.getDimension(R.styleable.parseResultView_outcircleWidth, 260);//默认260
        outerStrokeWidth = ta.getDimension(R.styleable.parseResultView_outPaintWidth, 4);//默认4
        innerStrokeWidth = ta.getDimension(R.styleable.parseResultView_inPaintWidth, 1.5f);
        textStrokeWidth = ta.getDimension(R.styleable.parseResultView_textPaintWidth, 1.2f);
        textSize = ta.getDimension(R.styleable.parseResultView_processtextSize, 30);
        ta.recycle();
        outerPaint = new Paint();
        outerPaint.setColor(outerCircleColor);
        outerPaint.setStrokeWidth(outerStrokeWidth);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setAntiAlias(true);
        //内层扇形
        innerPaint = new Paint();
        innerPaint.setColor(outerCircleColor);
        innerPaint.setStrokeWidth(innerStrokeWidth);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(outerCircleColor);
        textPaint.setStrokeWidth(textStrokeWidth);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        //设置画笔字体
        textPaint.setTextSize(textSize);
        Typeface typeface = Typeface.DEFAULT;
        textPaint.setTypeface(typeface);
        //设置消息接收
        WeakReference<ParseResultView> reference = new WeakReference<>(this);
        messageHandler = new MessageHandler(reference.get());
        // MODE3 is the only mode in which a tick adds 1 to percent.
        mode = MODE.MODE3;

    }

    private void startLineAnimation() {
        // Runs once from 0 to lineLimit + 1 in 600 ms. lineLimit must already be set, which is why
        // onDraw assigns it before calling this.
        ValueAnimator lineAnimator = ValueAnimator.ofInt(0, lineLimit + 1);
        lineAnimator.setDuration(600);
        lineAnimator.setStartDelay(0);
        lineAnimator.setRepeatCount(0);
        lineAnimator.setRepeatMode(ValueAnimator.RESTART);
        lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineProgress = (Integer) animation.getAnimatedValue();
                // The arc sweep starts once, on the first frame that reaches lineLimit; the
                // animator runs to lineLimit + 1, so that value is passed on the way.
                if (!arcReady && lineProgress >= lineLimit) {
                    arcReady = true;
                    startSweepAnimation();
                }
                postInvalidate();
            }
        });
        lineAnimator.start();
    }

    private void startSweepAnimation() {
        // Each of the paired arcs in onDraw sweeps up to 181 degrees, so together they close a
        // full circle with a slight overlap.
        sweepAnimator = ValueAnimator.ofInt(0, maxSweep + 1);
        sweepAnimator.setDuration(600);
        sweepAnimator.setStartDelay(0);
        sweepAnimator.setRepeatCount(0);
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Integer) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        sweepAnimator.start();
    }

    /**
     * 延迟发送进度更新消息
     */
    public void scheduleUpdate() {
        // A tick still pending is replaced, so resumeProgress never starts a second chain.
        messageHandler.removeMessages(updateMessage);
        messageHandler.sendEmptyMessageDelayed(updateMessage, updateDelay);
    }

    /**
     * 处理进度更新消息，未暂停时继续更新百分比
     * @param message  message
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == updateMessage) {
            postInvalidate();
            // MODE3 counts 1 per tick and stops at 99; starting from 0, that takes 99 ticks of
            // 1400 ms. At 99 the chain keeps running without changing percent until the mode
            // becomes MODESUCCESS.
            if(percent < 99 && mode== MODE.MODE3&& !paused){
                percent++;
                if (processListener!=null){
                    processListener.onProgress("授权中，请耐心等待",percent);
                }

            }else if(mode==MODE.MODESUCCESS){
                //接口成功后加快进度更新
                updateDelay = minDelay;
                // each success tick adds 2 until the ("", 100) callback ends the ticks
                percent += 2;
                // The step of 2 is applied even while paused; only the callbacks and the
                // rescheduling check paused. Starting from 97, one tick reports 99, and the next
                // reaches 101, which is reported as ("", 100).
                if (processListener!=null) {
                    if (percent < 100 && !paused) {
                        processListener.onProgress("授权中，请耐心等待", percent);
                    }
                    if (percent >= 100 && !paused) {
                        processListener.onProgress("", 100);
                    }
                }
            }
            // At 100 or above, or while paused, no further tick is posted, so resumeProgress is
            // needed to go on.
            if(percent < 100&&!paused)
                scheduleUpdate();

        }
    }

    /**
     * 暂停动画
     * */
    public void pauseProgress(){
        // Only sets the flag. A pending tick is not removed, and the chain stops when that tick
        // runs.
        paused = true;
    }

    /**
     * 重置动画状态，开启动画
     * */
    public void resumeProgress(){
        paused = false;
        scheduleUpdate();
    }

    /**
     * 停止动画
     * */
    public void stopAnimation(){
        // Setting paused also ends the tick chain at its next run.
        if (sweepAnimator!=null) {
            sweepAnimator.cancel();
        }
        paused = true;
        this.clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();

    }

    /**
     * 画图
     * */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        centerX = (getWidth()) / 2;
        centerY = height / 2;
        int outerRadius = (int)(outerCircleWidth/2);
        int innerRadius = (int)(innerCircleWidth/2);
        // For example, width 1080 and outerCircleWidth 260 give centerX 540, outerRadius 130 and
        // lineLimit 410. The left line ends at x 410, and the right one starts at 1080 - 410 =
        // 670, the circle's right edge.
        lineLimit = centerX - outerRadius;
        if (!animationStarted) {
            startLineAnimation();
            animationStarted = true;
        }
        canvas.drawLine(0, centerY, lineProgress, centerY, outerPaint);
        canvas.drawLine(width - lineProgress, centerY, width, centerY, outerPaint);
        if (arcReady) {
            //外圆画笔
            RectF outRect = new RectF(centerX - outerRadius, centerY - outerRadius,
                    centerX + outerRadius, centerY + outerRadius);
            // Canvas angles run clockwise from the right, so a negative sweep goes upward. The
            // first arc fills the top half from 0 and the second fills the bottom half from 180,
            // meeting when sweepAngle reaches 180.
            canvas.drawArc(outRect, 0, -sweepAngle, false, outerPaint);
            canvas.drawArc(outRect, 180, -sweepAngle, false, outerPaint);
            //内圆画笔
            RectF inRect  = new RectF(centerX - innerRadius,centerY-innerRadius,centerX+innerRadius,centerY+innerRadius);
            // Both inner arcs start at -40 and grow in opposite directions, meeting at 140 degrees
            // after a sweep of 180.
            canvas.drawArc(inRect,-40,sweepAngle,false,innerPaint);
            canvas.drawArc(inRect,-40,-sweepAngle,false,innerPaint);

        }
        //画百分比
        float textWidth = textPaint.measureText(percent +"%");
        // Placing the baseline at centerY plus half the text size roughly centers the digits
        // vertically. x is shifted left by half the measured width.
        canvas.drawText(percent  +"%", centerX - textWidth/2 , centerY +  textSize/2 , textPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content fills the space the parent
        // offers.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * 扇形颜色随主题而定
     * */
    public void setColor(@ColorInt int color) {
        // There is no invalidate here, so the new color shows on the next redraw.
        outerCircleColor = color;
        innerPaint.setColor(outerCircleColor);
        outerPaint.setColor(outerCircleColor);
        textPaint.setColor(outerCircleColor);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void setOnProcessListener(OnProcessListener processListener) {
        this.processListener = processListener;
    }
}
