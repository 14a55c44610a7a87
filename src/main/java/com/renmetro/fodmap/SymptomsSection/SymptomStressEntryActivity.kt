/*
 * Screen for entering or editing one stress reading. All setup reads a "bundle_data" bundle from
 * the intent. On a fresh start it is used directly, and after recreation the saved copy is put
 * back into the intent first, so initFromIntent has one source in both cases. Edit mode loads the
 * stored entry and wires three buttons, while add mode takes a default time and wires two.
 */
package com.renmetro.fodmap.SymptomsSection

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity.Companion.Mode
import com.renmetro.fodmap.databinding.SymptomStressEntryActivityBinding
import com.renmetro.fodmap.models.SymptomStress
import com.renmetro.fodmap.models.toLocalDateTime
import symptoms.ui.StressEntryClickListener

class SymptomStressEntryActivity : SymptomEntryBaseActivity() {
    var stressEntry: SymptomStress? = null
    lateinit var binding: SymptomStressEntryActivityBinding

    /**
     * Does nothing while selectedDateTime is null.
     */
    override fun showEntryDateTime() {
        selectedDateTime?.let {
            binding.textView.text = AppConfig.instance.toDisplayDateAndTime(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SymptomStressEntryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if(savedInstanceState == null){
            initFromIntent()
        }else{
            val savedBundle = savedInstanceState.getBundle("bundle_data")
            if(savedBundle != null){
                intent.putExtra("bundle_data", savedBundle)
                initFromIntent()
            }else{
                Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    /**
     * Only the intent's bundle is saved, and that is what onCreate looks for on recreation; if it
     * is missing, nothing is saved and the restore path finishes the screen.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val bundleExtra = intent.getBundleExtra("bundle_data")
        if(bundleExtra != null){
            outState.putBundle("bundle_data", bundleExtra)
        }
    }

    private fun initFromIntent() {
        val intent = intent
        val bundle = intent.getBundleExtra("bundle_data")

        if(bundle == null){
            Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // The cast throws if "mode" is missing or is of another type.
        val mode = bundle.getSerializable("mode") as Mode
        if (mode == Mode.edit) {
            val entryId = bundle.getLong("entry")
            // The !! throws if no row has this primary key.
            val stressEntry = AppConfig.instance.realm.query(SymptomStress::class, "pk = $0", entryId).first().find()!!
            this.stressEntry = stressEntry
            selectedDateTime = stressEntry.localDateTime
            binding.textView.text = stressEntry.toDisplayDateNew()
            binding.thirdButton.visibility = View.VISIBLE
            // Each listener gets its own numeric code: edit mode uses 0 and 1, add mode uses 2,
            // and secondButton uses 3 in both modes.
            binding.firstButton.setOnClickListener(StressEntryClickListener(this, 0))
            binding.thirdButton.setOnClickListener(StressEntryClickListener(this, 1))

            // The seek bar runs at ten times the stored value, so a stress of 4 sets progress to
            // 40.
            binding.seekBar.progress = stressEntry.stress * 10
        } else {
            defaultDateTime = bundle.getLong("dateSeconds").toLocalDateTime()

            binding.thirdButton.visibility = View.GONE
            binding.textView.text = AppConfig.instance.toDisplayDateAndTime(entryDateTime())
            binding.seekBar.progress = 0
            binding.firstButton.setOnClickListener(StressEntryClickListener(this, 2))

        }

        binding.textView.setOnClickListener(dateClickListener)
        binding.imageView.setOnClickListener(dateClickListener)
        binding.secondButton.setOnClickListener(StressEntryClickListener(this, 3))

        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)

    }



}
