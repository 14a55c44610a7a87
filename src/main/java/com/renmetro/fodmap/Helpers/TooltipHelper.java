/*
 * Builds a ToolTip whose content is the tooltip_content_view layout, with its text set from a
 * string resource and animated in from the top. Showing the tooltip is left to the caller.
 */
package com.renmetro.fodmap.Helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renmetro.fodmap.R;
import com.nhaarman.supertooltips.ToolTip;

public class TooltipHelper {
    public static ToolTip generateTooltipWithMessage(Context context, int messageResId) {
        View tooltipContentView = LayoutInflater.from(context).inflate(R.layout.tooltip_content_view, null);
        TextView tooltipTextView = (TextView) tooltipContentView.findViewById(R.id.tooltipContentView);
        tooltipTextView.setText(messageResId);
        ToolTip tooltip = new ToolTip()
                .withContentView(tooltipContentView)
                .withAnimationType(ToolTip.AnimationType.FROM_TOP);
        return tooltip;
    }
}
