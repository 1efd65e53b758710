/*
 * Shows a centered, fade-animated certificate dialog for a couple: the owner's and partner's
 * avatars, nicknames, headwear, medal, rank and days together, plus a gift image and rule text
 * taken from the arguments. The binding is inflated in onCreateView and then filled in initView.
 * initView reads the "userInfo", "imgUrl" and "text" arguments and takes one of two paths,
 * depending on whether the user has couple data. Each image slot is first reset, then filled from
 * an SVGA url when there is one, or else from a static picture or a bundled placeholder.
 * onDestroyView halts the three SVGA views before the view is torn down.
 */
package com.caltevio.mobile.ui.me.user.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.erban.databinding.DialogLayoutCoupleCertificateBinding
import unnamed.GlideImageLoader
import unnamed.SvgaUrlPlayer

class CoupleCertificateDialog : BaseCustomDialogFragment() {

    private var userInfo: UserInfo? = null

    private var privilegeConfigs: List<*>? = null

    /**
     * Set by onCreateView. initView and onDestroyView use it without a check, so they rely on
     * onCreateView having run first.
     */
    private lateinit var _binding: DialogLayoutCoupleCertificateBinding

    override fun getAnimationStyle(): Int {
        return R.style.WindowFadeAnimationStyle
    }

    /**
     * Touching outside closes the dialog, in addition to the confirm button and the rank text.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun initView(view: View?) {
        val bundle = arguments
        userInfo = bundle?.getParcelable("userInfo")

        privilegeConfigs = DemoCache.readCpPrivilegeConfig()
        view?.findViewById<AppCompatImageView>(R.id.iv_couple_gift)?.run {
            GlideImageLoader.loadImageWithCurrentDrawable(this, bundle?.getString("imgUrl"))
        }
        view?.findViewById<TextView>(R.id.tv_rule_content)?.run {
            text = bundle?.getString("text")
        }
        val tvConfirm = view?.findViewById<DrawableTextView>(R.id.tv_confirm)
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener { dismiss() }
        }

        userInfo?.run {
            val userCpInfoVO = this.userCpInfoVO
            if (userCpInfoVO != null) {
                // avatar, with the empty placeholder when nothing could be loaded
                userCpInfoVO.myUserVO?.userVO?.avatar.let { avatar ->
                    GlideImageLoader.loadImageWithFade(_binding.ivOwnerAvatar, avatar)
                } ?: run {
                    // Reached only when loadImageWithFade returns null. The let above runs for a
                    // null avatar too and hands that null to the loader.
                    GlideImageLoader.loadResourceTarget(
                        _binding.ivOwnerAvatar, R.mipmap.bg_user_info_couple_empty
                    )
                }

                // The partner avatar is handled the same way and falls back to the same empty
                // placeholder.
                userCpInfoVO.cpUserVO?.userVO?.avatar.let { avatar ->
                    GlideImageLoader.loadImageWithFade(_binding.ivCoupleAvatar, avatar)
                } ?: run {
                    GlideImageLoader.loadResourceTarget(
                        _binding.ivCoupleAvatar, R.mipmap.bg_user_info_couple_empty
                    )
                }
                // nick
                val myNick = userCpInfoVO.myUserVO?.userVO?.nick ?: ""
                // A missing nick shows as blank text instead of the word null.
                _binding.tvOwnerNick.text = myNick

                val cpNick = userCpInfoVO.cpUserVO?.userVO?.nick ?: ""
                _binding.tvCoupleNick.text = cpNick
                // head wear
                SvgaUrlPlayer.loadHeadWearSvga(_binding.ivOwnerHeadwear, null)
                // Both headwear views are cleared here, so a side without a cpHeadWearVO ends up
                // showing no headwear.
                SvgaUrlPlayer.loadHeadWearSvga(_binding.ivCoupleHeadwear, null)

                userCpInfoVO.myUserVO?.cpHeadWearVO?.run {
                    // An SVGA url takes priority. Without one, the SVGA is cleared and any pending
                    // Glide request on the view is cancelled before the static picUrl is loaded.
                    if (getDecryptVggUrl().isNullOrEmpty()) {
                        SvgaUrlPlayer.loadHeadWearSvga(_binding.ivOwnerHeadwear, null)
                        GlideImageLoader.cancelLoad(_binding.ivOwnerHeadwear)
                        GlideImageLoader.loadImageWithDefaults(
                            _binding.ivOwnerHeadwear,
                            picUrl
                        )
                    } else {
                        SvgaUrlPlayer.loadHeadWearSvga(_binding.ivOwnerHeadwear, getDecryptVggUrl())
                    }
                }

                // The partner headwear follows the same SVGA-first rule as the owner's.
                userCpInfoVO.cpUserVO?.cpHeadWearVO?.run {
                    if (getDecryptVggUrl().isNullOrEmpty()) {
                        SvgaUrlPlayer.loadHeadWearSvga(_binding.ivCoupleHeadwear, null)
                        GlideImageLoader.cancelLoad(_binding.ivCoupleHeadwear)
                        GlideImageLoader.loadImageWithDefaults(
                            _binding.ivCoupleHeadwear,
                            picUrl
                        )
                    } else {
                        SvgaUrlPlayer.loadHeadWearSvga(_binding.ivCoupleHeadwear, getDecryptVggUrl())
                    }
                }
                // medal, falling back to the default heart when nothing was loaded
                userCpInfoVO.cpMedalInfoVO?.run {
                    // The heart fallback below runs when cpMedalInfoVO is null. It also runs if
                    // this block evaluates to null, because run returns the result of the last
                    // loader call.
                    if (getDecryptVggUrl().isNullOrEmpty()) {
                        SvgaUrlPlayer.loadMedalSvga(_binding.ivMedal, null)
                        // The view is made visible explicitly only on this static-image path.
                        _binding.ivMedal.visibility = View.VISIBLE
                        GlideImageLoader.loadImageWithDefaults(
                            _binding.ivMedal, url
                        )
                    } else {
                        SvgaUrlPlayer.loadMedalSvga(_binding.ivMedal, getDecryptVggUrl())
                    }
                } ?: run {
                    GlideImageLoader.loadResourceTarget(
                        _binding.ivMedal, R.mipmap.ic_user_info_couple_decoration_heart
                    )
                }
                // rank days
                val cpBaseVO = userCpInfoVO.cpBaseVO
                if (cpBaseVO != null) {
                    // A cpRank of 0 or above 50 displays as "50+". For example, 7 shows "7", while
                    // 0 and 51 both show "50+".
                    val rank =
                        if (cpBaseVO.cpRank == 0 || cpBaseVO.cpRank > 50) "50+" else cpBaseVO.cpRank.toString()
                    _binding.tvRank.text = this@CoupleCertificateDialog.getString(
                        R.string.cp_rank, rank
                    )
                    // cpTime is followed directly by the R.string.tian suffix with no separator,
                    // so a cpTime of 12 gives "12" plus that suffix.
                    _binding.tvDays.text = "${cpBaseVO.cpTime}${resources.getString(R.string.tian)}"
                } else {
                    // Without cpBaseVO the rank defaults to "50+" and the days text is left as the
                    // layout had it.
                    _binding.tvRank.text = this@CoupleCertificateDialog.getString(
                        R.string.cp_rank, "50+"
                    )
                }
            } else {
                // Without couple data, only the user's own avatar is shown. The partner avatar,
                // both headwear slots and the medal get the empty or default assets, and the
                // nicknames and days are not set.
                _binding.tvRank.text = this@CoupleCertificateDialog.getString(R.string.cp_rank, "50+")
                GlideImageLoader.loadImageWithFade(_binding.ivOwnerAvatar, avatar)
                GlideImageLoader.loadResourceTarget(
                    _binding.ivCoupleAvatar, R.mipmap.bg_user_info_couple_empty
                )
                SvgaUrlPlayer.loadHeadWearSvga(_binding.ivOwnerHeadwear, null)
                SvgaUrlPlayer.loadHeadWearSvga(_binding.ivCoupleHeadwear, null)
                GlideImageLoader.loadResourceTarget(
                    _binding.ivMedal, R.mipmap.ic_user_info_couple_decoration_heart
                )
            }
        }
        // Tapping the rank closes the dialog with state loss allowed, whereas the confirm button
        // uses plain dismiss.
        _binding.tvRank.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = DialogLayoutCoupleCertificateBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun setWindowLayout(window: Window) {
        // The window wraps the inflated content in both directions instead of filling the screen.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // The three SVGA views are stopped before super.onDestroyView, while the binding still
        // refers to them.
        _binding.ivCoupleHeadwear.stopAnimation(true)
        _binding.ivOwnerHeadwear.stopAnimation(true)
        _binding.ivMedal.stopAnimation(true)
        super.onDestroyView()
    }
}
