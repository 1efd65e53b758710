/*
 * Offers a shared background executor through getInstance(), which always builds a kind 0
 * instance. Tasks submitted to it run one after another, in submission order, on a single worker
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AppExecutor 根据 kind 把任务交给单线程线程池（kind 0）或主线程 Handler（kind 1）执行。
 * 单例实例使用双重检查锁定（Double-Checked Locking）保证线程安全的初始化。
 */
public final class AppExecutor implements Executor {
    
    // 单例模式实例，使用volatile保证多线程下的可见性和禁止指令重排
    public static volatile AppExecutor instance;

    public final int kind;

    /**
     * Holds a Handler for kind 1 and an ExecutorService for any other kind. execute() picks the
     * cast from kind, so kind and this object must stay paired.
     */
    public final Object executor;

    public AppExecutor(int kind) {
        super();
        this.kind = kind;
        switch(kind) {
            case 1:
                this.executor = new Handler(Looper.getMainLooper());
                break;
            default:
                this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
        }
    }

    public static Executor getInstance() {
        // 第一次检查, 避免不必要的同步开销
        if (instance != null) {
            return instance;
        }
        // 第二次检查（加锁后再检查），确保只有一个线程能创建实例
        synchronized (AppExecutor.class) {
            if (instance == null) {
                // 创建唯一实例，Executors.newSingleThreadExecutor保证线程池中只有1条线程
                instance = new AppExecutor(0);
            }
        }
        return instance;
    }

    @Override
    public final void execute(Runnable task) {
        switch(this.kind) {
            case 0:
                //线程池添加任务
                ((ExecutorService)this.executor).execute(task);
                break;
            default:
                ((Handler)this.executor).post(task);
        }
    }
}
