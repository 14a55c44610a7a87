// Stand-in for part of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the value axis: its range and which of its parts are drawn.
package com.github.mikephil.charting.components;

public class YAxis {
    private float min = 0f;
    private float max = 10f;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;

    public float getAxisMinValue() {
        return min;
    }

    public void setAxisMinValue(float min) {
        this.min = min;
    }

    public float getAxisMaxValue() {
        return max;
    }

    public void setAxisMaxValue(float max) {
        this.max = max;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }
}
