/*
 * Displays Keyword names as RecyclerView rows and reports a tap on a row's text to
 * keywordClickListener. The adapter owns its list privately, and replaceKeywords swaps the whole
 * content and requests a full rebind.
 */
package ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.IntegerIds
import app.binding.KeywordsRowBinding
import app.ringtone.util.clicks as setOnSafeClickListener
import com.welmevan.funny.collections.data.model.Keyword

class KeywordAdapter : RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder>() {
	var keywordClickListener: ((keyword: Keyword) -> Unit) ?= null

	private val keywords = mutableListOf<Keyword>()
	
	override fun onBindViewHolder(holder: KeywordViewHolder, position: Int) {
		holder.binding.textKey.text = keywords[position].name
		holder.binding.executePendingBindings()
		holder.binding.textKey.setOnSafeClickListener {
			// Taps on keywords whose name is null are ignored, and nothing happens while no
			// listener is set.
			if (keywords[position].name != null) keywordClickListener?.invoke(keywords[position])
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeywordViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = DataBindingUtil.inflate<KeywordsRowBinding?>(inflater, IntegerIds.ITEM_KEYWORD, parent, false)
		
		return KeywordViewHolder(binding!!)
	}
	
	override fun getItemCount() = keywords.size

	class KeywordViewHolder(val binding: KeywordsRowBinding) : RecyclerView.ViewHolder(binding.root)

	/**
	 * The entries are copied into the adapter's own list, so later changes to the caller's list do
	 * not reach the adapter.
	 */
	fun replaceKeywords(list: List<Keyword>) {
		keywords.clear()
		keywords.addAll(list)
		notifyDataSetChanged()
	}
}
