/*
 * Shares one set of untyped fields among three roles, chosen by kind. In the shell role an sh
 * process is started, and its stdout and stderr streams are handed with byte buffers to two
 * StreamPumper threads. Each command is followed by an echo of its exit status, and readResult
 * polls for that marker under lock and writeLock until five seconds pass. close, which finalize
 * also calls, stops the pumpers and the process. The six-argument constructor and the setters
 * store WorkManager collaborators, which createWorkerParameters copies into a WorkerParams. The
 * notification role builds a floating overlay once, binds a NotificationInfo into it and may loop
 * a shake animation on its image.
 */
package unnamed;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.global.NotificationClickHandler;
import com.caltevio.mobile.global.bean.NotificationInfo;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

// kind 1 is a shell session, kind 2 builds worker parameters, other kinds drive the notification window;
// the fields below hold different objects depending on the kind.
public final class ShellSession {
   /**
    * Set once at construction; finalize closes the shell only when this is 1.
    */
   public final int kind;
   /**
    * Kind 1: the monitor that waits use. Kind 2: the application context. Notification role: the
    * FloatingWindow.
    */
   public Object lock;
   /**
    * Kind 1: guards reads and resets of both buffers. Kind 2: the SchedulerHandle. Notification
    * role: the inflated content view, whose being null marks that the window is not built yet.
    */
   public Object writeLock;
   /**
    * Kind 1: captured stdout bytes. Kind 2: the work spec list. Notification role: the cached
    * rotation keyframes.
    */
   public Object stdoutBuffer;
   /**
    * Kind 1: captured stderr bytes. Kind 2: the WorkSpecProcessor. Notification role: the running
    * ObjectAnimator, which each bind cancels.
    */
   public Object stderrBuffer;
   /**
    * Kind 1: the sh Process. Kind 2: the TaskRunner. Notification role: the click handler.
    */
   public Object process;
   /**
    * Kind 1: the shell's input stream. Kind 2: the WorkerFactoryHandle. Notification role: the
    * last bound NotificationInfo.
    */
   public Object stdin;
   /**
    * Kind 1: the stdout pumper thread. Kind 2: the WorkDatabase. Notification role: the cached
    * scale-X keyframes.
    */
   public Object stdoutReader;
   /**
    * Kind 1: the stderr pumper thread. Kind 2: the work spec id string. Notification role: the
    * cached scale-Y keyframes.
    */
   public Object stderrReader;

   public ShellSession(int kind) {
      try {
         this.kind = kind;
         switch (kind) {
            case 1:
               {
                  // Both monitors and both buffers exist before the pumpers are built, because the
                  // pumpers receive this session and the buffers.
                  Object monitor = new Object();
                  lock = monitor;
                  writeLock = new Object();
                  stdoutBuffer = new ByteArrayOutputStream();
                  stderrBuffer = new ByteArrayOutputStream();
                  // Starts an interactive sh. An IOException from exec leaves through the outer
                  // catch, unchecked.
                  process = Runtime.getRuntime().exec("sh");
                  synchronized (monitor) {
                     // A short 10 ms pause before probing gives a shell that fails at once time to
                     // exit, so the exitValue check below can catch it.
                     monitor.wait(10L);
                  }
                  try {
                     // exitValue() throws while the shell is still running
                     ((Process) process).exitValue();
                  } catch (Exception running) {
                     stdin = new DataOutputStream(((Process) process).getOutputStream());
                     stdoutReader = new StreamPumper(this, "s", ((Process) process).getInputStream(), (ByteArrayOutputStream) stdoutBuffer);
                     stderrReader = new StreamPumper(this, "e", ((Process) process).getErrorStream(), (ByteArrayOutputStream) stderrBuffer);
                     synchronized (lock) {
                        lock.wait(10L);
                     }
                     ((StreamPumper) stdoutReader).start();
                     ((StreamPumper) stderrReader).start();
                     return;
                  }
                  // Reaching this line means exitValue returned normally: the shell has already
                  // exited, so construction fails.
                  throw new IOException();
               }
            // Any other kind leaves every object field null; setters, the bind methods and
            // showNotificationWindow fill them later.
            default:
               return;
         }
      } catch (Throwable thrown) {
         // Lets checked exceptions such as IOException and InterruptedException escape the
         // constructor without a throws clause.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Shows the icon resource only when it is positive. For example, an icon of 0 becomes null and
    * the view is hidden with ViewUtils.gone.
    */
   public static void setIconOrHide(NotificationInfo info, ImageView view) {
      int icon = info.getIcon();
      Number number = icon;
      if (icon <= 0) {
         number = null;
      }

      if (number != null) {
         view.setImageResource(number.intValue());
         view.setVisibility(View.VISIBLE);
         return;
      }
      ViewUtils.gone(view);
   }

   /**
    * Runs one command and blocks until its output arrives. Both name and version must be
    * non-empty, or IllegalArgumentException is thrown; the version string is what gets written to
    * the shell. The method is synchronized, so one caller's command and status marker cannot
    * interleave with another's.
    */
   public synchronized ShellResult exec2(RomInfo info) throws IOException, InterruptedException, TimeoutException {
      String name = info.name;
      if (name != null && name.length() > 0) {
         String version = info.version;
         if (version != null && version.length() > 0) {
            // Clears leftovers from earlier commands, so that only this command's output comes
            // before the marker.
            synchronized (this.writeLock) {
               ((ByteArrayOutputStream) this.stdoutBuffer).reset();
               ((ByteArrayOutputStream) this.stderrBuffer).reset();
            }

            // The trailing newline makes sh execute the line.
            String line = info.version + "\n";
            ((DataOutputStream) this.stdin).write(line.getBytes());
            ((DataOutputStream) this.stdin).flush();
            synchronized (this.lock) {
               this.lock.wait(10L);
            }

            // marker line that reports the exit status of the command
            ((DataOutputStream) this.stdin).writeBytes("echo :RET=$?\n");
            ((DataOutputStream) this.stdin).flush();
            // The deadline is 5000 ms from here, and each pass hands readResult what is left. For
            // example, after 3200 ms have passed, remaining is 1800; once it reaches 0, a
            // TimeoutException is thrown.
            long start = System.nanoTime();
            ShellResult result;
            do {
               long remaining = 5000L - (System.nanoTime() - start) / 1000000L;
               if (remaining <= 0L) {
                  throw new TimeoutException("t");
               }
               // A null result means the marker has not arrived yet, so the loop recomputes the
               // budget and waits again.
               result = this.readResult(info, remaining);
            } while (result == null);
            return result;
         }
      }
      throw new IllegalArgumentException("v");
   }

   /**
    * Waits up to timeoutMs for a marker in stdout. It returns null if none has appeared. Otherwise
    * it empties both buffers and returns the stdout text before the last marker together with all
    * of stderr.
    */
   public ShellResult readResult(RomInfo info, long timeoutMs) throws InterruptedException {
      synchronized (this.lock) {
         boolean waiting;
         synchronized (this.writeLock) {
            byte[] out = ((ByteArrayOutputStream) this.stdoutBuffer).toByteArray();
            waiting = new String(out).lastIndexOf(":RET=") == -1;
         }

         // Waits only while the marker is absent; the wait ends on the timeout or when lock is
         // notified.
         if (waiting) {
            this.lock.wait(timeoutMs);
         }
      }

      ShellResult result;
      // Reads the buffers again under writeLock, because output may have grown during the wait.
      synchronized (this.writeLock) {
         byte[] outBytes = ((ByteArrayOutputStream) this.stdoutBuffer).toByteArray();
         byte[] errBytes = ((ByteArrayOutputStream) this.stderrBuffer).toByteArray();
         String out = new String(outBytes);
         String err = new String(errBytes);
         if (out.lastIndexOf(":RET=") == -1) {
            return null;
         }

         ((ByteArrayOutputStream) this.stdoutBuffer).reset();
         ((ByteArrayOutputStream) this.stderrBuffer).reset();
         // The exit status is not reported separately: ":RET=0" and any other status give the same
         // shape of result. For example, stdout "abc\n:RET=1\n" yields the output "abc\n".
         if (out.lastIndexOf(":RET=0") == -1) {
            if (out.lastIndexOf(":RET=EOF") == -1) {
               err.lastIndexOf(":RET=EOF");
            }
            String output = out.substring(0, out.lastIndexOf(":RET="));
            return new ShellResult(output, err);
         }

         String output = out.substring(0, out.lastIndexOf(":RET="));
         result = new ShellResult(output, err);
      }
      return result;
   }

   /**
    * Asks the shell to exit and waits up to 100 ms on the process monitor, then interrupts both
    * pumpers and destroys the process. An exception from the exit write is swallowed, so teardown
    * still continues.
    */
   public void close() {
      DataOutputStream input = (DataOutputStream) this.stdin;
      try {
         input.write("exit\n".getBytes());
         input.flush();
         synchronized (this.process) {
            ((Process) this.process).wait(100L);
         }
      } catch (Exception ignored) {
      }

      Thread outReader = (StreamPumper) this.stdoutReader;
      if (outReader != null) {
         outReader.interrupt();
         // Clearing the reference makes a second close skip this interrupt.
         this.stdoutReader = null;
      }

      Thread errReader = (StreamPumper) this.stderrReader;
      if (errReader != null) {
         errReader.interrupt();
         this.stderrReader = null;
      }

      Process shell = (Process) this.process;
      if (shell != null) {
         try {
            shell.destroy();
         } catch (Throwable ignored) {
         }

         this.process = null;
      }

   }

   /**
    * Notification role: lock holds the window only after showNotificationWindow has built it;
    * before that, this method does nothing.
    */
   public void dismissWindow() {
      FloatingWindow window = (FloatingWindow) this.lock;
      if (window != null) {
         window.dismiss();
      }
   }

   /**
    * Relies on the kind-2 field layout. It copies the stored collaborators into a new WorkerParams
    * with a fresh result and future, and takes three DAOs from the WorkDatabase. The database must
    * be set, or the DAO calls fail.
    */
   public WorkerParams createWorkerParameters() {
      WorkerParams params = new WorkerParams();
      params.result = new WorkResult();
      params.future = new androidx.work.impl.utils.futures.b();
      params.resultFuture = null;
      params.appContext = (Context) this.lock;
      params.taskRunner = (TaskRunner) this.process;
      params.schedulerHandle = (SchedulerHandle) this.writeLock;
      params.workSpecId = (String) this.stderrReader;
      params.workSpecs = (List) this.stdoutBuffer;
      params.specProcessor = (WorkSpecProcessor) this.stderrBuffer;
      params.worker = null;
      params.factoryHandle = (WorkerFactoryHandle) this.stdin;
      WorkDatabase database = (WorkDatabase) this.stdoutReader;
      params.database = database;
      params.workSpecDao = database.g();
      params.dependencyDao = database.b();
      params.workTagDao = database.h();
      return params;
   }

   /**
    * Returns the info last passed to bindNotification, or null before any bind.
    */
   public NotificationInfo getNotificationInfo() {
      return (NotificationInfo) this.stdin;
   }

   /**
    * Kind-2 setup. It keeps the application context rather than the given one, and creates a
    * default WorkSpecProcessor that setTaskExecutor may replace.
    */
   public ShellSession(Context context, WorkerFactoryHandle factoryHandle, TaskRunner taskRunner, SchedulerHandle schedulerHandle, WorkDatabase database, String workSpecId) {
      this.kind = 2;
      this.stderrBuffer = new WorkSpecProcessor(5);
      this.lock = context.getApplicationContext();
      this.process = taskRunner;
      this.writeLock = schedulerHandle;
      this.stdin = factoryHandle;
      this.stdoutReader = database;
      this.stderrReader = workSpecId;
   }

   /**
    * Only kind 1 owns a process, so only it closes on collection. Errors from close are ignored,
    * so super.finalize still runs.
    */
   @Override
   public void finalize() throws Throwable {
      switch (this.kind) {
         case 1:
            try {
               this.close();
            } catch (Throwable ignored) {
            }
            super.finalize();
            return;
         default:
            super.finalize();
            return;
      }
   }

   /**
    * The handler that the window's root click listener invokes with the bound info.
    */
   public void setAppConfig(NotificationClickHandler handler) {
      this.process = handler;
   }

   /**
    * Kind 2: the list that createWorkerParameters later copies into workSpecs.
    */
   public void setWorkSpecs(List workSpecs) {
      this.stdoutBuffer = workSpecs;
   }

   /**
    * Builds the overlay on the first call and only shows it again on later calls. It needs a live
    * top activity; without one it logs and returns without building anything.
    */
   public void showNotificationWindow() {
      Activity activity = ActivityStack.getInstance().getTopActivity();
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
         LogUtil.i("GlobalNotificationWindow", "-->show-->no activity alive");
         return;
      }
      // The content view doubles as the built-once flag.
      if ((View) this.writeLock == null) {
         this.writeLock = View.inflate(activity.getApplicationContext(), R.layout.global_notification_layout, null);
         // The activity supplies only the inflation context; the window itself is created from the
         // application.
         Context appContext = BasicConfig.INSTANCE.getAppContext();
         Application application = (Application) appContext;
         FloatingWindow window = new FloatingWindow(application);
         int sdk = Build.VERSION.SDK_INT;
         WindowManager.LayoutParams params = window.layoutParams;
         // 2038 is TYPE_APPLICATION_OVERLAY, 2003 is TYPE_SYSTEM_ALERT
         if (sdk >= 26) {
            params.type = 2038;
            window.updateLayout();
         } else {
            params.type = 2003;
            window.updateLayout();
         }

         // Stored before setup completes, so that dismissWindow and later show calls find the same
         // window.
         this.lock = window;
         window.setContentView((View) this.writeLock);
         // Gravity.BOTTOM | Gravity.END
         window.layoutParams.gravity = 8388693;
         window.updateLayout();
         // A margin of 120 dp, converted to pixels for the current screen density.
         window.setMargin(AppUtils.dpToPx(120));
         window.setAnimation(new WindowAnimation());
         window.setDraggable();
         window.setOnClickListener(R.id.root_layout, (clickedWindow, clickedView) -> {
            // Does nothing unless the session has both a payload and a click handler.
            NotificationInfo info = (NotificationInfo) this.stdin;
            NotificationClickHandler clickHandler = (NotificationClickHandler) this.process;
            if (info != null && clickHandler != null) {
               clickHandler.invoke(info);
            }
         });
         window.show();
         return;
      }
      // Already built: show the existing window again.
      FloatingWindow window = (FloatingWindow) this.lock;
      if (window != null) {
         window.show();
      }
   }

   /**
    * Stores the info for the click listener. If the content view exists, it fills in avatar,
    * message and image; before showNotificationWindow has inflated the view, nothing visible
    * changes.
    */
   public void bindNotification(NotificationInfo info) {
      this.stdin = info;
      View view = (View) this.writeLock;
      if (view != null) {
         ImageView avatarView = (ImageView) view.findViewById(R.id.iv_avatar);
         TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
         ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
         String avatar = info.getAvatar();
         NotificationImageTarget target;
         // With an avatar URL, Glide loads it into a target that also receives the info and image
         // view. Without one, the default icon and setIconOrHide are applied directly below.
         if (avatar != null) {
            BaseRequestBuilder request = ((com.bumptech.glide.RequestManager) com.bumptech.glide.a.d(view.getContext())).load(avatar);
            target = new NotificationImageTarget(avatarView, this, info, iv_img);
            request.into(target, null, request, CharProgressionUtils.DIRECT);
         } else {
            target = null;
         }

         if (target == null) {
            avatarView.setImageResource(info.getDefaultIcon());
            setIconOrHide(info, iv_img);
         }

         String msg = info.getMsg();
         // A null message hides the text view instead of showing empty text.
         if (msg != null) {
            tvMsg.setText(msg);
            tvMsg.setVisibility(View.VISIBLE);
         } else {
            tvMsg.setVisibility(View.GONE);
         }

         int messageType = info.getMessageType();
         Integer animatedType = messageType;
         // Only message type 1 animates; every other type goes to the reset branch below.
         if (messageType != 1) {
            animatedType = null;
         }

         if (animatedType != null) {
            // The keyframe holders are built once and cached in the reuse fields. Each cycle dips
            // to 0.9, swells to 1.1 and settles back at 1.0.
            if ((PropertyValuesHolder) this.stdoutReader == null) {
               this.stdoutReader = PropertyValuesHolder.ofKeyframe(LinearLayout.SCALE_X, Keyframe.ofFloat(0.0F, 1.0F),
                     Keyframe.ofFloat(0.1F, 0.9F), Keyframe.ofFloat(0.2F, 0.9F), Keyframe.ofFloat(0.3F, 1.1F),
                     Keyframe.ofFloat(0.4F, 1.1F), Keyframe.ofFloat(0.5F, 1.1F), Keyframe.ofFloat(0.6F, 1.1F),
                     Keyframe.ofFloat(0.7F, 1.1F), Keyframe.ofFloat(0.8F, 1.1F), Keyframe.ofFloat(0.9F, 1.1F),
                     Keyframe.ofFloat(1.0F, 1.0F));
            }

            if ((PropertyValuesHolder) this.stderrReader == null) {
               this.stderrReader = PropertyValuesHolder.ofKeyframe(LinearLayout.SCALE_Y, Keyframe.ofFloat(0.0F, 1.0F),
                     Keyframe.ofFloat(0.1F, 0.9F), Keyframe.ofFloat(0.2F, 0.9F), Keyframe.ofFloat(0.3F, 1.1F),
                     Keyframe.ofFloat(0.4F, 1.1F), Keyframe.ofFloat(0.5F, 1.1F), Keyframe.ofFloat(0.6F, 1.1F),
                     Keyframe.ofFloat(0.7F, 1.1F), Keyframe.ofFloat(0.8F, 1.1F), Keyframe.ofFloat(0.9F, 1.1F),
                     Keyframe.ofFloat(1.0F, 1.0F));
            }

            PropertyValuesHolder rotation = (PropertyValuesHolder) this.stdoutBuffer;
            if (rotation == null) {
               // The rotation swings between -15 and 15 degrees, alternating on each tenth of the
               // cycle, and starts and ends at 0.
               rotation = PropertyValuesHolder.ofKeyframe(LinearLayout.ROTATION, Keyframe.ofFloat(0.0F, 0.0F),
                     Keyframe.ofFloat(0.1F, -15.0F), Keyframe.ofFloat(0.2F, -15.0F),
                     Keyframe.ofFloat(0.3F, 15.0F), Keyframe.ofFloat(0.4F, -15.0F),
                     Keyframe.ofFloat(0.5F, 15.0F), Keyframe.ofFloat(0.6F, -15.0F),
                     Keyframe.ofFloat(0.7F, 15.0F), Keyframe.ofFloat(0.8F, -15.0F),
                     Keyframe.ofFloat(0.9F, 15.0F), Keyframe.ofFloat(1.0F, 0.0F));
               this.stdoutBuffer = rotation;
            }

            // Cancels the previous animation, so that two animators never drive the same image
            // view.
            Animator previous = (ObjectAnimator) this.stderrBuffer;
            if (previous != null) {
               previous.cancel();
            }

            // One 2500 ms cycle that combines scale X, scale Y and rotation. It is stored so that
            // the next bind can cancel it.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv_img, (PropertyValuesHolder) this.stdoutReader,
                  (PropertyValuesHolder) this.stderrReader, rotation).setDuration(2500L);
            if (animator != null) {
               animator.addListener(new ViewAnimatorListener(this, iv_img));
               // -1 repeats forever, until the next bind cancels it.
               animator.setRepeatCount(-1);
               animator.start();
            } else {
               animator = null;
            }

            this.stderrBuffer = animator;
         } else {
            animatedType = null;
         }

         // Non-animated types stop any running animation and restore rotation 0 and scale 1, so an
         // image shaken earlier does not stay tilted or scaled.
         if (animatedType == null) {
            Animator running = (ObjectAnimator) this.stderrBuffer;
            if (running != null) {
               running.cancel();
            }

            this.stderrBuffer = null;
            iv_img.setRotation(0.0F);
            iv_img.setScaleX(1.0F);
            iv_img.setScaleY(1.0F);
         }
      }
   }

   /**
    * A null processor is ignored, and the one already stored stays in place.
    */
   public void setTaskExecutor(WorkSpecProcessor processor) {
      if (processor != null) {
         this.stderrBuffer = processor;
      }
   }

   /**
    * The unchecked cast to T lets any Throwable be thrown without being declared. The
    * RuntimeException return type only lets callers write "throw".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
