/*
 * Lets a list row act as Checkable by forwarding its check state to the CheckedTextView child,
 * which is found once inflation finishes. Until then, or if that child is absent, isChecked
 * reports false and setChecked and toggle do nothing.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.renmetro.fodmap.R;

public class CheckableShoppingItem extends LinearLayout implements Checkable {

	public CheckableShoppingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private CheckedTextView mCheckTextView;

	@Override
	protected void onFinishInflate() {
		mCheckTextView = (CheckedTextView) findViewById(R.id.shoppingItemCheckbox);
	}
	@Override
	public boolean isChecked() {
		return mCheckTextView != null ? mCheckTextView.isChecked() : false;
	}
	@Override
	public void setChecked(boolean checked) {
		if (mCheckTextView != null) {
			mCheckTextView.setChecked(checked);
		}
	}
	@Override
	public void toggle() {
		if (mCheckTextView != null) {
			mCheckTextView.toggle();
		}
	}
}
