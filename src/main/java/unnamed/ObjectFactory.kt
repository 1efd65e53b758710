/*
 * Supplies values for lazy initializers as a Function0, choosing what to build by a fixed index
 * from 0 to 28; any other index gives OrderTaskQueue(0). Results range from empty lists, paints, a
 * main-thread Handler and dp-to-pixel sizes to configured adapters, a Room database and a LiveData
 * over one table. Indexes 5 and 10 run a side effect and return Unit. Callers receive Any and must
 * cast it to the type their index produces.
 */
package unnamed

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.room.util.performBlocking
import com.caltevio.mobile.R
import com.caltevio.mobile.lucky.widget.LuckyWheelView
import com.caltevio.mobile.room.avroom.adapter.video.MicroApplyListAdapter
import com.caltevio.mobile.room.avroom.fragment.apply.MultiMicroApplyListFragment
import com.caltevio.mobile.room.avroom.fragment.apply.MultiMicroInviteListFragment
import com.caltevio.mobile.room.dialog.hour.adapter.OfficeAudioRoomRankAdapter
import com.caltevio.mobile.ui.me.user.adapter.WearMedalListAdapter
import com.pelridor.xchat_core.user.IUserCore
import github.leavesczy.monitor.db.MonitorHttpInformationDatabase
import java.util.ArrayList
import java.util.LinkedList

/**
 * Creates the lazily initialized objects, selected by [index].
 */
class ObjectFactory(
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            // Indexes 0, 1 and 4 each build a fresh empty LinkedList, so lazies using the same
            // index still get separate lists.
            0 -> {
                LinkedList<Any>()
            }
            1 -> {
                LinkedList<Any>()
            }
            2 -> {
                LuckyWheelView.LuckyWheelAdapter(R.layout.home_lucky_wheel_item)
            }
            3 -> RoomApiClient(0)
            4 -> {
                LinkedList<Any>()
            }
            5 -> {
                // Falls back to an empty id when there is no user core, no cached login user or no
                // erbanNo.
                val erbanNo = ServiceLocator.get(IUserCore::class.java)?.cacheLoginUserInfo?.erbanNo?.toString() ?: ""
                ImagePreviewHelper.setErbanNo(erbanNo)
                Unit
            }
            6 -> {
                WearMedalListAdapter(R.layout.activity_medal_wear_list_item)
            }
            7 -> {
                // The adapter is built with null data; view types 0 and 1 map to the normal and
                // connecting apply layouts.
                val adapter = MicroApplyListAdapter(null)
                adapter.addItemType(0, R.layout.item_micro_apply_normal)
                adapter.addItemType(1, R.layout.item_micro_apply_connecting)
                adapter
            }
            8 -> {
                // The Handler posts to the main looper whichever thread invokes the factory.
                Handler(Looper.getMainLooper())
            }
            9 -> {
                Paint()
            }
            10 -> {
                // Blocks the calling thread while IndexedLambda(22) runs in a read-write
                // transaction on the DAO's database.
                performBlocking(FutureUtils.database().dao().db, false, true, IndexedLambda(22))
                Unit
            }
            11 -> {
                val builder = StatusBarUtil.databaseBuilder(
                    Preconditions.context,
                    "MonitorHttpInformation.db",
                    MonitorHttpInformationDatabase::class.java
                )
                // A missing migration or a downgrade recreates the database, dropping stored HTTP
                // records, rather than throwing.
                builder.requireMigration = false
                builder.allowDestructiveMigrationOnDowngrade = true
                builder.build()
            }
            12 -> {
                val dao = FutureUtils.database().dao()
                // The LiveData recomputes through IndexedLambda(dao, 21) each time
                // monitor_httpInformation is invalidated; false runs that query outside a
                // transaction.
                dao.db.invalidationTracker.createLiveData(
                    arrayOf("monitor_httpInformation"),
                    false,
                    IndexedLambda(dao, 21)
                )
            }
            13 -> {
                val fragments = ArrayList<Fragment>(2)
                fragments.add(MultiMicroApplyListFragment())
                val multiMicroInviteListFragment = MultiMicroInviteListFragment()
                // Only the invite list gets arguments, with INVITE_MICRO_POSITION set to -2; the
                // apply list has none.
                multiMicroInviteListFragment.arguments = Bundle().apply {
                    putInt("INVITE_MICRO_POSITION", -2)
                }
                fragments.add(multiMicroInviteListFragment)
                fragments
            }
            14 -> {
                Paint().apply {
                    this.isAntiAlias = true
                    // DST_IN keeps destination pixels only where this paint draws, so drawing with
                    // it masks what is already on the canvas.
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                }
            }
            15 -> {
                Canvas()
            }
            16 -> {
                // Animates from 0 to 1 over 200 ms; the animator is returned unstarted.
                ValueAnimator.ofFloat(
                    0.0f,
                    1.0f
                ).setDuration(200L)
            }
            17 -> SessionState()
            18 -> {
                val map = TaggedHolder(0).apply {
                    putInitializer(PageViewModel::class, IndexedLambda(23))
                }
                map.collectInitializers()
            }
            19 -> {
                val matrix = ColorMatrix().apply {
                    // Saturation 0 makes this a grayscale filter.
                    setSaturation(0.0f)
                }
                ColorMatrixColorFilter(matrix)
            }
            20 -> {
                RankViewHelper()
            }
            21 -> {
                OfficeAudioRoomRankAdapter(R.layout.item_office_audio_room_rank)
            }
            22 -> {
                // Sizes are converted when invoked, so each lazy keeps the pixel value for the
                // density at its first access.
                DensityUtils.dpToPx(161)
            }
            23 -> {
                DensityUtils.dpToPx(187)
            }
            24 -> {
                DensityUtils.dpToPx(30)
            }
            25 -> AudioPkPresenter()
            26 -> DensityUtils.dpToPx(6)
            27 -> DensityUtils.dpToPx(32)
            28 -> DensityUtils.dpToPx(64)
            else -> OrderTaskQueue(0)
        }
    }
}
