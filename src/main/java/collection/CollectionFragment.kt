/*
 * Lists CategoryViewModel's categories and opens a detail screen when one is tapped. Categories
 * flow from the view model's LiveData, in observeViewModel, into CategoryAdapter, which swaps in
 * the whole list. A tap goes back out through the adapter's lambda to openCategory, which adds the
 * detail fragment on the activity's fragment manager.
 */
package collection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextBaseBinding
import app.mylist.HiltBaseFragment
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.model.ObjectCateJson
import com.welmevan.funny.collections.ui.category.CategoryViewModel
import ui.category.detail.CategoryDetailFragment

/**
 * Collection tab: the category list of CategoryViewModel; a tap opens the category's ringtones
 * (CategoryDetailFragment) over the main screen, tag "cate_detail", which its back button removes.
 */
class CollectionFragment : HiltBaseFragment<ViewDataBinding, CategoryViewModel>() {

    /**
     * Scoped to this fragment, so the list survives configuration changes but is not shared with
     * other screens.
     */
    private val viewModel: CategoryViewModel by viewModels()

    /**
     * Created with the fragment rather than its view, so a recreated view gets the same adapter
     * and its last list.
     */
    private val adapter = CategoryAdapter { openCategory(it) }

    override fun getLayoutId(): Int = R.layout.collection_fragment

    override fun initView() {
        // The !! throws if the layout has no category_list view.
        val list = binding.root.findViewById<RecyclerView>(R.id.category_list)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    override fun initData() {}

    override fun observeViewModel() {
        // Updates stop when the view is destroyed, and a new view gets the current list when it
        // starts observing.
        viewModel.categories.observe(viewLifecycleOwner) { adapter.submit(it) }
    }

    private fun openCategory(category: ObjectCateJson.Category) {
        val frag = CategoryDetailFragment.newInstance(category.id, category.name, category.url)
        // add keeps this screen under the detail screen, and the back stack entry lets Back remove
        // it. commitAllowingStateLoss commits even after the activity has saved its state, in
        // which case the addition can be lost on restore.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.frame1, frag, "cate_detail")
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private class CategoryAdapter(
        private val onClick: (ObjectCateJson.Category) -> Unit
    ) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

        private var categories: List<ObjectCateJson.Category> = emptyList()

        class Holder(val binding: TextBaseBinding) : RecyclerView.ViewHolder(binding.root)

        fun submit(list: List<ObjectCateJson.Category>) {
            categories = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_collection_textview, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val category = categories[position]
            holder.binding.text.text = category.name
            holder.binding.root.setOnClickListener { onClick(category) }
        }

        override fun getItemCount() = categories.size
    }
}
