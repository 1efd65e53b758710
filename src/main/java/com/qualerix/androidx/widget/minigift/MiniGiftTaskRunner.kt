/*
 * Runs a suspending input in the caller's context and passes a non-null result to onSuccess on the
 * given dispatcher, while a null result calls neither callback.
 */
package com.qualerix.androidx.widget.minigift

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 通用异步任务执行器
 */
internal suspend fun <T> runMiniGiftTask(
  context: CoroutineDispatcher,
  input: suspend () -> T?,
  onSuccess: (T & Any) -> Unit,
  onError: (Exception) -> Unit,
) {
  try {
    val data = input() ?: return
    withContext(context) {
      onSuccess(data)
    }
  } catch (e: CancellationException) {
    // Rethrown so cancellation propagates instead of reaching onError.
    throw e
  } catch (e: Exception) {
    onError(e)
  }
}
