/*
 * Draws gift icons through pooled render nodes: each drawable handed out holds one node per layer,
 * and each node comes from a pool that prefers one already recorded with the same picture and
 * size. Each drawable gets a node factory, a node recycler and a drawable recycler as callbacks,
 * and the recyclers return items to bounded pools. release empties both pools and discards the
 * pooled nodes.
 */
package com.qualerix.androidx.widget.minigift;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.GiftDrawable;
import unnamed.PooledRenderNode;
import unnamed.MiniGiftDraw;
import unnamed.RenderNodeDrawable;
import unnamed.SdkToggleTask;
import unnamed.GiftDrawSpec;

public final class MiniGiftRenderNodeDraw extends MiniGiftDraw {

  /**
   * Released drawables waiting for reuse, newest first: recycleDrawable adds to the front and
   * createDrawable polls the front.
   */
  public final ArrayDeque<RenderNodeDrawable> freeDrawables = new ArrayDeque<>();
  /**
   * Pool of idle render nodes, newest at the front; obtainRenderNode takes from it,
   * recycleRenderNode adds to it, and release discards what is left.
   */
  public final ArrayDeque<PooledRenderNode> pendingReleases = new ArrayDeque<>();

  public MiniGiftRenderNodeDraw(Context context) {
    super(context);
  }

  @Override
  public final void release() {
    freeDrawables.clear();
    while (!pendingReleases.isEmpty()) {
      pendingReleases.removeFirst().discard();
    }
  }

  @Override
  public final GiftDrawable createDrawable(Bitmap bitmap, int iconWidth, int iconHeight, GiftDrawSpec spec) {
    // Reuse a released drawable when one is available.
    RenderNodeDrawable drawRenderNode = freeDrawables.pollFirst();
    // With no free drawable, a new one is built and wired to this class's pools through its three
    // callbacks.
    if (drawRenderNode == null) {
      drawRenderNode =
          new RenderNodeDrawable(
              (picture, width, height) -> obtainRenderNode(picture, width, height),
              node -> {
                recycleRenderNode(node);
                return Unit.INSTANCE;
              },
              drawable -> {
                recycleDrawable(drawable);
                return Unit.INSTANCE;
              });
    }

    // Stored on the drawable; calling it runs createDrawable again with the same picture, size and
    // spec.
    Function0<GiftDrawable> recreate = () -> createDrawable(bitmap, iconWidth, iconHeight, spec);

    ArrayList renderNodes = drawRenderNode.renderNodes;
    // A drawable is filled only when it is blank, with no spec and no nodes, so reuse depends on
    // its release clearing both. Otherwise the error is reported and null is returned, and
    // MiniGiftView then skips the gift.
    if (drawRenderNode.spec == null && renderNodes.isEmpty()) {
      drawRenderNode.bitmap = bitmap;
      drawRenderNode.width = iconWidth;
      drawRenderNode.height = iconHeight;
      drawRenderNode.spec = spec;
      drawRenderNode.recreate = recreate;
      int layerCount = spec.layerCount;
      // One node per layer: a spec with 3 layers gets 3 nodes, each obtained through the factory,
      // that is, through obtainRenderNode.
      for (int i = 0; i < layerCount; i++) {
        renderNodes.add(drawRenderNode.nodeFactory.invoke(bitmap, Integer.valueOf(iconWidth), Integer.valueOf(iconHeight)));
      }
      return drawRenderNode;
    }

    SdkToggleTask.error("RenderNodeDrawable must be released before reuse.");
    return null;
  }

  /**
   * A node holding this picture at this size: one from the pool that already recorded it, else the
   * oldest pooled one (or a new one) recorded anew.
   */
  private PooledRenderNode obtainRenderNode(Bitmap bitmap, int width, int height) {
    Iterator<PooledRenderNode> iterator = pendingReleases.iterator();
    while (iterator.hasNext()) {
      PooledRenderNode node = iterator.next();
      // A node already recorded with this picture and size is handed out without being recorded
      // again.
      if (node.matches(bitmap, width, height)) {
        iterator.remove();
        return node;
      }
    }
    // With no match, the front node, the one most recently returned, is recorded anew; if the pool
    // is empty, a new node is made.
    PooledRenderNode node = pendingReleases.pollFirst();
    if (node == null) {
      node = new PooledRenderNode();
    }
    node.record(bitmap, width, height);
    return node;
  }

  /** A node goes back to the pool (at most 96; past that it is released); one whose picture was recycled is released first. */
  private void recycleRenderNode(PooledRenderNode node) {
    // A node whose picture was recycled has its recorded content released before it goes back to
    // the pool.
    if (node.bitmap != null && node.bitmap.isRecycled()) {
      node.release();
    }
    // Once 96 nodes are pooled, any further node is released rather than kept.
    if (pendingReleases.size() < MAX_POOLED_RENDER_NODES) {
      pendingReleases.addFirst(node);
    } else {
      node.release();
    }
  }

  /** A released drawable waits for reuse (at most 32 are kept). */
  private void recycleDrawable(RenderNodeDrawable drawable) {
    // Past 32, the drawable is not kept and only the garbage collector reclaims it.
    if (freeDrawables.size() < MAX_POOLED_DRAWABLES) {
      freeDrawables.addFirst(drawable);
    }
  }

  private static final int MAX_POOLED_RENDER_NODES = 96;
  private static final int MAX_POOLED_DRAWABLES = 32;
}
