/*
 * Exports locally stored messages to a text file and imports such a file back into the local
 * database, one migration at a time. The public entry points check mode, login and arguments on
 * the calling thread, set the shared migrating and cancelled flags, then post the work to a single
 * lazily created handler. Export writes a MigrationIndex line followed by one MessageCodec line
 * per message. Import reads that index, decodes the remaining lines and saves them in batches,
 * skipping UUIDs already stored. Progress and the final result go back through the ReplyHandle
 * created for each call, and the finish methods clear migrating.
 */
package com.netease.nimlib.v2.service;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.nimlib.AccountManager;
import com.netease.nimlib.concurrent.handler.HandlerFactory;
import com.netease.nimlib.event.EventDispatcher;
import com.netease.nimlib.event.ReplyHandle;
import com.netease.nimlib.log.cache.facade.LogFacade;
import com.netease.nimlib.migration.MessageCodec;
import com.netease.nimlib.migration.index.MigrationIndex;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.v2.V2NIMErrorCode;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMProgressCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.utility.V2NIMUtilityService;
import com.netease.nimlib.sdk.v2.utility.option.V2NIMExportMessageOption;
import com.netease.nimlib.sdk.v2.utility.option.V2NIMImportMessageOption;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.DataUtils;
import com.netease.nimlib.util.storage.PathUtils;
import com.netease.nimlib.util.storage.StorageType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * V2历史消息迁移
 *
 */
public class MessageMigrationService extends V2ServiceBase implements V2NIMUtilityService {

    private static final String TAG = "V2NIMUtilityService";

    /**
     * 单次从DB中读取消息的数量
     */
    private static final int BATCH_SIZE = 100;

    /**
     * 消息迁移时有效的消息类型
     */
    private final static int[] messageTypes = new int[]{0, 1, 2, 3, 6, 100};

    /**
     * Created once by initHandler and shared by every export and import, so posted tasks run one
     * after another on the handler's looper thread.
     */
    private Handler handler;

    /**
     * Set on the calling thread just before a task is posted, and cleared only by finishWithError,
     * finishSuccess and finishExportWithPath. Every exit path of doExport and doImport ends in one
     * of these, so a new migration is refused until the current one has replied.
     */
    private volatile boolean migrating = false; // 是否有迁移任务正在执行

    /**
     * Polled by the export and import loops once per page or line. It is reset to false at each
     * start, so a cancel issued while idle does not abort the next task.
     */
    private volatile boolean cancelled = false;

    /**
     * Leaves migrating set; the running task clears it when it sees cancelled at its next loop
     * check and finishes, so a new task cannot start until then.
     */
    @Override
    public void cancelMigrateMessages() {
        cancelled = true;
        LogFacade.logVerbose(TAG, "cancelMigrateMessages called");
    }

    @Override
    public void exportMessagesToPath(V2NIMExportMessageOption option, V2NIMSuccessCallback<String> callback,
            V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        // A failed check has already reported its own error, so this only returns.
        if (!checkV2AndLogin("exportMessagesToPath")) {
            return;
        }
        if (option == null) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "option is null");
            return;
        }
        // Checked before createReply, so a rejected call reports through reportError and leaves
        // the running task's handle and flags untouched.
        if (migrating) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(), "another migrate task is running");
            return;
        }

        // The handle is created here on the calling thread, before the post. Every later progress
        // and finish call on the worker uses this handle.
        ReplyHandle handle = createReply();
        migrating = true;
        cancelled = false;
        initHandler();
        handler.post(() -> runExport(option, handle, callback, failureCallback, progressCallback));
    }

    @Override
    public void importMessagesFromPath(V2NIMImportMessageOption option, V2NIMSuccessCallback<Void> callback,
            V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        if (!checkV2AndLogin("importMessagesFromPath")) {
            return;
        }
        if (option == null || TextUtils.isEmpty(option.getPath())) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(), "option or path is null");
            return;
        }
        if (migrating) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_MISUSE.getCode(), "another migrate task is running");
            return;
        }

        // A missing file is reported here, before any task starts. Read failures that happen later
        // go through doImport's error path instead.
        File importFile = new File(option.getPath());
        if (!importFile.exists()) {
            reportError(V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getCode(), "import file not exists");
            return;
        }

        ReplyHandle handle = createReply();
        migrating = true;
        cancelled = false;
        initHandler();
        handler.post(() -> runImport(importFile, handle, callback, failureCallback, progressCallback));
    }

    private void runExport(V2NIMExportMessageOption option, ReplyHandle handle, V2NIMSuccessCallback<String> callback,
            V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        doExport(option, handle, callback, failureCallback, progressCallback);
    }

    private void runImport(File file, ReplyHandle handle, V2NIMSuccessCallback<Void> callback,
            V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        doImport(file, handle, callback, failureCallback, progressCallback);
    }

    private void doExport(V2NIMExportMessageOption option, ReplyHandle handle, V2NIMSuccessCallback<String> callback,
            V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        try {
            // Counts only messages with success status and one of the types in messageTypes. This
            // count becomes the index total and the progress denominator. A count of zero ends the
            // task with RESOURCE_NOT_EXIST before any file is created.
            int msgCount = MsgDBHelper.countMessageByTypesAndStatus(messageTypes, MsgStatusEnum.success.getValue());
            if (msgCount <= 0) {
                finishWithError(handle, V2NIMErrorCode.V2NIM_ERROR_CODE_RESOURCE_NOT_EXIST.getCode(),
                        "no messages to export");
                return;
            }
            LogFacade.logVerbose(TAG, "exportMessagesToPath: msgCount=" + msgCount);

            File exportFile;
            String path = option.getPath();
            // Without a caller-given path, the file is named historyMessage and placed in the
            // SDK's nim_sdk file directory, which is created if it is absent.
            if (TextUtils.isEmpty(path)) {
                String dir = PathUtils.getDirectory("nim_sdk", StorageType.TYPE_FILE);
                File parentDir = new File(dir);
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                exportFile = new File(parentDir, "historyMessage");
            } else {
                exportFile = new File(path);
            }
            // Any existing file at the target is removed first, and missing parent directories are
            // created for a caller-given path.
            if (exportFile.exists()) {
                exportFile.delete();
            }
            File parent = exportFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            exportToFile(msgCount, exportFile, handle, progressCallback);
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(TAG, "exportMessagesToPath error", e);
            finishWithError(handle, V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_WRITE_FAILED.getCode(),
                    "export failed: " + e.getMessage());
        }
    }

    /**
     * Writes the index line, then pages through stored messages BATCH_SIZE rows at a time, filters
     * each page and appends the encoded messages. On cancel or error, the partial file is deleted
     * before the reply.
     */
    private void exportToFile(int totalCount, File exportFile, ReplyHandle handle,
            V2NIMProgressCallback progressCallback) {
        try (FileOutputStream fos = new FileOutputStream(exportFile);
                OutputStreamWriter writer = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
                BufferedWriter bw = new BufferedWriter(writer)) {
            MigrationIndex info = new MigrationIndex(totalCount);
            bw.write(info.toLine());
            bw.newLine();
            boolean dropped = false;
            int offset = 0;
            int lastProgress = 0;
            int totalExport = 0;
            // Each pass assumes it is reading the last page, and only a full page of BATCH_SIZE
            // rows keeps the loop going; pages of 100, 100 and 37 rows take three passes. A full
            // page that filters down to nothing still moves on to the next page, while an empty
            // page ends the loop.
            while (!dropped) {
                if (cancelled) {
                    deleteFiles(exportFile);
                    finishWithError(handle, V2NIMErrorCode.V2NIM_ERROR_CODE_CANCELLED.getCode(), "export cancelled");
                    return;
                }
                dropped = true;
                ArrayList<IMMessage> array = CollectionUtils.mapToArrayList(
                        MsgDBHelper.queryMessageByPage(BATCH_SIZE, offset, true),
                        MessageMigrationService::toIMMessage);
                // The offset advances by the raw page size, not by the filtered count, because it
                // indexes database rows.
                offset += BATCH_SIZE;
                if (array.size() >= BATCH_SIZE) {
                    dropped = false;
                }
                if (DataUtils.isEmpty(array)) {
                    continue;
                }
                array = filterExportable(array);
                if (DataUtils.isEmpty(array)) {
                    continue;
                }
                writeMessages(array, bw);
                totalExport += array.size();
                // Progress counts written messages against the success-type total. It is reported
                // when it has risen by more than 5 points since the last report, or when it
                // reaches 100. With totalCount 5000 and full pages, 2 and 4 are skipped and 6 is
                // reported.
                int progress = totalExport * 100 / totalCount;
                if (progress - lastProgress > 5 || progress >= 100) {
                    lastProgress = Math.min(progress, 100);
                    notifyProgress(handle, progressCallback, lastProgress);
                }
            }
            bw.flush();
            finishExportWithPath(handle, exportFile.getAbsolutePath());
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(TAG, "processExport error", e);
            deleteFiles(exportFile);
            finishWithError(handle, V2NIMErrorCode.V2NIM_ERROR_CODE_FILE_WRITE_FAILED.getCode(),
                    "export failed: " + e.getMessage());
        }
    }

    /**
     * Identity mapper that widens each IMMessageImpl from the page query to IMMessage for
     * mapToArrayList.
     */
    private static IMMessage toIMMessage(IMMessageImpl message) {
        return message;
    }

    /**
     * Removes, in place, every message whose status is not success or whose type is outside the
     * set, and returns the same list. The cast needs every element to be an IMMessageImpl, as
     * toIMMessage produces. The type set repeats messageTypes, which the index count uses, so a
     * change must be made in both places.
     */
    private ArrayList<IMMessage> filterExportable(ArrayList<IMMessage> source) {
        Iterator<IMMessage> removeIterator = source.iterator();
        while (removeIterator.hasNext()) {
            IMMessageImpl message = (IMMessageImpl) removeIterator.next();
            int type = message.getMsgType().getValue();
            if (message.getStatus() != MsgStatusEnum.success ||
                    (type != 0 &&
                            type != 1 &&
                            type != 2 &&
                            type != 3 &&
                            type != 6 &&
                            type != 100)) {
                removeIterator.remove();
            }
        }
        return source;
    }

    private void writeMessages(ArrayList<IMMessage> msgList, BufferedWriter bw) throws Exception {
        for (IMMessage message : msgList) {
            String encode = MessageCodec.encodeMessage(message, AccountManager.getMessageContext());
            // Messages the codec cannot encode are skipped, so the file may hold fewer message
            // lines than the index total.
            if (TextUtils.isEmpty(encode)) {
                continue;
            }
            bw.write(encode);
            bw.newLine();
        }
    }

    /**
     * Any exception escaping importFromFile is reported as DATABASE_WRITE_FAILED, which also
     * clears migrating.
     */
    private void doImport(File file, ReplyHandle handle, V2NIMSuccessCallback<Void> callback,
            V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        try {
            importFromFile(file, handle, callback, failureCallback, progressCallback);
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(TAG, "importMessagesFromPath error", e);
            finishWithError(handle, V2NIMErrorCode.V2NIM_ERROR_CODE_DATABASE_WRITE_FAILED.getCode(),
                    "import failed: " + e.getMessage());
        }
    }

    private void importFromFile(File file, ReplyHandle handle, V2NIMSuccessCallback<Void> callback,
            V2NIMFailureCallback failureCallback, V2NIMProgressCallback progressCallback) {
        try (FileInputStream fis = new FileInputStream(file);
                InputStreamReader reader = new InputStreamReader(fis, StandardCharsets.UTF_8);
                BufferedReader br = new BufferedReader(reader)) {
            ArrayList<IMMessageImpl> tempList = new ArrayList<>(BATCH_SIZE);

            // The first line must be a MigrationIndex as written by export. An empty first line,
            // or an index that reports itself invalid, ends the task before anything is saved.
            String line = br.readLine();
            if (TextUtils.isEmpty(line)) {
                finishWithError(handle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        "invalid file format: empty index");
                return;
            }
            MigrationIndex indexInfo = new MigrationIndex(line);
            if (indexInfo.isInvalid()) {
                finishWithError(handle, V2NIMErrorCode.V2NIM_ERROR_CODE_INVALID_PARAMETER.getCode(),
                        "invalid file format: invalid index info");
                return;
            }

            // realyCount counts successfully decoded lines and drives progress. saveCount counts
            // rows actually inserted after duplicates are removed, so it can be lower.
            int totalCount = indexInfo.getTotalCount();
            int saveCount = 0;
            int realyCount = 0;
            int lastProgress = 0;
            while ((line = br.readLine()) != null) {
                // On cancel, batches already saved stay in the database, and decoded messages
                // still waiting in tempList are dropped.
                if (cancelled) {
                    finishWithError(handle, V2NIMErrorCode.V2NIM_ERROR_CODE_CANCELLED.getCode(), "import cancelled");
                    return;
                }
                // Lines that decode to null are skipped and do not count toward progress.
                IMMessageImpl messageImpl = MessageCodec.decodeMessage(line, AccountManager.getMessageContext());
                if (messageImpl != null) {
                    realyCount++;
                    tempList.add(messageImpl);
                }
                // A batch is saved once BATCH_SIZE messages have been decoded. Progress follows
                // the same more-than-5-points-or-100 rule as export; for example, 300 decoded of
                // 1000 gives 30.
                if (tempList.size() < BATCH_SIZE) {
                    continue;
                }
                saveCount += saveNewMessages(tempList);
                int progress = realyCount * 100 / totalCount;
                if (progress - lastProgress > 5 || progress >= 100) {
                    lastProgress = Math.min(progress, 100);
                    notifyProgress(handle, progressCallback, lastProgress);
                }
            }
            // The trailing partial batch is saved after the loop, and its progress is reported
            // without the 5-point threshold.
            if (!tempList.isEmpty()) {
                saveCount += saveNewMessages(tempList);
                int progress = realyCount * 100 / totalCount;
                notifyProgress(handle, progressCallback, Math.min(progress, 100));
            }
            LogFacade.logVerbose(TAG, "import done, totalCount=" + totalCount
                    + ", reallyCount=" + realyCount
                    + ", saveCount=" + saveCount);
            finishSuccess(handle);
        } catch (Exception e) {
            LogFacade.logErrorWithThrowable(TAG, "processImport error", e);
            finishWithError(handle, V2NIMErrorCode.V2NIM_ERROR_CODE_DATABASE_WRITE_FAILED.getCode(),
                    "import failed: " + e.getMessage());
        }
    }

    /**
     * Looks up which UUIDs in the batch already exist in the database, drops those messages, saves
     * the rest and returns how many were saved. The list is cleared afterwards because the caller
     * reuses it as the buffer for the next batch.
     */
    private int saveNewMessages(ArrayList<IMMessageImpl> tempList) {
        // Filter duplicate
        Set<String> existUuids = MsgDBHelper.queryExistUuidsByMsgList(tempList);
        if (!existUuids.isEmpty()) {
            Iterator<IMMessageImpl> iterator = tempList.iterator();
            while (iterator.hasNext()) {
                IMMessageImpl message = iterator.next();
                if (existUuids.contains(message.getUuid())) {
                    iterator.remove();
                }
            }
        }
        int count = tempList.size();
        if (count > 0) {
            MsgDBHelper.saveMessages(tempList);
        }
        tempList.clear();
        return count;
    }

    /**
     * Progress is posted through EventDispatcher together with the call's reply handle, not
     * invoked directly on the worker thread. A null callback is ignored.
     */
    private void notifyProgress(ReplyHandle handle, V2NIMProgressCallback progressCallback, int progress) {
        if (progressCallback == null) {
            return;
        }
        EventDispatcher.post(new Runnable() {
            @Override
            public void run() {
                progressCallback.onProgress(progress);
            }
        }, handle);
    }

    /**
     * Each finish method clears migrating before replying, so a caller reacting to the reply can
     * start a new migration.
     */
    private void finishWithError(ReplyHandle handle, int code, String msg) {
        migrating = false;
        handle.setError(code, msg).reply();
    }

    private void finishSuccess(ReplyHandle handle) {
        migrating = false;
        handle.setResultCode(200).reply();
    }

    private void finishExportWithPath(ReplyHandle handle, String path) {
        migrating = false;
        handle.setResultCode(200).setResult(path).reply();
    }

    /**
     * Null or absent files are skipped, and delete results are not checked.
     */
    private void deleteFiles(File... files) {
        for (File file : files) {
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one handler.
     */
    private synchronized void initHandler() {
        if (handler == null) {
            handler = HandlerFactory.getInstance().createHandler("MsgMigration");
        }
    }

}
