/*
 * Shows a book cover that, when tapped, flips open and fades while a contents list zooms up from
 * the cover's size, then launches AboutActivity. onCreateView finds the views, and
 * onActivityCreated wires both buttons to toggleCoverOpen, posts runnables that set pivots and the
 * list's starting scale once layout has measured the views, and fills the list adapter.
 * toggleCoverOpen picks a direction from coverOpened and animateCoverPosition runs three
 * animators, reporting completion when the contents zoom ends. onResume plays the closing
 * animation whenever the cover was left open, so returning to this screen shows the cover shut
 * again.
 */
package com.renmetro.fodmap.Fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.renmetro.fodmap.AboutActivity;
import com.renmetro.fodmap.Adapters.AboutPageAdapter;
import com.renmetro.fodmap.Helpers.AboutHelper;
import com.renmetro.fodmap.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AboutFragment extends Fragment {

    private final String LOG_TAG = this.getClass().getSimpleName();

    private ImageButton coverButton;
    private ImageButton coverStartButton;
    private LinearLayout coverContentsContainer;
    private StickyListHeadersListView contentsListView;
    private AboutPageAdapter adapter;

    // Cover variables
    private boolean coverOpened = false;

    /**
     * Cover size divided by container size, the scale at which the contents list exactly covers
     * the cover; for example a 300x400 cover in a 1080x1600 container gives 0.278 and 0.25. Both
     * stay 0 until the posted runnable has run.
     */
    private float contentsContainerScaleFactorX;
    private float contentsContainerScaleFactorY;

    // Cover Animation Types
    private static final int ABOUT_COVER_ANIMATION_OPENING = 1;
    /**
     * Any direction value other than OPENING is treated as closing by animateCoverPosition.
     */
    private static final int ABOUT_COVER_ANIMATION_CLOSING = 2;

    // Cover Animation Durations
    private static final long COVER_ANIMATION_DURATION = 500L;
    /**
     * Opening: the cover turns and fades over 0–500 ms, the start button fades out over 0–250 ms,
     * and the contents zoom runs 500–750 ms, so completion fires at 750 ms. Closing: the zoom
     * shrinks over 0–250 ms and reports completion while the cover is still turning back, and the
     * start button reappears over 500–750 ms.
     */
    private static final long COVER_START_BUTTON_ANIMATION_DURATION = 250L;
    private static final long COVER_CONTENTS_ZOOM_DURATION = 250L;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On cover button click, toggle animation
        coverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCoverOpen();
            }
        });

        // On start button click, do the same thing
        coverStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCoverOpen();
            }
        });

        // Ensure the correct pivot points are set after cover has been rendered
        coverButton.post(new Runnable() {
            @Override
            public void run() {
                // Measured sizes exist only after layout, hence the post; pivot at the left edge
                // and vertical middle makes rotationY swing the cover about its left side like a
                // spine, e.g. a height of 401 gives 200.5, rounded to 201.
                float coverButtonPivotY = Math.round(coverButton.getMeasuredHeight() / 2.0F);
                coverButton.setPivotX(0);
                coverButton.setPivotY(coverButtonPivotY);
            }
        });

        coverContentsContainer.post(new Runnable() {
            @Override
            public void run() {
                // The contents container starts shrunk to the cover's proportion of their shared
                // parent, so the opening zoom appears to grow out of the cover.
                ViewGroup pageLayoutContainer= (ViewGroup) coverButton.getParent();
                int layoutContainerHeight = pageLayoutContainer.getMeasuredHeight();
                int layoutContainerWidth = pageLayoutContainer.getMeasuredWidth();
                contentsContainerScaleFactorX = (float) coverButton.getMeasuredWidth() / (float) layoutContainerWidth;
                contentsContainerScaleFactorY = (float) coverButton.getMeasuredHeight() / (float) layoutContainerHeight;
                coverContentsContainer.setScaleX(contentsContainerScaleFactorX);
                coverContentsContainer.setScaleY(contentsContainerScaleFactorY);
            }
        });

        // Create the list adapter
        adapter = new AboutPageAdapter(getActivity());
        // The loaded pages go straight to the adapter; this fragment keeps no list of its own
        // because it handles no item clicks.
        adapter.setFlatAboutPages(AboutHelper.loadBookletContents(getActivity()));
        contentsListView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.about_fragment, container, false);

        coverButton = (ImageButton) v.findViewById(R.id.aboutCoverButton);
        coverStartButton = (ImageButton) v.findViewById(R.id.aboutStartButton);
        coverContentsContainer = (LinearLayout) v.findViewById(R.id.aboutContentsContainerLayout);
        contentsListView = (StickyListHeadersListView) v.findViewById(R.id.aboutContentsContainerListView);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset cover to its closed position when navigated back to this page
        if (coverOpened) {
            // Plays the closing animation; coverOpened only becomes false once the zoom has ended,
            // 250 ms later.
            toggleCoverOpen();
        }
    }

    // Opens/closes the cover with a 3D animation
    private void toggleCoverOpen() {
        // coverOpened changes only in the completion callbacks, so a tap during an animation still
        // sees the old value and starts another animation in the same direction.
        if (coverOpened) {
            animateCoverPosition(ABOUT_COVER_ANIMATION_CLOSING, new AboutFragmentCoverAnimationListener() {
                @Override
                public void onAnimationComplete() {
                    coverOpened = false;
                }
            });

        } else {
            animateCoverPosition(ABOUT_COVER_ANIMATION_OPENING, new AboutFragmentCoverAnimationListener() {
                @Override
                public void onAnimationComplete() {
                    // A second tap during the opening starts a second opening: only the first to
                    // finish opens the booklet, and none does once the screen has been left.
                    if (coverOpened || !isAdded()) {
                        return;
                    }
                    coverOpened = true;

                    // The cover has finished animating, now load our about page
                    Intent i = new Intent(getActivity(), AboutActivity.class);
                    startActivity(i);
                    // Replaces the default activity transition with a cross-fade.
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
        }
    }

    private void animateCoverPosition(int animationDirection, final AboutFragmentCoverAnimationListener listener) {
        // Animate book cover
        PropertyValuesHolder rotationValuesHolder;
        PropertyValuesHolder alphaValuesHolder;

        if (animationDirection == ABOUT_COVER_ANIMATION_OPENING) {
            // Opening turns the cover half a turn, from 360 to 180 degrees, while fading it out;
            // closing runs both ranges in reverse.
            rotationValuesHolder = PropertyValuesHolder.ofFloat("rotationY", 360, 180);
            alphaValuesHolder = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        } else {
            rotationValuesHolder = PropertyValuesHolder.ofFloat("rotationY", 180, 360);
            alphaValuesHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        }

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(coverButton,
                rotationValuesHolder,
                alphaValuesHolder);
        animator.setDuration(COVER_ANIMATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        // Hide start button
        ObjectAnimator coverStartButtonAlphaAnimator;
        if (animationDirection == ABOUT_COVER_ANIMATION_OPENING) {
            coverStartButtonAlphaAnimator = ObjectAnimator.ofFloat(coverStartButton, "alpha", 1, 0);
        } else {
            coverStartButtonAlphaAnimator = ObjectAnimator.ofFloat(coverStartButton, "alpha", 0, 1);
            // When closing, the start button waits for the cover to finish turning back before
            // fading in; when opening, it fades out at once.
            coverStartButtonAlphaAnimator.setStartDelay(COVER_ANIMATION_DURATION);
        }
        coverStartButtonAlphaAnimator.setDuration(COVER_START_BUTTON_ANIMATION_DURATION);
        coverStartButtonAlphaAnimator.setInterpolator(new LinearInterpolator());
        coverStartButtonAlphaAnimator.start();

        PropertyValuesHolder scaleXValuesHolder;
        PropertyValuesHolder scaleYValuesHolder;
        if (animationDirection == ABOUT_COVER_ANIMATION_OPENING) {
            scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", contentsContainerScaleFactorX, 1);
            scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", contentsContainerScaleFactorY, 1);
        } else {
            scaleXValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1, contentsContainerScaleFactorX);
            scaleYValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1, contentsContainerScaleFactorY);
        }

        // Scale contents container
        ObjectAnimator coverContentsZoomAnimator =
                ObjectAnimator.ofPropertyValuesHolder(coverContentsContainer, scaleXValuesHolder, scaleYValuesHolder);

        // When opening, the contents only start to grow after the cover has turned away; when
        // closing, they shrink immediately.
        if (animationDirection == ABOUT_COVER_ANIMATION_OPENING) {
            coverContentsZoomAnimator.setStartDelay(COVER_ANIMATION_DURATION);
        }

        coverContentsZoomAnimator.setDuration(COVER_CONTENTS_ZOOM_DURATION);
        coverContentsZoomAnimator.setInterpolator(new LinearInterpolator());
        // Only the zoom animator reports back to the caller, so completion is tied to the zoom's
        // end rather than to the cover or start-button animators.
        coverContentsZoomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                listener.onAnimationComplete();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        coverContentsZoomAnimator.start();
    }

    /**
     * Callback through which animateCoverPosition tells toggleCoverOpen that the contents zoom has
     * ended.
     */
    private interface AboutFragmentCoverAnimationListener {
        public void onAnimationComplete();
    }

}
