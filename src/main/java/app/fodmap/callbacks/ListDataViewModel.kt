package app.fodmap.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A view model of a list fetched from the web API: the list, and whether it is loading or failed.
 * DataCallbackHandler kind 0 fills it in.
 */
open class ListDataViewModel : ViewModel() {
    val loadingFlag = MutableLiveData<Boolean>()
    val errorFlag = MutableLiveData<Boolean>()
    val dataList = MutableLiveData<ArrayList<Any>>()
}
