/*
 * One adapter implements several unrelated callback interfaces, so a single object can serve
 * image, camera, billing, dialog, room and work-database callbacks. Each instance carries a kind
 * code and two untyped slots, target and payload. Each callback casts those slots to the types it
 * expects, so an instance only works for the callbacks that match the constructor that built it.
 * Methods that switch on kind handle 5 or 6 specially and send every other value to a default
 * branch. The billing reconnection callbacks first complete the future held in target, then relay
 * the outcome to the connection's listener through payload.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Looper;
import android.util.ArrayMap;

import androidx.camera.core.ImageCaptureException;
import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzp;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallMultiSlaveRoomFragment;
import com.caltevio.mobile.room.call.VirtualVideoCallActivity;
import com.caltevio.mobile.ui.me.user.activity.UserInfoModifyKtActivity;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserPhoto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class CallbackAdapter2 implements BitmapLoadCallback, ImageSaveCallback, FutureCallback, ActionTask, ListenerHolder, BillingConnectionListener {
   /**
    * Picks the branch in the switching callbacks; the four- and three-argument constructors take
    * it from the caller, while the other two fix it.
    */
   public final int kind;
   public final Object payload;
   public final Object target;

   /**
    * Stores the database as target, which getTagsForWorkSpecId reads, and builds a
    * RoomInsertAdapter over the same database as payload.
    */
   public CallbackAdapter2(WorkDatabase_Impl database) {
      this.kind = 9;
      this.target = database;
      this.payload = new RoomInsertAdapter(database, 2);
   }

   /**
    * createRipple later hands these two drawables to RippleDrawable as its content and mask
    * layers; either may be null.
    */
   public CallbackAdapter2(Drawable onBackground, Drawable onForeground) {
      this.kind = 1;
      this.target = onBackground == null ? null : onBackground;
      this.payload = onForeground == null ? null : onForeground;
   }

   public CallbackAdapter2(Object viewModel, int tag, Object onRetry, boolean enabled) {
      this.kind = tag;
      this.target = viewModel;
      this.payload = onRetry;
   }

   /**
    * Unlike the four-argument form, the second argument lands in payload and the third in target,
    * so callers must order arguments to match what each callback casts.
    */
   public CallbackAdapter2(int type, Object tag, Object states) {
      this.kind = type;
      this.payload = tag;
      this.target = states;
   }

   // Rethrows a checked exception through a method that does not declare it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }

   /**
    * Payload must be an ExceptionTrackingStream. If its read recorded an IOException, the bitmap
    * goes back to the pool before the exception is rethrown, so a failed decode does not leak the
    * bitmap.
    */
   @Override
   public void onBitmapReady(BitmapRecycler pool, Bitmap bitmap) {
      try {
         IOException exception = ((ExceptionTrackingStream) this.payload).exception;
         if (exception != null) {
            if (bitmap != null) {
               pool.put(bitmap);
            }
            throw exception;
         }
      } catch (Throwable throwable) {
         // sneakyThrow lets the checked IOException escape a callback that declares none.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Kind 5 dismisses the dialog and asks the user core to delete the photo in payload, skipping
    * the request when no core is registered. Any other kind ends the call in target and then
    * routes to the URL string in payload.
    */
   @Override
   public void onDialogConfirm() {
      switch(this.kind) {
      case 5:
         ((UserInfoModifyKtActivity)this.target).getDialogManager().dismissDialog();
         ArrayMap cores = ServiceLocator.instanceCache;
         IUserCore core = (IUserCore)ServiceLocator.getCore(IUserCore.class);
         if (core != null) {
            core.requestDeletePhoto(((UserPhoto)this.payload).getPid());
         }
         return;
      default:
         VirtualVideoCallActivity activity = (VirtualVideoCallActivity)this.target;
         int flag = VirtualVideoCallActivity.initialFlag;
         // The call is ended before routing, with the activity as the routing context.
         activity.endCall(false);
         RouteUtils.routeUrl(activity, (String)this.payload);
         return;
      }
   }

   /**
    * Only kind 5 reacts, resetting the activity's selection to position 0 and not selecting; other
    * kinds ignore cancellation.
    */
   @Override
   public void onCancel() {
      switch(this.kind) {
      case 5:
         UserInfoModifyKtActivity activity = (UserInfoModifyKtActivity)this.target;
         activity.selectedPosition = 0;
         activity.selecting = false;
         return;
      default:
         return;
      }
   }

   /**
    * A failed capture reports null to the handler in target, while onImageSaved reports the saved
    * file's absolute path, so the handler tells failure from success by null.
    */
   @Override
   public void onError(ImageCaptureException exception) {
      ((RoomUiActionHandler)this.target).invoke((Object)null);
   }

   /**
    * Any failure of the release future is escalated as an IllegalStateException instead of being
    * handled.
    */
   @Override
   public void onFailure(Throwable throwable) {
      throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", throwable);
   }

   @Override
   public void onImageSaved(UriHolder output) {
      ((RoomUiActionHandler)this.target).invoke(((File)this.payload).getAbsolutePath());
   }

   @Override
   public void onLoadCleared() {
      com.bumptech.glide.load.resource.bitmap.a stream = (com.bumptech.glide.load.resource.bitmap.a)this.target;
      synchronized(stream) {
         stream.c = stream.a.length;
      }
   }

   /**
    * Logs the failure, completes the future in target with CONNECTION_FAILED and, if the
    * connection in payload has a listener, notifies it. An error while completing is logged, not
    * thrown, so the listener is still reached.
    */
   @Override
   public void onReconnectFailed() {
      zzc.zzn("BillingClient", "Reconnection attempt failed.");

      try {
         ((zzp)this.target).zzb(BillingResults.CONNECTION_FAILED);
      } catch (Throwable e) {
         zzc.zzp("BillingClient", "Exception setting completer.", e);
      }

      BillingConnection connection = (BillingConnection)this.payload;
      if (connection.listener != null) {
         RoomTaskRunnable task = new RoomTaskRunnable(this, 11);
         // Runs the task inline when already on the main looper; otherwise posts it to the
         // connection's handler.
         if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
         }

         connection.handler.post(task);
      }

   }

   /**
    * Follows the same flow as onReconnectFailed, but completes the future with the actual result
    * and the listener task carries that result.
    */
   @Override
   public void onReconnectFinished(BillingDetails result) {
      zzc.zzn("BillingClient", "Reconnection finished with result: " + result.responseCode);

      try {
         ((zzp)this.target).zzb(result);
      } catch (Throwable e) {
         zzc.zzp("BillingClient", "Exception setting completer.", e);
      }

      BillingConnection connection = (BillingConnection)this.payload;
      if (connection.listener != null) {
         ResultRunnable task = new ResultRunnable(2, this, result);
         if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
         }

         connection.handler.post(task);
      }

   }

   /**
    * Kind 6 reads the fragment from target and the room from payload; the default branch reads
    * them the other way round. Both close the mic dialog and request the mic queue at the chosen
    * position for the room's uid.
    */
   @Override
   public void onSeatAction(int position) {
      int kind = this.kind;
      Object target = this.target;
      Object payload = this.payload;
      switch(kind) {
      case 6: {
         VideoCallMultiSlaveRoomFragment fragment = (VideoCallMultiSlaveRoomFragment)target;
         fragment.getMicDialog().dismissDialog();
         com.caltevio.mobile.room.presenter.video.VideoRoomPresenter presenter = (com.caltevio.mobile.room.presenter.video.VideoRoomPresenter)fragment.getMvpPresenter();
         // Under kind 6 the request is skipped when the fragment has no presenter.
         if (presenter != null) {
            presenter.requestMicQueue(position, ((RoomInfo)payload).getUid());
         }
         return;
      }
      default: {
         VideoRoomSlaveDetailFragment fragment = (VideoRoomSlaveDetailFragment)payload;
         fragment.getMicDialog().dismissDialog();
         fragment.getMvpPresenter().requestMicQueue(position, ((RoomInfo)target).getUid());
         return;
      }
      }
   }

   /**
    * Tints the ripple with the given colors, using target as content and payload as mask, so it
    * fits only instances built with the drawable constructor.
    */
   public RippleDrawable createRipple(ColorStateList colors) {
      return new RippleDrawable(colors, (Drawable)this.target, (Drawable)this.payload);
   }

   /**
    * Both branches log the same line; kind 6 exits the fragment in target with true, and other
    * kinds exit the fragment in payload with 16.
    */
   @Override
   public void onExitRoom() {
      switch(this.kind) {
      case 6:
         LogUtil.i("room_log-->IM", "exit room -- feeRoomRecharged onExitRoom");
         ((VideoCallMultiSlaveRoomFragment)this.target).exitRoom(true);
         return;
      default:
         LogUtil.i("room_log-->IM", "exit room -- feeRoomRecharged onExitRoom");
         ((VideoRoomSlaveDetailFragment)this.payload).exitRoom(16);
         return;
      }
   }

   /**
    * Fails fast on result code 3, then releases the SurfaceTexture in target. It also clears the
    * pending texture on the TextureViewImpl reached through payload, so applyPendingSurfaceTexture
    * will not put the released texture back into the view.
    */
   @Override
   public void onSuccess(Object result) {
      Checks.checkState(((SurfaceRequestResult)result).resultCode != 3, "Unexpected result from SurfaceRequest. Surface was provided twice.");
      AppLog.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed");
      ((SurfaceTexture)this.target).release();
      TextureViewImpl textureViewImpl = (TextureViewImpl)((SurfaceTextureCallback)this.payload).target;
      if (textureViewImpl.pendingSurfaceTexture != null) {
         textureViewImpl.pendingSurfaceTexture = null;
      }

   }

   /**
    * Returns the distinct tags for one work spec id, reading column 0 of each row. A null id is
    * bound as SQL NULL, and since "= NULL" never matches in SQL, the result is an empty list.
    */
   public ArrayList getTagsForWorkSpecId(String workSpecId) {
      RoomDatabase database = (WorkDatabase_Impl)this.target;
      SqlQuery query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
      if (workSpecId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, workSpecId);
      }

      // Room's guard against running this query inside a suspending transaction.
      database.assertNotSuspendingTransaction();
      Cursor cursor = database.query(query, null);

      ArrayList tags;
      try {
         tags = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            tags.add(cursor.getString(0));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return tags;
   }
}
