package com.qualerix.androidx.widget.minigift;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.ArrayList;

import unnamed.GiftDrawable;
import unnamed.PooledRenderNode;
import unnamed.MiniGiftDraw;
import unnamed.RenderNodeDrawable;
import unnamed.SdkToggleTask;
import unnamed.GiftDrawSpec;
import unnamed.MultiCallbackAdapter;

public final class MiniGiftRenderNodeDraw extends MiniGiftDraw {

  public final MultiCallbackAdapter pool = new MultiCallbackAdapter(14);
  public final ArrayDeque<RenderNodeDrawable> freeDrawables = new ArrayDeque<>();
  public final ArrayDeque<PooledRenderNode> pendingReleases = new ArrayDeque<>();

  public MiniGiftRenderNodeDraw(Context context) {
    super(context);
  }

  /**
   * Pending node releases are discarded here and free drawables are dropped, so nothing pooled
   * survives release.
   */
  @Override
  public final void release() {
    freeDrawables.clear();
    while (!pendingReleases.isEmpty()) {
      pendingReleases.removeFirst().discard();
    }
  }

  @Override
  public final GiftDrawable createDrawable(Bitmap bitmap, int i11, int i12, GiftDrawSpec spec) {
    // Reuse a released drawable when one is available.
    RenderNodeDrawable drawRenderNode = freeDrawables.pollFirst();
    if (drawRenderNode == null) {
      drawRenderNode =
          new RenderNodeDrawable(
              new MiniGiftRenderNodeDraw$obtainDrawable$1(this),
              new MiniGiftRenderNodeDraw$obtainDrawable$2(this),
              new MiniGiftRenderNodeDraw$obtainDrawable$3(this));
    }

    MiniGiftRenderNodeDraw$createDrawable$1 recreate =
        new MiniGiftRenderNodeDraw$createDrawable$1(this, bitmap, i11, i12, spec);

    ArrayList renderNodes = drawRenderNode.renderNodes;
    // Only a drawable with no spec and no render nodes may be filled, so a reused drawable must
    // have been released first.
    if (drawRenderNode.spec == null && renderNodes.isEmpty()) {
      drawRenderNode.bitmap = bitmap;
      drawRenderNode.spec = spec;
      drawRenderNode.recreate = recreate;
      int layerCount = spec.layerCount;
      // One render node is made per spec layer, so a layerCount of 3 gives three nodes built from
      // the same bitmap and size.
      for (int i = 0; i < layerCount; i++) {
        renderNodes.add(drawRenderNode.nodeFactory.invoke(bitmap, Integer.valueOf(i11), Integer.valueOf(i12)));
      }
      return drawRenderNode;
    }

    // A drawable that still holds state is reported and null is returned, so callers must handle
    // null.
    SdkToggleTask.error("RenderNodeDrawable must be released before reuse.");
    return null;
  }
}
