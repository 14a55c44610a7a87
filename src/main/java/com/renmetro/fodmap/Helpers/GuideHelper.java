/*
 * Shows a two-item dialog that opens either an about page or the traffic light explanation screen.
 * The item labels are string resources resolved once into a static list when the class is first
 * loaded. They use the application context from FODMAP, so that context must exist before this
 * class is used.
 */
package com.renmetro.fodmap.Helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.renmetro.fodmap.AboutDetailActivity;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.TrafficLightExplanationActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class GuideHelper {

    private static final ArrayList<String> serveOptions =new ArrayList<>(Arrays
            .asList(FODMAP.getAppContext().getResources().getString(R.string.guideDetailAlertDialogAboutFODMAPSystem),
                    FODMAP.getAppContext().getResources().getString(R.string.guideDetailAlertDialogAboutTrafficLights)
            ));

    public static void showAboutFODMAPInformationAlertDialog(final Context context) {
        // simple_list_item_1 with text1 shows each label as one text row. A label's position in
        // the list is the index passed to onClick below.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, serveOptions);
        AlertDialog dialog =  new AlertDialog.Builder(context).setTitle(R.string.guideDetailAlertDialogAboutFODMAPSTitle)

                .setAdapter(adapter,new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Index 0 opens AboutDetailActivity on the who-malabsorbs-them.html page,
                        // through the aboutDetailSelectedPageFilename extra. Any other index opens
                        // the traffic light screen.
                        if(which==0) {
                            Intent i = new Intent(context, AboutDetailActivity.class);
                            i.putExtra("aboutDetailSelectedPageFilename", "who-malabsorbs-them.html");

                            context.startActivity(i);
                        }
                        else{
                            Intent i = new Intent(context, TrafficLightExplanationActivity.class);
                            context.startActivity(i);
                        }

                    }})

                .create();

        dialog.show();
    }
}
