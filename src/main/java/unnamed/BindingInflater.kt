/*
 * Turns a target and a case number, both fixed at construction, into a value produced each time
 * invoke is called. Each case first casts the target to the type it expects, so a target of any
 * other type fails with ClassCastException before any work is done. Activity cases call the
 * binding's static inflate method through reflection, install a root view from the binding as the
 * content view and return the binding. View cases call the binding's static bind method on the
 * already built view and return the binding. Any unlisted number updates a video room fragment and
 * returns null.
 */
package unnamed

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment
import com.caltevio.mobile.room.avroom.widget.room.BoxView
import com.caltevio.mobile.room.avroom.widget.room.FreeChatView
import com.caltevio.mobile.ui.VideoRecordActivity
import com.caltevio.mobile.ui.home.widget.OnlineUserAvatarView
import com.caltevio.mobile.ui.login.activity.FacebookLoginActivity
import com.caltevio.mobile.ui.login.activity.FacebookLoginUpgradeActivity
import com.caltevio.mobile.ui.login.activity.VerifyCodeActivity
import com.caltevio.mobile.ui.me.setting.activity.FloatWindowPermissionActivity
import com.caltevio.mobile.ui.me.setting.activity.MsgNotifyActivity
import com.caltevio.mobile.ui.me.user.activity.UploadRoomCoverActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoStyleBActivity
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity
import com.caltevio.mobile.ui.me.wallet.income.identity.IdentityActivity
import com.pelridor.xchat_core.manager.AvRoomDataManager

/**
 * Android's Activity and View both implement KeyEvent.Callback, so this one field can hold either
 * kind of target; caseIndex alone decides which cast and which binding class are used.
 */
class BindingInflater(val target: KeyEvent.Callback, val caseIndex: Int) : () -> Any? {
    /**
     * The result is typed Any? so one signature covers bindings of unrelated classes and the null
     * of the fallback case, and the value must be cast before it can be used as a binding. Each
     * call repeats its work, so calling invoke twice on an activity case inflates a second layout
     * and replaces the content view again.
     */
    override fun invoke(): Any? = when (caseIndex) {
        6 -> {
            val activity = this.target as MsgNotifyActivity
            // The activity's own inflater is passed in, so the layout is inflated against that
            // activity's context.
            val inflate = activity.layoutInflater
            // The inflate(LayoutInflater) method is looked up by name at run time and called with
            // a null receiver, which works only for a static method; if the class has no such
            // method, getMethod throws NoSuchMethodException.
            val binding = ActivityMsgNotifyBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            // Method.invoke returns a nullable value, so a null result is turned into a
            // NullPointerException here instead of being returned.
            if (binding != null) {
                val binding = binding as ActivityMsgNotifyBinding
                // The content view is set only after inflation succeeds, and the binding is still
                // returned so its views can be reached afterwards.
                activity.setContentView(binding.rootView)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityMsgNotifyBinding")
            }
        }
        9 -> {
            // Case 9 follows the same steps as case 6.
            val activity = this.target as UploadRoomCoverActivity
            val inflate = activity.layoutInflater

            val binding = UploadAvatarBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)

            if (binding != null) {
                val binding = binding as UploadAvatarBinding
                // Unlike most activity cases, this one installs the binding's root property rather
                // than rootView.
                activity.setContentView(binding.root)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityUploadAvatarBinding")
            }
        }
        0 -> {
            // View cases inflate nothing: the target view already exists, bind only attaches a
            // binding to it, and no content view is changed.
            val view = this.target as BoxView
            // The lookup passes View::class.java because bind takes the view itself rather than an
            // inflater.
            val binding = RoomBoxBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, view)
            if (binding != null) {
                binding as RoomBoxBinding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.RoomBoxLayoutBinding")
            }
        }
        4 -> {
            // Same bind path as case 0, here for a FreeChatView target.
            val view = this.target as FreeChatView
            val binding = RoomFreeChatBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, view)
            if (binding != null) {
                binding as RoomFreeChatBinding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.RoomFreeChatLayoutBinding")
            }
        }
        8 -> {
            // Same bind path as case 0, here for an OnlineUserAvatarView target.
            val view = this.target as OnlineUserAvatarView
            val binding = OnlineUserAvatarBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, view)
            if (binding != null) {
                binding as OnlineUserAvatarBinding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.OnlineUserAvatarLayoutBinding")
            }
        }
        10 -> {
            // Case 10 repeats the activity path of case 6 with UserInfoBinding.
            val activity = this.target as UserInfoActivity
            val inflate = activity.layoutInflater
            val binding = UserInfoBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            if (binding != null) {
                val binding = binding as UserInfoBinding
                activity.setContentView(binding.rootView)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityUserInfoKtBinding")
            }
        }
        11 -> {
            // Case 11 repeats the activity path with the style B binding.
            val activity = this.target as UserInfoStyleBActivity
            val inflate = activity.layoutInflater
            val binding = ActivityUserInfoKtStyleBBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            if (binding != null) {
                val binding = binding as ActivityUserInfoKtStyleBBinding
                activity.setContentView(binding.rootView)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityUserInfoKtStyleBBinding")
            }
        }
        12 -> {
            // Case 12 repeats the activity path for the verify code screen.
            val activity = this.target as VerifyCodeActivity
            val inflate = activity.layoutInflater
            val binding = VerifyCodeBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            if (binding != null) {
                val binding = binding as VerifyCodeBinding
                activity.setContentView(binding.rootView)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityVerifyCodeBinding")
            }
        }
        5 -> {
            // Case 5 repeats the activity path, with one difference in the root it installs.
            val activity = this.target as IdentityActivity
            val inflate = activity.layoutInflater
            val binding = IdentityBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            if (binding != null) {
                val binding = binding as IdentityBinding
                // This case installs the binding's rootLayout as the content view, not rootView as
                // the other activity cases do.
                activity.setContentView(binding.rootLayout)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityIdentityBinding")
            }
        }
        7 -> {
            // Case 7 repeats the activity path for the income screen.
            val activity = this.target as MyIncomeActivity
            val inflate = activity.layoutInflater
            val binding = MyIncomeBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            if (binding != null) {
                val binding = binding as MyIncomeBinding
                activity.setContentView(binding.rootView)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityMyIncomeBinding")
            }
        }
        13 -> {
            // Case 13 repeats the activity path with ActivityVideoBinding.
            val activity = this.target as VideoRecordActivity
            val inflate = activity.layoutInflater
            val binding = ActivityVideoBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            if (binding != null) {
                val binding = binding as ActivityVideoBinding
                activity.setContentView(binding.rootView)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityVideoBinding")
            }
        }
        2 -> {
            // Case 2 pairs a FacebookLoginUpgradeActivity target with ActivitySystemProBinding;
            // only this branch ties them together.
            val activity = this.target as FacebookLoginUpgradeActivity
            val inflate = activity.layoutInflater
            val binding = ActivitySystemProBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            if (binding != null) {
                val binding = binding as ActivitySystemProBinding
                activity.setContentView(binding.rootView)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivitySystemProBinding")
            }
        }
        1 -> {
            // Case 1 pairs a FacebookLoginActivity target with FaceRetrieBinding and otherwise
            // follows case 6.
            val activity = this.target as FacebookLoginActivity
            val inflate = activity.layoutInflater
            val binding = FaceRetrieBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            if (binding != null) {
                val binding = binding as FaceRetrieBinding
                activity.setContentView(binding.rootView)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityFaceRetrieBinding")
            }
        }
        3 -> {
            // Case 3 repeats the activity path for the float window permission screen.
            val activity = this.target as FloatWindowPermissionActivity
            val inflate = activity.layoutInflater
            val binding = ActivityFloatWindowPermissionBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflate)
            if (binding != null) {
                val binding = binding as ActivityFloatWindowPermissionBinding
                activity.setContentView(binding.rootView)
                binding
            } else {
                throw java.lang.NullPointerException("null cannot be cast to non-null type com.pelridor.erban.databinding.ActivityFloatWindowPermissionBinding")
            }
        }
        else -> {
            // Every number not listed above, including negatives and values above 13, lands here,
            // and this branch expects a VideoRoomMasterDetailFragment target.
            val videoRoom = this.target as VideoRoomMasterDetailFragment
            // Visibility 8 is View.GONE and 0 is View.VISIBLE: the PK view is shown again only
            // when it is fully gone and no member is in PK. A view that is INVISIBLE (4) or
            // already visible is left as it is.
            if (videoRoom.binding.pkView.visibility == 8 && AvRoomDataManager.get().hasNoMemberInPk()) {
                videoRoom.binding.pkView.visibility = 0
            }
            // mainActive is cleared whether or not the PK view changed, and null is returned
            // because this case produces no binding.
            videoRoom.mainActive = false
            null
        }
    }
}
