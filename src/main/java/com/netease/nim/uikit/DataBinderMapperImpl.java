/*
 * Maps each of the kit's eleven binding layouts to its binding class for the data-binding runtime.
 * NAMES and LAYOUTS are parallel arrays. The static block turns their shared index into INDEXES
 * (layout id to index plus one) and TAGS (root tag to layout id), so both arrays must keep the
 * same order and length. getDataBinder looks the layout id up in INDEXES, checks the root tag
 * through checkTag, then switches on the index to build the binding. getLayoutId goes the other
 * way through TAGS, and collectDependencies adds the base adapters' mapper.
 */
package com.netease.nim.uikit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.databinding.DialogAutoSendRuleBindingImpl;
import com.netease.nim.uikit.databinding.DialogChatImageGiftBindingImpl;
import com.netease.nim.uikit.databinding.DialogChatVideoGiftBindingImpl;
import com.netease.nim.uikit.databinding.DialogIntimacyRuleBindingImpl;
import com.netease.nim.uikit.databinding.DialogSendPaidMsgGuideBindingImpl;
import com.netease.nim.uikit.databinding.DialogChatQuickReplyEditBindingImpl;
import com.netease.nim.uikit.databinding.DialogChatQuickReplyListBindingImpl;
import com.netease.nim.uikit.databinding.DialogPicturePreviewBindingImpl;
import com.netease.nim.uikit.databinding.LayoutUserIntimacyBindingImpl;
import com.netease.nim.uikit.databinding.NimFragmentPrivateChatBindingImpl;
import com.netease.nim.uikit.databinding.NimMessageActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The IM UI kit's data-binding mapper: for each of the kit's binding layouts it checks the root tag
 * ("layout/<name>_0") that the layout carries and builds the layout's binding. The app's mappers
 * (androidx.databinding.DataBinderMapperImpl, com.pelridor.erban.DataBinderMapperImpl) hand it the
 * kit's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout names whose position plus one the switch cases use: dialog_intimacy_rule sits at index
   * 5, so its case is 6.
   */
  private static final String[] NAMES = {
      "dialog_auto_send_rule", "dialog_chat_image_gift", "dialog_chat_quick_reply_edit",
      "dialog_chat_quick_reply_list", "dialog_chat_video_gift", "dialog_intimacy_rule",
      "dialog_picture_preview", "dialog_send_paid_msg_guide", "layout_user_intimacy",
      "nim_fragment_private_chat", "nim_message_activity",
  };
  /**
   * Layout ids at the same positions as NAMES. An entry out of step would make checkTag compare a
   * view with another layout's tag and throw.
   */
  private static final int[] LAYOUTS = {
      R.layout.dialog_auto_send_rule, R.layout.dialog_chat_image_gift, R.layout.dialog_chat_quick_reply_edit,
      R.layout.dialog_chat_quick_reply_list, R.layout.dialog_chat_video_gift, R.layout.dialog_intimacy_rule,
      R.layout.dialog_picture_preview, R.layout.dialog_send_paid_msg_guide, R.layout.layout_user_intimacy,
      R.layout.nim_fragment_private_chat, R.layout.nim_message_activity,
  };
  /** layout id to its index in NAMES plus one (0: not a layout of the kit). */
  private static final SparseIntArray INDEXES = new SparseIntArray(LAYOUTS.length);
  /**
   * Root tag to layout id, filled in the static block and read only by getLayoutId.
   */
  private static final HashMap<String, Integer> TAGS = new HashMap<>();

  static {
    for (int i = 0; i < LAYOUTS.length; i++) {
      // Stores i + 1 so that the 0 that SparseIntArray returns for a missing key can mean "not a
      // kit layout".
      INDEXES.put(LAYOUTS[i], i + 1);
      // Built the same way checkTag builds it; the last entry gives
      // "layout/nim_message_activity_0".
      TAGS.put("layout/" + NAMES[i] + "_0", LAYOUTS[i]);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout outside the kit gives 0 here, and null is returned before the tag is read.
    int index = INDEXES.get(layoutId);
    if (index == 0) {
      return null;
    }
    // A kit layout's root must carry its tag. A missing tag throws RuntimeException, and another
    // layout's tag throws IllegalArgumentException in checkTag.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    checkTag(index, tag);
    // Index 9 (layout_user_intimacy) has no case here and falls to default null; only the View[]
    // overload builds it.
    switch (index) {
      case 1: return new DialogAutoSendRuleBindingImpl(component, view);
      case 2: return new DialogChatImageGiftBindingImpl(component, view);
      case 3: return new DialogChatQuickReplyEditBindingImpl(component, view);
      case 4: return new DialogChatQuickReplyListBindingImpl(component, view);
      case 5: return new DialogChatVideoGiftBindingImpl(component, view);
      case 6: return new DialogIntimacyRuleBindingImpl(component, view);
      case 7: return new DialogPicturePreviewBindingImpl(component, view);
      case 8: return new DialogSendPaidMsgGuideBindingImpl(component, view);
      case 10: return new NimFragmentPrivateChatBindingImpl(component, view);
      case 11: return new NimMessageActivityBindingImpl(component, view);
      default: return null;
    }
  }

  /** layout_user_intimacy is a merge layout: its top views are bound together. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    int index = INDEXES.get(layoutId);
    // With no views there is nothing to bind, so null comes back even for a kit layout.
    if (views == null || views.length == 0) {
      return null;
    }
    if (index == 0) {
      return null;
    }
    // Only the first of the merged top views is tag-checked.
    Object tag = views[0].getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    checkTag(index, tag);
    // Only index 9 binds from several views; any other kit layout passes checkTag and still yields
    // null.
    if (index == 9) {
      return new LayoutUserIntimacyBindingImpl(component, views);
    }
    return null;
  }

  private static void checkTag(int index, Object tag) {
    // index is one-based, so NAMES[index - 1] is the layout's name; both callers pass only
    // non-zero indexes.
    String name = NAMES[index - 1];
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, the same "no layout" value that INDEXES uses.
    Integer id = tag == null ? null : TAGS.get(tag);
    return id == null ? 0 : id;
  }

  /** The kit's layouts bind no variables: BR holds only _all (0). */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is a new androidx base adapters mapper, created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
