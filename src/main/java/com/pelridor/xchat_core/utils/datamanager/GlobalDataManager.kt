/*
 * Holds the signed-in user's configuration and profile in state flows, broadcasts login and logout
 * events, and emits a one-shot IdentityReady value once the current uid, profile and configuration
 * agree. Writers call updateUserConfigure or updateUserInfo, which skip writes whose JSON content
 * key matches the last stored key and then run tryNotifyIdentityReady. Observers subscribe through
 * lifecycle-bound collectors, either by passing a flow or by a Class looked up in typeToFlowMap.
 * The uid markers are shared between the update calls, the readiness check and clearAll, and the
 * last two guard them with the object's monitor; clearAll also resets the content keys so the next
 * account starts clean.
 */
package com.pelridor.xchat_core.utils.datamanager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.user.IUserCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ServiceLocator

/**
 * 全局数据管理器
 * 管理核心业务数据的 Flow，并提供类型安全的观察者模式。
 *
 * 使用方式:
 * 1. 使用 StateFlow 持有数据并自动推送更新
 * 2. 通过 observe 方法订阅特定类型的数据变更
 * 3. 支持按生命周期自动取消订阅
 */
object GlobalDataManager {
    private const val IDENTITY_READY_LOG = "IdentityReady"

    // 登录 / 登出事件的发射作用域
    private val eventScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // ==================== 用户配置 ====================
    
    private val _userConfigure = MutableStateFlow<com.pelridor.xchat_core.initial.UserConfigure?>(
        ServiceLocator.getCore(IUserCore::class.java)?.loginUserConfig
    )
    /**
     * Seeded from the user core's cached login config when the object is first used, so observers
     * can get a value before any update call; it is null when the core lookup returns null.
     */
    val userConfigure = _userConfigure.asStateFlow()
    
    private val _userInfo = MutableStateFlow<com.pelridor.xchat_core.user.bean.UserInfo?>(
        ServiceLocator.getCore(IUserCore::class.java)?.cacheLoginUserInfo
    )
    /**
     * Seeded from the user core's cached login profile in the same way as the configure flow.
     */
    val userInfo = _userInfo.asStateFlow()

    /**
     * Uid the current configure was written for; readiness needs it to equal the current uid, and
     * 0 means no configure is attributed.
     */
    @Volatile
    private var lastConfigureUid: Long = 0L

    /**
     * Uid for which IdentityReady was already emitted; it blocks a second emission for the same
     * uid until clearAll resets it.
     */
    @Volatile
    private var lastReadyUid: Long = 0L

    /**
     * When this equals the current uid, readiness waits for a configure write and the new-register
     * check is skipped.
     */
    @Volatile
    private var waitingConfigAfterGenderUid: Long = 0L

    /**
     * Null until the first readiness and reset to null by clearAll; being a StateFlow, it hands
     * the last IdentityReady to late observers.
     */
    private val _identityReady = MutableStateFlow<IdentityReady?>(null)
    val identityReady = _identityReady.asStateFlow()

    /**
     * Snapshot of the uid, profile and configure taken at the moment readiness was emitted.
     */
    data class IdentityReady(
        val uid: Long,
        val userInfo: com.pelridor.xchat_core.user.bean.UserInfo,
        val configure: com.pelridor.xchat_core.initial.UserConfigure
    )

    // ==================== 增强: 内容去重控制 ====================

    private val stateFlowContentKeyMap = java.util.concurrent.ConcurrentHashMap<String, String>()
    /**
     * Value class per flow key, used by cloneForState for the JSON deep copy; only the two flows
     * registered in initStateFlows get entries.
     */
    private val stateFlowValueClassMap = java.util.concurrent.ConcurrentHashMap<String, Class<*>>()
    
    // ==================== 增强: 登录登出事件流 ====================
    
    private val _loginEvent = MutableSharedFlow<LoginEvent>()
    /**
     * No replay and no buffer: events emitted while nobody collects are dropped, and late
     * subscribers never see earlier logins.
     */
    val loginEvent = _loginEvent.asSharedFlow()
    
    private val _logoutEvent = MutableSharedFlow<LogoutEvent>()
    val logoutEvent = _logoutEvent.asSharedFlow()
    
    data class LoginEvent(val accountInfo: AccountInfo)
    /**
     * Has no fields and no equals override, so every instance differs and the duplicate check in
     * observeWhenStarted never drops a logout.
     */
    class LogoutEvent
    
    // ==================== Flow 注册表 (类型安全) ====================
    
    @PublishedApi
    internal val typeToFlowMap: Map<Class<*>, Flow<*>> = mapOf(
        com.pelridor.xchat_core.initial.UserConfigure::class.java to userConfigure,
        com.pelridor.xchat_core.user.bean.UserInfo::class.java to userInfo,
        LoginEvent::class.java to loginEvent,
        LogoutEvent::class.java to logoutEvent,
        IdentityReady::class.java to identityReady
    )
    
    // ==================== 初始化 ====================
    
    init {
        // Records the content keys of the cached seed values, so a later update with identical
        // content is skipped.
        initStateFlows()
        // Runs after registration, while the waiting marker is still 0, so only the new-register
        // check can hold back cold-start readiness.
        seedIdentityFromCache()
    }
    
    private fun initStateFlows() {
        registerStateFlow(_userConfigure, com.pelridor.xchat_core.initial.UserConfigure::class.java)
        registerStateFlow(_userInfo, com.pelridor.xchat_core.user.bean.UserInfo::class.java)
    }
    
    // ==================== 专门方法: UserConfigure ====================
    
    @JvmStatic
    fun observeUserConfigure(lifecycleOwner: LifecycleOwner, action: (com.pelridor.xchat_core.initial.UserConfigure) -> Unit) {
        // filterNotNull keeps the action from ever seeing the null that clearAll writes.
        observe(lifecycleOwner, userConfigure.filterNotNull(), action)
    }
    
    @JvmStatic
    fun observeUserConfigureWhenStarted(lifecycleOwner: LifecycleOwner, action: (com.pelridor.xchat_core.initial.UserConfigure) -> Unit) {
        observeWhenStarted(lifecycleOwner, userConfigure.filterNotNull(), action)
    }
    
    // ==================== 专门方法: UserInfo ====================
    
    @JvmStatic
    fun observeUserInfo(lifecycleOwner: LifecycleOwner, action: (com.pelridor.xchat_core.user.bean.UserInfo) -> Unit) {
        observe(lifecycleOwner, userInfo.filterNotNull(), action)
    }
    
    @JvmStatic
    fun observeUserInfoWhenStarted(lifecycleOwner: LifecycleOwner, action: (com.pelridor.xchat_core.user.bean.UserInfo) -> Unit) {
        observeWhenStarted(lifecycleOwner, userInfo.filterNotNull(), action)
    }

    // ==================== 专门方法: 事件 ====================

    @JvmStatic
    fun observeIdentityReady(lifecycleOwner: LifecycleOwner, action: (IdentityReady) -> Unit) {
        observe(lifecycleOwner, identityReady.filterNotNull(), action)
    }

    @JvmStatic
    fun observeLoginEvent(lifecycleOwner: LifecycleOwner, action: (LoginEvent) -> Unit) {
        // Collects until the owner's lifecycleScope is cancelled, so events arriving while the
        // owner is stopped are still delivered.
        observe(lifecycleOwner, loginEvent, action)
    }

    @JvmStatic
    fun observeLogoutEvent(lifecycleOwner: LifecycleOwner, action: (LogoutEvent) -> Unit) {
        observe(lifecycleOwner, logoutEvent, action)
    }

    // ==================== Identity Ready (恢复检测) ====================

    /**
     * 标记：下一次 configure 更新可以触发一次 IdentityReady。
     */
    @JvmStatic
    fun markWaitingConfigAfterGender() {
        // Stores 0 when the auth core or uid is missing, and a 0 marker never matches because the
        // check needs a positive uid.
        waitingConfigAfterGenderUid = ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L
    }

    /**
     * 仅在 (uid + userInfo + configure) 同时就绪时发射一次 IdentityReady。
     */
    @JvmStatic
    @JvmOverloads
    fun tryNotifyIdentityReady(fromConfigWrite: Boolean = false) {
        // Locked so two concurrent callers cannot both pass the lastReadyUid check and emit twice.
        synchronized(this) {
            val uid = ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L
            val currentUserInfo = _userInfo.value
            val currentConfigure = _userConfigure.value

            val waitingAfterGender = waitingConfigAfterGenderUid == uid && uid > 0L

            if (uid <= 0L) return
            if (currentUserInfo == null || currentConfigure == null) return
            if (currentUserInfo.uid != uid) return
            // The configure must have been attributed to this uid by updateUserConfigure or by the
            // cold-start seed.
            if (lastConfigureUid != uid) return

            if (lastReadyUid == uid) return

            // Example: after marking for uid 42, updateUserInfo passes false and returns here; the
            // next updateUserConfigure passes true and emits even when isNewRegister is set.
            // Without the marker, a profile with isNewRegister set never becomes ready.
            if (waitingAfterGender) {
                if (!fromConfigWrite) return
            } else {
                if (currentUserInfo.isNewRegister) return
            }

            lastReadyUid = uid
            // The marker is single-use and cleared once readiness fires.
            waitingConfigAfterGenderUid = 0L
            _identityReady.value =
                IdentityReady(uid = uid, userInfo = currentUserInfo, configure = currentConfigure)
        }
    }

    /**
     * 冷启动兜底：当缓存里 uid/userInfo/configure 已一致，属于“已登录状态恢复”。
     */
    private fun seedIdentityFromCache() {
        val cachedUserInfo = _userInfo.value
        val cachedConfigure = _userConfigure.value
        // A cold start with a cached profile for another uid, or with no signed-in uid, seeds
        // nothing.
        val uid = ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L
        if (uid <= 0L) return
        if (cachedUserInfo == null || cachedConfigure == null) return
        if (cachedUserInfo.uid != uid) return
        // Attributes the cached configure to this uid so the readiness check accepts it.
        if (lastConfigureUid != uid) {
            lastConfigureUid = uid
        }
        tryNotifyIdentityReady(false)
    }
    
    // ==================== 管理方法 ====================
    
    inline fun <T> observe(lifecycleOwner: LifecycleOwner, flow: Flow<T>, crossinline action: (T) -> Unit) {
        // Collection keeps running while the owner is stopped and ends only when the owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            flow.collect { action(it) }
        }
    }

    /**
     * 仅在 STARTED 及以上状态收集，并跳过与上一次相同的值
     */
    inline fun <T> observeWhenStarted(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<T>,
        crossinline action: (T) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // Kept outside repeatOnLifecycle so it survives a restart: when a StateFlow replays
            // its current value on STARTED again, that same value is skipped instead of rerunning
            // the action.
            var lastValue: Any? = null
            var hasLastValue = false
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { value ->
                    if (hasLastValue && lastValue == value) return@collect
                    lastValue = value
                    hasLastValue = true
                    action(value)
                }
            }
        }
    }

    // ==================== 内部实现 ====================

    /**
     * 根据 Class 获取强类型对应的 Flow
     */
    @JvmStatic
    inline fun <T> observe(lifecycleOwner: LifecycleOwner, clazz: Class<T>, crossinline action: (T) -> Unit) {
        // The lookup matches the exact class only, so a subclass falls through to the exception
        // below.
        val rawFlow = typeToFlowMap[clazz]
        @Suppress("UNCHECKED_CAST")
        val flow = rawFlow as? Flow<T>
        if (flow != null) {
            observe(lifecycleOwner, flow, action)
            return
        }

        val requestedTypeName = clazz.simpleName
        throw IllegalArgumentException("Type ${requestedTypeName} is not registered in GlobalDataManager")
    }

    @JvmStatic
    fun <T> observeForJava(lifecycleOwner: LifecycleOwner, clazz: Class<T>, action: (T) -> Unit) {
        // Delegates to the Class-based observe, so an unregistered class throws the same
        // IllegalArgumentException.
        observe(lifecycleOwner, clazz, action)
    }

    @JvmStatic
    inline fun <T> observeWhenStarted(
        lifecycleOwner: LifecycleOwner,
        clazz: Class<T>,
        crossinline action: (T) -> Unit
    ) {
        val rawFlow = typeToFlowMap[clazz]
        @Suppress("UNCHECKED_CAST")
        val flow = rawFlow as? Flow<T>
        if (flow != null) {
            observeWhenStarted(lifecycleOwner, flow, action)
            return
        }

        val requestedTypeName = clazz.simpleName
        throw IllegalArgumentException("Type ${requestedTypeName} is not registered in GlobalDataManager")
    }

    @JvmStatic
    fun <T> observeWhenStartedForJava(lifecycleOwner: LifecycleOwner, clazz: Class<T>, action: (T) -> Unit) {
        observeWhenStarted(lifecycleOwner, clazz, action)
    }
    
    @JvmStatic
    fun notifyLogin(accountInfo: AccountInfo) {
        // Launched so the caller never suspends; SupervisorJob stops one failed emission from
        // cancelling later ones.
        eventScope.launch {
            _loginEvent.emit(LoginEvent(accountInfo))
        }
    }
    
    @JvmStatic
    fun notifyLogout() {
        eventScope.launch {
            _logoutEvent.emit(LogoutEvent())
        }
    }
    
    @JvmStatic
    fun logout() {
        // The event is only launched here, while the state reset below runs straight away on the
        // caller's thread.
        notifyLogout()
        clearAll()
    }

    @JvmStatic
    fun clearAll() {
        // Reset under the same lock as the readiness check, so that check never sees half-reset
        // markers.
        synchronized(this) {
            lastConfigureUid = 0L
            lastReadyUid = 0L
            waitingConfigAfterGenderUid = 0L
            _identityReady.value = null
        }
        // Assigning directly skips the content dedupe; removing the keys below lets the next
        // non-null write publish even if it equals the pre-logout value.
        _userConfigure.value = null
        _userInfo.value = null
        setLastContentKey(flowKeyOf(_userConfigure), null)
        setLastContentKey(flowKeyOf(_userInfo), null)
    }

    private fun <T> registerStateFlow(stateFlow: MutableStateFlow<T>, valueClass: Class<*>) {
        registerStateFlowClass(stateFlow, valueClass)
        // Without this initial key, the first update would always count as new content.
        setLastContentKey(flowKeyOf(stateFlow), defaultContentKey(stateFlow.value))
    }

    private fun registerStateFlowClass(stateFlow: Any, valueClass: Class<*>) {
        stateFlowValueClassMap[flowKeyOf(stateFlow)] = valueClass
    }

    /**
     * A JSON round trip through GsonUtils; if the flow has no registered class or the copy throws,
     * the same instance is returned.
     */
    private fun <T> cloneForState(stateFlow: MutableStateFlow<T>, value: T): T {
        @Suppress("UNCHECKED_CAST")
        val valueClass = stateFlowValueClassMap[flowKeyOf(stateFlow)] as? Class<T>
        if (valueClass == null) {
            return value
        }
        return runCatching {
            deepCopyByJson(value, valueClass)
        }.getOrElse {
            value
        }
    }

    private fun <T> deepCopyByJson(value: T, clazz: Class<T>): T {
        val json = com.pelridor.xchat_core.utils.GsonUtils.toJson(value)
        return com.pelridor.xchat_core.utils.GsonUtils.fromJson(json, clazz)
    }

    /**
     * Dedupes by content key rather than equals: writing a different instance with the same JSON
     * is a no-op, while an instance mutated in place gets a new key and must be cloned, because
     * StateFlow ignores a value equal to its current one.
     */
    private fun <T> updateStateFlowByContent(
        stateFlow: MutableStateFlow<T>,
        newValue: T,
        contentKeyProvider: (T) -> String? = { defaultContentKey(it) }
    ) {
        val flowKey = flowKeyOf(stateFlow)
        val oldValue = stateFlow.value
        val newKey = contentKeyProvider(newValue)
        // A missing entry reads as null, so writing null when no key is stored returns early.
        if (getLastContentKey(flowKey) == newKey) {
            return
        }
        // 同一实例再次写入时复制一份，保证 StateFlow 能推送更新
        stateFlow.value = if (newValue != null && oldValue === newValue) {
            cloneForState(stateFlow, newValue)
        } else {
            newValue
        }
        // The key is stored only after the value is published.
        setLastContentKey(flowKey, newKey)
    }

    private fun flowKeyOf(stateFlow: Any): String {
        // Depends on object identity, not on content, so a flow's key stays stable as its value
        // changes.
        return "state_flow_${System.identityHashCode(stateFlow)}"
    }

    private fun getLastContentKey(flowKey: String): String? {
        return stateFlowContentKeyMap[flowKey]
    }

    private fun setLastContentKey(flowKey: String, contentKey: String?) {
        // Removing the entry makes getLastContentKey report null again.
        if (contentKey == null) {
            stateFlowContentKeyMap.remove(flowKey)
        } else {
            stateFlowContentKeyMap[flowKey] = contentKey
        }
    }

    /**
     * Uses the full JSON of the value and falls back to toString when serialization throws.
     */
    private fun defaultContentKey(value: Any?): String? {
        value ?: return null
        return runCatching {
            com.pelridor.xchat_core.utils.GsonUtils.toJson(value)
        }.getOrElse {
            value.toString()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun updateUserConfigure(configure: com.pelridor.xchat_core.initial.UserConfigure?, forUid: Long = 0L) {
        // An explicit positive forUid wins, otherwise the current auth uid is used: forUid 0 with
        // current uid 7 gives 7, and with no auth core the result is 0.
        val uid = if (forUid > 0L) forUid else ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L
        if (configure != null) {
            lastConfigureUid = uid
        } else {
            // A null configure drops the attribution, so readiness waits for a real configure.
            lastConfigureUid = 0L
        }
        updateStateFlowByContent(_userConfigure, configure)
        // Passes true so a pending wait-after-gender marker can complete.
        tryNotifyIdentityReady(true)
    }

    @JvmStatic
    fun updateUserInfo(userInfo: com.pelridor.xchat_core.user.bean.UserInfo?) {
        // Leaves lastConfigureUid untouched; readiness still needs a configure attributed to the
        // same uid.
        updateStateFlowByContent(_userInfo, userInfo)
        tryNotifyIdentityReady(false)
    }

    private fun userInfoContentKeyIgnoreAgoraKey(userInfo: com.pelridor.xchat_core.user.bean.UserInfo?): String? {
        userInfo ?: return null
        return runCatching {
            val json = com.pelridor.xchat_core.utils.GsonUtils.toJson(userInfo)
            val jsonObject = JSONObject(json)
            jsonObject.remove("agoraKey")
            jsonObject.toString()
        }.getOrElse {
            defaultContentKey(userInfo)
        }
    }
}
