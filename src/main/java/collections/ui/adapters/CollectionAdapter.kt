/*
 * Backs a RecyclerView of collection cards in two modes. In the default mode the list starts with
 * fixed entries for the trending, new and top lists plus an optional premium entry. Each of these
 * shows a bundled icon and has its name revealed after a short delay. In local mode the list
 * starts empty and shows remote images. addCollections appends items after any fixed entries,
 * clicks report the item and its position through onItemClickListener, and each holder's card size
 * is computed once from widthMetric.
 */
package collections.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.welmevan.funny.collections.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.model.ObjectCollection.Collection
import com.welmevan.funny.collections.ui.home.HomeViewModel
import app.binding.CardBaseBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.config2.AppConfig
import app.ringtone.util.AppLogger
import app.ringtone.util.AppUtils
import app.ringtone.util.clicks as setOnSafeClickListener

class CollectionAdapter(
    private val widthMetric: Int,
    private val homeViewModel: HomeViewModel,
    private val isLocalCollection: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val collections = mutableListOf<Collection>()
    /**
     * Keeps one pending name-reveal job per holder. A rebind cancels the old job so that a
     * recycled card does not finish an earlier item's update.
     */
    private val nameJobs = mutableMapOf<ViewHolder, Job>()
    var onItemClickListener: ((item: Collection, pos: Int) -> Unit)? = null

    init{
        // Each entry is inserted at index 0, so the final order is premiumringtones (when
        // supported), trending, topNew, then topDown. Items from addCollections follow these.
        if (!isLocalCollection){
            collections.add(
                0, Collection(
                    "topDown",
                    MainApplication.getInstance().getString(R.string.top_down),
                    "",
                    "topDown",
                    "",
                    0
                )
            )

            collections.add(
                0, Collection("topNew",
                    MainApplication.getInstance().getString(R.string.top_new),
                    "",
                    "topNew",
                    "",
                    0
                )
            )

            collections.add(
                0, Collection("trending",
                    MainApplication.getInstance().getString(R.string.trending),
                    "",
                    "trending",
                    "",
                    0
                )
            )

            // The premium entry is added only when AppUtils reports premium content support for
            // the current config and preferences.
            if (AppUtils.isPremiumContentSupported(MainApplication.getInstance().configManager.getConfig(),
                    MainApplication.getInstance().appPreferencesHelper)){
                collections.add(
                    0, Collection(
                        "premiumringtones",
                        MainApplication.getInstance().getString(R.string.premium_ringtones),
                        "",
                        "premiumringtones",
                        "",
                        0
                    )
                )
            }


        }

    }

    override fun getItemCount(): Int {
        return collections.size
    }


    /**
     * Appends to the end without removing anything, then redraws the whole list.
     */
    fun addCollections(collections: List<Collection>) {
        this.collections.addAll(collections)
        notifyDataSetChanged()
    }

    /**
     * The placeholder argument is used only for a null or empty url. A real url loads with the
     * fixed placeholder_collection drawable instead.
     */
    private fun setImageCollection(url: String?, holder: ViewHolder, @DrawableRes placeholder: Int) {
        if (url==null || url.isEmpty()){
            // Clearing the pending Glide request keeps a recycled view from later showing a
            // previous item's image.
            Glide.with(holder.binding.ivCollection.context).clear(holder.binding.ivCollection)
            holder.binding.ivCollection.setBackgroundResource(placeholder)
            return
        }
        // The image address is built from the stored url by AppConfig's CollectionUrlBuilder
        // rather than loaded as is.
        val urlBuilder = AppConfig.getInstance().CollectionUrlBuilder()
        val urlImage = urlBuilder.setImage(url).text()
        AppLogger.debug("setImageCollection >>>>>>>>>>>>>>>>setImageCollection urlImage=$urlImage")
        Glide.with(holder.binding.ivCollection.context)
            .load(urlImage)
            .placeholder(R.drawable.placeholder_collection)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.binding.ivCollection)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        if (isLocalCollection){
            setImageCollection(collections[position].url, holder, R.drawable.background_no_category)
            holder.binding.root.setOnSafeClickListener {
                // The position is captured at bind time, so the listener reports the index the
                // item had when it was bound.
                onItemClickListener?.invoke(collections[position], position)
            }
        }else{

            holder.binding.tvCollectionName.text = collections[position].name
            // Fixed ids map to their own icons. Every other id, including premiumringtones and any
            // added collection, gets the filled favorite icon.
            val image = when(collections[position].id) {
                "topDown" -> R.drawable.ic_list
                "topNew" -> R.drawable.ic_new
                "trending" -> R.drawable.ic_trending
                else -> R.drawable.ic_favorite_filled
            }
            Glide.with(holder.binding.ivCollection.context)
                .load(image)
                .into(holder.binding.ivCollection)
            nameJobs[holder]?.cancel()
            nameJobs[holder] = homeViewModel.viewModelScope.launch {
                // topDown is revealed at once, while every other card waits 600 ms. A rebind
                // within that time cancels the wait.
                if (collections[position].id != "topDown")
                    delay(600)

                // The premium card's text is set again from resources when it is revealed.
                if (collections[position].id == "premiumringtones"){
                    holder.binding.tvCollectionName.text = MainApplication.getInstance().getString(R.string.premium_ringtones)
                }
                holder.binding.tvCollectionName.visibility = View.VISIBLE
            }

            holder.binding.root.setOnSafeClickListener {
                onItemClickListener?.invoke(collections[position], position)
            }
        }

    }

    class ViewHolder(val binding: CardBaseBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = CardBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = ViewHolder(binding)

        /**
         * Layout params come from the inflated layout, since inflate was given the parent with
         * attachToRoot false.
         */
        val lp = viewHolder.itemView.layoutParams

        if (isLocalCollection){
            // Local cards are 40% of widthMetric wide, with a height of 1.5306122 times the width.
            // For example, widthMetric 1000 gives a 400 by 612 card.
            lp.width = (widthMetric * 0.4F).toInt()
            lp.height = (lp.width * 1.5306122F).toInt()
        }else {
            // Default cards are 80% of widthMetric wide, with a height of 0.6 times the width. For
            // example, widthMetric 1000 gives an 800 by 480 card.
            lp.width = (widthMetric * 0.8F).toInt()
            lp.height = (lp.width * 0.6F).toInt()
        }


        viewHolder.itemView.layoutParams = lp


        return viewHolder
    }

    companion object{

    }
}
