/*
 * Shows a full-screen bottom-sheet dialog of share options. onCreate inflates the view binding,
 * sets it as content, stretches the window and gives each option view its own click listener built
 * with this dialog. getDelegate returns the stored ShareCallback.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltevio.mobile.R

class InviteShareBottomSheetDialog(context: Context) :
    BottomSheetDialog(context, R.style.ErbanBottomSheetDialog) {
    private val _delegate: ShareCallback? by WeakRefHolder();
    /**
     * Valid only after onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var _binding: DialogInviteShareBinding;

    fun getDelegate(): ShareCallback? {
        return _delegate;
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle);
        setCanceledOnTouchOutside(true);
        _binding = DialogInviteShareBinding.inflate(layoutInflater);
        setContentView(_binding.root);
        var attr = window?.attributes ?: WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        );
        // Width and height are forced to MATCH_PARENT whatever the theme set.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        window?.attributes = attr;
        _binding.qqText.setOnClickListener(ShareDialogDismissClickListener(this));
        var copyLinkListener = CopyLinkClickListener(this);
        _binding.copyLinkText.setOnClickListener(copyLinkListener);
        var cancelListener = CancelTextClickListener(this);
        _binding.cancelText.setOnClickListener(cancelListener);
        _binding.wechatText.setOnClickListener(ShareClickListener(this));
        var shareButtonListener = ShareButtonClickListener(this);
        _binding.shareButton.setOnClickListener(shareButtonListener);
    }
}
