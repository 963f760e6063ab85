/*
 * Shows search suggestions in a RecyclerView and, as a Filterable, turns each filter request into
 * a delayed coroutine on the view model's scope. Queries shorter than three characters load local
 * data and set filterMode to 1: search history when the query is empty, name matches otherwise.
 * Longer queries fetch suggestions and set filterMode to 0. The mode and localQuery stored here
 * also decide which icon each row shows and what tapping that icon does.
 */
package ui.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.base.IntegerIds
import app.base.StringIds
import app.base.ViewIds
import app.binding.ImageTextBinding
import app.ringtone.util.AppLogger
import app.ringtone.util.setGone
import app.ringtone.util.setVisible
import com.welmevan.funny.collections.data.model.Suggestion
import com.welmevan.funny.collections.ui.search.SearchViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuggestionAdapter(private val context: Context, private val viewModel: SearchViewModel) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>(), Filterable {
	private val minQueryLength = 3
	// 1 while showing local history or name matches, 0 while showing fetched suggestions
	private var filterMode = 0
	private var localQuery = ""
	
	var onSuggestionClick: ((suggestion: Suggestion) -> Unit) ? = null
	var onIndexClick: ((index: Int) -> Unit) ? = null
	var searchJob: Job ?= null;

	/**
	 * performFiltering does no work on its background thread and returns empty results. All
	 * loading happens in publishResults, which Filter calls on the UI thread.
	 */
	private val filter: Filter = object : Filter() {
		override fun performFiltering(sequence: CharSequence?): FilterResults {
			return FilterResults()
		}

		@SuppressLint("NotifyDataSetChanged")
		override fun publishResults(sequence: CharSequence?, results: FilterResults) {
			AppLogger.log("bt publishResults ${sequence.toString().length}")
			// Cancelling the previous job before launching a new one gives a one-second debounce.
			// A query replaced by another within 1000 ms never loads, so typing "abc" quickly
			// loads only for "abc".
			searchJob?.cancel()
			searchJob = viewModel.viewModelScope.launch {
				delay(1000)
				sequence?.let {
					// With minQueryLength set to 3, "ab" (length 2) takes the local branch and
					// "abc" (length 3) takes the fetch branch.
					if (it.toString().length < minQueryLength) {
						filterMode = 1
						// Stored so that an icon tap in mode 1 can reload the same local list
						// after a deletion.
						localQuery = it.toString()

						if (it.toString().length == 0) {
							AppLogger.log("tran duc bo 5")
							viewModel.getSearchHistory { listSuggestions ->
								suggestions = listSuggestions.toMutableList()
								// Both the adapter's list and the view model's suggestions value
								// are replaced with separate copies, and this callback does not
								// call notifyDataSetChanged itself.
								viewModel.suggestions.value = listSuggestions.toMutableList()
							}
						} else {
							AppLogger.log("tran duc bo 6")
							viewModel.findSuggestionsByName(it.toString()) { listSuggestions ->
								suggestions = listSuggestions.toMutableList()
								viewModel.suggestions.value = listSuggestions.toMutableList()
							}
						}
					} else {
						filterMode = 0
						viewModel.fetchSuggestion(it.toString()) { listSuggestions ->
							suggestions = listSuggestions.toMutableList()
							viewModel.suggestions.value = listSuggestions.toMutableList()
						}
					}
				}
			}
		}
	}

	override fun getFilter(): Filter {
		return filter
	}

	/**
	 * Returns null instead of throwing when the index is outside the current list.
	 */
	fun getSuggestion(index: Int): Suggestion? {
		return suggestions.getOrNull(index)
	}
	
	override fun getItemCount(): Int {
		return suggestions.size
	}
	
	@SuppressLint("NotifyDataSetChanged")
	override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
		val suggestion = suggestions[position]
		
		holder.bind(suggestions[position], filterMode)
		// A row tap passes only the position to onIndexClick, and callers can resolve it with
		// getSuggestion.
		holder.itemView.setOnClickListener {dispatchIndexClick(position, it)}
		holder.binding.icon.setOnClickListener {dispatchSuggestionClick(suggestion, it)}
		
		if (suggestion.type == "category" || suggestion.type == "collection") {
			holder.binding.subtitle.setVisible()
			holder.binding.subtitle.text = if (suggestion.type == "category") context.getString(StringIds.CATEGORY_LABEL) else context.getString(StringIds.COLLECTION_LABEL)

			// The subtitle is measured without constraints, and its width becomes the title's end
			// margin so the title does not run under the label. The else branch resets the margin
			// to 0 because a recycled view keeps the margin from its previous bind.
			val params = holder.binding.title.layoutParams as ViewGroup.MarginLayoutParams
			holder.binding.subtitle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
			params.marginEnd = holder.binding.subtitle.measuredWidth
			holder.binding.title.layoutParams = params
		} else {
			holder.binding.subtitle.setGone()
			val params = holder.binding.title.layoutParams as ViewGroup.MarginLayoutParams
			params.marginEnd = 0
			holder.binding.title.layoutParams = params
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = DataBindingUtil.inflate<ImageTextBinding>(inflater, IntegerIds.ITEM_SUGGESTION, parent, false)
		
		return SuggestionViewHolder(binding)
	}
	
	inner class SuggestionViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(suggestion: Suggestion, mode: Int) {
			binding.title.text = suggestion.name
			
			binding.icon.setImageResource(if (mode == 1) ViewIds.ICON_FILTER_ACTIVE else ViewIds.ICON_FILTER_INACTIVE)
		}
	}
	
	/**
	 * The load callbacks replace this with a new list, while replaceSuggestions clears and refills
	 * it in place.
	 */
	var suggestions = mutableListOf<Suggestion>()
	
	fun replaceSuggestions(list: List<Suggestion>) {
		suggestions.clear()
		suggestions.addAll(list)
		notifyDataSetChanged()
	}
	
	private fun dispatchIndexClick(index: Int, view: View) {
		// Does nothing when no listener is set.
		if (onIndexClick != null) onIndexClick!!.invoke(index)
	}
	
	/**
	 * In mode 1, tapping the icon deletes the suggestion and reloads the shown local list (search
	 * history or name matches) into the adapter. Otherwise the suggestion goes to onSuggestionClick.
	 */
	private fun dispatchSuggestionClick(suggestion: Suggestion, view: View) {
		if (filterMode == 1) {
			viewModel.deleteSuggestion(suggestion) {
				// An empty localQuery means search history was shown, so history is reloaded.
				// Otherwise the name matches for the stored query are reloaded.
				if (localQuery.isEmpty()) {
					viewModel.getSearchHistory { listSuggestions ->
						suggestions = listSuggestions.toMutableList()
						notifyDataSetChanged()
					}
				} else {
					viewModel.findSuggestionsByName(localQuery) { listSuggestions ->
						suggestions = listSuggestions.toMutableList()
						notifyDataSetChanged()
					}
				}
			}
		} else {
			if (onSuggestionClick != null) onSuggestionClick!!.invoke(suggestion)
		}
	}
}
