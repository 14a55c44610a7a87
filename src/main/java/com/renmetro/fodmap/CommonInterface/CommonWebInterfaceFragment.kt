package com.renmetro.fodmap.CommonInterface

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.renmetro.fodmap.databinding.FragmentCommonWebInterfaceBinding

/**
 * This argument key is private, so only code in this file uses it.
 */
private val WEB_PAGE_TO_LOAD = "webpagetoload"

/**
 * A web page in a WebView, with back, forward and reload buttons. The page is the address handed
 * to create or newInstance.
 */
class CommonWebInterfaceFragment : Fragment() {

    private lateinit var binding: FragmentCommonWebInterfaceBinding

    private lateinit var pageToLoad: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from arguments, which survive fragment recreation. A missing page throws.
        pageToLoad = requireArguments().getString(WEB_PAGE_TO_LOAD)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonWebInterfaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Links open inside this WebView, so back and forward move through them.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true

        binding.firstButton.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }
        binding.secondButton.setOnClickListener {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
            }
        }
        binding.thirdButton.setOnClickListener {
            binding.webView.reload()
        }

        binding.webView.loadUrl(pageToLoad)
    }

    companion object {
        /**
         * The page goes in arguments because recreation only calls the no-argument constructor
         * and restores the arguments.
         */
        @JvmStatic
        fun newInstance(url: String) =
            CommonWebInterfaceFragment().apply {
                arguments = Bundle().apply {
                    putString(WEB_PAGE_TO_LOAD, url)
                }
            }

        @JvmStatic
        fun create(page: String) = newInstance(page)
    }
}
