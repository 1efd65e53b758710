/*
 * Turns a callback-style HTTP call, or a task's completion listener, into the resumption of one
 * cancellable continuation. onResponse resumes with the body when the status is successful. It
 * fails with a null-body error when that body is missing, and with an HttpException when the
 * status is not successful. onFailure passes the throwable through unchanged. onComplete resumes
 * with the task result, cancels the continuation when the task was canceled without an exception,
 * or fails with the task's exception.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.lang.reflect.Method
import retrofit2.HttpException

class CallContinuationCallback<T>(
    private val continuation: CancellableContinuation<T?>
) : ResponseCallback, OnCompleteListener<T> {

    override fun onResponse(call: HttpCall, response: ResponseWrapper) {
        //判断一个网络请求是否成功返回的标准 http 里面
        val isSuccessful = response.rawResponse.isSuccessful
        if (isSuccessful) {
            //response.body() 解析后的数据
            val body = response.body
            if (body == null) {
                // The body was declared non-null, so report which service method returned null
                val invocation = InvocationTag::class.java.cast(call.request().tags[InvocationTag::class.java])!!
                val method: Method = invocation.method
                val declaringClass = method.declaringClass
                val message = "Response from " + declaringClass.name + "." + method.name +
                    " was null but response body type was declared as non-null"
                continuation.resumeWith(
                    Result.failure(
                        KotlinNullPointerException(message)
                    )
                )
                return
            }
            //将数据回调
            @Suppress("UNCHECKED_CAST")
            continuation.resumeWith(
                Result.success(
                    body as T?
                )
            )
        } else {
            // A non-successful status resumes with an HttpException built from the response
            // wrapper.
            continuation.resumeWith(
                Result.failure(
                    HttpException(
                        response
                    )
                )
            )
        }
    }

    override fun onFailure(call: HttpCall, t: Throwable) {
        continuation.resumeWith(
            Result.failure(
                t
            )
        )
    }


    override fun onComplete(task: Task<T>) {
        val exception = task.exception
        if (exception == null) {
            // Cancellation is checked only when there is no exception. A canceled task that also
            // has an exception fails with that exception instead.
            if (task.isCanceled) {
                ContinuationHelper.cancel(continuation)
                return
            }
            continuation.resumeWith(
                Result.success(
                    task.result
                )
            )
            return
        }
        continuation.resumeWith(
            Result.failure(
                exception
            )
        )
    }
}
