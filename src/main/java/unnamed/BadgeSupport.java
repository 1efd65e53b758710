package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/**
 * A launcher-specific way to show an app icon badge count.
 */
public interface BadgeSupport {

  /**
   * Return list of launcher class names which supported
   *
   * @return list of launcher class names
   */
  List getLauncherClassNames();

  /**
   * Apply badge count
   *
   * @param context the context
   * @param componentName the component name
   * @param badgeCount the badge count
   * @throws ShortcutBadgeException
   */
  void applyBadgeCount(Context context, ComponentName componentName, int badgeCount)
      throws ShortcutBadgeException;
}
