/*
 * Holds ten views of the view_audio_room_master_rank layout as final fields of an abstract
 * binding. They are a name text, two constraint Groups, four images, a RecyclerView and two texts.
 * A concrete subclass supplies the views through the protected constructor, and the static bind
 * and inflate methods produce instances. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the ones that take it. Those call the
 * ViewDataBinding base with this layout's resource id and cast the result to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class ViewAudioRoomMasterRankBinding extends ViewDataBinding {
  @NonNull
  public final DrawableTextView tvMasterName;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so it is
   * a handle for showing or hiding a set of views together.
   */
  @NonNull
  public final Group groupTop;

  @NonNull
  public final Group groupList;

  @NonNull
  public final AppCompatImageView ivFirstRank;

  @NonNull
  public final AppCompatImageView ivSecondRank;

  @NonNull
  public final AppCompatImageView ivThirdRank;

  @NonNull
  public final AppCompatImageView ivCrown;

  /**
   * Only the view itself is held; this binding sets neither an adapter nor a layout manager, so
   * callers must supply both.
   */
  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final AppCompatTextView tvRankName;

  @NonNull
  public final AppCompatTextView tvRankValue;

  /**
   * All ten arguments are stored in declaration order, so the subclass must place each view in the
   * matching position.
   */
  protected ViewAudioRoomMasterRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawableTextView tvMasterName, Group groupTop, Group groupList, AppCompatImageView ivFirstRank,
      AppCompatImageView ivSecondRank, AppCompatImageView ivThirdRank, AppCompatImageView ivCrown,
      RecyclerView rvRank, AppCompatTextView tvRankName, AppCompatTextView tvRankValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMasterName = tvMasterName;
    this.groupTop = groupTop;
    this.groupList = groupList;
    this.ivFirstRank = ivFirstRank;
    this.ivSecondRank = ivSecondRank;
    this.ivThirdRank = ivThirdRank;
    this.ivCrown = ivCrown;
    this.rvRank = rvRank;
    this.tvRankName = tvRankName;
    this.tvRankValue = tvRankValue;
  }

  public static ViewAudioRoomMasterRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAudioRoomMasterRankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root to build the layout
    // parameters of the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAudioRoomMasterRankBinding bind(@NonNull View view, Object component) {
    // Binds a view that already exists instead of inflating a new one; the layout id tells the
    // base class which binding to build.
    return (ViewAudioRoomMasterRankBinding)bind(component, view, R.layout.view_audio_room_master_rank);
  }

  @Deprecated
  @NonNull
  public static ViewAudioRoomMasterRankBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ViewAudioRoomMasterRankBinding)inflateInternal(inflater, R.layout.view_audio_room_master_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAudioRoomMasterRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAudioRoomMasterRankBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With no parent, the top view gets no layout parameters from a container; the caller adds
    // binding.getRoot() wherever it is needed.
    return (ViewAudioRoomMasterRankBinding)inflateInternal(inflater, R.layout.view_audio_room_master_rank, null, false, component);
  }
}
