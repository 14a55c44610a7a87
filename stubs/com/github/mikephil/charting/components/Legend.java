// Stand-in for part of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// whether the data sets' labels are drawn under the chart.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
