/*
 * Turns the symptom_main_screen layout into one object holding typed references to its views.
 * inflate builds the view tree and always ends in bind. bind looks up each required child of the
 * root by id and passes the found views to the constructor, which stores them in final fields. If
 * any lookup returns null, bind throws a NullPointerException that names that id, so a binding
 * exists only when every view it looked up was found. No static state is kept, and each call
 * returns a new binding.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.CalendarView;
import com.kizitonwose.calendar.view.WeekCalendarView;
import com.renmetro.fodmap.R;

/**
 * Every field is final and is set once in the constructor, so a binding never changes which views
 * it points to.
 */
public final class SymptomMainScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final WeekCalendarView weekCalendarView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView summaryTextView;

  @NonNull
  public final RecyclerView symptomListRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references exactly as given and does no checks of its own. Only bind guarantees
   * that each one is a found view, so a direct caller must supply real views itself.
   */
  public SymptomMainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull WeekCalendarView weekCalendarView,
      @NonNull ImageButton imageButton, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull TextView summaryTextView,
      @NonNull RecyclerView symptomListRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.weekCalendarView = weekCalendarView;
    this.imageButton = imageButton;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.summaryTextView = summaryTextView;
    this.symptomListRecyclerView = symptomListRecyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SymptomMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container and attaches
    // it nowhere. The caller must add rootView to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent's
    // type without attaching it. If attachToRoot were true, inflate would return parent itself,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.symptom_main_screen, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The single-argument inflate passes false, so
      // it never reaches this line.
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so a missing id throws after the view
    // has been attached.
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order. The first one for which ViewBindings.findChildViewById returns null ends
   * the search, and later ids are not checked. The root must be a ConstraintLayout, or the cast in
   * the return throws ClassCastException.
   */
  @NonNull
  public static SymptomMainScreenBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    // The block ends only through return or break. The code after it therefore runs only when a
    // lookup has failed.
    missingId: {
      id = R.id.calendarView;
      // The cast assumes the view with this id is a CalendarView. A view of another type throws
      // ClassCastException instead of the missing-view exception.
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // For example, if both calendarView and weekCalendarView are absent, only calendarView is
      // named, because it is checked first.
      id = R.id.weekCalendarView;
      WeekCalendarView weekCalendarView = (WeekCalendarView) ViewBindings.findChildViewById(rootView, id);
      if (weekCalendarView == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.morningImageView;
      ImageView morningImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (morningImageView == null) {
        break missingId;
      }

      id = R.id.summaryTextView;
      TextView summaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      id = R.id.summaryTextView2;
      TextView summaryTextView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView2 == null) {
        break missingId;
      }

      id = R.id.symptomListRecyclerView;
      RecyclerView symptomListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (symptomListRecyclerView == null) {
        break missingId;
      }

      // The toolbar is checked last, so it can be named as missing only when every earlier id
      // resolved.
      id = R.id.toolbar;
      // The cast targets the androidx.appcompat Toolbar. A platform android.widget.Toolbar with
      // this id would throw ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A missing child is therefore reported
      // before a wrong root type would be.
      return new SymptomMainScreenBinding((ConstraintLayout) rootView, calendarView, weekCalendarView,
          imageButton, linearLayout3, linearLayout4, summaryTextView, symptomListRecyclerView,
          toolbar);
    }
    // Reached only through a break, so id still holds the view that was missing. getResourceName
    // gives "package:type/entry", for example "com.renmetro.fodmap:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the resource name directly to the prefix, which already ends in a space.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
