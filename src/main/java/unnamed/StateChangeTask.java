/*
 * Runnable whose variant picks how owner is treated. Variant 0 runs a StateHolder's pending
 * action. Other values push the enabled flag through a ConnectivityCallback into its
 * DiskCacheEditor.
 */
package unnamed;

public final class StateChangeTask
    implements Runnable
{

    public final int variant;
    public final boolean enabled;
    public final Object owner;

    public StateChangeTask(int i, Object obj, boolean flag)
    {
        variant = i;
        owner = obj;
        enabled = flag;
    }

    @Override
    public final void run()
    {
        int i = variant;
        boolean flag = enabled;
        Object obj = owner;
        switch (i)
        {
        default:
            ConnectivityCallback callback = (ConnectivityCallback)obj;
            MainThreadHandler.assertMainThread();
            DiskCacheEditor editor = (DiskCacheEditor)callback.owner;
            boolean flag1 = editor.initializing;
            editor.initializing = flag;
            // The old value is read before the write, so the listener fires only on a real change.
            // For example, false then true notifies once, and a second run with true does nothing.
            if (flag1 != flag)
            {
                ((ConnectivityListener)editor.entry).onConnectivityChanged(flag);
                return;
            }
            break;

        case 0: // '\0'
            StateHolder holder = (StateHolder)obj;
            PendingAction action = holder.pendingAction;
            // The action runs only when the flag is false; a null action or a true flag leaves the
            // task doing nothing.
            if (action != null && !flag)
            {
                action.execute();
                return;
            }
            break;
        }
    }
}
