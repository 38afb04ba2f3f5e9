/*
 * Application object that sets up local storage, a crash handler, a fixed worker pool and a
 * scheduler that sends a probe frame over the BLE service every three seconds. onCreate stores the
 * static instance, and getInstance hands it to other code. Through it, callers reach the pool, the
 * scheduler and resource colors. banButton and unbanButton use that instance to resolve the colors
 * they paint onto a button.
 */
package cn.talnetra.tooling;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import cn.talnetra.tooling.pojo.tooling.floor.TestModeProbeFrame;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.service.FloorFrameParser;
import cn.talnetra.tooling.tool.base.CrashDialog;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.LocalDataTool;

import com.yc.ycthreadpoollib.PoolThread;
import com.yc.ycthreadpoollib.callback.ThreadCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ToolingApplication extends Application {
    private static volatile ToolingApplication instance;
    private final Handler handler = new Handler(Looper.getMainLooper()); // 主线程处理器
    private PoolThread poolThread;
    private ScheduledThreadPoolExecutor scheduledExecutor;
    private final ThreadCallback threadCallback = new ThreadCallback() {
        @Override
        public void onError(String threadName, Throwable throwable) {
            log.e("子线程 %s 发生错误：%s", threadName, throwable.getMessage());
        }

        @Override
        public void onCompleted(String threadName) {
            log.d("子线程 %s 完成", threadName);
        }

        @Override
        public void onStart(String threadName) {
            log.d("子线程 %s 开始", threadName);
        }
    };

    @Override
    public void onCreate() {
        // Local storage is initialized first, ahead of super.onCreate and ahead of the log line
        // that reports the storage base path.
        LocalDataTool.initialize(this); // MMKV 初始化
        log.v("MMKV 基文件路径：" + getApplicationContext().getApplicationContext()
                .getApplicationContext().getFilesDir().getAbsolutePath());
        super.onCreate();
        instance = this;
        // An uncaught exception opens CrashDialog with its stack trace, then ends the dead process.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            log.e(throwable);
            CrashDialog.start(this, Log.getStackTraceString(throwable));
            android.os.Process.killProcess(android.os.Process.myPid());
        });

        // Seven fixed worker threads at priority 9; each reports start, completion and errors to
        // threadCallback, which only logs them.
        this.poolThread = PoolThread.ThreadBuilder.createFixed(7)
                .setPriority(9)
                .setCallback(threadCallback)
                .build();

        log.v("系统品牌：%s     型号：%s     Android %s     API %d", android.os.Build.BRAND, android.os.Build.MODEL, android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT);

        // 每 3 秒发送一次测试模式探测帧
        final var testModeProbe = FloorFrameParser.getInstance().bytes2Send(TestModeProbeFrame.getInstance().getBytes());
        // The probe bytes are built once above and reused by every run. Two core threads serve the
        // schedule. With a fixed delay the first send happens 3 s after onCreate and each later
        // one 3 s after the previous send returns, so a slow send pushes later sends back rather
        // than overlapping them.
        this.scheduledExecutor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(2);
        this.scheduledExecutor.scheduleWithFixedDelay(() -> {
                    BleFastService.getInstance().sendRawData(testModeProbe);
                },
                3L, 3L, TimeUnit.SECONDS);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        Log.d("ToolingLog", "onTerminate: 终止");
    }


    /**
     * Returns the instance that onCreate stored, so callers normally get the running application
     * object.
     */
    public static ToolingApplication getInstance() {
        if (instance == null) {
            synchronized (ToolingApplication.class) {
                if (instance == null) { // 双重检查防止锁竞争
                    log.e("ToolingApplication 为空，手动创建了新的实例");
                    instance = new ToolingApplication();
                }
            }
        }
        return instance;
    }

    public ScheduledThreadPoolExecutor getScheduledExecutor() {return scheduledExecutor;}

    public PoolThread getPoolThread() {
        return poolThread;
    }

    /**
     * Both helpers change clickability and background together. Colors are resolved through the
     * application instance, so any code holding a Button can call them without its own context.
     */
    public static void banButton(Button button_item) {
        button_item.setClickable(false);
        button_item.setBackgroundColor(getInstance().getColor(R.color.color_btn_banned));
    }

    public static void unbanButton(Button button_item) {
        button_item.setClickable(true);
        button_item.setBackgroundColor(getInstance().getColor(R.color.color_btn_active));
    }
}
