// Stand-in for part of MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
// the axis that carries the bar labels.
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
