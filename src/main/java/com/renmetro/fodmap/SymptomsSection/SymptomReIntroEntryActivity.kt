/*
 * Records or edits a food re-introduction entry through three chained spinners: a challenge group,
 * a food from that group, and a serving of that food. All launch data lives in the intent's
 * "bundle_data" bundle, which restoreState reads to choose edit or new mode. onSaveInstanceState
 * copies that bundle out, and onCreate puts it back into the intent before calling restoreState
 * again. Each spinner selection goes through onItemSelected, which rebuilds the next spinner's
 * adapter and then calls updateControlVisibility, so the serving row and save button appear only
 * once both a group and a food are chosen.
 */
package com.renmetro.fodmap.SymptomsSection

import challenges.ChallengeFoodsProvider
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.R
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity.Companion.Mode
import com.renmetro.fodmap.TutorialSection.ChallengeFoods
import com.renmetro.fodmap.databinding.SymptomReIntroductionEntryActivityBinding
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.toLocalDateTime
import io.realm.kotlin.ext.query
import symptoms.ui.ReIntroClickListener
import symptoms.ui.ServeSpinnerAdapter

class SymptomReIntroEntryActivity: SymptomEntryBaseActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Loaded from Realm in edit mode and null in new mode; its challangeVersion picks which food
     * lists onItemSelected reads.
     */
    var entry: SymptomReIntro? = null
    lateinit var binding: SymptomReIntroductionEntryActivityBinding
    /**
     * Replaced by the value in the launch bundle during restoreState, so the default holds only
     * until that runs.
     */
    var mode: Mode = Mode.new
    /**
     * Counts selection callbacks in edit mode only, because the && in onItemSelected skips the
     * increment when not editing.
     */
    var selectionCount: Int = 0

    /**
     * Leaves the label unchanged while no date and time have been selected.
     */
    override fun showEntryDateTime() {
        if (selectedDateTime != null) {
            val dateTimeString = AppConfig.instance.toDisplayDateAndTime(selectedDateTime!!)
            binding.textView.text = dateTimeString
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = SymptomReIntroductionEntryActivityBinding.inflate(layoutInflater)
        this.binding = binding
        val view = binding.root
        setContentView(view)

        // A fresh launch already carries the bundle in its intent; after recreation the bundle has
        // to come from the saved state.
        if (savedInstanceState == null) {
            restoreState()
        }
        else {

            val inState = savedInstanceState.getBundle("bundle_data")

            if (inState == null) {
                Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
                finish()
            } else {
                // Copies the saved bundle back into the intent because restoreState reads only
                // from there.
                intent.putExtra("bundle_data", inState)
                restoreState()
            }
        }
    }



    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Falls back to the version 1 food lists when there is no stored entry, as in new mode.
        var items = ChallengeFoodsProvider.forVersion(1)
        if (entry != null) {
            items = ChallengeFoodsProvider.forVersion(entry!!.challangeVersion)
        }
        val alter_selection = mode == Mode.edit
        // In edit mode the first three callbacks are dropped. restoreState sets a selection on
        // each of the three spinners and then attaches this listener, and handling those reports
        // would replace the restored food and serving adapters. The fourth callback and later ones
        // are handled normally.
        if (alter_selection && ++selectionCount <= 3) {
            return
        }
        if (parent == binding.thirdSpinner) {
            // Position 0 is the prompt row, so nothing further is built.
            if (position == 0) {
                updateControlVisibility()
                return
            }
            val data = arrayListOf(getString(R.string.select_food))
            // Spinner positions are shifted by one for the prompt: choosing position 2 reads the
            // group at index 1.
            val foods = items[position - 1] as List<ChallengeFoods>
            for (food in foods) {
                data += food.title
            }
            val foodAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data)
            foodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // The new food list also starts with a prompt, so its index 0 again means that no food
            // is chosen.
            binding.firstSpinner.adapter = foodAdapter
            updateControlVisibility()
        } else if (parent == binding.firstSpinner) {

            if (position == 0) {
                updateControlVisibility()
                return
            }

            // Both spinners are offset by one: group position 3 with food position 1 selects the
            // first food of the group at index 2.
            val foods = items[binding.thirdSpinner.selectedItemPosition - 1] as List<ChallengeFoods>
            val food = foods[binding.firstSpinner.selectedItemPosition - 1]

            val serveAdapter = ServeSpinnerAdapter(this, food.serveOptions)
            binding.secondSpinner.adapter = serveAdapter
            updateControlVisibility()
        } else {
            updateControlVisibility()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Only the launch bundle is kept; spinner positions are not written out, and in edit mode
     * restoreState rebuilds them from the stored entry.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val b = intent.getBundleExtra("bundle_data")
        if (b != null) {
            outState.putBundle("bundle_data", b)
        }

    }

    /**
     * firstLayout follows the group spinner alone. The final check overrides the earlier ones, so
     * the save button and secondLayout show only when the group and food positions are both above
     * 0.
     */
    fun updateControlVisibility() {

        if (binding.thirdSpinner.selectedItemPosition == 0) {
            binding.firstLayout.visibility = View.GONE
            binding.secondLayout.visibility = View.GONE
            binding.firstButton.isEnabled = false
            binding.firstButton.visibility = View.GONE
        } else {
            binding.firstLayout.visibility = View.VISIBLE
            binding.firstButton.isEnabled = false
            binding.firstButton.visibility = View.GONE
        }

        if (binding.firstSpinner.selectedItemPosition == 0) {
            binding.secondLayout.visibility = View.GONE
            binding.firstButton.isEnabled = false
            binding.firstButton.visibility = View.GONE
        } else {
            binding.secondLayout.visibility = View.VISIBLE
            binding.firstButton.isEnabled = true
            binding.firstButton.visibility = View.VISIBLE
        }

        if (binding.thirdSpinner.selectedItemPosition <= 0 || binding.firstSpinner.selectedItemPosition <= 0){
            binding.firstButton.isEnabled = false
            binding.firstButton.visibility = View.GONE
            binding.secondLayout.visibility = View.GONE
        } else {
            binding.firstButton.isEnabled = true
            binding.firstButton.visibility = View.VISIBLE
            binding.secondLayout.visibility = View.VISIBLE
        }
    }


    /**
     * Needs "bundle_data" in the intent with a "mode" entry, plus "entry" holding the record's pk
     * in edit mode or "dateSeconds" in new mode; without the bundle the screen shows a message and
     * closes.
     */
    fun restoreState() {
        val intent = intent.getBundleExtra("bundle_data")
        if (intent == null) {
            Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        mode = intent.getSerializable("mode") as Mode

        if (mode == Mode.edit) {
            val id = intent.getLong("entry")
            // A record with this pk must exist, since the !! throws on an empty result.
            entry = AppConfig.instance.realm.query<SymptomReIntro>("pk = $0", id).first().find()!!
            updateEntryDateTime(entry!!.getLocalDateTime())

            entry?.let {entry ->
                val items = ChallengeFoodsProvider.forVersion(entry.challangeVersion)

                val array = resources.getStringArray(R.array.allergy_risk)
                val entries : List<String> = listOf(getString(R.string.select_challenge_group)) + array.asList()
                val selectedAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, entries)
                selectedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.thirdSpinner.adapter = selectedAdapter
                // Stored indexes are zero-based while position 0 is the prompt, so a challangeType
                // of 2 selects position 3; foodData gets the same +1 below.
                binding.thirdSpinner.setSelection(entry.challangeType + 1)

                val data = listOf(getString(R.string.select_food)) + (items[entry.challangeType] as List<ChallengeFoods>).map {
                    it.title
                }

                val selectedFood = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data)
                selectedFood.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.firstSpinner.adapter = selectedFood
                binding.firstSpinner.setSelection(entry.foodData + 1)

                val food = (items[entry.challangeType] as List<ChallengeFoods>).get(entry.foodData)
                val servings = ServeSpinnerAdapter(this, food.serveOptions)
                binding.secondSpinner.adapter = servings

                // qtyData is used as the serving position directly, without a shift.
                binding.secondSpinner.setSelection(entry.qtyData)

                // Refresh control visibility for the restored selection.
                updateControlVisibility()

                // Add listeners for each spinner.
                binding.thirdSpinner.onItemSelectedListener = this
                binding.firstSpinner.onItemSelectedListener = this
                binding.secondSpinner.onItemSelectedListener = this

            }

            binding.textView.text = entry!!.toDisplayDate()
            binding.thirdButton.visibility = View.VISIBLE
            // Edit mode shows thirdButton and wires both buttons with their own listener codes;
            // new mode instead hides thirdButton and gives firstButton code 2.
            binding.firstButton.setOnClickListener(ReIntroClickListener(this, 0))
            binding.thirdButton.setOnClickListener(ReIntroClickListener(this, 1))
            updateControlVisibility()

        } else {
            // Seeds the default entry date from the bundle's "dateSeconds" value.
            defaultDateTime = intent.getLong("dateSeconds").toLocalDateTime()

            val resourceID = R.array.allergy_risk
            val risks = resources.getStringArray(resourceID)

            val data = listOf(getString(R.string.select_challenge_group)) + risks.asList()
            val mAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data)
            mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.thirdSpinner.adapter = mAdapter
            binding.thirdSpinner.onItemSelectedListener = this
            binding.firstSpinner.onItemSelectedListener = this
            binding.secondSpinner.onItemSelectedListener = this
            updateControlVisibility()
            binding.thirdButton.visibility = View.GONE
            val dateTimeString = AppConfig.instance.toDisplayDateAndTime(entryDateTime())
            binding.textView.text = dateTimeString

            binding.firstButton.setOnClickListener(ReIntroClickListener(this, 2))
        }

        // Date text and icon share the same date listener.
        val dateListener = dateClickListener
        binding.textView.setOnClickListener(dateListener)
        binding.imageView.setOnClickListener(dateListener)

        // secondButton gets code 3 in both modes.
        binding.secondButton.setOnClickListener(ReIntroClickListener(this, 3))
    }

    companion object
}
