/*
 * Shows the text of one PersonalNote in a row inflated from its own layout, and keeps the note so
 * callers can read it back with getNote.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetro.fodmap.Models.PersonalNote;
import com.renmetro.fodmap.R;

public class GuideDetailPersonalNoteRowView extends LinearLayout {
	private Context context;
	private TextView textView;
	private PersonalNote note;
	
	public GuideDetailPersonalNoteRowView(Context context) {
		super(context);
		this.context = context;
		initializeView();
	}

	private void initializeView() {
		LayoutInflater inflater = (LayoutInflater) context
			      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.guide_detail_personal_note_row, this);
		
		textView = (TextView)findViewById(R.id.personalNoteBodyTextView);
	}

	public PersonalNote getNote() {
		return note;
	}

	/**
	 * The TextView exists as soon as the constructor finishes, so the note can be set any time
	 * after construction.
	 */
	public void setNote(PersonalNote note) {
		this.note = note;
		textView.setText(note.getNote());
	}
}
