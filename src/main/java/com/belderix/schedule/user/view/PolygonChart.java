/*
 * Draws a radar chart: a regular polygon outline with spokes from its centre, a filled polygon
 * whose points lie along each spoke at value divided by maxValue, and optional labels beside the
 * outer vertices. The colour and size setters rebuild the Paints through initPaints. onMeasure
 * reserves room for the labels, onDraw derives the vertices from the measured size, and the values
 * come either from setChartData or from ChartAnimator, which steps them toward a target frame by
 * frame and blocks new data meanwhile.
 */
package com.belderix.schedule.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.schedule.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录能力的雷达图
 */
public class PolygonChart extends View {

    private final int defaultSideNum = 5;
    private final int defaultMaxValue = 100;
    private final int defaultBorderColor = 0xff30ce60;
    private final int defaultBorderSize = 2;
    private final int defaultFillColor = 0x5530ce60;
    private final int defaultTextColor = 0xff000000;
    /**
     * The text and border defaults are raw pixel values used as getDimension fallbacks.
     */
    private final int defaultTextSize = 22;
    private final float defaultChartValue = 50;

    /**
     * Saved in onMeasure; calcVertices lays out the polygon from them.
     */
    private int measuredWidth;
    private int measuredHeight;

    private int sideNum;
    private int maxValue;
    private int borderColor;
    private float borderSize;
    private int fillColor;
    private int textColor;
    private float textSize = defaultTextSize;
    /**
     * When null, only textPadding is reserved around the chart and no text is drawn.
     */
    private String[] pointExplains;
    private float textPadding = 10.0f;


    /**
     * Set while a ChartAnimator runs; both data setters return early while it is set.
     */
    private boolean animating = false;

    /**
     * 数据
     */
    private float[] chartData;

    private Paint fillPaint;
    private Paint borderPaint;
    private Paint textPaint;


    public PolygonChart(Context context) {
        this(context, null);
    }

    public PolygonChart(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PolygonChart(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.PolygonChart);  //获取自定义属性和默认值
        sideNum = a.getInt(R.styleable.PolygonChart_side_num, defaultSideNum);
        // One value per side at half the default maximum.
        chartData = new float[sideNum];
        for (int i = 0; i < sideNum; i++) {
            chartData[i] = defaultChartValue;
        }
        textPadding = a.getDimension(R.styleable.PolygonChart_textPadding, textPadding);
        maxValue = a.getInt(R.styleable.PolygonChart_max_value, defaultMaxValue);
        borderColor = a.getColor(R.styleable.PolygonChart_border_color, defaultBorderColor);
        borderSize = a.getDimension(R.styleable.PolygonChart_border_size, defaultBorderSize);
        textSize = a.getDimension(R.styleable.PolygonChart_text_size, defaultTextSize);
        fillColor = a.getColor(R.styleable.PolygonChart_fill_color, defaultFillColor);
        textColor = a.getColor(R.styleable.PolygonChart_text_color, defaultTextColor);

        //注意在使用完TypedArray之后，要调用recycle()方法，官方说明：TypedArray holds an array of values，
        // can be passed into Context#obtainStyledAttributes(AttributeSet, int[], int, int) to be recycled.
        a.recycle();
        // getLabelExtent and drawPointExplains both use textPaint, so it must exist before the
        // first measure.
        initPaints();
    }

    /**
     * chartData keeps its length; drawing uses the shorter of it and the side count.
     */
    public void setSideNum(int sideSize) {
        this.sideNum = Math.max(3, sideSize);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        initPaints();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        initPaints();
        invalidate();
    }

    public void setBorderSize(float borderSize) {
        this.borderSize = borderSize;
        initPaints();
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        initPaints();
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        initPaints();
        invalidate();
    }

    public void setTextPadding(float textPadding) {
        this.textPadding = textPadding;
        invalidate();
    }

    public int getSideNum() {
        return sideNum;
    }

    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderSize);

        borderPaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    /**
     * The clone means later changes to the caller's array don't affect the chart.
     */
    public void setChartData(float[] chartData) {
        if (chartData == null)
            return;
        if (animating == true)
            return;

        this.chartData = chartData.clone();
        invalidate();
    }

    /**
     * 使用动画显示
     *
     * @param chartData 各边的值
     */
    public void setChartDataAnimation(float[] chartData) {
        if (chartData == null)
            return;
        if (animating == true)
            return;

        // The ChartAnimator constructor sets animating before posting, so a second call made
        // before the first step runs is already rejected.
        post(new ChartAnimator(chartData));
    }


    /**
     * Only invalidates, so the label space is recomputed at the next measure pass.
     */
    public void setPointExplain(String[] explains) {
        pointExplains = explains.clone();
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = measureSize(widthMeasureSpec, true);
        measuredHeight = measureSize(heightMeasureSpec, false);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * An exact size smaller than twice the label extent grows by that amount, e.g. extent 40 and
     * exact 60 give 140. Otherwise the wanted size is twice the extent plus 200, capped by an
     * AT_MOST limit.
     */
    private int measureSize(int measureSpec, boolean isWidth) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            if (size < getLabelExtent(isWidth) * 2) {
                size += getLabelExtent(isWidth)*2;
            }
        } else {
            int desire = (int) (isWidth ? (getLabelExtent(true) * 2 + 200) : (getLabelExtent(false) * 2 + 200));
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(desire, size);
            } else {
                size = desire;
            }
        }
        return size;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The last vertex is the centre, which every helper uses as the spoke origin.
        List<PointF> vertices = calcVertices();

        drawBorder(vertices, canvas);
        drawDataPolygon(vertices, canvas);
        if (pointExplains != null) {
            drawPointExplains(vertices, canvas);
        }

    }



    /**
     * Text ends textPadding left of vertices left of the centre, starts textPadding right of those
     * right of it, and is centred within 5px of the centre line. The baseline goes textPadding
     * above upper vertices, textPadding plus the text height below lower ones, and half a height
     * below those level with the centre.
     */
    private void drawPointExplains(List<PointF> vertices, Canvas canvas) {
        PointF O = vertices.get(vertices.size() - 1);
        for (int i = 0; i < Math.min(pointExplains.length, (vertices.size() - 1)); i++) {
            PointF P = vertices.get(i);
            float sx = P.x;
            float sy = P.y;
            if (P.x < O.x) {
                sx = P.x - textPaint.measureText(pointExplains[i]) - textPadding;
            } else if (P.x > O.x) {
                sx = P.x + textPadding;
            }
            if (Math.abs(P.x - O.x) < 5) {
                sx = P.x - textPaint.measureText(pointExplains[i]) / 2;

            }
            if (P.y < O.y) {
                sy = P.y - textPadding;
            } else if (P.y > O.y) {
                sy = P.y + textPadding + getTextExtent(pointExplains[i], false);

            }
            if (Math.abs(P.y - O.y) < 2) {
                sy = P.y + getTextExtent(pointExplains[i], false) / 2;
            }
            canvas.drawText(pointExplains[i], sx, sy, textPaint);
        }
    }

    /**
     * The point for side i lies at chartData[i]/maxValue along its spoke, so 50 of 100 sits
     * halfway. chartData needs at least one entry; when it has fewer entries than sides, the path
     * returns to the centre before closing.
     */
    private void drawDataPolygon(List<PointF> vertices, Canvas canvas) {
        Path dataPolygon = new Path();
        float u = chartData[0] / maxValue;
        dataPolygon.moveTo(vertices.get(vertices.size() - 1).x + (vertices.get(0).x - vertices.get(vertices.size() - 1).x) * u,
                vertices.get(vertices.size() - 1).y - (vertices.get(vertices.size() - 1).y - vertices.get(0).y) * u);

        for (int i = 1; i < Math.min(chartData.length, (vertices.size() - 1)); i++) {
            float m = chartData[i] / maxValue;
            dataPolygon.lineTo(vertices.get(vertices.size() - 1).x + (vertices.get(i).x - vertices.get(vertices.size() - 1).x) * m,
                    vertices.get(vertices.size() - 1).y - (vertices.get(vertices.size() - 1).y - vertices.get(i).y) * m);
        }

        if (chartData.length < vertices.size() - 1) {
            dataPolygon.lineTo(vertices.get(vertices.size() - 1).x, vertices.get(vertices.size() - 1).y);
        }
        dataPolygon.close();

        canvas.drawPath(dataPolygon, fillPaint);
    }

    /**
     * Spoke to vertex 0 comes before the loop; the outline path skips the centre entry.
     */
    private void drawBorder(List<PointF> vertices, Canvas canvas) {
        Path borderPolygon = new Path();
        borderPolygon.moveTo(vertices.get(0).x, vertices.get(0).y);
        canvas.drawLine(vertices.get(vertices.size() - 1).x, vertices.get(vertices.size() - 1).y, vertices.get(0).x, vertices.get(0).y, borderPaint);
        for (int i = 1; i < vertices.size() - 1; i++) {
            borderPolygon.lineTo(vertices.get(i).x, vertices.get(i).y);
            canvas.drawLine(vertices.get(vertices.size() - 1).x, vertices.get(vertices.size() - 1).y, vertices.get(i).x, vertices.get(i).y, borderPaint);
        }
        borderPolygon.close();
        canvas.drawPath(borderPolygon, borderPaint);
    }

    /**
     * 计算各多边形的顶点坐标，并使多边形整体垂直居中显示。
     *
     * @return 各顶点坐标
     */
    private List<PointF> calcVertices() {
        // Vertex i sits a*i degrees clockwise from straight up; cos is negated for y because
        // screen y grows downward. The radius leaves the label extent free on each side.
        float a = 360f / sideNum;
        float radius = Math.min(measuredHeight / 2 - getLabelExtent(false), measuredWidth / 2 - getLabelExtent(true));
        float ox = measuredWidth / 2;
        float oy = measuredHeight / 2;
        List<PointF> vertices = new ArrayList<>();
        float minY = oy;
        float maxY = 0;
        for (int i = 0; i < sideNum; i++) {
            float ax = (float) (Math.sin(a * i * Math.PI / 180) * radius);
            float ay = (float) (Math.cos(a * i * Math.PI / 180) * radius);
            minY = Math.min(oy - ay, minY);
            maxY = Math.max(oy - ay, maxY);
            vertices.add(new PointF(ax + ox, -ay + oy));
        }
        vertices.add(new PointF(ox, oy));//加入中心点
        // Centres the polygon vertically: for a pentagon of radius 100 the lowest vertices sit 81
        // below the centre and the top one 100 above, so everything moves down about 9.5.
        float deletta = (measuredHeight - maxY - minY) / 2;
        for (int i = 0; i < vertices.size(); i++) {
            vertices.set(i, new PointF(vertices.get(i).x, vertices.get(i).y + deletta));
        }
        return vertices;
    }

    /**
     * Without labels only textPadding; otherwise the widest label, or textSize, plus textPadding,
     * truncated to whole pixels.
     */
    private float getLabelExtent(boolean isWidth) {
        float padding = 0;
        if (pointExplains == null) {
            padding = textPadding;
        } else {
            if (isWidth) {
                int maxLabelWidth = 0;
                for (String label : pointExplains) {
                    maxLabelWidth = Math.max((int) textPaint.measureText(label), maxLabelWidth);
                }
                padding = (int) (maxLabelWidth + textPadding);
            } else {
                padding = (int) (textSize + textPadding);
            }
        }
        return padding;
    }

    /**
     * Tight glyph bounds, which can be smaller than textSize.
     */
    private float getTextExtent(String text, boolean isWidth) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        if (isWidth) {
            return rect.width();
        } else {
            return rect.height();
        }
    }

    /**
     * 动画显示
     */
    private class ChartAnimator implements Runnable {
        float[] targetData;
        float step = 5f;
        boolean finished = false;

        /**
         * Marks the chart busy at once; a longer target widens chartData with zeros, so the extra
         * sides animate up from 0.
         */
        public ChartAnimator(float[] chartData) {
            targetData = chartData.clone();
            animating = true;
            if (chartData.length > PolygonChart.this.chartData.length) {
                float[] data = new float[chartData.length];
                for (int i = 0; i < PolygonChart.this.chartData.length; i++) {
                    data[i] = PolygonChart.this.chartData[i];
                }
                PolygonChart.this.chartData = data;
            }
        }

        @Override
        public void run() {
            // Each value moves by step and snaps when within step: from 50 toward 62 it goes 55,
            // 60, then 62.
            finished = true;
            for (int i = 0; i < Math.min(sideNum, targetData.length); i++) {
                if (Math.abs(chartData[i] - targetData[i]) < step) {
                    chartData[i] = targetData[i];
                }
                if (chartData[i] < targetData[i]) {
                    chartData[i] = chartData[i] + step;
                    finished = false;
                }
                if (chartData[i] > targetData[i]) {
                    chartData[i] = chartData[i] - step;
                    finished = false;
                }
            }

            PolygonChart.this.postInvalidateOnAnimation();

            // Clearing animating lets the setters accept data again; otherwise the next step runs
            // on the next frame.
            if (finished) {
                animating = false;
            } else {
                PolygonChart.this.postOnAnimation(this);
            }
        }
    }
}
