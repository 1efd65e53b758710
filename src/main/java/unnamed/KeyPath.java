/*
 * Path of keys where "*" stands for one level and "**" for any number of levels, matched depth by
 * depth against named elements. Each matching method takes the current depth and key;
 * "__container" is accepted by partiallyMatches and isPartialMatch and advances matchDepth by
 * zero. A resolved element can be attached, and the copy constructor carries it over.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyPath {
  public final List<String> keys;
  public ResolvedElement resolved;

  public KeyPath(String... keys) {
    // Arrays.asList gives a fixed-size list backed by the array, while the copy constructor makes
    // a resizable copy.
    this.keys = Arrays.asList(keys);
  }

  public KeyPath(KeyPath keyPath) {
    keys = new ArrayList<>(keyPath.keys);
    resolved = keyPath.resolved;
  }

  public boolean matches(int depth, String key) {
    if (depth >= keys.size()) {
      return false;
    }
    boolean isLastLevel = depth == keys.size() - 1;
    String keyBetweenDepths = keys.get(depth);
    if (!keyBetweenDepths.equals("**")) {
      boolean keyMatches = keyBetweenDepths.equals(key) || keyBetweenDepths.equals("*");
      // A plain key matches only at the last level, or at the second-to-last when the last key is
      // "**"; e.g. keys [a, **] accept a at depth 0.
      if ((!isLastLevel
          && (depth != keys.size() - 2 || !ListUtils2.fromEnd(1, keys).equals("**")))
          || !keyMatches) {
        return false;
      }
    } else if (!isLastLevel && keys.get(depth + 1).equals(key)) {
      // When the key after a globstar equals key, it matches only if that key is last, or
      // second-to-last before a trailing "**".
      if (depth != keys.size() - 2
          && (depth != keys.size() - 3 || !ListUtils2.fromEnd(1, keys).equals("**"))) {
        return false;
      }
    } else if (!isLastLevel) {
      int nextDepth = depth + 1;
      if (nextDepth < keys.size() - 1) {
        return false;
      }
      return keys.get(nextDepth).equals(key);
    }
    return true;
  }

  public int matchDepth(int depth, String key) {
    if ("__container".equals(key)) {
      return 0;
    }
    if (!keys.get(depth).equals("**")) {
      // If it isn't a globstar, it will always match a single element.
      return 1;
    }
    if (depth == keys.size() - 1) {
      // The last key is a globstar.
      return 0;
    }
    if (keys.get(depth + 1).equals(key)) {
      // We are a globstar and we are matching the next key
      return 2;
    }
    return 0;
  }

  public boolean partiallyMatches(int depth, String key) {
    if ("__container".equals(key)) {
      return true;
    }
    if (depth >= keys.size()) {
      return false;
    }
    return keys.get(depth).equals(key)
        || keys.get(depth).equals("**")
        || keys.get(depth).equals("*");
  }

  public boolean isPartialMatch(int depth, String key) {
    if ("__container".equals(key)) {
      return true;
    }
    return depth < keys.size() - 1 || keys.get(depth).equals("**");
  }

  @Override public String toString() {
    return "KeyPath{"
        + "keys=" + keys
        + ",resolved=" + (resolved != null)
        + '}';
  }
}
