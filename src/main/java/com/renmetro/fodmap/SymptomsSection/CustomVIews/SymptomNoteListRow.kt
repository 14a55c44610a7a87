/*
 * Row view for one note: the binding is inflated once at construction, and setNote keeps the note,
 * showing its display time in the secondary text and the note text as the primary.
 */
package com.renmetro.fodmap.SymptomsSection.CustomVIews

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renmetro.fodmap.databinding.SymptomNoteListRowBinding
import com.renmetro.fodmap.models.SymptomNote

class SymptomNoteListRow(context: Context) : LinearLayout(context) {
    lateinit var theNote: SymptomNote
    var binding: SymptomNoteListRowBinding

    init {
        binding = SymptomNoteListRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setNote(n: SymptomNote){
        theNote = n
        binding.secondaryText.text = n.getDisplayTimeNew()
        binding.primaryText.text = n.note
    }

}
