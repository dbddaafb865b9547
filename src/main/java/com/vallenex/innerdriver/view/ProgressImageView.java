/*
 * Darkens an image with a translucent black overlay that shrinks as a percentage rises, so the
 * uncovered bottom band shows the progress. setProgress stores the percentage and asks for a
 * redraw, and onDraw splits the height at that value on each pass.
 */
package com.vallenex.innerdriver.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ProgressImageView extends ImageView {
    private Paint paint;
    int offset = 0;
    int radius = 0;
    Context context = null;
    /**
     * Percentage that onDraw reads as 0 to 100.
     */
    int progress = 0;

    public ProgressImageView(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        paint = new Paint();
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true); //设置抗锯齿
        paint.setStyle(Paint.Style.FILL); //设置实心矩形
        paint.setColor(Color.parseColor("#70000000")); //设置透明度
        // Integer arithmetic: a height of 200 and a progress of 30 put the split at 200 - 60 =
        // 140, so the top 140 pixels are dimmed and the bottom 60 are not.
        canvas.drawRect(0, 0,getWidth(), getHeight() - getHeight() * progress / 100, paint);  // 绘制半透明矩形
        paint.setColor(Color.parseColor("#00000000")); //设置透明度
        canvas.drawRect(0, getHeight() - getHeight() * progress / 100, getWidth(), getHeight(), paint);  // 绘制透明矩形
        paint.setColor(Color.parseColor("#FFFFFF")); //  设置颜色
    }
    public void setProgress(int progress){
        this.progress = progress;
        // postInvalidate rather than invalidate, so callers may update the progress from a
        // background thread.
        postInvalidate();   // 重新绘图
    }
}
