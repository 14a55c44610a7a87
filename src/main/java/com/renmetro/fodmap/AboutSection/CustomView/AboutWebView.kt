/*
 * Shows one Page as HTML in a WebView. newInstance stores the Page in the fragment arguments,
 * onCreate reads it back, and onViewCreated reads the page's HTML file from a language-specific
 * assets folder into a string and loads it. Because of this order, the fragment must be built
 * through newInstance so that page is set before the view is created.
 */
package com.renmetro.fodmap.AboutSection.CustomView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment

import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.databinding.AboutWebViewBinding
import com.renmetro.fodmap.models.Page

class AboutWebView : Fragment() {
    private lateinit var page: Page
    private lateinit var binding: AboutWebViewBinding

    companion object {
        /**
         * Shows this booklet page.
         */
        fun newInstance(page: Page): AboutWebView {
            val fragment = AboutWebView()
            // The key is Page's simple class name, which is the same key onCreate reads, so the
            // two must stay in step.
            fragment.arguments = Bundle().apply { putSerializable(Page::class.simpleName, page) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get arguments
        val bundle = arguments
        // Get the page to display
        bundle?.apply {
            // If the argument is missing, the elvis return leaves page unset, and the later read
            // of page.file in onViewCreated would throw.
            page = BundleCompat.getSerializable(
                this,
                Page::class.simpleName!!,
                Page::class.java
            ) ?: return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = AboutWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.aboutWebView.webChromeClient = WebChromeClient()
        // Set the WebViewClient to handle page navigation
        binding.aboutWebView.webViewClient = WebViewClient()

        // Enable JavaScript
        binding.aboutWebView.settings.javaScriptEnabled = true

        // Load the page's HTML file from the language-specific assets folder
        val assetDirPath = "about_" + AppConfig.instance.language + "/"
        // For example, language "en" and file "intro" give "about_en/intro.html".
        val htmlStoryPath = assetDirPath + page.file + ".html"
        val assetReader = FODMAP.applicationContext().assets
        // open throws IOException when no asset has that path, and use closes the reader after the
        // whole file is read into one string.
        val aboutPageHTML = assetReader.open(htmlStoryPath)
            .bufferedReader()
            .use { it.readText() }

        val baseUrl = "file:///android_asset/$assetDirPath"
        binding.aboutWebView.loadDataWithBaseURL(baseUrl, aboutPageHTML, "text/html", "utf-8", null)
    }
}
