/*
 * A dialog that shows a title and a scrollable explanation. The content is rendered as HTML when
 * it contains a tag, and as plain text otherwise. The constructor options control which close
 * buttons show and can override the background, colours, icon tint, margins and maximum content
 * height. Each option left at 0 keeps the layout's own value. onStart widens the window to full
 * width with wrapped height.
 */
package com.caltevio.mobile.base.dialog

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.caltevio.mobile.R

import unnamed.ColorCompat
import unnamed.DialogExplainBinding
import unnamed.ImageTintHelper
import unnamed.ViewUtils

/**
 * The colour, background and dimension parameters are resource IDs, resolved through the context
 * or resources. Zero means no override.
 */
class ExplainDialog @JvmOverloads constructor(
    val title: String?,
    val content: String?,
    val showIcon: Boolean = false,
    val showCloseButton: Boolean = true,
    val backgroundRes: Int = 0,
    val titleTextColor: Int = 0,
    val contentTextColor: Int = 0,
    val iconTint: Int = 0,
    val contentMarginHorizontal: Int = 0,
    val contentMaxHeight: Int = 0,
    val titleTopMargin: Int = 0,
) : BaseAppDialogFragment() {

    var binding: DialogExplainBinding? = null

    /**
     * Matches an opening or closing tag that starts with a letter, such as "<b>" or "</p>". Text
     * like "a < b" has no match and stays plain.
     */
    val HTML_TAG_PATTERN = Regex("</?[a-zA-Z][^>]*>")

    override fun getLayoutId(): Int = R.layout.dialog_explain

    override fun getDialogType(): Int = 2

    override fun setListeners(view: View) {
        binding?.let { b ->
            // Either close button dismisses the dialog.
            ViewUtils.setOnSingleClick(b.btnClose) { dismiss() }
            ViewUtils.setOnSingleClick(b.btnClose2) { dismiss() }
        }
    }

    override fun initViews(view: View) {
        binding = DialogExplainBinding.bind(view)
        binding?.let { b ->
            b.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
            b.tvTitle.text = title ?: ""
            val contentText = content ?: ""
            if (contentText.contains(HTML_TAG_PATTERN)) {
                // If HTML rendering throws, the raw text is shown with its tags visible.
                runCatching {
                    b.tvContent.setHtmlText(contentText)
                }.onFailure {
                    b.tvContent.text = contentText
                }
            } else {
                b.tvContent.text = contentText
            }
            ViewUtils.setVisible(b.btnClose, showCloseButton)
            // btnClose2 follows showIcon, not showCloseButton. It is also the view that iconTint
            // colours.
            ViewUtils.setVisible(b.btnClose2, showIcon)

            if (backgroundRes != 0) {
                b.container.setBackgroundResource(backgroundRes)
            }

            if (titleTextColor != 0) {
                b.tvTitle.setTextColor(ColorCompat.getColor(requireContext(), titleTextColor))
            }

            if (contentTextColor != 0) {
                b.tvContent.setTextColor(ColorCompat.getColor(requireContext(), contentTextColor))
            }

            if (iconTint != 0) {
                ImageTintHelper.setImageTintList(b.btnClose2, ColorCompat.getColorStateList(requireContext(), iconTint))
            }

            if (contentMarginHorizontal != 0) {
                val marginPx = resources.getDimensionPixelSize(contentMarginHorizontal)
                // The margin is applied only when the content's layout params support margins;
                // otherwise the option is ignored.
                val lp = b.tvContent.layoutParams as? ViewGroup.MarginLayoutParams
                if (lp != null) {
                    lp.marginStart = marginPx
                    lp.marginEnd = marginPx
                    // Reassigning the params makes the view request a new layout with the changed
                    // margins.
                    b.tvContent.layoutParams = lp
                }
            }

            if (contentMaxHeight != 0) {
                val maxHeightPx = resources.getDimensionPixelSize(contentMaxHeight)
                b.tvContent.maxHeight = maxHeightPx
            }

            if (titleTopMargin != 0) {
                val marginPx = resources.getDimensionPixelSize(titleTopMargin)
                val lp = b.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams
                if (lp != null) {
                    lp.topMargin = marginPx
                    b.tvTitle.layoutParams = lp
                }
            }
        }
    }

    fun onDialogReady() {}

    override fun onStart() {
        super.onStart()
        // This is set in onStart, after the base class has run and the dialog window exists.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
