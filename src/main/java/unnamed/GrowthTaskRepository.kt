package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.GrowthTaskInfo
import com.pelridor.xchat_core.model.BaseMvpModel

/** The growth tasks' requests: a user's task list, and claiming one module's reward. */
class GrowthTaskRepository : BaseMvpModel() {

    fun fetchGrowthTasks(uid: Long, callback: HttpRequestCallBack<List<GrowthTaskInfo>>) {
        val params = getDefaultParams()
        params["uid"] = uid.toString()
        getRequest(UriProvider.getGrowthTaskListV2(), params, callback)
    }

    /** demand is the growth value claimed; the modules name the task (parent) and its step (son). */
    fun receiveReward(uid: Long, demand: Int, parentModule: String, sonModule: String, callback: HttpRequestCallBack<String>) {
        val params = getDefaultParams()
        params["uid"] = uid.toString()
        params["demand"] = demand.toString()
        params["parentModule"] = parentModule
        params["sonModule"] = sonModule
        postRequest(UriProvider.getGrowthTaskReward(), params, callback)
    }
}
