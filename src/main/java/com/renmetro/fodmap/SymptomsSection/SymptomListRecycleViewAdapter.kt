/*
 * Shows a mixed list of logged entries (food, symptom details, bowel, stress, notes and
 * reintroduction records) in one RecyclerView, with a row view class chosen for each entry's type.
 * getItemViewType maps each entry to a type constant, onCreateViewHolder builds the matching
 * custom row, and onBindViewHolder casts that row back and fills it from the entry. Taps on any
 * row go to mainScreen.displayDeleteOrEditOptionFor with the tapped entry. listOfItems belongs to
 * the caller, who must notify the adapter after changing it.
 */
package com.renmetro.fodmap.SymptomsSection

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomBowelListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomDetailListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomFoodListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomNoteListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomReIntroListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomStressListRow
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.SymptomFood
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.SymptomStress

//View changes based on what the item is, option to delete out 
class SymptomListRecycleViewAdapter (var mainScreen: SymptomMainScreen, var listOfItems : ArrayList<Any>) : RecyclerView.Adapter<BaseHolder>(){

    /**
     * View-type keys, whose values only need to be distinct from each other.
     */
    private val TYPE_FOOD = 1111
    private val TYPE_SYMPTOM = 2222

    private val TYPE_SYMPTOM_BOWEL = 3333
    private val TYPE_SYMPTOM_STRESS= 4444
    private val TYPE_SYMPTOM_NOTE = 5555

    //
    // REIntro Stuff
    //
    private val TYPE_SYMPTOM_REINTRO = 6666


    /**
     * The first matching check wins, so this order decides the type of an entry that would match
     * more than one check. Anything that matches none of the checks, SymptomBowel included, falls
     * through to TYPE_SYMPTOM_BOWEL. For example, a SymptomNote fails the food, symptom and stress
     * checks and gets TYPE_SYMPTOM_NOTE.
     */
    override fun getItemViewType(position: Int): Int {
        if(listOfItems.get(position) is SymptomFood)
            return TYPE_FOOD
        if(listOfItems.get(position) is Symptom)
            return TYPE_SYMPTOM

        if(listOfItems.get(position) is SymptomStress)
            return TYPE_SYMPTOM_STRESS

        if(listOfItems.get(position) is SymptomNote)
            return TYPE_SYMPTOM_NOTE

        if(listOfItems.get(position) is SymptomReIntro)
            return TYPE_SYMPTOM_REINTRO
        else
            return TYPE_SYMPTOM_BOWEL
    }

    //
    // Create the row in the recycle view
    //
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {

        // Every branch gives its row the full parent width and a height that fits its content,
        // then wraps it in a BaseHolder.
        if(viewType == TYPE_FOOD){
            val foodRow = SymptomFoodListRow(parent.context)
            foodRow.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            foodRow.requestLayout()
            val fh = BaseHolder(foodRow)
            return fh

        }else if(viewType == TYPE_SYMPTOM_BOWEL){
            val bowelSomptomRow = SymptomBowelListRow(parent.context)
            bowelSomptomRow.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bowelSomptomRow.requestLayout()
            val bh = BaseHolder(bowelSomptomRow)
            return bh
        }else if(viewType == TYPE_SYMPTOM_STRESS){
            val stressSymptomRow = SymptomStressListRow(parent.context)
            stressSymptomRow.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            stressSymptomRow.requestLayout()
            val sh = BaseHolder(stressSymptomRow)
            return sh
        }else if(viewType == TYPE_SYMPTOM_NOTE){
            val noteRow = SymptomNoteListRow(parent.context)
            noteRow.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            noteRow.requestLayout()
            val nh = BaseHolder(noteRow)
            return nh
        }
        //
        // REIntro View Setup
        //
        else if(viewType == TYPE_SYMPTOM_REINTRO) {
            val reheadrow = SymptomReIntroListRow(parent.context)
            reheadrow.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            reheadrow.requestLayout()
            val rsh = BaseHolder(reheadrow)
            return rsh
        }

        else{
            val sympRow = SymptomDetailListRow(parent.context)
            sympRow.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            sympRow.requestLayout()
            val sh = BaseHolder(sympRow)
            return sh
        }
    }

    override fun getItemCount(): Int {
        return listOfItems.size
    }

    //
    // Setup the row 
    //
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Picks the row by the entry's class and casts holder.itemView to that row class. Each
        // entry class here must therefore reach the same row class that getItemViewType and
        // onCreateViewHolder chose for it, or the cast throws.
        val item= listOfItems.get(position)


        if(item is SymptomFood){
            val myFoodRowView = holder.itemView as SymptomFoodListRow
            myFoodRowView.setFood(item)
        }else if(item is SymptomBowel){
            val myBowelRowView = holder.itemView as SymptomBowelListRow
            myBowelRowView.setSymptom(item)
        }else if(item is SymptomStress){
            val myStessRowView = holder.itemView as SymptomStressListRow
            myStessRowView.setSymptom(item)
        }else if(item is SymptomNote){
            val myNoteRowView = holder.itemView as SymptomNoteListRow
            myNoteRowView.setNote(item)
        }else if(item is SymptomReIntro){
            val myReIntroView = holder.itemView as SymptomReIntroListRow
            myReIntroView.setSymptom(item)
        }else{
            // Every entry not handled above must be a Symptom, or the cast of item throws
            // ClassCastException.
            val mySympRowView = holder.itemView as SymptomDetailListRow
            mySympRowView.setSymptom(item as Symptom)
        }

        // Set on each bind so a recycled row hands mainScreen the entry it now shows.
        holder.itemView.setOnClickListener{
            mainScreen.displayDeleteOrEditOptionFor(item)
        }
    }

}
