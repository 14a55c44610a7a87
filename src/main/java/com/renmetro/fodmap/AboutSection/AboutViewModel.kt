package com.renmetro.fodmap.AboutSection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.Helpers.AssetLoaderHelper
import com.renmetro.fodmap.models.Page

/**
 * The About booklet shared by its screen and fragments: the pages, read once from the assets, and
 * the page chosen in the contents.
 */
class AboutViewModel : ViewModel() {
    val pages: ArrayList<Page> by lazy { AssetLoaderHelper().loadBookletContents(FODMAP.instance) }

    val selectedPage = MutableLiveData<Page?>()
}
