/*
 * Tracks one touch gesture through shared fields set at ACTION_DOWN: the start point, the position
 * and row under the finger, the view that moves, and a VelocityTracker whose presence marks a
 * gesture in progress. MOVE decides once that the gesture is a horizontal swipe and from then on
 * moves the view. UP chooses between dismissing and sliding back, and both UP and CANCEL end in
 * reset(). The scroll listener sets paused, which blocks new DOWN and MOVE handling. onTouch
 * returns true only while a swipe moves the row, so otherwise the list keeps its taps and scrolls.
 */
package com.renmetro.fodmap.Misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.renmetro.fodmap.R;

/**
 * Swipe a list row sideways to dismiss it. The row (or its front layer, the view with the id
 * shoppingItemFrontLayout, when the row has one) follows the finger; released past half the row's
 * width, or flung sideways, it slides out and the callbacks are told its position. Otherwise it
 * slides back. Set as the list's touch listener, with makeScrollListener() as its scroll listener.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    /**
     * What the list's owner decides and does.
     */
    public interface DismissCallbacks {
        /** Whether the row at this position may be swiped away. */
        boolean canDismiss(int position);

        /** The rows at these positions, highest first, have been swiped away. */
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private static final long ANIMATION_DURATION = 200L;

    private final ListView listView;
    private final DismissCallbacks callbacks;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /**
     * Starts at 1 so the first touch reads the list's width. Any value below 2 counts as
     * unmeasured and is re-read on each touch.
     */
    private int viewWidth = 1;
    private boolean paused = false;
    private float downX;
    private float downY;
    private boolean swiping = false;
    /**
     * INVALID_POSITION when no row is held.
     */
    private int downPosition = ListView.INVALID_POSITION;
    private View downView;
    private View movingView;
    /**
     * Non-null only between a DOWN on a dismissable row and reset(); MOVE, UP and CANCEL check it
     * to know whether a gesture is being tracked.
     */
    private VelocityTracker velocityTracker;

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        this.listView = listView;
        this.callbacks = callbacks;
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // A flick must be 16 times the platform's minimum fling speed to dismiss a row without
        // crossing half its width.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * Swipes are ignored while the list scrolls.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only SCROLL_STATE_TOUCH_SCROLL pauses; flinging or idle clears the flag.
                paused = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }
                downView = findChildUnder(motionEvent);
                if (downView != null) {
                    downPosition = listView.getPositionForView(downView);
                    // For an invalid position or a row the callbacks refuse, downView is cleared
                    // and no tracker is made, so the rest of the gesture is ignored.
                    if (downPosition != ListView.INVALID_POSITION && callbacks.canDismiss(downPosition)) {
                        View front = downView.findViewById(R.id.shoppingItemFrontLayout);
                        // When the row has a front layer, only that layer slides.
                        movingView = front != null ? front : downView;
                        // Raw screen coordinates keep the deltas steady while the moved view
                        // translates under the finger.
                        downX = motionEvent.getRawX();
                        downY = motionEvent.getRawY();
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    } else {
                        downView = null;
                    }
                }
                // Returns false so the list still gets DOWN for its own click and scroll handling.
                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // A swipe starts once the horizontal drag passes touchSlop and the vertical drag
                // is under half of it. For example, with a slop of 8, dx 20 and dy 9 start a swipe
                // (9 < 10), but dy 11 does not.
                if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    // Stops the list's parents from taking over the gesture.
                    listView.requestDisallowInterceptTouchEvent(true);
                    // Cancel the list's own handling of this gesture (click, long press, scroll).
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The copy keeps the pointer index in the action bits and is recycled after
                    // use.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (swiping) {
                    // The view's offset equals the finger's horizontal travel since DOWN.
                    movingView.setTranslationX(deltaX);
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // 1000 gives pixels per second, the unit of the fling limits from
                // ViewConfiguration.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                boolean dismiss = false;
                boolean dismissRight = false;
                // Crossing half the width dismisses the row in the drag's direction. For example,
                // with a width of 1080 (half is 540 by integer division), a release at deltaX -600
                // dismisses to the left.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (swiping && minFlingVelocity <= Math.abs(velocityX) && Math.abs(velocityX) <= maxFlingVelocity
                        && Math.abs(velocityY) < Math.abs(velocityX) && (velocityX < 0) == (deltaX < 0)) {
                    // A fling also dismisses if its speed lies between the limits, it is more
                    // horizontal than vertical, and it goes the same way as the drag. A row
                    // dragged right and then flicked left slides back.
                    dismiss = true;
                    dismissRight = velocityX > 0;
                }
                if (dismiss && downPosition != ListView.INVALID_POSITION) {
                    // Copied into finals because reset() below clears the fields long before the
                    // animation ends.
                    final View dismissedView = movingView;
                    final int dismissedPosition = downPosition;
                    dismissedView.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .setDuration(ANIMATION_DURATION)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The listener stays on the view's animator, so it is cleared
                                    // to keep later animations of this view from calling onDismiss
                                    // again.
                                    dismissedView.animate().setListener(null);
                                    // Called only after the slide-out finishes, with a
                                    // single-position array.
                                    callbacks.onDismiss(listView, new int[]{dismissedPosition});
                                    // The row's view may be reused for another item.
                                    dismissedView.setTranslationX(0);
                                }
                            });
                } else if (swiping) {
                    // A swipe too short or too slow slides back to zero.
                    movingView.animate().translationX(0).setDuration(ANIMATION_DURATION).setListener(null);
                }
                // Runs right away, before any animation ends, so a new gesture can start while the
                // row is still sliding.
                reset();
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                if (movingView != null && swiping) {
                    // A cancelled swipe always slides back and never dismisses.
                    movingView.animate().translationX(0).setDuration(ANIMATION_DURATION).setListener(null);
                }
                reset();
                break;
            }
        }
        return false;
    }

    private void reset() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        downX = 0;
        downY = 0;
        downView = null;
        movingView = null;
        downPosition = ListView.INVALID_POSITION;
        swiping = false;
    }

    /**
     * Subtracts the list's on-screen origin from the raw point, then tests each visible child's
     * hit rect, which is in list coordinates. Returns null when no child contains the point, for
     * example below the last row.
     */
    private View findChildUnder(MotionEvent motionEvent) {
        int[] listViewCoords = new int[2];
        listView.getLocationOnScreen(listViewCoords);
        int x = (int) motionEvent.getRawX() - listViewCoords[0];
        int y = (int) motionEvent.getRawY() - listViewCoords[1];
        Rect rect = new Rect();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }
}
