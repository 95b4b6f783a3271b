package executor;

public final class WarmupTask implements Runnable {
    public static final WarmupTask instance = new WarmupTask();

    @Override
    public final void run() {
        // only reads the shared instance, nothing else is done here
        SharedPool pool = SharedPool.instance;
    }
}
