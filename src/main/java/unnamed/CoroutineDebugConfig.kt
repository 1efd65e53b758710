/*
 * Runs its work once, in the companion's init block, when the companion is first initialized:
 * STATE is set to 0, and RoomNavigator.createCoroutineStackElement gets a new Exception and the
 * simple name of MeFragmentFactory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

abstract class CoroutineDebugConfig {
    companion object {

        @JvmField
        val STATE: Int

        init {
            STATE = 0
            RoomNavigator.createCoroutineStackElement(Exception(), MeFragmentFactory::class.java.simpleName)


            val strSuperclass = try {
                BaseContinuationImpl::class.java.canonicalName
            } catch (e: Throwable) {
                "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            }


            val strClassName = try {
                CoroutineDebugConfig::class.java.canonicalName
            } catch (e: Throwable) {
                "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            }
        }
    }
}
