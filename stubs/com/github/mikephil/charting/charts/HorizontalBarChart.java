// Stand-in for part of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// a bar chart whose bars run from left to right, one row per x-axis label, drawn from the data it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class HorizontalBarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String description = "";
    private boolean drawGridBackground = true;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** This stand-in never zooms, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This stand-in takes no touches, so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = 11 * density;
        paint.setTextSize(textSize);
        float width = getWidth();
        float footer = (legend.isEnabled() || !description.isEmpty()) ? textSize * 1.6f : 0f;
        float chartHeight = getHeight() - footer;
        int rows = data.getXVals().size();
        float rowHeight = chartHeight / rows;

        float labelWidth = 0f;
        for (String label : data.getXVals()) {
            labelWidth = Math.max(labelWidth, paint.measureText(label));
        }
        float left = labelWidth + 8 * density;
        float right = width - 4 * density;
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, 0, right, chartHeight, paint);
        }
        if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
            paint.setColor(Color.LTGRAY);
            // This stub always draws eleven lines at tenths of the width; the library places its
            // grid lines at the value axis's label steps.
            for (int i = 0; i <= 10; i++) {
                float x = left + (right - left) * i / 10f;
                canvas.drawLine(x, 0, x, chartHeight, paint);
            }
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawLine(left, 0, left, chartHeight, paint);
        }

        // x-axis labels, one per row, top to bottom in index order
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < rows; i++) {
            float baseline = rowHeight * i + rowHeight / 2 + textSize / 3;
            canvas.drawText(data.getXVals().get(i), 0, baseline, paint);
        }

        float min = axisLeft.getAxisMinValue();
        float range = Math.max(axisLeft.getAxisMaxValue() - min, 1e-6f);
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                if (entry.getXIndex() < 0 || entry.getXIndex() >= rows) {
                    continue;
                }
                float share = Math.max(0f, Math.min(1f, (entry.getVal() - min) / range));
                // Row 0 is drawn at the top in this stub, whereas the library's horizontal bar
                // chart puts the first x-index at the bottom.
                float top = rowHeight * entry.getXIndex() + rowHeight * 0.2f;
                float bottom = top + rowHeight * 0.6f;
                float end = left + (right - left) * share;
                paint.setColor(set.getColor());
                canvas.drawRect(left, top, end, bottom, paint);
                if (data.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(String.valueOf(entry.getVal()), end + 2 * density, bottom, paint);
                }
            }
        }
        if (axisLeft.isDrawLabelsEnabled() || axisRight.isDrawLabelsEnabled()) {
            paint.setColor(Color.DKGRAY);
            // Only the axis maximum is written here, at the top right; the library labels the
            // value axis at several steps along its length.
            canvas.drawText(String.valueOf(axisLeft.getAxisMaxValue()), right - paint.measureText("10.0"), textSize, paint);
        }

        float footerBaseline = getHeight() - textSize * 0.4f;
        if (legend.isEnabled()) {
            float x = 0f;
            for (BarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, footerBaseline - textSize * 0.8f, x + textSize * 0.8f, footerBaseline, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), x + textSize, footerBaseline, paint);
                x += textSize * 1.5f + paint.measureText(set.getLabel());
            }
        }
        if (!description.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description, width - paint.measureText(description), footerBaseline, paint);
        }
    }
}
