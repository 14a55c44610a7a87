package com.renmetro.fodmap.Helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;

/**
 * Printing needs the internet: without it the user is told so.
 */
public class PrintConnectivityHelper {

    public interface PrintConnectivityHelperListener {
        void onUserDismissMessage();
    }

    /**
     * True when the internet can be reached. Otherwise shows a message, calls the listener once
     * the user dismisses it, and returns false.
     */
    public static boolean checkInternetConnectivity(Context context, final PrintConnectivityHelperListener listener) {
        if (FODMAP.isNetworkAvailable()) {
            return true;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.printNoConnectionTitle)
                .setMessage(R.string.printNoConnectionMessage)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onUserDismissMessage();
                    }
                })
                .show();
        return false;
    }
}
