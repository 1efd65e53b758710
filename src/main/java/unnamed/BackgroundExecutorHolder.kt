/*
 * Lazily creates one ScheduledThreadPoolExecutor with a single core thread and keeps it in the
 * backgroundExecutor field reached through com.facebook.login.d. Every later read of
 * backgroundExecutor returns that same executor until the field is replaced.
 */
package unnamed

import java.util.concurrent.ScheduledThreadPoolExecutor

class BackgroundExecutorHolder {
    /**
     * 获取后台线程池的执行器。
     *
     * 此方法确保后台线程池只被创建一次，即使在多线程环境下也能正确工作。
     *
     * @return ScheduledThreadPoolExecutor 后台线程池的执行器。
     */
    @get:Synchronized
    val backgroundExecutor: ScheduledThreadPoolExecutor
        /**
         * 获取后台线程池的执行器。
         *
         * @return ScheduledThreadPoolExecutor 后台线程池的执行器。
         */
        get() {
            // The check and the creation run under the lock of this holder instance, which the
            // synchronized getter takes, so two threads sharing one holder cannot both create an
            // executor.
            if (com.facebook.login.d.backgroundExecutor == null) {
                // Core pool size 1, so scheduled tasks run one at a time on one thread.
                com.facebook.login.d.backgroundExecutor = ScheduledThreadPoolExecutor(1)
            }
            var i = com.facebook.login.d.backgroundExecutor
                ?: throw UninitializedPropertyAccessException("lateinit property backgroundExecutor has not been initialized")

            return i
        }
}
