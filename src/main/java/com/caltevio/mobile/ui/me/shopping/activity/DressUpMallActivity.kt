package com.caltevio.mobile.ui.me.shopping.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.caltevio.mobile.ui.me.shopping.fragment.DressUpMallFragment
import com.pelridor.erban.databinding.ActivityDressUpMallBinding
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.user.bean.DressUpInfo
import unnamed.GlideImageLoader
import unnamed.HomeTabNavigatorAdapter
import unnamed.SvgaLoader
import unnamed.TabNavigator
import unnamed.TabSwitchListener
import unnamed.ViewPagerIndicatorBinder

/**
 * The dress-up mall (the Me tab's entry 10): a page per kind of item (0 headwear, 1 car, 2 profile
 * decoration), the chosen item shown in the preview on top and its animation played over the
 * screen, one at a time.
 */
class DressUpMallActivity : BaseActivity(), TabSwitchListener {

    lateinit var binding: ActivityDressUpMallBinding

    /** Set while an animation plays, so a second one waits until it ends or fails. */
    @JvmField
    var vapPlaying = false

    @JvmField
    val fragments = ArrayList<DressUpMallFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDressUpMallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        back(binding.toolbar)
        val tabs = arrayListOf(
            TabInfo(0, getString(R.string.dress_up_headwear)),
            TabInfo(1, getString(R.string.dress_up_car)),
            TabInfo(2, getString(R.string.dress_up_decoration))
        )
        for (tab in tabs) {
            fragments.add(DressUpMallFragment().apply {
                arguments = Bundle().apply { putInt("TYPE", tab.id) }
            })
        }
        binding.miDressType.setNavigator(TabNavigator(this).apply {
            adapter = HomeTabNavigatorAdapter(this@DressUpMallActivity, tabs).apply {
                listener = this@DressUpMallActivity
            }
        })
        binding.vpShop.offscreenPageLimit = tabs.size
        binding.vpShop.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }
        ViewPagerIndicatorBinder.bind(binding.miDressType, binding.vpShop)
    }

    override fun selectTab(position: Int) {
        binding.vpShop.currentItem = position
    }

    /** Shows the item in the preview: a decoration by its badge picture, the others by their picture. */
    fun preview(type: Int, info: DressUpInfo?) {
        val url = if (type == 2) info?.badgesPicUrl else info?.picUrl
        GlideImageLoader.loadImageWithDefaults(binding.hwIv, url)
    }

    /** Plays the item's animation over the screen unless one is already playing. */
    fun playEffect(info: DressUpInfo) {
        val url = info.vggUrl
        if (vapPlaying || url.isNullOrEmpty()) return
        vapPlaying = true
        binding.svgaImage.visibility = View.VISIBLE
        binding.svgaImage.loops = 1
        binding.svgaImage.callback = object : com.opensource.svgaplayer.SVGACallback {
            override fun onPause() {}

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}

            override fun onFinished() {
                vapPlaying = false
                binding.svgaImage.visibility = View.GONE
            }
        }
        SvgaLoader.loadSvgaImageDefaultFlags(binding.svgaImage, url, true, false, null, 48)
    }

    override fun showLoading(view: View?) {}
}
