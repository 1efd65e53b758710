/*
 * Forwards tab and dismiss events to the topic detail activity: selecting a tab records the index
 * and moves the pager, and dismissal requests the topic detail again.
 */
package unnamed

import com.caltevio.mobile.ui.home.dynamic.activity.DynamicTopicDetailActivity

class TopicDetailCallbacks(private val activity: DynamicTopicDetailActivity) :
    TabSwitchListener,
    DismissListener {
    override fun selectTab(index: Int) {
        activity.currentPageIndex = index
        activity.vpHome.setCurrentItem(index)
    }

    override fun onDismiss2() {
        activity.mvpPresenter.getDynamicTopicDetail(1, 1, activity.topicId)
    }
}
