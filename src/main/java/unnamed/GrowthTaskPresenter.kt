/*
 * Requests a growth-task reward. getGrowthTaskReward puts uid, demand and both module names into a
 * string parameter map. It passes that map, with a callback built from this presenter and the
 * parent module name, to an API object created on first use.
 */
package unnamed

import com.caltevio.mobile.ui.me.presenter.`GrowthTaskPresenter$getGrowthTaskReward$1`
import com.pelridor.xchat_core.BaseMvpPresenter

/**
 * 成长任务领取
 */
class GrowthTaskPresenter : BaseMvpPresenter<GrowthTaskView>() {

    private val mSet = mutableSetOf<Any>()
    /**
     * NONE mode does no locking, so the first access should come from a single thread.
     */
    private val apiLazy = lazy(LazyThreadSafetyMode.NONE) { AnnotatedTypeDescriptors() }

    /**
     * @param demand 领取成长值
     */
    fun getGrowthTaskReward(uid: Long, demand: Int, parentModule: String, sonModule: String) {
        val httpCallback = `GrowthTaskPresenter$getGrowthTaskReward$1`(this, parentModule)
        val growthTaskRewardParams = ParamsFactory.createParams().apply {
            put("uid", uid.toString())
            put("demand", demand.toString())
            put("parentModule", parentModule) //上级模块名字
            put("sonModule", sonModule) //下级模块名字
        }
        apiLazy.value.getGrowthTaskReward(growthTaskRewardParams,  httpCallback)

    }
}
