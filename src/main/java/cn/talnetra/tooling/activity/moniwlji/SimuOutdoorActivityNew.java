/*
 * Runs the outdoor side of a frame exchange over BleFastService. A pooled worker thread sends a
 * downlink frame about once a second, and the registered consumer handles each uplink frame. Until
 * a protocol is chosen, send() probes three frame formats eight times each, showing 24 steps in a
 * progress dialog. The first uplink that resolves as one of the three matching types fixes
 * protocolType and sets protocolTypeSelected; after that each send() emits one frame in that
 * format. A main-looper handler runs the timeout runnables and the error and no-response messages,
 * and the shared flags and modes go through synchronized accessors.
 */
package cn.talnetra.tooling.activity.moniwlji;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.SendReceiveStatusUI;
import cn.talnetra.tooling.activity.common.ProgressBarAD;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.adapter.SimuOutdoorElvAdapter;
import cn.talnetra.tooling.pojo.tooling.ModeProtocolType;
import cn.talnetra.tooling.pojo.tooling.ProtocolType;
import cn.talnetra.tooling.pojo.tooling.floor.FrameCheck;
import cn.talnetra.tooling.pojo.tooling.floor.SimuOutdoor1Drag1;
import cn.talnetra.tooling.pojo.tooling.floor.SimuOutdoorFreeCombine;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.Outdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.RunningMode1D1;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.Out2IndoorFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.WorkModeFc;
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

public class SimuOutdoorActivityNew extends AppCompatActivity implements
		ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnChildClickListener{

	/**
	 * Handler message codes. ERROR_HAPPENED is counted by catchException; NO_RESPONSE is sent
	 * after a full probe pass that got no accepted reply.
	 */
	private static final int ERROR_HAPPENED = 0x281;
	private static final int NO_RESPONSE = 0x423;

	ExpandableListView mo_ni_wl_ji_elv;
	SimuOutdoorElvAdapter elvAdapter;
	ProgressBarAD select_protocol_type_progress_bar_ad;
	SendReceiveStatusUI statusUI;

	private final boolean exceptionShows = false;
	/**
	 * Written on the UI thread and read by the worker loop, the consumer and the timeout
	 * runnables. When it is false the worker loop ends and those callbacks return early.
	 */
	private volatile boolean running;
	private Consumer<byte[]> consumer;
	/**
	 * Fires when no uplink frame of any kind arrives within Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT.
	 * The consumer cancels and reposts it on every frame, so it measures the gap since the last
	 * frame.
	 */
	private final Runnable noReceiveDataTimer = this::receiveTimeout;
	/**
	 * Posted 60 s after a protocol is chosen. The timeouts, noResponse, onDestroy and a nonzero
	 * free-combine error code each remove a pending post.
	 */
	private final Runnable showOkDialog = () -> runOnUiThread(() -> new AlertDialog.Builder(SimuOutdoorActivityNew.this)
			.setTitle(R.string.ti_ui)
			.setMessage(R.string.nz_ji_ts_xp_vg_ih)
			.show());
	/**
	 * Started once a protocol is chosen, and rearmed by every uplink frame that handleDataUpdate
	 * accepts.
	 */
	private final Runnable noCorrectIndoorDataReceiveTimer = this::indoorDataReceiveTimeout;

	/**
	 * postDelayed keeps any earlier pending post, which is why the consumer and receiveTimeout
	 * cancel first so that one run stays pending.
	 */
	private void noReceiveDataTimerRestart() {
		handler.postDelayed(noReceiveDataTimer, Val.NO_FLOOR_DATA_RECEIVED_TIMEOUT);
	}

	private void noReceiveDataTimerCancel() {
		handler.removeCallbacks(noReceiveDataTimer);
	}

	private void noCorrectIndoorDataReceiveTimerRestart() {
		handler.postDelayed(noCorrectIndoorDataReceiveTimer, Val.NO_CORRECT_INDOOR_DATA_RECEIVED_TIMEOUT);
	}

	private void noCorrectIndoorDataReceiveTimerCancel() {
		handler.removeCallbacks(noCorrectIndoorDataReceiveTimer);
	}

	/**
	 * These defaults go into probe frames before any uplink reports a mode. Every resolved uplink
	 * frame replaces them.
	 */
	private RunningMode1D1 runningMode1D1 = RunningMode1D1.Stop;
	private WorkModeFc workModeFc = WorkModeFc.Blow;
	private volatile boolean protocolTypeSelected = false;
	/**
	 * send() and handleDataUpdate read this only after protocolTypeSelected is true, so the NewEff
	 * default does not steer probing.
	 */
	private ProtocolType protocolType = ProtocolType.NewEff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BreathScreenTool.requestScreenOn(this);

		setContentView(R.layout.activity_simu_outdoor);

		Watermark.getInstance().show(this);

		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setTitle(R.string.mo_ni_wl_ji);
		}

		elvAdapter = new SimuOutdoorElvAdapter(this);
		statusUI = new SendReceiveStatusUI(
				findViewById(R.id.send_status_v),
				findViewById(R.id.receive_status_v), handler);

		mo_ni_wl_ji_elv = findViewById(R.id.mo_ni_wl_ji_elv);
		mo_ni_wl_ji_elv.setAdapter(elvAdapter);
		// Group 0 starts expanded; its first child is the row that onChildClick reacts to.
		mo_ni_wl_ji_elv.expandGroup(0);
		mo_ni_wl_ji_elv.setOnGroupClickListener(this);
		mo_ni_wl_ji_elv.setOnChildClickListener(this);

		select_protocol_type_progress_bar_ad = new ProgressBarAD(this, R.string.vg_zl_xr_ze_xx_yi);

		consumer = bytes -> {
			if(!isRunning()) {
				return;
			}

			noReceiveDataTimerCancel();

			statusUI.afterReceive();

			// Once selected, the frame is checked and parsed against the chosen protocol only.
			if(isProtocolTypeSelected()) { //协议已选择，按协议处理数据
				handleDataUpdate(bytes);
			} else {	//协议未确定的情况
				// A frame counts only if belong classifies it as one of the three
				// simulated-outdoor types and it also resolves to a non-null object. For example,
				// a NewEff frame that resolves copies its running mode and fixes protocolType to
				// that type's getProtocol().
				ModeProtocolType modeProtocolType_ = ModeProtocolType.belong(bytes);

				if(modeProtocolType_ == ModeProtocolType.SimuOutdoorNewEff
						|| modeProtocolType_ == ModeProtocolType.SimuOutdoorEff
						|| modeProtocolType_ == ModeProtocolType.SimuOutdoorFreeCombine) {
					boolean correctIndoor = false;
					switch (modeProtocolType_) {
						case SimuOutdoorEff:
						case SimuOutdoorNewEff: {
							SimuOutdoor1Drag1 simuOutdoor1Drag1 = SimuOutdoor1Drag1.resolve(bytes);
							if(simuOutdoor1Drag1 != null) {
								correctIndoor = true;
								setRunningMode(simuOutdoor1Drag1.indoor2OutFrame.getRunningMode1D1());
							}
						} break;
						case SimuOutdoorFreeCombine: {
							SimuOutdoorFreeCombine simuOutdoorFreeCombine = SimuOutdoorFreeCombine.resolve(bytes);
							if(simuOutdoorFreeCombine != null) {
								correctIndoor = true;
								setRunningMode(simuOutdoorFreeCombine.in2OutdoorFrame.getWorkModeFc());
							}
						} break;
						default:
							break;
					}

					if(correctIndoor) {
						// The type is set before the flag, so once the worker sees the flag it
						// reads the detected type, not the default.
						setProtocolType(modeProtocolType_.getProtocol());
						setProtocolTypeSelected(true);

						{	//更新内机数据接收超时
							noCorrectIndoorDataReceiveTimerCancel();
							noCorrectIndoorDataReceiveTimerRestart();
						}

						select_protocol_type_progress_bar_ad.dismiss();
						// The delay is 1_000 * 60 = 60 000 ms.
						handler.postDelayed(showOkDialog, 1_000 * 60);
					} else {
						log.e("属于一种协议但是又没人承认???");
					}
				}
			}

			statusUI.beforeReceive();

			//更新超时时间
			noReceiveDataTimerRestart();
		};

		// Registers FrameCheck::wasSimuOutdoor and the consumer with the service.
		BleFastService.getInstance(
				FrameCheck::wasSimuOutdoor,
				consumer,
				null);

		// The dialog stays until a protocol is chosen or a timeout or noResponse dismisses it.
		select_protocol_type_progress_bar_ad.show();

		setRunning(true);
		// Each send() call is either a full probe pass or one steady-state frame. An exception is
		// reported to the handler and the loop carries on while running holds.
		ToolingApplication.getInstance().getPoolThread().setName("模拟外机数据交互").execute(() -> {
			while(isRunning()) {
				try {
					send();
				} catch (Exception e) {
					log.e(e);
					handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
				}
			}
		});

		// First arming of the no-data timer, before any frame has arrived.
		noReceiveDataTimerRestart();
	}

	/**
	 * Each probe loop updates the progress, sleeps 1 s, rechecks running and then sends. The
	 * progress values are 0–7 for new-efficient, 8–15 for efficient and 16–23 for free-combine.
	 * The loops stop as soon as a protocol is selected, so later calls skip straight to the single
	 * steady-state send.
	 */
	private void send() {
		int i;
		for (i = 0; isRunning() && !isProtocolTypeSelected() && i < 8; i ++) {	//新高效协议
			int finalI = i;
			runOnUiThread(() -> setSelectProtocolProgress(finalI));
			SleepTool.sleep(1000);

			if(!isRunning()) {
				break;
			}

			try {
				// The frame is rebuilt on every attempt from the current running mode, so a mode
				// reported by the unit is sent back.
				byte[] bytes1d1NewEff = SimuOutdoor1Drag1.create(Outdoor2InFrame.createNewEfficientOutdoor2InFrame(getRunningMode1D1())).getBytes();
				log.d("第 %d 次发送 新高效 %s", (i + 1), FrameTool.toString(bytes1d1NewEff));

				statusUI.beforeSend();

				BleFastService.getInstance().sendDownlinkData(bytes1d1NewEff);

				statusUI.afterSend();
			} catch (Exception e) {
				log.e(e);
				handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
			}
		}

		for (i = 0; isRunning() && !isProtocolTypeSelected() && i < 8; i ++) {	//高效协议
			int finalI = i;
			runOnUiThread(() -> setSelectProtocolProgress(finalI + 8));
			SleepTool.sleep(1000);

			if(!isRunning()) {
				break;
			}

			try {
				byte[] bytes1d1Eff = SimuOutdoor1Drag1.create(Outdoor2InFrame.createEfficientOutdoor2InFrame(getRunningMode1D1())).getBytes();
				log.d("第 %d 次发送 高效 %s", (i + 1), FrameTool.toString(bytes1d1Eff));

				statusUI.beforeSend();

				BleFastService.getInstance().sendDownlinkData(bytes1d1Eff);

				statusUI.afterSend();
			} catch (Exception e) {
				log.e(e);
				handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
			}
		}

		for (i = 0; isRunning() && !isProtocolTypeSelected() && i < 8; i ++) {	//自由组合协议
			int finalI = i;
			runOnUiThread(() -> setSelectProtocolProgress(finalI + 8 + 8));
			SleepTool.sleep(1000);

			if(!isRunning()) {
				break;
			}

			try {
				byte[] bytesSc = SimuOutdoorFreeCombine.create(
						Out2IndoorFrame.createFreeCombineOut2IndoorFrame(getWorkModeFc())).getBytes();
				log.d("第 %d 次发送 自由组合 %s", (i + 1), FrameTool.toString(bytesSc));

				statusUI.beforeSend();

				BleFastService.getInstance().sendDownlinkData(bytesSc);

				statusUI.afterSend();
			} catch (Exception e) {
				log.e(e);
				handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
			}
		}

		// Leaves without sending if the run was stopped during probing.
		if(!isRunning()) {
			return;
		}

		if(isProtocolTypeSelected()) {	//协议已选择，按所选协议发送数据
			try {
				byte[] downlinkFrame = null;

				switch (getProtocolType()) {
					case Eff:
						downlinkFrame = SimuOutdoor1Drag1.create(
								Outdoor2InFrame.createEfficientOutdoor2InFrame(getRunningMode1D1()))
								.getBytes();
						break;
					case NewEff:
						downlinkFrame = SimuOutdoor1Drag1.create(
								Outdoor2InFrame.createNewEfficientOutdoor2InFrame(getRunningMode1D1()))
								.getBytes();
						break;
					case FreeCombine:
						downlinkFrame = SimuOutdoorFreeCombine.create(
								Out2IndoorFrame.createFreeCombineOut2IndoorFrame(getWorkModeFc()))
								.getBytes();
						break;
					default:
						break;
				}

				// downlinkFrame stays null only if the protocol type matches none of the three
				// cases; the log then shows length 0.
				log.d("下发[%d]: %s", downlinkFrame == null ? 0 : downlinkFrame.length,
						FrameTool.toString(downlinkFrame));

				statusUI.beforeSend();

				BleFastService.getInstance().sendDownlinkData(downlinkFrame);

				statusUI.afterSend();
			} catch (Exception e) {
				log.e(e);
				handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
			}
		} else {	//协议一直选择不出
			// Reached when all probe sends ran with no accepted reply. noResponse clears running,
			// so the worker exits on its next loop check.
			handler.obtainMessage(NO_RESPONSE).sendToTarget();
		}

		// Paces the steady state at about one frame per second.
		SleepTool.sleep(1000);
	}

	/**
	 * The consumer writes the modes and the worker reads them, so the accessors share the
	 * activity's lock. setRunningMode is overloaded by parameter type.
	 */
	public synchronized RunningMode1D1 getRunningMode1D1() {
		return runningMode1D1;
	}

	public synchronized void setRunningMode(RunningMode1D1 runningMode) {
		this.runningMode1D1 = runningMode;
	}

	public synchronized WorkModeFc getWorkModeFc() {
		return workModeFc;
	}

	public synchronized void setRunningMode(WorkModeFc workModeFc) {
		this.workModeFc = workModeFc;
	}

	/**
	 * 24 is 3 formats × 8 attempts.
	 */
	private void setSelectProtocolProgress(int progress) {
		select_protocol_type_progress_bar_ad.setText(String.format(Locale.CHINA,
				"%d / %d", progress, 24));
	}

	private synchronized void setProtocolTypeSelected(boolean protocolTypeSelected) {
		this.protocolTypeSelected = protocolTypeSelected;
	}

	private synchronized boolean isProtocolTypeSelected() {
		return protocolTypeSelected;
	}

	private synchronized boolean isRunning() {
		return running;
	}

	private synchronized void setRunning(boolean running) {
		this.running = running;
	}

	private synchronized ProtocolType getProtocolType() {
		return protocolType;
	}

	private synchronized void setProtocolType(ProtocolType protocolType) {
		this.protocolType = protocolType;
		log.e("选择协议为：%s", protocolType);
	}

	private int exceptionCount = 0;
	private long exceptionLastTime = 0L;

	/**
	 * Called when catchException reports a burst of errors. Resetting the count means a further
	 * burst is needed to trigger it again.
	 */
	private void exceptionTooMuch() {
		log.e("过多错误");
		exceptionCount = 0;
	}

	/**
	 * Runs on the main looper, so it can show a dialog. It rearms itself, so the dialog repeats
	 * every timeout period while no frames arrive; the worker keeps running.
	 */
	private void receiveTimeout() {
		log.e("超时未收到底板数据");
		if(!isRunning()) {
			return;
		}

		select_protocol_type_progress_bar_ad.dismiss();
		new AlertDialog.Builder(SimuOutdoorActivityNew.this)
				.setTitle(R.string.co_wu)
				.setMessage(R.string.wu_lm_jx)
				.setPositiveButton(R.string.qt_dy, null)
				.setCancelable(false)
				.show();

		noReceiveDataTimerCancel();

		noReceiveDataTimerRestart();

		handler.removeCallbacks(showOkDialog);
	}

	/**
	 * Unlike the timeouts, this stops the run, and confirming the dialog closes the screen.
	 */
	private void noResponse() {
		log.d("选择协议时无数据回复");
		if(!isRunning()) {
			return;
		}

		setRunning(false);

		select_protocol_type_progress_bar_ad.dismiss();
		new AlertDialog.Builder(SimuOutdoorActivityNew.this)
				.setTitle(R.string.co_wu)
				.setMessage(R.string.xx_yi_xr_ze_iu_co)
				.setPositiveButton(R.string.qt_dy, (dialog1, which) -> {
					finish();
				})
				.setCancelable(false)
				.show();

		handler.removeCallbacks(showOkDialog);
	}

	/**
	 * Marks "E7" in the adapter and rearms itself, so the error keeps being reported while no
	 * accepted frame arrives.
	 */
	private void indoorDataReceiveTimeout() {
		log.e("超时未收到内机数据");
		if(!isRunning()) {
			return;
		}

		select_protocol_type_progress_bar_ad.dismiss();
		new AlertDialog.Builder(SimuOutdoorActivityNew.this)
				.setTitle(R.string.co_wu)
				.setMessage(getString(R.string.ts_xp_gu_vh) + " E7-IN")
				.setPositiveButton(R.string.qt_dy, null)
				.setCancelable(false)
				.show();
		elvAdapter.setErrorCode("E7");

		{	//更新内机数据接收超时
			noCorrectIndoorDataReceiveTimerCancel();
			noCorrectIndoorDataReceiveTimerRestart();
		}

		handler.removeCallbacks(showOkDialog);
	}

	/**
	 * Bound to the main looper, so messages from the worker and the delayed runnables all run on
	 * the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(@NonNull Message msg) {
			switch (msg.what) {
				case ERROR_HAPPENED: {
					if(catchException()) {
						exceptionTooMuch();
					}
				} break;
				case NO_RESPONSE:
					noResponse();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * correctFlag turns false on a failed FrameCheck, a null resolve result or a caught exception.
	 * Any other frame rearms the indoor timer, including one whose type maps to a different
	 * protocol, which is only logged.
	 */
	private void handleDataUpdate(byte[] uplinkData) {
		if(uplinkData == null) {
			return;
		}

		boolean correctFlag = true;

		if(getProtocolType() == ProtocolType.NewEff) {
			int code = FrameCheck.correctSimuOutdoor1D1NewEff(uplinkData);
			if(FrameCheck.wasWrong(code)) {
				log.d(FrameCheck.code2String(code) + "模拟外机 一拖一 新高效");
				correctFlag = false;
			}
		} else if(getProtocolType() == ProtocolType.Eff) {
			int code = FrameCheck.correctSimuOutdoor1D1Eff(uplinkData);
			if(FrameCheck.wasWrong(code)) {
				log.d(FrameCheck.code2String(code) + "模拟外机 一拖一 高效");
				correctFlag = false;
			}
		} else if(getProtocolType() == ProtocolType.FreeCombine) {
			int code = FrameCheck.correctSimuOutdoorFreeCombine(uplinkData);
			if(FrameCheck.wasWrong(code)) {
				log.d(FrameCheck.code2String(code) + "模拟外机 自由组合");
				correctFlag = false;
			}
		}

		if(correctFlag) {
			ModeProtocolType modeProtocolType;
			try {
				modeProtocolType = ModeProtocolType.belong(uplinkData);
				if(getProtocolType() == modeProtocolType.getProtocol()) {
					switch (modeProtocolType) {
						case SimuOutdoorEff:
						case SimuOutdoorNewEff: {
							SimuOutdoor1Drag1 simuOutdoor1Drag1 = SimuOutdoor1Drag1.resolve(uplinkData);
							if(simuOutdoor1Drag1 == null || simuOutdoor1Drag1.indoor2OutFrame == null) {
								correctFlag = false;
							} else {
								elvAdapter.update(simuOutdoor1Drag1);
								setRunningMode(simuOutdoor1Drag1.indoor2OutFrame.getRunningMode1D1());
							}
						} break;
						case SimuOutdoorFreeCombine: {
							SimuOutdoorFreeCombine simuOutdoorFreeCombine = SimuOutdoorFreeCombine.resolve(uplinkData);
							if(simuOutdoorFreeCombine == null || simuOutdoorFreeCombine.in2OutdoorFrame == null) {
								correctFlag = false;
							} else {
								elvAdapter.update(simuOutdoorFreeCombine);
								setRunningMode(simuOutdoorFreeCombine.in2OutdoorFrame.getWorkModeFc());

								// A nonzero error bin number cancels any pending OK dialog.
								if(simuOutdoorFreeCombine.in2OutdoorFrame.getErrorCodeFcIn2Outdoor().getBinNo() != 0) {
									handler.removeCallbacks(showOkDialog);
								}
							}
						} break;
						default:
							break;
					}
				} else {
					log.d("协议不一致");
				}
			} catch (Exception e) {
				log.e(e);
				handler.obtainMessage(ERROR_HAPPENED, "Error happened").sendToTarget();
				correctFlag = false;
			}

			if(correctFlag) {
				{	//更新内机数据接收超时
					noCorrectIndoorDataReceiveTimerCancel();
					noCorrectIndoorDataReceiveTimerRestart();
				}
			}
		}
	}

	/**
	 * The count restarts at 1 after a gap over 5000 ms and otherwise grows. For example, errors at
	 * 0, 1, 2, 3, 4, 5 and 6 s give a count of 7, which returns true.
	 */
	private boolean catchException() {
		long currentTimeMillis = System.currentTimeMillis();

		if(currentTimeMillis - exceptionLastTime > 5000L) {
			exceptionCount = 1;
		} else {
			exceptionCount ++;
		}

		exceptionLastTime = currentTimeMillis;

		return exceptionCount > 6;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		log.d("模拟外机功能关闭，终止线程");
		// Ends the worker loop and makes pending timeouts and the consumer return early.
		setRunning(false);
		handler.removeCallbacks(showOkDialog);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
								long id) {
		// Returning false leaves expand and collapse to the list's default handling.
		return false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
								int childPosition, long id) {
		// Only child 0 of group 0 opens the error dialog, with its value. The last argument is
		// true unless the protocol is FreeCombine.
		if(groupPosition == 0 && childPosition == 0) {
			ErrorService.showErrorInfoDialog(this,
					elvAdapter.getChild(groupPosition, childPosition).getValue(),
					getProtocolType() != ProtocolType.FreeCombine);
		}
		// Returning true consumes every child click.
		return true;
	}

///////////////////////////////////////////////////////////////////////////
// 返回键退出 Start
///////////////////////////////////////////////////////////////////////////

	private long firstBackPressedTime = 0;

	@Override
	public void onBackPressed() {
		// The first press shows a hint and records the time. A second press within
		// Val.EXIT_BACK_PRESS_INTERVAL ms of it leaves the screen.
		long time = System.currentTimeMillis();

		if(time - firstBackPressedTime > Val.EXIT_BACK_PRESS_INTERVAL) {
			SnackbarTool.shortShow(mo_ni_wl_ji_elv, getString(R.string.zl_an_yi_ci_tv_iu_ci_gs_ng));
			firstBackPressedTime = time;
		} else {
			super.onBackPressed();
		}
	}

///////////////////////////////////////////////////////////////////////////
// Back Key Press Exit End
///////////////////////////////////////////////////////////////////////////

}
