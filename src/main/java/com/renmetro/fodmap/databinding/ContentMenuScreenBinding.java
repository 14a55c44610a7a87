package com.renmetro.fodmap.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Guideline;

/**
 * Keeps six of seventeen required views. Every lookup below must succeed, even where the result is
 * dropped.
 */
public final class ContentMenuScreenBinding {
    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final ImageButton thirdButton;

    public final TextView firstText;

    public final ImageButton fourthButton;

    public final TextView secondText;

    public ContentMenuScreenBinding(ImageButton firstButton, ImageButton secondButton,
            ImageButton thirdButton, TextView firstText, ImageButton fourthButton,
            TextView secondText) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstText = firstText;
        this.fourthButton = fourthButton;
        this.secondText = secondText;
    }

    public static ContentMenuScreenBinding bind(View view) {
        int id;
        // id is set before each lookup, so the exception names the first missing view in the order
        // below.
        missingId: {
            id = 2131296368;
            ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(view,  2131296368);
            if (firstButton == null) {
                break missingId;
            }

            id =  2131296411;
            ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(view,  2131296411);
            if (secondButton == null) {
                break missingId;
            }

            id =  2131296431;
            // Checked only for presence. The thumbnails, descriptions, guideline and layouts are
            // not stored, yet any of them missing makes bind throw.
            ImageView firstThumbnail = (ImageView) ViewBindings.findChildViewById(view,  2131296431);
            if (firstThumbnail == null) {
                break missingId;
            }

            id =  2131296434;
            TextView firstDescription = (TextView) ViewBindings.findChildViewById(view,  2131296434);
            if (firstDescription == null) {
                break missingId;
            }

            id =  2131296464;
            ImageButton thirdButton = (ImageButton) ViewBindings.findChildViewById(view,  2131296464);
            if (thirdButton == null) {
                break missingId;
            }

            id =  2131296509;
            ImageView secondThumnail = (ImageView) ViewBindings.findChildViewById(view,  2131296509);
            if (secondThumnail == null) {
                break missingId;
            }

            id =  2131296510;
            TextView secondDescription = (TextView) ViewBindings.findChildViewById(view,  2131296510);
            if (secondDescription == null) {
                break missingId;
            }

            id =  2131296585;
            // Cast to ImageView: a view of another type at this id throws ClassCastException, not
            // the missing-view exception.
            ImageView textView6 = (ImageView) ViewBindings.findChildViewById(view,  2131296585);
            if (textView6 == null) {
                break missingId;
            }

            id =  2131296586;
            TextView textView7 = (TextView) ViewBindings.findChildViewById(view,  2131296586);
            if (textView7 == null) {
                break missingId;
            }

            id =  2131296631;
            // A Guideline must be present at this id even though nothing keeps it.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view,  2131296631);
            if (guideline == null) {
                break missingId;
            }

            id =  2131296695;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,  2131296695);
            if (linearLayout == null) {
                break missingId;
            }

            id =  2131296706;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view,  2131296706);
            if (imageView == null) {
                break missingId;
            }

            id =  2131296810;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view,  2131296810);
            if (firstText == null) {
                break missingId;
            }

            id =  2131296867;
            ImageView thirdThumbnail = (ImageView) ViewBindings.findChildViewById(view,  2131296867);
            if (thirdThumbnail == null) {
                break missingId;
            }

            id =  2131296870;
            TextView thirdDescription = (TextView) ViewBindings.findChildViewById(view,  2131296870);
            if (thirdDescription == null) {
                break missingId;
            }

            id =  2131296936;
            ImageButton fourthButton = (ImageButton) ViewBindings.findChildViewById(view,  2131296936);
            if (fourthButton == null) {
                break missingId;
            }

            id =  2131296981;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view,  2131296981);
            if (secondText == null) {
                break missingId;
            }

            id =  2131296982;
            LinearLayout descriptionLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                    2131296982);
            if (descriptionLayout == null) {
                break missingId;
            }

            // There is no root cast in this bind, so the root may be any View.
            return new ContentMenuScreenBinding(firstButton, secondButton, thirdButton,
                    firstText, fourthButton, secondText);
        }
        // Reached only through a break; id still holds the failed lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
