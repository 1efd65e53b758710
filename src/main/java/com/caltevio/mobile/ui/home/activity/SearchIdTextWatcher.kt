/*
 * Debounces typing in the search field. Each change cancels the activity's pending searchJob and,
 * when the trimmed text isn't empty, starts a new one that waits 600 ms before requesting the
 * user. It reads and writes the activity's binding, searchJob and viewModel directly.
 */
package com.caltevio.mobile.ui.home.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.hideKeyboard

class SearchIdTextWatcher(private val activity: SearchIdActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val query = editable?.toString()?.trim()
        // Null or whitespace-only input counts as empty, so "   " cancels the search and hides the
        // clear button.
        if (query?.isEmpty() != false) {
            activity.searchJob?.cancel()
            // 输入框为空：隐藏清除按钮
            activity.binding.clearButton.isVisible = false
            return
        }
        // 输入框有内容：显示清除按钮
        activity.binding.clearButton.isVisible = true

        // 搜索
        activity.searchJob?.cancel()
        // 配置：您可以调整这里的延迟时间
        activity.searchJob = activity.lifecycleScope.launch {
            delay(600)
            // Re-reads the field after the delay instead of using query, so the lookup uses the
            // current text; if the field was emptied meanwhile, no request is made.
            val text = activity.binding.searchEditText.text?.toString()?.trim()
            if (!text.isNullOrEmpty()) {
                // The keyboard is hidden only when a lookup actually fires.
                activity.binding.root.hideKeyboard()
                activity.viewModel.getUserInfo(text.toLong())
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
