/*
 * A WebView meant for a horizontally paging parent that sorts each drag by direction once it moves
 * past the touch slop. Vertical drags stop the parent from intercepting, so the page scrolls.
 * Horizontal drags release the parent and skip the WebView's own handling.
 */
package com.renmetro.fodmap.CustomViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.webkit.WebView
import kotlin.math.abs

class ViewPagerWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var downX = 0f
    var downY = 0f
    var dragging = false
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_MOVE -> {
                val ex = event.x
                val ey = event.y
                val dx = abs(ex - downX)
                val dy = abs(ey - downY)

                // With a slop of 16, dx 30 and dy 12 counts as horizontal. dragging stays false
                // then, so each later move is tested again. A vertical result holds until UP or
                // CANCEL.
                if (!dragging && (dx > touchSlop || dy > touchSlop)) {
                    if (dy > dx) {
                        dragging = true
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {

                        parent.requestDisallowInterceptTouchEvent(false)
                        return false
                    }
                }

                if (dragging) {

                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // DOWN, UP, CANCEL and moves that are vertical or inside the slop all reach here, so the
        // WebView still scrolls its content.
        return super.onTouchEvent(event)
    }
}
