/*
 * Runs a monitoring screen that polls a device over BLE and shows the parsed replies in an
 * expandable list. A background pool thread sends the same query frame once per
 * Val.TIME_BETWEEN_QUERY_TO_QUERY_IN_MONIT_COMOUT for as long as the running flag is set. Replies
 * reach the consumer registered with BleFastService, which passes them to handleUplinkData. That
 * method validates each reply, parses 60 bytes into a ReceiveFrame____ and hands it to the list
 * adapter. Two main-thread timers guard the link: one is reset by any reply, the other only by a
 * reply that parses. Whichever fires first shows the timeout dialog and clears the synchronized
 * running flag, which the worker loop, the consumer and the timers all check.
 */
package cn.talnetra.tooling.activity.wljijmks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.activity.wljijmks.pojo.MonitOutFloorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.ReceiveFrame____;
import cn.talnetra.tooling.adapter.MonitComout____ElvAdapterSimple;
import cn.talnetra.tooling.adapter.ParameterItem;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.BreathScreenTool;
import cn.talnetra.tooling.tool.common.SleepTool;
import cn.talnetra.tooling.tool.common.SnackbarTool;

import java.util.Locale;
import java.util.function.Consumer;

public class MonitComout____ActivitySimple extends AppCompatActivity
    implements ExpandableListView.OnChildClickListener
{
    /**
     * Message code the worker loop posts when a send iteration throws; it is only handled on the
     * main looper.
     */
    private static final int ERROR_HAPPENED = 641;
    
    SendReceiveStatusUI statusUI;
    ExpandableListView monit_comout______elv;
    MonitComout____ElvAdapterSimple elvAdapterSimple;
    AlertDialog timeout_ad;
    /**
     * Fires when no reply of any kind arrives for noReceiveDataTimerTimeout, which is 2 * 60 *
     * 1000 = 120000 ms.
     */
    private final Runnable noReceiveDataTimer = this::noReceiveData;
    private final long noReceiveDataTimerTimeout = 2 * 60 * 1000;
    /**
     * Fires when no reply parses into a ReceiveFrame____ within
     * Val.NO_CORRECT_OUT_DATA_RECEIVED_TIMEOUT, even if replies keep arriving.
     */
    private final Runnable noCorrectDataReceiveTimer = this::noCorrectDataReceive;
    private final boolean exceptionShows = false;
    private Consumer<byte[]> consumer;
    private boolean running;
    /**
     * Bound to the main looper, so both the timer Runnables and the error reports from the worker
     * thread run on the UI thread. Only ERROR_HAPPENED is handled; messages with any other what
     * value are ignored.
     */
    Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            switch (msg.what)
            {
                case ERROR_HAPPENED:
                    // Past the burst limit, exceptionTooMuch only logs, so the snackbar is
                    // suppressed rather than shown again.
                    if (catchException())
                    {
                        exceptionTooMuch();
                    }
                    else
                    {
                        SnackbarTool.shortShow(monit_comout______elv, "Error happened");
                    }
                    break;
            }
        }
    };
    /**
     * Burst state for catchException, read and written only from handleMessage on the main thread.
     */
    private int exceptionCount;
    private long exceptionLastTime;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        BreathScreenTool.requestScreenOn(this);
    
        // Resetting here means a recreated activity starts with a fresh error burst count.
        exceptionCount = 0;
        exceptionLastTime = 0;
    
        setContentView(R.layout.activity_monit_comout_____);
        
        Watermark.getInstance()
                 .show(this);
        
        statusUI = new SendReceiveStatusUI(
            findViewById(R.id.send_status_v),
            findViewById(R.id.receive_status_v),
            handler);
        
        View wl_ji_jm_ks______tv = findViewById(R.id.wl_ji_jm_ks______tv);
        wl_ji_jm_ks______tv.setVisibility(View.GONE);
        
        monit_comout______elv = findViewById(R.id.monit_comout______elv);
        {
            elvAdapterSimple = new MonitComout____ElvAdapterSimple(MonitComout____ActivitySimple.this);
            monit_comout______elv.setAdapter(elvAdapterSimple);
            monit_comout______elv.setOnChildClickListener(this);
            // Called after setAdapter, because the list can only expand a group that the adapter
            // supplies.
            monit_comout______elv.expandGroup(0);
        }
        
        // Not cancelable, so after a timeout the only way out is the positive button, which
        // finishes the activity.
        timeout_ad = new AlertDialog.Builder(this)
            .setTitle(R.string.co_wu)
            .setPositiveButton(R.string.qt_dy, (dialog, which) -> finish())
            .setMessage(R.string.ts_xp_gu_vh)
            .setCancelable(false)
            .create();
        
        {
            // The order matters. The no-reply timer is cancelled first and restarted last, so its
            // 120000 ms window measures the gap between two replies and not the time spent
            // handling one. Once running is false, replies are dropped without touching either
            // timer.
            consumer = data -> {
                if (!isRunning())
                {
                    return;
                }
                
                /* 就在收和发之间，必须马上取消准备下一轮超时 */
                noReceiveDataTimerCancel();
                
                statusUI.afterReceive();
                
                {
                    handleUplinkData(data);
                }
                
                statusUI.beforeReceive();
    
                noReceiveDataTimerRestart();
            };
        }
        BleFastService.getInstance(
            FrameCheck::wasMonitComoutReceiveFrame,
            consumer,
            null);
        
        // Must be set before the worker starts, or its while loop would see false and end at once.
        setRunning(true);
        
        /* 数据请求开启 */
        {
            ToolingApplication.getInstance()
                              .getPoolThread()
                              .setName("外机监控____数据交互")
                              .execute(
                                  () -> {
                                      /* 设置没有收到数据的定时器 */
                                      noReceiveDataTimerRestart();
                                      noCorrectDataReceiveTimerRestart();
                                      
                                      // Built once and reused on every iteration, so each query
                                      // sends identical bytes.
                                      byte[] queryFrameBytes = MonitOutFloorFrame.createQueryFrame().getBytes();
                                      
                                      while (isRunning())
                                      {
                                          try
                                          {
                                              // The sleep comes first, so the first query goes out
                                              // one interval after start. The flag is checked
                                              // again afterwards so that nothing is sent once a
                                              // timeout or onDestroy has cleared it.
                                              SleepTool.sleep(Val.TIME_BETWEEN_QUERY_TO_QUERY_IN_MONIT_COMOUT);
                                              if (!isRunning())
                                              {
                                                  break;
                                              }
                                              
                                              {
                                                  log.d("查询下发[%d]：%s",
                                                      queryFrameBytes.length,
                                                      FrameTool.toString(queryFrameBytes));
                                                  statusUI.beforeSend();
                                                  {
                                                      BleFastService.getInstance()
                                                                    .sendDownlinkData(queryFrameBytes);
                                                  }
                                                  statusUI.afterSend();
                                              }
                                              
                                              if (!isRunning())
                                              {
                                                  break;
                                              }
                                          }
                                          catch (Exception e)
                                          {
                                              log.e(e);
                                              // The exception does not end the loop. It is
                                              // reported to the main thread and the next iteration
                                              // still runs while the flag is set.
                                              handler.obtainMessage(ERROR_HAPPENED, e.getMessage())
                                                     .sendToTarget();
                                          }
                                      }
                                  });
        }
    }
    
    private void noReceiveDataTimerRestart()
    {
        // postDelayed does not remove an earlier post of the same Runnable, so the receive path
        // cancels before it restarts.
        handler.postDelayed(noReceiveDataTimer, noReceiveDataTimerTimeout);
    }
    
    private void noReceiveDataTimerCancel(){
        handler.removeCallbacks(noReceiveDataTimer);
    }
    
    private void noCorrectDataReceiveTimerRestart()
    {
        handler.postDelayed(noCorrectDataReceiveTimer, Val.NO_CORRECT_OUT_DATA_RECEIVED_TIMEOUT);
    }
    
    private void noCorrectDataReceiveTimerCancel()
    {
        handler.removeCallbacks(noCorrectDataReceiveTimer);
    }
    
    private void noReceiveData()
    {
        log.e("超时未收到底板");
        // Checking the flag keeps a second dialog from appearing when the other timer has already
        // stopped the session.
        if (!isRunning())
        {
            return;
        }
        else
        {
            timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
            timeout_ad.show();
            // Clearing the flag ends the worker loop after its current sleep and makes the
            // consumer drop later replies.
            setRunning(false);
        }
    }
    
    private void noCorrectDataReceive()
    {
        log.e("超时未收到底板");
        if (!isRunning())
        {
            return;
        }
        else
        {
            timeout_ad.setMessage(getString(R.string.ts_xp_gu_vh));
            timeout_ad.show();
            setRunning(false);
        }
    }
    
    /**
     * Errors less than 5000 ms apart count as one burst, measured from the previous error and not
     * from the first. For example, errors at 0, 1, 2, 3, 4, 5 and 6 s give counts 1 to 7, and only
     * the seventh returns true. A gap longer than 5 s resets the count to 1.
     */
    private boolean catchException()
    {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - exceptionLastTime > 1000 * 5)
        {
            exceptionCount = 1;
        }
        else
        {
            exceptionCount++;
        }
        exceptionLastTime = currentTimeMillis;
        return exceptionCount > 6;
    }
    
    private void exceptionTooMuch()
    {
        log.e("过多错误");
    }
    
    /**
     * Synchronized because the flag is read by the worker thread, the BLE consumer and the
     * main-thread timers.
     */
    synchronized private boolean isRunning()
    {
        return running;
    }
    
    synchronized private void setRunning(boolean running)
    {
        this.running = running;
    }
    
    private void handleUplinkData(byte[] data)
    {
        int errorCode = FrameCheck.correctMonitComout____(data);
        // A rejected reply returns before the no-valid-data timer is touched, so that timer keeps
        // running toward its timeout.
        if (FrameCheck.wasWrong(errorCode))
        {
            log.e(FrameCheck.code2String(errorCode) + " ____");
            return;
        }
        byte[] receivedDataBytes = new byte[60];
        // Copies bytes 8 through 67, so the reply must be at least 68 bytes long (8 + 60) for
        // arraycopy to succeed.
        System.arraycopy(
            data, 8,
            receivedDataBytes, 0, receivedDataBytes.length);
        ReceiveFrame____ receiveFrame =
            ReceiveFrame____.resolve(receivedDataBytes);
        // An unparsable payload also leaves the no-valid-data timer pending.
        if (receiveFrame == null)
        {
            return;
        }
    
        /* 收到底板数据，取消无正确数据的定时器 */
        noCorrectDataReceiveTimerCancel();

        elvAdapterSimple.update(receiveFrame);

        /* 收到底板数据，再次设置无正确数据的定时器 */
        noCorrectDataReceiveTimerRestart();
    }
    
    @Override
    public boolean onChildClick(
        ExpandableListView parent,
        View v,
        int groupPosition,
        int childPosition,
        long id)
    {
        // Only child 8 of group 1 opens the error info dialog for its value. Other clicks return
        // false and fall through to the list's default handling.
        if (groupPosition == 1 && childPosition == 8)
        {
            ParameterItem item = elvAdapterSimple.getChild(groupPosition, childPosition);
            String message = String.format(Locale.CHINA,
                "%d.%d : %s",
                groupPosition, childPosition, item);
            ErrorService.showErrorInfoDialog(this, item.getValue(), true);
            return true;
        }
        
        return false;
    }
    
    /**
     * Time of the last hinted back press. Starting at 0 means the first press in practice always
     * shows the hint.
     */
    private long firstBackPressedTime = 0;
    
    @Override
    public void onBackPressed()
    {
        long secondBackPressedTime = System.currentTimeMillis();
        // A press more than Val.EXIT_BACK_PRESS_INTERVAL after the last hint shows the hint again
        // and re-stamps the time; a press inside that interval leaves the screen.
        if (secondBackPressedTime - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL)
        {
            SnackbarTool.longShow(monit_comout______elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
            firstBackPressedTime = secondBackPressedTime;
        }
        else
        {
            super.onBackPressed();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // The flag is cleared first so the worker loop and the consumer stop. Both timers are then
        // removed so neither can show the dialog after the activity is destroyed.
        setRunning(false);
        noReceiveDataTimerCancel();
        noCorrectDataReceiveTimerCancel();
        
        super.onDestroy();
    }
}
