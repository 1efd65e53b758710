/*
 * Shows one topic and its posts. onCreate reads TOPIC_ID and TOPIC_TITLE from the intent, wires
 * the views and asks the presenter for the topic's detail, which comes back through
 * onTopicInfoLoaded. Each loaded answer fills the header and rebuilds a two-tab pager of
 * DynamicTopicListFragment pages, hot and newest, then reselects the page last chosen. Vote taps
 * in the header go to the presenter as side 1 or 2; onDynamicActionFailed then marks that side in
 * the header and opens a dialog whose confirm button goes to the publish screen, as the publish
 * button does. The app-bar and container listeners added in onCreate are detached in onDestroy.
 */
package com.caltevio.mobile.ui.home.dynamic.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.home.dynamic.dialog.CustomRemindDialog
import com.caltevio.mobile.ui.home.dynamic.fragment.DynamicTopicListFragment
import com.caltevio.mobile.ui.home.dynamic.widget.ContainerRelativeLayout
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicTopicHeaderView
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.dynamic.DynamicTopicInfo
import com.pelridor.xchat_core.home.TabInfo
import unnamed.ColorUtils
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView
import unnamed.HomeFragmentAdapter
import unnamed.ScreenMetricsUtil
import unnamed.TabNavigator
import unnamed.TabNavigatorAdapter
import unnamed.TopicDetailCallbacks
import unnamed.ToolbarOffsetListener
import unnamed.TopicPublishClickListener
import unnamed.ViewPagerIndicatorBinder

@CreatePresenter(DynamicPresenter::class)
class DynamicTopicDetailActivity : BaseMvpActivity<DynamicMvpView, DynamicPresenter>(), DynamicMvpView {

  companion object {
    @JvmField
    val NO_VALUE = 0

    /** Opens the topic [topicId] with its [title] (extras "TOPIC_ID" and "TOPIC_TITLE"). */
    @JvmStatic
    fun openTopicDetail(context: android.content.Context, topicId: Long, title: String?) {
      context.startActivity(
        android.content.Intent(context, DynamicTopicDetailActivity::class.java)
          .putExtra("TOPIC_ID", topicId)
          .putExtra("TOPIC_TITLE", title)
      )
    }
  }

  lateinit var srlRefresh: SwipeRefreshLayout
  private lateinit var ablHead: AppBarLayout
  private lateinit var dtvView: DynamicTopicHeaderView
  private lateinit var dclView: ContainerRelativeLayout
  lateinit var vpHome: ViewPager

  /**
   * Kept in a field so onDestroy can remove the same instance from the app bar before clearing it.
   */
  private var offsetListener: ToolbarOffsetListener? = ToolbarOffsetListener(this)
  // The container's vertical drags slide this screen's publish button in and out.
  private var scrollOffsetListener: DynamicTopicDetailActivity? = this

  private lateinit var indicator: MagicIndicator
  lateinit var toolbar: AppToolBar

  lateinit var ivPublish: AppCompatTextView

  /** The topic as last loaded; the vote buttons send its side titles. */
  private var topicInfo: DynamicTopicInfo? = null

  /** Whether the publish button is shown: ContainerRelativeLayout slides it out on an upward drag and back in on a downward one. */
  var isAppBarExpanded = true

  /**
   * Updated on every page selection and applied after each rebuild in onTopicInfoLoaded; 0 makes
   * the first load open the hot page.
   */
  var currentPageIndex: Int = 0

  /**
   * Sent with every detail and vote request and passed to both list pages; stays 0 when the intent
   * has no TOPIC_ID.
   */
  var topicId: Long = 0
  /**
   * Replaced in onCreate by ScreenMetricsUtil.dp2px for 130dp, so 416 holds only until then.
   */
  var headerHeight = 416
  private var appBarExpanded = true

  var topicTitle: String = ""

  override fun showLoading(customRefreshView: View?) {

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_dynamic_topic_detail)
    val intent = intent
    val bundle = intent?.extras
    // The extras must exist: with none, bundle!! throws. openTopicDetail and
    // DynamicTopicListActivity both put TOPIC_ID and TOPIC_TITLE.
    if (bundle!!.containsKey("TOPIC_ID"))
      topicId = intent.extras!!.getLong("TOPIC_ID", NO_VALUE.toLong())
    if (intent.extras!!.containsKey("TOPIC_TITLE"))
      // A TOPIC_TITLE stored as null leaves the title empty instead of null.
      topicTitle = intent.extras!!.getString("TOPIC_TITLE") ?: ""
    headerHeight = ScreenMetricsUtil.dp2px(this, 130f)
    srlRefresh = findViewById<View>(R.id.srl_home_refresh) as SwipeRefreshLayout
    indicator = findViewById<View>(R.id.magic_indicator) as MagicIndicator
    dclView = findViewById<View>(R.id.dcl_view) as ContainerRelativeLayout
    dtvView = findViewById<View>(R.id.dtv_view) as DynamicTopicHeaderView
    ivPublish = findViewById<View>(R.id.iv_topic_publish) as AppCompatTextView
    ablHead = findViewById<View>(R.id.abl_home_head) as AppBarLayout
    vpHome = findViewById<View>(R.id.vp_home_content) as ViewPager

    toolbar = findViewById<View>(R.id.toolbar) as AppToolBar
    back(toolbar)


    srlRefresh.setColorSchemeResources(R.color.color_9a44fd)
    // Shows the loading state before the detail request; onTopicInfoLoaded clears it through
    // hideStatus.
    showLoading()
    mvpPresenter.getDynamicTopicDetail(1, 1, topicId)
    // Pulling down loads the topic again, as the first request does.
    srlRefresh.setOnRefreshListener { mvpPresenter.getDynamicTopicDetail(1, 1, topicId) }
    // onDestroy removes this same instance, which is why it is held in offsetListener.
    ablHead.addOnOffsetChangedListener(offsetListener)
    // 1 votes for the left (red) side, 2 for the right (blue); the answer comes back in
    // onDynamicActionFailed with the side and its title. A tap once voted names the vote.
    dtvView.setOnVoteTopicClickListener(object : DynamicTopicHeaderView.VoteTopicListener {
      override fun leftVoteTopicClick() {
        // Before the first topic loads, topicInfo is null and the vote is sent with a null title.
        mvpPresenter.voteTopic(1, topicInfo?.lTitle, topicId)
      }

      override fun rightVoteTopicClick() {
        mvpPresenter.voteTopic(2, topicInfo?.rTitle, topicId)
      }

      override fun voteTopicClick() {
        // Taps before the topic has loaded do nothing.
        val info = topicInfo ?: return
        // isSelect 1 names the red side and its lTitle; any other value, such as 2, names blue and
        // rTitle.
        val left = info.isSelect == 1
        toast(getString(R.string.empty_s_you_have_voted_for_1,
          getString(if (left) R.string.s_red else R.string.s_blue), if (left) info.lTitle else info.rTitle))
      }
    })
    // The page last selected, restored when the topic loads again.
    vpHome.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      override fun onPageSelected(position: Int) {
        currentPageIndex = position
      }
    })
    dclView.setOnScrollOffsetListener(scrollOffsetListener)
    ivPublish.setOnClickListener(TopicPublishClickListener(this))
  }

  /**
   * Runs on each detail answer: it always hides the status view and stops the refresh spinner,
   * even when topicInfo is null.
   */
  override fun onTopicInfoLoaded(topicInfo: DynamicTopicInfo?) {
    hideStatus()
    srlRefresh.setRefreshing(false)
    if (topicInfo != null) {
      this.topicInfo = topicInfo
      dtvView.setupDynamicTopicHeaderView(topicInfo)
      // Tab order matches the fragment list below, so tab 0 is hot and tab 1 is newest.
      val taTitles = ArrayList<TabInfo>()
      taTitles.add(TabInfo(-2, getString(R.string.s_hot)))
      taTitles.add(TabInfo(-3, getString(R.string.s_newest)))
      val tabAdapter = TabNavigatorAdapter(taTitles)
      tabAdapter.textSize = 24
      tabAdapter.callback = TopicDetailCallbacks(this)
      val tabNavigator = TabNavigator(this)
      tabNavigator.adapter = tabAdapter
      indicator.navigator = tabNavigator
      // With two pages, a limit of 2 keeps both fragments alive whichever tab is shown.
      vpHome!!.offscreenPageLimit = 2
      val supportFragmentManager = supportFragmentManager
      val fragmentList = ArrayList<Fragment>()
      // Each page gets the same topic id; TOPIC_TYPE 1 marks the hot list and 2 the newest.
      val hotFragment: Fragment = DynamicTopicListFragment()
      val hotArgs = Bundle()
      hotArgs.putLong("TOPIC_ID", topicId)
      hotArgs.putInt("TOPIC_TYPE", 1)
      hotFragment.arguments = hotArgs
      fragmentList.add(hotFragment)
      val newestFragment: Fragment = DynamicTopicListFragment()
      val newestArgs = Bundle()
      newestArgs.putLong("TOPIC_ID", topicId)
      newestArgs.putInt("TOPIC_TYPE", 2)
      newestFragment.arguments = newestArgs
      fragmentList.add(newestFragment)
      // A new adapter and fragment list are built on every load, including each pull-to-refresh.
      vpHome!!.adapter = HomeFragmentAdapter(supportFragmentManager, fragmentList)
      ViewPagerIndicatorBinder.bind(indicator, vpHome!!)
      // Set after binding, so a refresh keeps the tab that was open.
      vpHome!!.currentItem = currentPageIndex
    } else {
      // A null answer leaves the earlier topicInfo and pages unchanged behind the no-data view.
      showNoData()
    }
  }

  /**
   * actionType is the voted side (1 red, otherwise blue) and content is that side's title; a null
   * content does nothing.
   */
  override fun onDynamicActionFailed(actionType: Int, content: String?) {
    if (content != null) {
      dtvView.setupVoteTopicStatus(actionType)

      val view = if (actionType == 1) getString(R.string.s_red) else getString(R.string.s_blue)
      val s = getString(R.string.empty_s_you_have_voted_for_1, view, content)
      val builder = SpannableStringBuilder(s)
      val foregroundColorSpan = ForegroundColorSpan(ColorUtils.getColor(this, R.color.color_9a44fd))
      // Colors characters 4 through content.length + 8 of the formatted text; a 5-character title
      // gives 4 to 13. The end must stay within s.length, or setSpan throws.
      builder.setSpan(foregroundColorSpan, 4, content!!.length + 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
      // The plain text goes into the arguments; the colored version travels separately as
      // richContent.
      val message = builder.toString()
      val string4 = getString(R.string.s_vote_successful)
      val string5 = getString(R.string.s_think_again)
      val string6 = getString(R.string.s_write_reason)

      val remindDialog = CustomRemindDialog()
      val bundle = Bundle()
      bundle.putString("TITLE", string4)
      bundle.putString("CONTENT", message)
      bundle.putString("CANCEL_TEXT", string5)
      bundle.putString("CONFIRM_TEXT", string6)
      remindDialog.arguments = bundle
      // Writing the reason opens this topic's publish screen, as the publish button does.
      remindDialog.listener = TopicPublishClickListener(this)
      remindDialog.richContent = builder
      try {
        // An exception from show is printed and the dialog is skipped; the header already shows
        // the vote.
        remindDialog.show(supportFragmentManager, "DynamicTopicDetailActivity")
      } catch (e: Exception) {
        e.printStackTrace()
      }

    }
  }

  /**
   * Clears the container's reference to this activity and removes the app-bar listener added in
   * onCreate before the base class is destroyed.
   */
  override fun onDestroy() {
    dclView!!.scrollOffsetListener = null
    scrollOffsetListener = null
    ablHead.removeOnOffsetChangedListener(offsetListener)
    offsetListener = null
    super.onDestroy()
  }
}
