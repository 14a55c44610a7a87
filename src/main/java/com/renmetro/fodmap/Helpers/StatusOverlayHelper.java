/*
 * Shows a short-lived dialog with a title and an image, styled by the statusOverlayDialog theme,
 * and closes it after a given delay using a java.util.Timer.
 */
package com.renmetro.fodmap.Helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetro.fodmap.R;

import java.util.Timer;
import java.util.TimerTask;

public class StatusOverlayHelper {

    public static void showStatusViewWithTitleImageDismissalPeriod(Context context, String title, int resourceID, long dismissalPeriod) {
        // The themed wrapper supplies both the dialog builder and the inflater, so the overlay
        // layout is inflated under the same style.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.statusOverlayDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        LayoutInflater inflater = (LayoutInflater) ctw.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.status_overlay, null);

        TextView titleTextView = (TextView) view.findViewById(R.id.statusOverlayTextView);
        titleTextView.setText(title);

        ImageView imageView = (ImageView) view.findViewById(R.id.statusOverlayImageView);
        imageView.setImageResource(resourceID);

        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();

        // dismiss the overlay once the period has elapsed
        final Timer t = new Timer();
        // dismissalPeriod is in milliseconds. The task runs once on the Timer's own thread,
        // dismisses the dialog, and then cancels the timer so its thread ends.
        t.schedule(
                new TimerTask() {
                    public void run() {
                        dialog.dismiss();
                        t.cancel();
                    }
                },
                dismissalPeriod);
    }
}
