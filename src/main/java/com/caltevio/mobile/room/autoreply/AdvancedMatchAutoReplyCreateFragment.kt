/*
 * Builds an auto-reply draft from optional text of up to 200 characters, up to three uploaded
 * images and one optional video, and passes it to a view model shared with the activity. Picked
 * images are uploaded one after another straight away, and each returned URL is added to
 * mediaItems, which drives the three-slot grid. The video stays local in mediaInfo until
 * actionFlow delivers SubmitDraft; it is uploaded then if it has no remote URL, and the draft is
 * created after that. ReplaceAfterUpdate and ToastError also arrive on actionFlow, while eventFlow
 * carries toasts and the close of the activity.
 */
package com.caltevio.mobile.room.autoreply

import android.text.InputFilter
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.pelridor.xchat_core.file.IFileCore
import kotlinx.coroutines.launch
import unnamed.AdvancedMatchAutoReplyCreateBinding
import unnamed.RequestResultCallback
import unnamed.ColorUtils
import unnamed.GlideImageEngine
import unnamed.GlideImageLoader
import unnamed.LocalRemoteMedia
import unnamed.MediaGridHelper
import unnamed.MediaImage
import unnamed.MediaSlot
import unnamed.ToastUtils
import unnamed.ServiceLocator
import unnamed.StringConcatUtils
import unnamed.VideoMeta
import unnamed.ViewBindingDelegate
import unnamed.ViewUtils
import java.io.File

class AdvancedMatchAutoReplyCreateFragment : BaseFragment() {
    private val binding by ViewBindingDelegate(AdvancedMatchAutoReplyCreateBinding::class.java)
    private val viewModel by activityViewModels<AdvancedMatchAutoReplyViewModel>()
    /**
     * Uploaded images in slot order, each holding its local path and returned URL; the add click,
     * selectMedia and uploadMedia each check the size so it stays at three or fewer.
     */
    private val mediaItems = arrayListOf<LocalRemoteMedia>()
    /**
     * The single video; a newly picked one has a local path and a null remoteUrl, and it is
     * uploaded only in uploadAndCreate.
     */
    private var mediaInfo: LocalRemoteMedia? = null

    private val mediaSlotAdapter by lazy {
        // The add slot opens the picker only while fewer than three images are stored.
        AdvancedMatchMediaSlotAdapter(onAddClick = {
            if (mediaItems.size < 3) {
                selectMedia()
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_advanced_match_auto_reply_create

    override fun onFindViews() {
        binding.toolBar.onBackBtnListener = View.OnClickListener { requireActivity().finish() }
        binding.etContent.filters = arrayOf(InputFilter.LengthFilter(200))
        MediaGridHelper.setupMediaGrid(binding.rvImages, mediaSlotAdapter)
        ViewUtils.setOnClick(binding.flVideo) {
            // Either branch opens the video picker, except when a video is set whose path resolves
            // to nothing; playVideo uses its argument only for that check.
            if (mediaInfo == null) {
                playVideo(null)
            } else {
                playVideo(mediaInfo?.resolvePath())
            }
        }
        ViewUtils.setOnClick(binding.ivVideoDelete) {
            mediaInfo = null
            refreshUi()
        }
        ViewUtils.setOnClick(binding.btnSubmit) {
            // At least one uploaded image is required, while the text and the video are optional.
            if (mediaItems.isEmpty()) {
                toast(R.string.advanced_match_auto_reply_media_required)
                return@setOnClick
            }
            // The draft is built from mediaItems itself, and the result of copyValid is compared
            // with the inputs: if its image count differs or its video is not equal to mediaInfo,
            // the submit is refused with the invalid-media toast.
            val draft = AdvancedMatchDraft(binding.etContent.text?.toString().orEmpty(), mediaItems, mediaInfo).copyValid()
            when {
                draft.images.size != mediaItems.size -> toast(R.string.advanced_match_auto_reply_invalid_media)
                draft.video != mediaInfo && (draft.video != null || mediaInfo != null) -> {
                    toast(R.string.advanced_match_auto_reply_invalid_media)
                }
                else -> viewModel.onCreateClicked(draft)
            }
        }
        // Fills the grid with three add slots and sets the video box before the collectors start.
        refreshMediaSlots()
        refreshUi()
        // Both collectors run in the view's lifecycle scope, so they are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Actions of any other type are ignored.
            launch { viewModel.actionFlow.collect { action -> (action as? AdvancedMatchAutoReplyAction)?.let { handleAction(it) } } }
            launch {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is AdvancedMatchAutoReplyEvent.Toast -> toast(event.messageRes)
                        AdvancedMatchAutoReplyEvent.Back -> requireActivity().finish()
                    }
                }
            }
        }
    }

    private fun handleAction(action: AdvancedMatchAutoReplyAction) {
        when (action) {
            is AdvancedMatchAutoReplyAction.SubmitDraft -> uploadAndCreate(action.draft)
            is AdvancedMatchAutoReplyAction.ReplaceAfterUpdate -> {
                binding.etContent.setText(action.draft.text)
                // The incoming draft may hold this same mediaItems list, so its images are copied
                // before the clear, which would otherwise empty them too.
                val images = action.draft.images.toList()
                mediaItems.clear()
                mediaItems.addAll(images)
                mediaInfo = action.draft.video
                refreshMediaSlots()
                refreshUi()
                // Closes the progress dialog opened in uploadAndCreate.
                dialogManager?.dismissDialog()
            }
            is AdvancedMatchAutoReplyAction.ToastError -> {
                dialogManager?.dismissDialog()
                toast(action.messageRes)
            }
            else -> Unit
        }
    }

    /** Uploads the draft's video when it is still only on the phone, then creates the reply. */
    private fun uploadAndCreate(draft: AdvancedMatchDraft) {
        dialogManager?.showProgressDialog()
        val video = draft.video
        // A draft with no video, or with a video whose remoteUrl is already set, skips the upload
        // and goes straight to createDraft.
        if (video == null || !video.remoteUrl.isNullOrEmpty()) {
            viewModel.createDraft(draft)
            return
        }
        // A missing file core is reported the same way as a failed upload.
        val core = ServiceLocator.getCore(IFileCore::class.java)
        if (core == null) {
            viewModel.onUploadFailed()
            return
        }
        core.uploadVideo(File(video.localPath), object : RequestResultCallback() {
            override fun onSuccess(result: Any?) {
                // A null or non-string result is passed on as an empty URL.
                viewModel.onVideoUploaded(draft, result as? String ?: "")
            }

            override fun onFail(code: Int, message: String?) {
                viewModel.onUploadFailed()
            }
        })
    }

    private fun refreshMediaSlots() {
        // For example, two stored images give the slots image, image, Add.
        val items = mediaItems.map { it.resolvePath() }
        // Always three slots: uploaded media first, the rest stay empty
        mediaSlotAdapter.setNewData(
            (0 until 3).mapTo(arrayListOf<MediaSlot>()) { index ->
                if (index < items.size) MediaImage(items[index]) else MediaSlot.Add
            }
        )
    }

    /**
     * Shows the cover, play and delete icons when a video exists and the add icon otherwise; the
     * add background color is cleared to 0 while a video is shown.
     */
    private fun refreshUi() {
        val item = mediaInfo
        val hasMedia = item != null
        binding.ivVideoCover.isVisible = hasMedia
        binding.ivVideoPlay.isVisible = hasMedia
        binding.ivVideoDelete.isVisible = hasMedia
        binding.ivVideoAdd.isVisible = !hasMedia
        binding.flVideo.helper.c(
            if (hasMedia) 0 else ColorUtils.getColor(requireContext(), R.color.advanced_match_auto_reply_media_add_bg)
        )
        // The cover is the local file if it exists; otherwise a remote "v.mp4" becomes
        // "v.mp4?vframe/jpg/offset/1", a URL that already has a query is used unchanged, and with
        // neither a null URL is passed to the loader.
        if (item != null) {
            // Prefer the local file; otherwise take the first frame of the remote video as cover
            val coverUrl = item.localPath.takeIf { StringConcatUtils.isFileExists(it) }
                ?: item.remoteUrl?.takeIf { it.isNotEmpty() }?.let { url ->
                    if (!url.contains("?")) url + "?vframe/jpg/offset/1" else url
                }
            GlideImageLoader.loadImageWithCurrentDrawable(binding.ivVideoCover, coverUrl)
        }
    }

    private fun selectMedia() {
        // With one image stored, remaining is 2 and the picker opens in multiple mode; with two
        // stored it opens in single mode.
        val remaining = 3 - mediaItems.size
        if (remaining <= 0) {
            toast(R.string.advanced_match_auto_reply_image_limit)
            return
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .isDisplayCamera(true)
            .setSelectionMode(if (remaining > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .setImageEngine(GlideImageEngine.instance)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The count is read again when the result arrives, and take keeps at least one
                    // item even when it is 0 or less; uploadMedia then stops once three images are
                    // stored.
                    val availableRemaining = 3 - mediaItems.size
                    val media = result.filter { PictureMimeType.isHasImage(it.mimeType) || PictureMimeType.isHasVideo(it.mimeType) }
                        .take(if (availableRemaining > 1) availableRemaining else 1)
                    val selectedImages = arrayListOf<File>()
                    // A video in the result replaces mediaInfo, so when several are picked the
                    // last one is kept; images whose file does not exist are dropped without a
                    // message.
                    media.forEach { item ->
                        if (PictureMimeType.isHasImage(item.mimeType)) {
                            getAvailablePath(item)?.let(::File)?.takeIf(File::exists)?.let(selectedImages::add)
                        } else if (PictureMimeType.isHasVideo(item.mimeType)) {
                            mediaInfo = LocalRemoteMedia(
                                localPath = getAvailablePath(item).orEmpty(),
                                remoteUrl = null,
                                videoMeta = videoMetaOf(item),
                            )
                            refreshUi()
                        }
                    }
                    if (selectedImages.isNotEmpty()) {
                        // The chain starts at index 0 without opening a progress dialog, although
                        // uploadMedia dismisses one when it ends.
                        uploadMedia(0, selectedImages)
                    }
                }
                override fun onCancel() = Unit
            })
    }

    private fun uploadMedia(index: Int, images: ArrayList<File>) {
        // Stops once every file is handled or three images are stored, so any files picked beyond
        // that are not uploaded.
        if (index >= images.size || mediaItems.size >= 3) {
            dialogManager?.dismissDialog()
            return
        }
        val core = ServiceLocator.getCore(IFileCore::class.java)
        if (core == null) {
            dialogManager?.dismissDialog()
            return
        }
        val image = images[index]
        core.uploadPhoto(image, object : RequestResultCallback() {
            override fun onSuccess(result: Any?) {
                // An empty returned URL skips adding the item, but the upload chain still goes on.
                val url = result as String? ?: ""
                if (url.isNotEmpty()) {
                    mediaItems.add(LocalRemoteMedia(image.absolutePath, url, null))
                    refreshMediaSlots()
                }
                // Uploads are chained one at a time: the next call handles index + 1.
                uploadMedia(index + 1, images)
            }

            // A failure ends the chain, so later files are not uploaded, while images already
            // added stay in mediaItems.
            override fun onFail(code: Int, message: String?) {
                dialogManager?.dismissDialog()
                ToastUtils.showToast(0, if (message.isNullOrEmpty()) getString(R.string.upload_failed) else message)
                refreshMediaSlots()
            }
        })
    }

    /**
     * Opens the video picker in single mode; a confirmed pick replaces the current video.
     */
    private fun playVideo(videoUrl: String?) {
        // With a video set but no resolvable path, the picker is not opened.
        if (videoUrl.isNullOrEmpty() && mediaInfo != null) return
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(true)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideImageEngine.instance)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first result is used, and only if it is a video.
                    result.getOrNull(0)?.takeIf { PictureMimeType.isHasVideo(it.mimeType) }?.let { item ->
                        mediaInfo = LocalRemoteMedia(
                            localPath = getAvailablePath(item).orEmpty(),
                            remoteUrl = null,
                            videoMeta = videoMetaOf(item),
                        )
                        refreshUi()
                    }
                }
                override fun onCancel() = Unit
            })
    }

    companion object {
        /**
         * A picked video's size, frame and length; its md5 is known only once it is uploaded, and
         * its extension is the file's (empty when the path has none).
         */
        private fun videoMetaOf(media: LocalMedia): VideoMeta =
            VideoMeta("", media.size, media.width, media.height, media.duration,
                getAvailablePath(media)?.substringAfterLast('.', "").orEmpty())

        @JvmStatic
        fun getAvailablePath(media: LocalMedia): String? {
            val path = media.availablePath.takeIf { !it.isNullOrEmpty() && !it.startsWith("content://") }
                ?: media.realPath
            // Returns null when the chosen path is empty or no file exists there, so such an image
            // is skipped and such a video gets an empty localPath.
            return path?.takeIf { it.isNotEmpty() && StringConcatUtils.isFileExists(it) }
        }
    }
}
