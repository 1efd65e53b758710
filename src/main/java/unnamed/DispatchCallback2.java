/*
 * Serves several callback interfaces over one items list, whose element type depends on the
 * interface in use. As a FileCallback it reads a file laid out as a 4-byte little-endian header
 * length, a JSON header mapping names to shapes, then packed little-endian floats; it turns these
 * into TensorShape values, renames keys through RuleSet.rules and builds a RuleSet. Each
 * FileCallbackHolder in items then gets that RuleSet and its own rule file through a
 * DispatchCallback, after a download when needed.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.netease.nimlib.session.MsgDBHelperB;
import com.caltevio.mobile.room.avroom.widget.msg.MessageView;
import com.caltevio.mobile.ui.home.dynamic.activity.VoiceGroupDetailActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchCallback2 implements TabLayoutMediator.TabConfigurationStrategy, FileCallback, com.netease.nimlib.o.f.a, ImageItemClickListener, com.netease.nimlib.o.f.b {
    public final int mode;
    public final ArrayList items;

    public DispatchCallback2(int mode, ArrayList items) {
        this.mode = mode;
        this.items = items;
    }

    @Override // unnamed.FileCallback
    public final void onFileReady(File file) {
        HashMap ruleMapping = RuleSet.rules;
        HashMap<String, TensorShape> hashMap = null;
        // When CrashReporter lists RoomLogger in preparedClass, parsing is skipped, hashMap stays
        // null and no holder is notified.
        if (!CrashReporter.preparedClass.contains(RoomLogger.class)) {
            try {
                InputStream fileInputStream = new FileInputStream(file);
                int available;
                byte[] bytes;
                try {
                    // The buffer is sized by available() and filled by readFully; finally closes
                    // the stream even if reading throws.
                    available = fileInputStream.available();
                    DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                    bytes = new byte[available];
                    dataInputStream.readFully(bytes);
                } finally {
                    fileInputStream.close();
                }
                // A file under 4 bytes, or shorter than its header claims, leaves hashMap null.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    // The header length is little-endian; tensor data begins right after the
                    // header, e.g. length 100 puts offset at 104.
                    int jsonLength = header.getInt();
                    int offset = jsonLength + 4;
                    if (available >= offset) {
                        String json = new String(bytes, 4, jsonLength, Charsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray names = jsonObject.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        for (int index = 0; index < length; index++) {
                            keys[index] = names.getString(index);
                        }
                        if (length > 1) {
                            // Tensors are read from the data section in sorted key order, so the
                            // file's data must follow that order.
                            Arrays.sort(keys);
                        }
                        HashMap<String, TensorShape> parsed = new HashMap<>();
                        boolean complete = true;
                        for (int index = 0; index < length; index++) {
                            String key = keys[index];
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = jsonObject.getJSONArray(key);
                            int dimensions = shapeArray.length();
                            int[] shape = new int[dimensions];
                            // count is the product of the dimensions and each float takes 4 bytes,
                            // e.g. shape [2, 3] gives count 6 and byteCount 24.
                            int count = 1;
                            for (int dim = 0; dim < dimensions; dim++) {
                                shape[dim] = shapeArray.getInt(dim);
                                count *= shape[dim];
                            }
                            int byteCount = count * 4;
                            int end = offset + byteCount;
                            // not enough bytes left for this tensor
                            if (end > available) {
                                // One tensor that runs past the end discards the whole parse, not
                                // just that key.
                                complete = false;
                                break;
                            }
                            ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            TensorShape tensorShape = new TensorShape(shape);
                            // Copies count floats from offset onward into tensorShape.data, then
                            // offset moves past them for the next key.
                            data.asFloatBuffer().get(tensorShape.data, 0, count);
                            parsed.put(key, tensorShape);
                            offset = end;
                        }
                        if (complete) {
                            hashMap = parsed;
                        }
                    }
                }
            } catch (Exception unused) {
            } catch (Throwable th) {
                // Other Throwables are reported against RoomLogger; Exceptions are dropped, and
                // either way hashMap stays null.
                CrashReporter.recordCrash(RoomLogger.class, th);
            }
        }
        HashMap renamed = null;
        if (hashMap != null) {
            renamed = new HashMap();
            Map mapping = null;
            // If RuleSet is listed in preparedClass, mapping stays null and every key keeps its
            // name from the file.
            if (!CrashReporter.preparedClass.contains(RuleSet.class)) {
                try {
                    mapping = RuleSet.rules;
                } catch (Throwable th2) {
                    CrashReporter.recordCrash(RuleSet.class, th2);
                }
            }
            for (Map.Entry<String, TensorShape> entry : hashMap.entrySet()) {
                String key = entry.getKey();
                // A mapped key takes its new name, e.g. {a: b} stores tensor a as b; a key mapped
                // to null voids the whole result, so no RuleSet is built.
                if (mapping != null && mapping.containsKey(entry.getKey())) {
                    key = (String) mapping.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
        }
        RuleSet ruleSet = null;
        if (renamed != null) {
            try {
                // If the RuleSet constructor throws an Exception, ruleSet stays null and no holder
                // is notified.
                ruleSet = new RuleSet(renamed);
            } catch (Exception unused2) {
            }
        }
        if (ruleSet != null) {
            for (Object item : items) {
                FileCallbackHolder fileCallbackHolder = (FileCallbackHolder) item;
                String join = StringUtils.appendTo(new StringBuilder().append(fileCallbackHolder.ruleId).append('_'), fileCallbackHolder.ruleName, "_rule");
                String url = fileCallbackHolder.url;
                DispatchCallback dispatchCallback = new DispatchCallback(0, fileCallbackHolder, ruleSet);
                // The file name comes from the holder's ruleId and ruleName with a '_rule' part,
                // inside RoomLogger's log directory.
                File ruleFile = new File(RoomLogger.getLogDirectory(), join);
                // A holder without a url, or whose file already exists, gets the callback at once;
                // otherwise DownloadTask2 is started with the url, the target file and that
                // callback.
                if (url == null || ruleFile.exists()) {
                    dispatchCallback.onFileReady(ruleFile);
                } else {
                    new DownloadTask2(url, ruleFile, dispatchCallback).execute(new String[0]);
                }
            }
        }
    }

    @Override // unnamed.ImageItemClickListener
    public final void onResult(ListHolder listHolder, FrameResult frameResult, int position) {
        int flag = VoiceGroupDetailActivity.defaultFlag;
        ImagePreviewHelper.showResult(frameResult, items, position, null);
    }

    @Override // com.netease.nimlib.o.f.a
    public final void callback(Object obj) {
        // Mode 2 goes to MsgDBHelperB.m and any other mode to k, each given items and the received
        // object cast to Collection.
        switch (this.mode) {
            case 2:
                MsgDBHelperB.m(this.items, (Collection) obj);
                return;
            default:
                MsgDBHelperB.k(this.items, (Collection) obj);
                return;
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int defaultTab = MessageView.defaultTab;
        // Each tab's text is the items element at its position, so here items must hold
        // CharSequence values, at least one per tab.
        tab.setText((CharSequence) items.get(position));
    }

    @Override // com.netease.nimlib.o.f.b
    public final Object transform(Object obj) {
        return com.netease.nimlib.biz.c.j.o.d(items, (com.netease.nimlib.push.packet.b.c) obj);
    }
}
