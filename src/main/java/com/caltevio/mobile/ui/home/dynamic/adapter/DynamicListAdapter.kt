/*
 * Binds the dynamic feed using two row kinds chosen by itemType: 0 is a post and 1 is a block of
 * hot topics shown through a nested DynamicHotTopicListAdapter in two columns. Post rows register
 * their clickable child views so the host's child-click listener receives them. Translation
 * display is read from TranslateCache, while translatedIds only decides whether the translate
 * action is enabled. toggleLike, updateItemAt, refreshItemAt, notifyItemChangedById and
 * removeItemById change or rebind rows located by id or index.
 */
package com.caltevio.mobile.ui.home.dynamic.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.dynamic.activity.DynamicTopicDetailActivity
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicLiveView
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicOnLiveView
import com.caltevio.mobile.ui.widget.nine.NineGridView
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.dynamic.DynamicItemInfo
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo
import java.util.HashSet
import unnamed.CollectionUtils
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.NineGlideAdapter
import unnamed.NineGridViewAdapter
import unnamed.PictureItemHandler
import unnamed.ServiceLocator
import unnamed.TimeUtils
import com.caltevio.mobile.ui.home.dynamic.TranslateCache
import unnamed.ViewUtils
import unnamed.setDrawableLeft

/**
 * The adapter starts with no data; the host supplies the rows.
 */
class DynamicListAdapter : BaseMultiItemQuickAdapter<DynamicItemInfo, BaseViewHolder>(null) {

    /**
     * Ids whose translate action is shown disabled. This class only reads the set, so the host has
     * to fill it.
     */
    val translatedIds = HashSet<Long>()

    init {
        ServiceLocator.getCore(IAuthCore::class.java).currentUid
        // Each DynamicItemInfo.itemType picks one of these layouts.
        addItemType(0, R.layout.adapter_dynamic_info_item)
        addItemType(1, R.layout.adapter_dynamic_info_item_topic)
    }

    companion object {
        /**
         * Opens the detail screen for the topic at the clicked index in the nested adapter;
         * nothing happens when its data is empty.
         */
        private fun openTopicDetail(hot: DynamicHotTopicListAdapter, listAdapter: DynamicListAdapter, i: Int) {
            if (CollectionUtils.isNotEmpty(hot.data)) {
                val topic = hot.data[i] as DynamicTopicInfo
                DynamicTopicDetailActivity.openTopicDetail(listAdapter.mContext, topic.id, topic.title)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: DynamicItemInfo?) {
        val info = item
        if (info != null) {
            when (info.itemType) {
                0 -> {
                    // Listeners are registered on every bind, so recycled rows keep sending these
                    // clicks to the host.
                    helper.addOnClickListener(R.id.dov_view)
                    helper.addOnClickListener(R.id.tv_name)
                    helper.addOnClickListener(R.id.rb_like)
                    helper.addOnClickListener(R.id.iv_gift)
                    helper.addOnClickListener(R.id.tv_content)
                    helper.addOnClickListener(R.id.tv_comment)
                    helper.addOnClickListener(R.id.tv_topic)
                    helper.addOnClickListener(R.id.tv_report)
                    helper.addOnClickListener(R.id.iv_report)
                    helper.addOnClickListener(R.id.iv_follow)
                    helper.addOnClickListener(R.id.tv_translate_action)

                    val onLiveView = helper.getView<DynamicOnLiveView>(R.id.dov_view)
                    onLiveView.setupDynamicOnLiveView(info)

                    // A room uid above 0 with a room type other than 10 shows the live badge;
                    // otherwise the badge shows online or is set up as not live.
                    if (info.roomUid > 0 && info.roomType != 10) {
                        helper.getView<DynamicLiveView>(R.id.dlv_online).setupDynamicView(true)
                    } else {
                        if (info.isOnline) {
                            helper.getView<DynamicLiveView>(R.id.dlv_online).apply {
                                visibility = View.VISIBLE
                                attentionView.text = ViewUtils.getString(R.string.online)
                                waveView.setImageResource(R.drawable.bg_online)
                            }
                        } else {
                            helper.getView<DynamicLiveView>(R.id.dlv_online).setupDynamicView(false)
                        }
                    }

                    helper.getView<AppCompatTextView>(R.id.tv_name).text = info.nick
                    // The viewer's own posts hide the gift and follow buttons.
                    val isSelf: Boolean = info.uid == ServiceLocator.getCore(IAuthCore::class.java).currentUid
                    // setGone(id, false) hides the topic view; its text is still set.
                    helper.setGone(R.id.tv_topic, false)
                        .setText(R.id.tv_topic, info.title)
                        .setText(R.id.tv_content, info.context)
                        .setChecked(R.id.rb_like, info.isLike)
                        .setText(
                            R.id.rb_like, if (info.likeNum > 999) {
                                "" + info.likeNum + "+"
                            } else {
                                info.likeNum.toString()
                            }
                        )
                        .setText(
                            R.id.tv_comment, if (info.playerNum > 999) {
                            "" + info.playerNum + "+"
                            } else {
                                info.playerNum.toString()
                            }
                        )
                        .setText(R.id.tv_time, TimeUtils.formatRelativeTime(mContext, info.createDate))
                        .setVisible(R.id.iv_gift, !isSelf)
                        .setVisible(R.id.iv_follow, !isSelf)
                        .setVisible(R.id.tv_level_experLevelPic, !info.lvUrl.isNullOrEmpty())

                    GlideImageLoader.loadImageWithDefaults(
                        helper.getView(R.id.iv_user_head), info.avatar,
                        true, 0, 4
                    )

                    val picList = info.picList
                    val gridView = helper.getView<NineGridView>(R.id.nine_grid_view)
                    // Each bind builds a new grid adapter over this post's pictures.
                    val nineAdapter: NineGridViewAdapter = NineGlideAdapter()
                    nineAdapter.pictures = picList
                    nineAdapter.itemHandler = PictureItemHandler(picList)
                    gridView.setAdapter(nineAdapter)

                    // This overrides the earlier follow visibility: the button is also hidden when
                    // isFans is true.
                    helper.setVisible(R.id.iv_follow, !info.isFans && !isSelf)

                    GlideImageLoader.loadImageWithCurrentDrawable(
                        helper.getView(R.id.tv_level_experLevelPic),
                        info.lvUrl
                    )
                    helper.getView<TextView>(R.id.tv_country).text = info.country
                    GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv_country), info.countryIcon)

                    val tvGender = helper.getView<TextView>(R.id.tv_gender)
                    // Only gender 1 gets the male icon; any other value gets the female icon.
                    val gender: Int? = if (info.gender == 1) info.gender else null
                    if (gender != null) {
                        tvGender.setDrawableLeft(R.drawable.icon_male, 16)
                    }
                    if (gender == null) {
                        tvGender.setDrawableLeft(R.drawable.icon_female, 16)
                    }
                    helper.getView<TextView>(R.id.iv_gift).text = info.giftNum
                    tvGender.text = info.age.toString()
                    // Only gender 2 gets the pink background; every other value gets the blue one.
                    tvGender.background = if (info.gender != 2) {
                        DrawableCreator.Builder()
                            .setCornersRadius(DensityUtils.dp2px(22).toFloat())
                            .setSolidColor(ViewUtils.getColor(R.color.color_61d1f2)).build()
                    } else {
                        DrawableCreator.Builder()
                            .setCornersRadius(DensityUtils.dp2px(22).toFloat())
                            .setSolidColor(ViewUtils.getColor(R.color.color_ff6eae)).build()
                    }

                    val trans = TranslateCache.getTranslation(info.id) ?: ""
                    val translated = TranslateCache.isTranslated(info.id)
                    val source = info.context.orEmpty()

                    // The translate action is hidden when the post text is blank and disabled when
                    // the id is in translatedIds.
                    helper.setGone(R.id.tv_translate_action, source.isNotBlank())
                    helper.setEnabled(R.id.tv_translate_action, source.isNotBlank() && !translatedIds.contains(info.id))
                    // The divider and translated text show only when the cache marks the post
                    // translated. Otherwise the text is cleared so a recycled row shows no
                    // translation from another post.
                    helper.setGone(R.id.v_translate_divider, translated)
                    helper.setGone(R.id.tv_translate_content, translated)
                    if (translated) {
                        helper.setText(R.id.tv_translate_content, trans)
                    } else {
                        helper.setText(R.id.tv_translate_content, "")
                    }

                    val tvTranslateAction = helper.getView<TextView>(R.id.tv_translate_action)
                    // The icon switches to the un-translate drawable while the translation is
                    // shown.
                    tvTranslateAction.setDrawableLeft(if (translated) R.drawable.ic_un_translate else R.drawable.ic_private_chat_translate, 16)
                }

                else -> {
                    helper.addOnClickListener(R.id.tv_topic_all)
                    // The see-all view is registered for clicks but kept invisible.
                    helper.setVisible(R.id.tv_topic_all, false)

                    val rvList = helper.getView<RecyclerView>(R.id.rv_list)
                    val topicAdapter = DynamicHotTopicListAdapter(R.layout.fragment_dynamic_list_hot_topic_item)
                    rvList.layoutManager = GridLayoutManager(mContext, 2)
                    rvList.adapter = topicAdapter
                    // Topics are copied into a new list, and a null topic list gives an empty
                    // grid.
                    topicAdapter.setNewData(ArrayList<Any?>(info.topics.orEmpty()))
                    topicAdapter.setOnItemClickListener { _, _, i ->
                        openTopicDetail(topicAdapter, this, i)
                    }
                }
            }
        }
    }

    /**
     * Flips the like on the first item with this id and changes its count by one, never going
     * below zero: unliking at 0 keeps 0. setData replaces the row and rebinds it. An unknown id
     * changes nothing.
     */
    fun toggleLike(id: Long) {
        if (CollectionUtils.isNotEmpty(data)) {
            for ((i, info) in data.withIndex()) {
                if (info.id == id) {
                    info.setLike(!info.isLike)
                    if (info.isLike) {
                        info.setLikeNum(info.likeNum + 1)
                    } else {
                        info.setLikeNum(if (info.likeNum > 0) info.likeNum - 1 else 0)
                    }
                    setData(i, info)
                    return
                }
            }
        }
    }

    /**
     * Rebinds the first row with this id; an id that is not found (index -1) is ignored.
     */
    fun notifyItemChangedById(id: Long) {
        val data = data
        val find = data.indexOfFirst {
            it.id == id
        }
        if (find >= 0) {
            notifyItemChanged(find)
        }
    }

    /**
     * The index must be inside the data. The row is replaced only if the item there has the same
     * id.
     */
    fun updateItemAt(index: Int, info: DynamicItemInfo) {
        if (!CollectionUtils.isNotEmpty(data)) return
        val item = data[index]
        if (item.id == info.id) {
            setData(index, info)
        }
    }

    /**
     * Works the same way as updateItemAt: the index must be in range, and the row is replaced only
     * when the ids match.
     */
    fun refreshItemAt(index: Int, info: DynamicItemInfo) {
        if (!CollectionUtils.isNotEmpty(data)) return
        val item = data[index]
        if (item.id == info.id) {
            setData(index, info)
        }
    }

    /**
     * The id only has to be present somewhere in the list; the row removed is the one at index, so
     * callers must pass that item's own position. All rows are then rebound.
     */
    fun removeItemById(index: Int, id: Long) {
        if (!CollectionUtils.isNotEmpty(data)) return
        val any = data.any {
            it.id == id
        }
        if (any) {
            remove(index)
            notifyDataSetChanged()
        }
    }


}
