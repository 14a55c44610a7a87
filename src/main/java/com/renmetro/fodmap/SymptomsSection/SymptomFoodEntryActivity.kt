/*
 * onCreate reads the entry bundle and, by its "mode", either fills the screen from a stored meal
 * and sets selectedDateTime, or sets defaultDateTime for a new one. The base class's
 * entryDateTime() then gives the time that is shown and saved. Taps on the title or icon run the
 * base's date and time pickers, whose result returns through updateEntryDateTime() to
 * showEntryDateTime() here.
 */
package com.renmetro.fodmap.SymptomsSection

import android.os.Bundle
import android.view.View
import app.fodmap.callbacks.DataCallbackHandler
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity.Companion.Mode
import com.renmetro.fodmap.databinding.SymptomFoodEntryActivityBinding
import com.renmetro.fodmap.models.SymptomFood
import com.renmetro.fodmap.models.epochSecond
import com.renmetro.fodmap.models.toLocalDateTime
import io.realm.kotlin.ext.query
import symptoms.ui.DeleteRealmTransaction
import kotlin.jvm.internal.Ref

/**
 * Entry screen for a meal, written as free text. Edit mode loads a stored meal by the key "food";
 * any other mode starts a new meal at the date passed in.
 */
class SymptomFoodEntryActivity : SymptomEntryBaseActivity() {
    lateinit var binding: SymptomFoodEntryActivityBinding
    var foodEntry: SymptomFood? = null

    /**
     * Called by the base class after a pick as well as below, so binding must already be inflated
     * by then.
     */
    override fun showEntryDateTime() {
        binding.titleText.text = AppConfig.instance.toDisplayDateAndTime(entryDateTime())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SymptomFoodEntryActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // Stops setup when the bundle is missing; the activity is already finishing by this point.
        val bundle = entryBundleOrFinish() ?: return

        if (bundle.getSerializable("mode") as Mode == Mode.edit) {
            // Throws when no meal has the key, since find() then gives null and the !! fails.
            val entry = AppConfig.instance.realm.query<SymptomFood>("pk = $0", bundle.getLong("food")).first().find()!!
            foodEntry = entry
            selectedDateTime = entry.getLocalDateTime()
            binding.foodEditText.setText(entry.foodTitle)

            binding.thirdButton.visibility = View.VISIBLE
            binding.firstButton.setOnClickListener {
                AppConfig.instance.realm.writeBlocking(DataCallbackHandler(this, 12))
                finish()
            }
            binding.thirdButton.setOnClickListener {
                val stored = Ref.ObjectRef<SymptomFood?>()
                // Queried again at tap time, so the transaction gets whatever meal is stored under
                // that key at that moment.
                stored.element = AppConfig.instance.realm.query<SymptomFood>("pk = $0", entry.pk).first().find()
                AppConfig.instance.realm.writeBlocking(DeleteRealmTransaction(stored, 2))
                finish()
            }
        } else {
            // This time is used until the user picks another one through the date and time
            // pickers.
            defaultDateTime = bundle.getLong("dateSeconds").toLocalDateTime()
            binding.thirdButton.visibility = View.GONE
            binding.firstButton.setOnClickListener {
                SymptomFood.newSymptomFood(binding.foodEditText.text.toString(), entryDateTime().epochSecond())
                finish()
            }
        }
        // Runs after either branch, so the title shows the stored time or the default time.
        showEntryDateTime()

        binding.titleText.setOnClickListener(dateClickListener)
        binding.iconImage.setOnClickListener(dateClickListener)
        binding.secondButton.setOnClickListener { finish() }
    }
}
