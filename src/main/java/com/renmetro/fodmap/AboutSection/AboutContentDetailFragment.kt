package com.renmetro.fodmap.AboutSection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.guide.ScreenObserver

import com.renmetro.fodmap.AboutSection.CustomView.AboutWebView
import com.renmetro.fodmap.databinding.FragmentAboutDetailBinding
import com.renmetro.fodmap.models.Page

/**
 * The pages of the About booklet, one after another: swipe or use the previous and next buttons.
 * Opens at the page chosen in the contents.
 */
class AboutContentDetailFragment : Fragment() {
    private lateinit var binding: FragmentAboutDetailBinding
    private val viewModel: AboutViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = viewModel.pages
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size
            override fun createFragment(position: Int): Fragment = AboutWebView.newInstance(pages[position])
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPosition(position)
        })
        binding.button.setOnClickListener { binding.pager.currentItem -= 1 }
        binding.secondaryButton.setOnClickListener { binding.pager.currentItem += 1 }
        showPosition(binding.pager.currentItem)

        viewModel.selectedPage.observe(viewLifecycleOwner, ScreenObserver(this, 5))
    }

    /**
     * Turns to this page; null or a page not in the booklet leaves the pager where it is.
     */
    fun showPage(page: Page?) {
        val position = viewModel.pages.indexOf(page)
        if (position >= 0) binding.pager.setCurrentItem(position, false)
    }

    // The title of the page shown, and previous/next only where there is a page to go to.
    private fun showPosition(position: Int) {
        val pages = viewModel.pages
        if (pages.isEmpty()) return
        binding.textView.text = pages[position].title
        binding.layout.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        binding.secondaryLayout.visibility = if (position < pages.size - 1) View.VISIBLE else View.INVISIBLE
    }
}
