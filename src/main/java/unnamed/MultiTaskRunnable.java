/*
 * Runs one of fourteen unrelated jobs, chosen by taskId in run(), with inputs held in the untyped
 * target, arg1 and arg2 fields and cast to whatever that case expects, so a caller must pair each
 * id with objects of the matching types or run() throws ClassCastException. The jobs cover
 * delivering download progress, switching WorkManager constraint proxy receivers on or off,
 * compressing an image and reporting through a Handler, acting on the outcome of work futures,
 * saving an image to the gallery, and billing timeouts and tasks. Ids 0 to 12 have their own cases
 * and every other id runs the default billing task.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.google.android.gms.internal.play_billing.zzjd;
import com.google.common.util.concurrent.ListenableFuture;
import com.caltevio.mobile.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class MultiTaskRunnable implements Runnable {
    /**
     * The meaning and type of arg1, arg2 and target depend only on taskId; the fields are public
     * and not final, so they can be set after construction.
     */
    public Object arg1;
    public Object arg2;
    public Object target;
    public final int taskId;

    public MultiTaskRunnable(Object target, int taskId, Object arg1, Object arg2) {
        this.taskId = taskId;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        Object result = null;
        switch (taskId) {
            case 0:
                {
                    DownloadProgress response = (DownloadProgress) arg1;
                    DownloadProgressListener listener = (DownloadProgressListener) arg2;
                    DownloadRequest request = (DownloadRequest) target;
                    // A cancelled request is finished with a message instead of being delivered;
                    // with no listener the progress is dropped silently.
                    if (request.canceled.get()) {
                        request.finish("Canceled in delivery runnable");
                    } else {
                        if (listener != null) {
                            Log.d("s91", "On progress delivery " + response);
                            listener.onProgress(response);
                        }
                    }
                    break;
                }
            case 1:
                {
                    // The pending result is finished in the finally block, so the broadcast is
                    // completed even when logging or a component toggle throws; the break inside
                    // the try still runs it.
                    BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) arg2;
                    Context context = (Context) arg1;
                    Intent intent = (Intent) target;
                    try {
                        // Each missing extra reads as false, which disables that proxy receiver.
                        boolean batteryNotLowProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                        boolean batteryChargingProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                        boolean storageNotLowProxyEnabled = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                        boolean networkStateProxyEnabled = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                        TagLogger.get().debug(ConstraintProxyUpdateReceiver.a, "Updating proxies: BatteryNotLowProxy enabled (" + batteryNotLowProxyEnabled + "), BatteryChargingProxy enabled (" + batteryChargingProxyEnabled + "), StorageNotLowProxy (" + storageNotLowProxyEnabled + "), NetworkStateProxy enabled (" + networkStateProxyEnabled + ")");
                        ComponentStateHelper.setComponentEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, batteryNotLowProxyEnabled);
                        ComponentStateHelper.setComponentEnabled(context, ConstraintProxy$BatteryChargingProxy.class, batteryChargingProxyEnabled);
                        ComponentStateHelper.setComponentEnabled(context, ConstraintProxy$StorageNotLowProxy.class, storageNotLowProxyEnabled);
                        ComponentStateHelper.setComponentEnabled(context, ConstraintProxy$NetworkStateProxy.class, networkStateProxyEnabled);
                        break;
                    } finally {
                        pendingResult.finish();
                    }
                }
            case 2:
                {
                    CompressSource task = (CompressSource) arg1;
                    ImageCompressor callback = (ImageCompressor) arg2;
                    Handler mHandler = callback.handler;
                    try {
                        // Message 1 goes out before compression starts; success then sends 0 with
                        // the task index, output file and source path, and any Exception sends 2
                        // with the index and path.
                        mHandler.sendMessage(mHandler.obtainMessage(1));
                        File outFile;
                        try {
                            // clearCache runs whether compress returns or throws, so the task
                            // object must also implement CompressCacheCleaner; a throw from either
                            // still reaches the catch below and sends message 2.
                            outFile = callback.compress((Context) target, task);
                        } finally {
                            ((CompressCacheCleaner) task).clearCache();
                        }
                        Message message2 = mHandler.obtainMessage(0);
                        message2.arg1 = task.getIndex();
                        message2.obj = outFile;
                        Bundle bundle = new Bundle();
                        bundle.putString("source", task.getPath());
                        message2.setData(bundle);
                        mHandler.sendMessage(message2);
                    } catch (Exception e) {
                        Message message = mHandler.obtainMessage(2);
                        message.arg1 = task.getIndex();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("source", task.getPath());
                        message.setData(bundle2);
                        mHandler.sendMessage(message);
                    }
                    break;
                }
            case 3:
                // If the future is interrupted or fails, canExecute keeps its default true, so
                // onExecuted is still called and reports the task as executable.
                boolean canExecute = true;
                try {
                    canExecute = (Boolean) ((ListenableFuture) arg2).get();
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                }
                ((SchedulerHandle) target).onExecuted((String) arg1, canExecute);
                break;
            case 4:
                // Any Exception from call() becomes a null result, which is still posted to the
                // Handler in arg2, wrapped with the consumer in a BackgroundTaskRunnable.
                try {
                    result = ((ResultCallable) target).call();
                } catch (Exception e) {
                    result = null;
                }
                ValueConsumer consumer = (ValueConsumer) arg1;
                ((Handler) arg2).post(new BackgroundTaskRunnable(20, consumer, result));
                break;
            // Hands the id in arg1 and the spec processor in arg2 to the controller's processor.
            case 5:
                ((WorkController) target).processor.startWork((String) arg1, (WorkSpecProcessor) arg2);
                break;
            case 6:
                // Looks up the spec by the id in arg1; nothing changes when it is absent or has no
                // constraints.
                WorkSpec currentSpec = ((WorkDatabase) target).g().i((String) arg1);
                if (currentSpec != null && currentSpec.hasConstraints()) {
                    Object lock = ((WorkConstraintTracker) arg2).lock;
                    // Under the tracker's lock the spec is mapped by id, appended to
                    // constrainedSpecs, and the whole list is passed to replace, so the map, list
                    // and tracker change together for other holders of the lock.
                    synchronized (lock) {
                        ((WorkConstraintTracker) arg2).specsById.put((String) arg1, currentSpec);
                        ((WorkConstraintTracker) arg2).constrainedSpecs.add(currentSpec);
                        ((WorkConstraintTracker) arg2).constraintsTracker.replace(((WorkConstraintTracker) arg2).constrainedSpecs);
                    }
                    break;
                }
                break;
            case 7:
                androidx.work.impl.utils.futures.b future = (androidx.work.impl.utils.futures.b) arg1;
                WorkerParams params = (WorkerParams) arg2;
                // Blocks until the target future completes; if it fails or is cancelled, the
                // Throwable goes to future.i and the worker is never started.
                try {
                    ((androidx.work.impl.utils.futures.b) target).get();
                    TagLogger.get().debug(WorkerParams.TAG, "Starting work for " + params.workSpec.workerClassName);
                    // The worker's future is kept on params before being passed to future.j.
                    ListenableFuture workFuture = params.worker.startWork();
                    params.workerFuture = workFuture;
                    future.j(workFuture);
                } catch (Throwable theThrowable) {
                    future.i(theThrowable);
                }
                break;
            case 8:
                String workDescription = (String) arg1;
                WorkerParams params2 = (WorkerParams) arg2;
                try {
                    Exception failure;
                    try {
                        // Blocks for the worker's result: a null result is logged as an error and
                        // leaves params2.result unchanged, while a non-null one is stored.
                        WorkResult result2 = (WorkResult) ((androidx.work.impl.utils.futures.b) target).get();
                        if (result2 == null) {
                            TagLogger.get().error(WorkerParams.TAG, params2.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                        } else {
                            TagLogger.get().debug(WorkerParams.TAG, String.format("%s returned a %s result.", params2.workSpec.workerClassName, result2));
                            params2.result = result2;
                        }
                        break;
                    } catch (CancellationException e) {
                        // Cancellation is logged at info level only, while interruption or an
                        // execution failure falls through to the error log below.
                        TagLogger.get().info(WorkerParams.TAG, workDescription + " was cancelled", e);
                        break;
                    } catch (InterruptedException e) {
                        failure = e;
                    } catch (ExecutionException e) {
                        failure = e;
                    }
                    TagLogger.get().error(WorkerParams.TAG, workDescription + " failed because it threw an exception/error", failure);
                } finally {
                    // Runs on every path, including the breaks inside the try.
                    params2.onWorkFinished();
                }
                break;
            case 9:
                {
                    PopupImageLoader loader = (PopupImageLoader) target;
                    Context context = (Context) arg1;
                    Object source = arg2;
                    ((GlideImageLoader) loader).getClass();
                    File file;
                    try {
                        // Waits on get() for the file from the request chain built from source;
                        // any failure prints the trace and leaves the file null, which shows the
                        // not-exist toast.
                        file = (File) com.bumptech.glide.a.d(context).f().V(source).Z().get();
                    } catch (Exception e) {
                        e.printStackTrace();
                        file = null;
                    }
                    if (file == null) {
                        PopupUtils.showToast(context, context.getString(R.string.xpopup_image_not_exist));
                    } else {
                        try {
                            // The copy goes to a folder named after the package inside the public
                            // DCIM directory, created if missing.
                            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                                    context.getPackageName());
                            if (!directory.exists()) {
                                directory.mkdirs();
                            }
                            // Named by the current time in milliseconds plus the extension that
                            // getImageType reports for the source file.
                            File savedFile = new File(directory, System.currentTimeMillis() + "." + PopupUtils.getImageType(file));
                            // Before API 29 the file is written directly and a media-scan
                            // broadcast announces it; from 29 on the image goes through MediaStore
                            // instead.
                            if (Build.VERSION.SDK_INT < 29) {
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                // An existing file of the same name is deleted first so the copy
                                // starts from an empty file.
                                savedFile.createNewFile();
                                try (OutputStream stream = new FileOutputStream(savedFile)) {
                                    PopupUtils.writeStream(stream, new FileInputStream(file));
                                }
                                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                intent.setData(Uri.parse("file://" + savedFile.getAbsolutePath()));
                                context.sendBroadcast(intent);
                            } else {
                                ContentValues values = new ContentValues();
                                values.put("_display_name", savedFile.getName());
                                values.put("mime_type", "image/*");
                                // Uses the external images collection when external storage is
                                // mounted, otherwise the internal one.
                                Uri collection = Environment.getExternalStorageState().equals("mounted")
                                        ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                                values.put("relative_path", Environment.DIRECTORY_DCIM + "/" + context.getPackageName());
                                // is_pending 1 marks the row as still being written until it is
                                // reset to 0 after the copy.
                                values.put("is_pending", Integer.valueOf(1));
                                Uri itemUri = context.getContentResolver().insert(collection, values);
                                // A failed insert shows the save-failed toast and returns at once.
                                if (itemUri == null) {
                                    PopupUtils.showToast(context, context.getString(R.string.xpopup_saved_fail));
                                    return;
                                }
                                ContentResolver contentResolver = context.getContentResolver();
                                try (OutputStream stream = contentResolver.openOutputStream(itemUri)) {
                                    PopupUtils.writeStream(stream, new FileInputStream(file));
                                }
                                values.clear();
                                values.put("is_pending", Integer.valueOf(0));
                                contentResolver.update(itemUri, values, null, null);
                            }
                            // Shown for both paths; any Exception on the way prints its trace and
                            // shows the save-failed toast instead.
                            PopupUtils.showToast(context, context.getString(R.string.xpopup_saved_to_gallery));
                        } catch (Exception e) {
                            e.printStackTrace();
                            PopupUtils.showToast(context, context.getString(R.string.xpopup_saved_fail));
                        }
                    }
                    break;
                }
            case 10:
                {
                    BillingClient billingClient = (BillingClient) target;
                    ResultHandler resultHandler = (ResultHandler) arg1;
                    CompressEngine engine = (CompressEngine) arg2;
                    // Logs event 4 with the service-timeout details and the async-timeout event,
                    // then reports those same details with the engine's payload to the result
                    // handler.
                    zzjd eventToUse = zzjd.EXECUTE_ASYNC_TIMEOUT;
                    BillingDetails details = BillingConstants.SERVICE_TIMEOUT;
                    billingClient.logBillingEvent(4, details, eventToUse);
                    resultHandler.onResult(details, engine.payload);
                    break;
                }
            case 11:
                // Cases 11, 12 and the default pass target and both args to static
                // BillingTaskRunner methods.
                BillingTaskRunner.runCallbackTask((BillingTaskRunner) target, (MultiCallbackAdapter) arg1, (BillingResponseListener) arg2);
                break;
            case 12:
                BillingTaskRunner.runResultTask((BillingTaskRunner) target, (CompressEngine) arg1, (ResultHandler) arg2);
                break;
            // Reached for taskId 13 and every id not matched above, including negative ones.
            default:
                BillingTaskRunner.runBillingTask((BillingTaskRunner) target, (CompressEngine) arg1, (BillingCallback) arg2);
                break;
        }
    }

    /**
     * Takes the same fields in a different order; flag is ignored.
     */
    public MultiTaskRunnable(Object arg2, Object target, Object arg1, int taskId, boolean flag) {
        this.taskId = taskId;
        this.arg2 = arg2;
        this.target = target;
        this.arg1 = arg1;
    }

    /**
     * Fixes taskId at 0 for progress delivery.
     */
    public MultiTaskRunnable(DownloadRequest request, DownloadProgressListener listener, DownloadProgress response) {
        taskId = 0;
        this.target = request;
        this.arg2 = listener;
        this.arg1 = response;
    }

    /**
     * Fixes taskId at 4 and leaves every other field null, so target, arg1 and arg2 must be
     * assigned before run().
     */
    public MultiTaskRunnable() {
        taskId = 4;
    }
}
