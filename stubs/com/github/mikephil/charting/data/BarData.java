// Stand-in for part of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the labels of the x axis and the data sets drawn over them.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<String> xValues;
    private final List<BarDataSet> dataSets;
    private boolean drawValues = true;

    public BarData(List<String> xValues, List<BarDataSet> dataSets) {
        this.xValues = new ArrayList<>(xValues);
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<String> getXVals() {
        return xValues;
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
