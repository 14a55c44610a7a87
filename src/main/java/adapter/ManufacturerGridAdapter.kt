/*
 * Binds certified manufacturers to grid cells, each holder keeping the cell's generated view
 * binding. onBindViewHolder reads the manufacturer at the position, loads its logo through the
 * app-wide image loader, and hands every tap on the cell to the listener with that manufacturer.
 * The list is read at each count and bind, so changes to it show once the adapter is notified.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.CertifiedManufacturerListViewItemBinding
import com.renmetro.fodmap.models.CertifiedManufacturer

/**
 * The cells of the certified manufacturers grid: logo and name open the manufacturer's info, the
 * first icon its certified foods and the second its recipes, each shown only for what it is
 * certified for.
 */
class ManufacturerGridAdapter(
    val manufacturers: ArrayList<CertifiedManufacturer>,
    val listener: ManufacturerActionListener,
) : RecyclerView.Adapter<ManufacturerGridAdapter.CellHolder>() {

    class CellHolder(val binding: CertifiedManufacturerListViewItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder =
        CellHolder(CertifiedManufacturerListViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = manufacturers.size

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val manufacturer = manufacturers[position]
        val binding = holder.binding
        binding.nameText.text = manufacturer.name
        // A NetworkImageView shows the default image while the logo loads and the error image if
        // it fails.
        binding.logoImage.setDefaultImageResId(R.drawable.defaultcertified)
        binding.logoImage.setErrorImageResId(R.drawable.placeholderimage)
        binding.logoImage.setImageUrl(manufacturer.certifiedImageURL, FODMAP.instance.mImageLoader)

        // GONE rather than INVISIBLE, so a hidden icon takes no room in the cell.
        binding.firstImage.visibility = if (manufacturer.isFoodCertificationManufacturer()) View.VISIBLE else View.GONE
        binding.secondImage.visibility = if (manufacturer.isRecipeCertificationManufacturer()) View.VISIBLE else View.GONE

        // Listeners are set again on every bind because holders are recycled: each lambda must
        // capture this position's manufacturer, not the one the cell showed before.
        binding.rootLayout.setOnClickListener { listener.onInfoClicked(manufacturer) }
        binding.firstImage.setOnClickListener { listener.onCategoriesClicked(manufacturer) }
        binding.secondImage.setOnClickListener { listener.onRecipesClicked(manufacturer) }
    }
}
