/*
 * Checks two property delegates that produce a DialogChatQuickReplyListBinding under Robolectric.
 * ReplyListActivity gets its binding from LifecycleBindingDelegate with a layout id, and
 * ReplyListFragment gets its binding from FragmentViewBindingDelegate with the binding class. The
 * single test first builds the activity through its lifecycle and checks the binding against the
 * content view. It then adds the fragment into that same content container and checks the
 * fragment's view against its own binding.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.DialogChatQuickReplyListBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The screens' binding delegates: the activity's sets its content view, the fragment's inflates its view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingDelegatesTest {

    class ReplyListActivity : AppCompatActivity() {
        val binding: DialogChatQuickReplyListBinding by LifecycleBindingDelegate(this, R.layout.dialog_chat_quick_reply_list)

        override fun onCreate(savedInstanceState: Bundle?) {
            // AppCompatActivity requires an AppCompat-derived theme, and setting it before
            // super.onCreate makes it apply from the first inflation on.
            setTheme(com.caltevio.mobile.R.style.AppTheme)
            super.onCreate(savedInstanceState)
            // This is the first read of binding, so the delegate inflates here; the test later
            // finds this root as the content view's first child.
            binding.tvGreeting.text = "hi"
        }
    }

    class ReplyListFragment : Fragment() {
        val binding by FragmentViewBindingDelegate(DialogChatQuickReplyListBinding::class.java, this)

        /**
         * The fragment's view is the binding's root, so the delegate must be able to inflate
         * before onCreateView returns.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = binding.root
    }

    @Test
    fun activityAndFragmentDelegatesBindOnceThroughTheMappers() {
        val activity = Robolectric.buildActivity(ReplyListActivity::class.java).setup().get()
        assertSame(activity.binding.root, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Two reads give the same object, so the delegate inflates once and keeps the binding.
        assertSame(activity.binding, activity.binding)
        val fragment = ReplyListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertSame(fragment.view, fragment.binding.root)
        assertNotNull(fragment.binding.rvGreeting)
    }
}
