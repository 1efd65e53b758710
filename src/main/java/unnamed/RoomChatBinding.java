/*
 * Concrete binding that looks its views up once and binds no variables, so its only state is a
 * dirty flag, read and written under the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class RoomChatBinding extends ActivityRoomChatBinding
{
	/**
	 * Maps layout ids to slots 1 to 3 of the array that mapBindings fills. Slot 0 holds the root
	 * layout, which is why four slots are requested.
	 */
	public static final SparseIntArray VIEW_ID_MAP;
	public long dirtyFlags;

	static {
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.toolbar, 1);
		VIEW_ID_MAP.put(R.id.tv_attention, 2);
		VIEW_ID_MAP.put(R.id.fl_room_chat_container, 3);
	}
	public RoomChatBinding(View root)
	{
		this(root, BaseViewDataBinding.mapBindings(null, root, 4, null, VIEW_ID_MAP));
	}

	private RoomChatBinding(View root, Object[] bindings)
	{
		super(root, (FrameLayout) bindings[3], (AppToolBar) bindings[1], (TextView) bindings[2]);
		// invalidateAll below sets the flag to 1 and requests a rebind. executeBindings only
		// clears it, and hasPendingBindings reports any non-zero value as pending.
		dirtyFlags = -1L;
		((RConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	 @Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	 @Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int n, final Object o, final int n2) {
		return false;
	}

	 @Override
	public boolean setVariable(final int n, final Object o) {
		return true;
	}
}
