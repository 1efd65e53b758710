/*
 * Screen for composing a post with text, up to nine pictures and an optional topic. Each new pick
 * in onResult fills the adapter, queues existing files with FileBatchUploadManager and shows a
 * progress dialog. Each success callback swaps the placeholder entry in uploadList for the
 * server's info, counts up, and closes the dialog once the count reaches photoList's size.
 * Deleting a picture removes its path from the adapter, the upload queue, uploadList and photoList
 * together. A successful publish ends in showDynamicEmpty, which notifies IDynamicCore listeners
 * and finishes.
 */
package com.caltevio.mobile.ui.home.dynamic.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.qualerix.androidx.widget.AppToolBar
import com.qualerix.androidx.widget.DrawableTextView
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.dynamic.UploadSucceedInfo
import com.pelridor.xchat_core.file.FileBatchUploadManager
import com.pelridor.xchat_core.file.FileManagerCallback
import com.pelridor.xchat_core.file.UploadFailureInfo
import com.pelridor.xchat_core.user.bean.UserPhoto
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import unnamed.CacheHolder
import unnamed.DensityUtils
import unnamed.DynamicPresenter
import com.pelridor.erban.databinding.ActivityDynamicPublishBinding
import unnamed.DynamicPublishClickListener
import unnamed.IDynamicCore
import unnamed.DynamicMvpView
import unnamed.HeadwearLoader
import unnamed.MediaAdapter
import unnamed.StringFormatUtils
import unnamed.ToastUtils

/**
 * 添加动态
 */
@CreatePresenter(DynamicPresenter::class)
class DynamicPublishActivity : BaseMvpActivity<DynamicMvpView, DynamicPresenter>(),
    DynamicMvpView, FileManagerCallback, OnResultCallbackListener<LocalMedia?> {
    lateinit var binding: ActivityDynamicPublishBinding
    private lateinit var dtPublish : DrawableTextView
    lateinit var adapter: MediaAdapter
    lateinit var etContent : EditText
    /**
     * Null until the first pick. It holds only the files actually queued, and its size is the
     * number of successes the dialog waits for.
     */
    private var photoList: MutableList<UserPhoto?>? = null
    /**
     * 0 means no topic. It is set from the launching intent or from the topic list's result.
     */
    var topicId: Long = 0
    private var topicTitle: String = ""
    /**
     * Chooses which event name showDynamicEmpty sends.
     */
    private var isTopicList = false
    /**
     * Holds one entry per picked path, first with only localUrl set, then replaced by the server's
     * info when that path's upload succeeds.
     */
    private val uploadList = CopyOnWriteArrayList<UploadSucceedInfo?>()
    /**
     * Counts success callbacks since the latest onResult.
     */
    private val uploadCount = AtomicInteger(INITIAL_INDEX)
    lateinit var toolbar: AppToolBar
    private lateinit var tvTopic: TextView

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Every list is keyed by the same path, compressPath when present and otherwise realPath, so
     * all four removals hit the same picture.
     */
    private val mediaCallback = object : MediaAdapter.Callback {
        override fun onDelete(position: Int) {
            // Out-of-range positions are ignored.
            if (position in 0..<adapter.data.size) {
                val media: LocalMedia? = adapter.data[position]
                if (media != null) {
                    // 拿路径
                    val filePath =
                        if (!media.compressPath.isNullOrEmpty()) media.compressPath else media.realPath
                    adapter.data.remove(media)

                    // 取消上传队列
                    FileBatchUploadManager.newInstance().removeUploadQueue(filePath)

                    // 同步删除 uploadList 里对应的记录
                    uploadList.removeIf { info -> info!!.localUrl == filePath }

                    // 同步删除 path 里对应的记录
                    photoList!!.removeIf { info -> info!!.photoUrl == filePath }

                    // 刷新 UI
                    adapter.notifyDataSetChanged()
                    binding.recycler.requestLayout()
                }
            }
        }
    }

    override fun showLoading(view: View?) = Unit
    override fun showDynamicEmpty() {
        ToastUtils.showToastRes(R.string.s_operate_successfully, 0)
        // A post started from a topic list gets its own event name, so listeners can tell the two
        // apart.
        val event = if (isTopicList) {
            "onDynamicPublishTopic"
        } else {
            "onDynamicPublish"
        }
        CacheHolder.notifyListeners(IDynamicCore::class.java, event)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicPublishBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        dtPublish = findViewById(R.id.dt_publish)
        val llTopic = findViewById<LinearLayout>(R.id.ll_topic)
        etContent = findViewById(R.id.et_content)
        toolbar = findViewById(R.id.toolbar)
        tvTopic = findViewById(R.id.tv_topic)
        adapter = MediaAdapter(this, mediaCallback)
        // Matches the nine-picture limit the adapter enforces.
        adapter.selectMax = 9
        // Four pictures a row, as the spacing decoration below lays them out.
        binding.recycler.setLayoutManager(GridLayoutManager(this, 4))
        binding.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtils.dpToPx(8),
                false
            )
        )
        binding.recycler.setAdapter(adapter)

        // Missing extras fall back to no topic list, topic 0 and an empty title.
        isTopicList = intent.getBooleanExtra("IS_TOPIC_LIST", false)
        topicId = intent.getLongExtra("TOPIC_ID", 0)
        topicTitle = intent.getStringExtra("TOPIC_TITLE") ?: ""

        back(toolbar)
        HeadwearLoader.adjustBackIcon(toolbar.ivLeft)
        // An empty title shows a prompt to pick a topic instead.
        tvTopic.text = if (StringFormatUtils.isNotEmpty(
                topicTitle
            )
        ) topicTitle else this.getString(
            R.string.s_please_select_todays_hot_topic
        )
        // Registered here and unregistered in onDestroy, so upload results reach only a live
        // screen.
        FileBatchUploadManager.newInstance().registerFileManagerCallback(this, this)

        dtPublish.setOnClickListener(
            DynamicPublishClickListener(this))

        // The topic list marks the topic chosen so far and answers with the chosen topic's id and title.
        tvTopic.setOnClickListener { topicLauncher.launch(Intent(this, DynamicTopicSelectListActivity::class.java).putExtra("TOPIC_ID", topicId)) }
    }

    /**
     * Declared as a property so it is registered before the activity starts, as the result API
     * requires. A cancelled result or one without data leaves the topic unchanged. A result
     * missing its title sets the label to empty text.
     */
    private val topicLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            topicId = data.getLongExtra("TOPIC_ID", 0)
            topicTitle = data.getStringExtra("TOPIC_TITLE") ?: ""
            tvTopic.text = topicTitle
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no callback arrives during teardown.
        FileBatchUploadManager.newInstance().unregisterFileManagerCallback(this)
        super.onDestroy()
    }

    /**
     * A new selection replaces the whole list and restarts uploadCount, but uploadList is not
     * reset, so entries from earlier picks stay.
     */
    override fun onResult(result: ArrayList<LocalMedia?>) {
        uploadCount.set(INITIAL_INDEX)
        adapter.data.clear()
        adapter.data.addAll(result.filterNotNull())
        adapter.notifyDataSetChanged()
        // The dialog is dismissed either below, when nothing was queued, or in success once every
        // queued file has reported.
        getDialogManager().showProgressDialog(getString(R.string.waiting_text), true)
        val selectedUrls = result.map {
            if (!it!!.compressPath.isNullOrEmpty()) it.compressPath else it.realPath
        }
        val gvUrls = ArrayList(selectedUrls)

        // Placeholders are added for every picked path, including files that will not be queued.
        gvUrls.forEach { url ->
            uploadList.add(UploadSucceedInfo().apply { localUrl = url })
        }
        val localImgPath = java.util.ArrayList<UserPhoto?>()
        if (gvUrls.size > 0) {
            for (i in 0 until gvUrls.size) {
                val info = UserPhoto()
                info.setPhotoUrl(gvUrls[i])
                val file = File(gvUrls[i])
                // Only existing regular files are queued and go into photoList, so the count the
                // dialog waits for matches the queued uploads.
                if (file.exists() && file.isFile) {
                    FileBatchUploadManager.newInstance().addUploadQueue(gvUrls[i])
                    localImgPath.add(info)
                }
            }
        }
        photoList = localImgPath
        // Example: picking two paths that both no longer exist queues nothing, so the dialog
        // closes at once.
        if (localImgPath.isEmpty()) {
            getDialogManager().dismissDialog()
        }
    }


    /**
     * Walks adapter.data in order and collects every uploadList entry whose localUrl equals the
     * picture's compressPath or realPath. Entries whose upload has not yet succeeded match too,
     * carrying only localUrl. distinct drops repeats, for example when earlier picks left several
     * entries for one path.
     */
    fun getMatchedUploadInfos(): List<UploadSucceedInfo> {
        val matched = mutableListOf<UploadSucceedInfo>()
        for (media in adapter.data) {
            for (info in uploadList) {
                if (media.compressPath == info!!.localUrl || media.realPath == info.localUrl) {
                    matched.add(info)
                }
            }
        }
        // 去重
        return matched.distinct()
    }

    /**
     * 文件服务器上传成功
     *
     * @param information
     */
    override fun success(information: UploadSucceedInfo?) {
        // Every entry with the same localUrl is replaced, so duplicates from repeated picks all
        // get the server info.
        if (information != null) {
            for (i in 0 until uploadList.size) {
                if (uploadList[i]!!.localUrl == information.localUrl) {
                    uploadList[i] = information
                }
            }
        }
        // The count rises even when information is null, so every callback counts toward closing
        // the dialog.
        uploadCount.incrementAndGet()
        val photos = photoList
        // The check is >= and not == so a late result from an earlier pick cannot step past the
        // target unnoticed.
        if (photos != null && uploadCount.get() >= photos.size) {
            getDialogManager().dismissDialog()
        }
    }

    /**
     * 文件服务器上传失败
     *
     * @param information
     */
    override fun failure(information: UploadFailureInfo?) = Unit

    /**
     * 取消上传
     */
    override fun onCancel() = Unit

    /**
     * Null or empty results show nothing.
     */
    override fun onCommentResult(result: String?) {
        if (StringFormatUtils.isNotEmpty(result)) ToastUtils.showToast(
            0,
            result
        )
    }
}
