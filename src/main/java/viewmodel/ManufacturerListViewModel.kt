package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.fodmap.callbacks.ListDataViewModel
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.models.CertifiedManufacturer

/**
 * The certified manufacturers of the grid screen, with its loading spinner and error message.
 */
class ManufacturerListViewModel : ListDataViewModel() {
    val loading: MutableLiveData<Boolean> get() = loadingFlag
    val error: MutableLiveData<Boolean> get() = errorFlag

    @Suppress("UNCHECKED_CAST")
    val manufacturers: LiveData<ArrayList<CertifiedManufacturer>> =
        dataList.map { it as ArrayList<CertifiedManufacturer> }

    val refreshing: LiveData<Boolean> = loadingFlag

    /** The text to show when the list could not be fetched, else null. */
    val message: LiveData<String?> =
        errorFlag.map { failed -> if (failed) FODMAP.instance.getString(R.string.error_data_not_exists) else null }
}
