/*
 * Lists the About booklet's pages in a vertical RecyclerView, one AboutContentListViewRow per
 * page. The adapter reads the pages straight from the activity-scoped AboutViewModel, and each
 * row's holder also gets that view model.
 */
package com.renmetro.fodmap.AboutSection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renmetro.fodmap.AboutSection.CustomView.AboutContentListViewRow
import com.renmetro.fodmap.databinding.FragmentAboutContentListBinding

/**
 * The contents of the About booklet, one row per page.
 */
class AboutContentListFragment : Fragment() {
    private lateinit var binding: FragmentAboutContentListBinding
    /**
     * Scoped to the hosting activity, so this is the same AboutViewModel instance that
     * AboutMainScreen gets from viewModels().
     */
    private val viewModel: AboutViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutContentListBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter keeps no list of its own: the count and each row come from viewModel.pages
        // at the time of the call, so the first layout pass triggers the lazy asset read.
        binding.recyclerView.adapter = ContentsAdapter(viewModel)
    }

    private class ContentsAdapter(val viewModel: AboutViewModel) : RecyclerView.Adapter<AboutContentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutContentViewHolder {
            val row = AboutContentListViewRow(parent.context)
            // Rows built in code get no layout params from an inflater, so these set them: each
            // row fills the list's width and takes only the height it needs.
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return AboutContentViewHolder(row, viewModel)
        }

        override fun getItemCount(): Int = viewModel.pages.size

        override fun onBindViewHolder(holder: AboutContentViewHolder, position: Int) {
            holder.bind(viewModel.pages[position])
        }
    }
}
