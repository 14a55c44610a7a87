/*
 * A RelativeLayout that inflates the personal note layout into itself and shows the note string
 * passed to the constructor.
 */
package com.renmetro.fodmap.CommonInterface

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.renmetro.fodmap.databinding.PersonalNoteViewBinding

class PersonalNoteView(context: Context, noteData: String) : RelativeLayout(context, null, 0) {

    private var noteData : String = noteData

    init {
        val inflater = LayoutInflater.from(context)
        val binding = PersonalNoteViewBinding.inflate(inflater, this, true)

        binding.noteText.text = noteData
    }

    /**
     * Gets or replaces the stored note string.
     */
    var noteDataToDisplay: String
        get() = noteData
        set(value){
            noteData = value
        }
}
