/*
 * Shows search tags in a flow layout, one checkable TagView per adapter item. setAdapter clears
 * the old children and selection, inflates a text view for each item through the adapter's
 * SearchActivity, wraps it in a TagView, and checks it when its index is preselected or when the
 * adapter's setSelected returns true. selectedTags holds the checked indices and selectedList
 * hands out a copy of them. The constructor reads gravity and the selection limit from XML, and
 * onMeasure hides a TagView whose inner view is GONE before the flow layout measures.
 */
package com.qualerix.androidx.international.widget.tags

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.search.SearchActivity
import unnamed.BaseTagAdapter
import unnamed.FlowLayout
import unnamed.OnSelectListener
import unnamed.OnTagClickListener
import unnamed.TagAdapter
import unnamed.TagClickListener
import unnamed.TagFlowLayoutStyleable
import unnamed.TagView

/**
 * 支持RTL的标签流布局组件
 */
class RtlTagFlowLayout : FlowLayout {
    val tagName = "TagFlowLayout"

    private lateinit var mTagAdapter: BaseTagAdapter
    /**
     * Indices of checked tags; because this is a set, an index added by both the preselected list
     * and the adapter is stored once.
     */
    val selectedTags: MutableSet<Int> = HashSet()

    var onTagClickListener: OnTagClickListener? = null

    /**
     * 最大的选择个数，默认-1
     */
    var maxSelectCount: Int = -1
        private set

    /**
     * A negative limit never clears the set; with 3 tags selected, a limit of 2 empties it while a
     * limit of 5 leaves it alone.
     */
    fun setMaxSelectCount(maxSelectCount: Int) {
        if (maxSelectCount >= 0 && selectedTags.size > maxSelectCount) {
            Log.w(
                tagName, "you has already select more than " +
                        maxSelectCount + " views , so it will be clear ."
            )
            selectedTags.clear()
        }
        this.maxSelectCount = maxSelectCount
    }

    /**
     * Throws UninitializedPropertyAccessException until setAdapter has run, since mTagAdapter is
     * lateinit.
     */
    fun getAdapter(): BaseTagAdapter = mTagAdapter

    /**
     * 设置适配器，清空原有的标签和选中状态后重新添加标签
     */
    fun setAdapter(adapter: BaseTagAdapter) {
        mTagAdapter = adapter
        selectedTags.clear()
        removeAllViews()
        
        val items = adapter.items
        val preCheckList = adapter.preselected
        // A null item list gives an empty range, so no tags are added.
        for (i in items?.indices ?: IntRange.EMPTY) {
            // Any adapter that is not a TagAdapter fails this cast with ClassCastException.
            val tagAdapter = mTagAdapter as TagAdapter
            val layoutRes = R.layout.tv_flowlayout_menu_search
            val activity: SearchActivity = tagAdapter.activity
            val inflater = activity.layoutInflater
            val viewBinding = activity.binding
            val parent = viewBinding.tagFlowLayout
            val attachToRoot = false
            
            val tv = inflater.inflate(layoutRes, parent, attachToRoot) as AppCompatTextView
            tv.text = items?.get(i) as String?
            val tagView = TagView(context)
            
            // 确保文本视图继承父视图的状态
            tv.isDuplicateParentStateEnabled = true
            
            // The wrapper takes the params built for the inflation parent; without them it gets a
            // 5dp margin on every side.
            if (tv.layoutParams != null) {
                tagView.layoutParams = tv.layoutParams
            } else {
                val lp = MarginLayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams
                        .WRAP_CONTENT
                )
                // Converts dp to px with rounding: a density of 2.0 gives 10.5, truncated to 10.
                val margin = (
                    5 * context.resources.displayMetrics.density
                        + 0.5f
                    ).toInt()
                lp.setMargins(margin, margin, margin, margin)
                tagView.layoutParams = lp
            }
            tv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            tagView.addView(tv)
            addView(tagView)

            if (preCheckList.contains(i)) {
                onItemSelected(i, tagView)
            }
            // A tag can be marked checked twice, once from the preselected list and once from the
            // adapter; indices from both are recorded in selectedTags.
            if (mTagAdapter.setSelected(i, items?.get(i))) {
                onItemSelected(i, tagView)
                selectedTags.add(i)
            }
            // Clicks go to the wrapper's TagClickListener, and duplicated parent state lets the
            // text show the wrapper's checked look.
            tv.isClickable = false

            tagView.setOnClickListener(TagClickListener(this@RtlTagFlowLayout, tagView, i))
        }
        // Preselected indices are recorded after the loop, including any that match no item.
        selectedTags.addAll(preCheckList)
        
    }

    /**
     * Returns a copy, so changes made by callers don't reach selectedTags; the value is never
     * null.
     */
    val selectedList: Set<Int>?
        get() = HashSet(selectedTags)

    fun setOnSelectListener(mSelectedListener: OnSelectListener) {

    }

    /**
     * Only checks the view and logs; recording the index in selectedTags is left to the caller.
     */
    fun onItemSelected(position: Int, tagView: TagView) {
        tagView.setChecked(true)
        val tv: View? = tagView.getTagView()
        
        Log.d("TagFlow", "onSelected " + position)
    }

    fun onItemUnselected(position: Int, tagView: TagView) {
        tagView.setChecked(false)
        val tv: View? = tagView.getTagView()
        
        Log.d("TagFlow", "unSelected $position")
    }


    /**
     *
     * @param context 上下文
     * @param attrs 属性
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        rows = ArrayList<Any>()
        rowHeights = ArrayList<Any>()
        rowWidths = ArrayList<Any>()
        currentRow = ArrayList<Any>()
        var typedArray: TypedArray? = null
        typedArray = context?.obtainStyledAttributes(
            attrs,
            TagFlowLayoutStyleable.gravityAttrs
        )
        val mode: Int = typedArray?.getInt(1, -1) ?: -1
        gravity = mode
        typedArray?.recycle()

        typedArray = context?.obtainStyledAttributes(
            attrs,
            TagFlowLayoutStyleable.maxSelectAttrs
        )
        // Assigned directly, so the clearing in setMaxSelectCount does not run; the value is -1
        // when the attribute is absent.
        maxSelectCount = typedArray
            ?.getInt(0, -1) ?: -1
        typedArray?.recycle()
    }

    /**
     * 测量前，将内部视图已隐藏的标签一并隐藏
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A tag is only hidden here and never shown again, so GONE inner views take no space in
        // the flow.
        val cCount = childCount
        for (i in 0 until cCount) {
            val tagView = getChildAt(i) as TagView
            if (tagView.getVisibility() == View.GONE) {
                continue
            }
            val tagViewContainer = tagView.getTagView()
            if (tagViewContainer != null
                && tagViewContainer.visibility == View.GONE
            ) {
                tagView.visibility = View.GONE
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * create a content at run time
     *
     * @param context the context for RtlTagFlowLayout
     */
    constructor(context: Context):this(context, null)
}
