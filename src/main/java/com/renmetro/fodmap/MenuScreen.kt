package com.renmetro.fodmap

import android.os.Bundle
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.ActivityMenuScreenBinding
import com.renmetro.fodmap.databinding.ContentMenuScreenBinding

/**
 * The home screen: one button for each section of the app.
 */
class MenuScreen : BaseActivity() {

    lateinit var binding: ActivityMenuScreenBinding
    lateinit var content: ContentMenuScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        content = ContentMenuScreenBinding.bind(binding.root.findViewById(R.id.content_menu))
    }
}
