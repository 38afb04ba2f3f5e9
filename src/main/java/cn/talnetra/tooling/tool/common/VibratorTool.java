/*
 * Vibrates through the activity's Vibrator service after asking PermissionTool for VIBRATE, and
 * acts only in the callback when the permission is granted. The long overload plays a single pulse
 * of the given length at amplitude 255. The boolean overload plays the shared waveform in timings
 * and amplitudes, which the static block sets to one 1000 ms step at 255. A repeat index of -1
 * makes each effect play once.
 */
package cn.talnetra.tooling.tool.common;

import static android.Manifest.permission.VIBRATE;
import static android.content.Context.VIBRATOR_SERVICE;
import static android.os.VibrationEffect.createWaveform;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.RequiresPermission;
import androidx.fragment.app.FragmentActivity;

import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.base.log;

import java.util.Arrays;

/**
 * 提供震动参数控制功能
 */
public final class VibratorTool {

    private VibratorTool() {

    }

    @RequiresPermission(VIBRATE)
    public static void vibrate(FragmentActivity fragmentActivity) {
        // Passes testable as false, so the shared waveform plays if the permission is granted.
        vibrate(fragmentActivity, false);
    }

    @RequiresPermission(VIBRATE)
    public static void vibrate(FragmentActivity fragmentActivity, long vibrateTime) {
        PermissionTool.requestPermission(fragmentActivity, VIBRATE, isGranted -> {
            if (!isGranted) {
                log.d("拒绝震动权限，退出");
                return;
            }
            final Vibrator vibrator = (Vibrator) fragmentActivity.getSystemService(VIBRATOR_SERVICE);
            // vibrateTime is the pulse length in milliseconds, played once at full amplitude.
            VibrationEffect effect = createWaveform(new long[]{vibrateTime}, new int[]{255}, -1);
            vibrator.vibrate(effect);
        });
    }

    /**
     * Shared by every call to the boolean overload. The two arrays must keep equal lengths, since
     * createWaveform pairs each timing with one amplitude.
     */
    static long[] timings = new long[1];
    static int[] amplitudes = new int[1];
    static {
        Arrays.fill(timings, 1000);
        for (int i = 0; i < 1; i++) {
            amplitudes[i * 2] = 255;
        }
        log.d("振幅" + Arrays.toString(amplitudes));
        log.d("时长" + Arrays.toString(timings));
    }

    @RequiresPermission(VIBRATE)
    public static void vibrate(FragmentActivity fragmentActivity, boolean testable) {
        // When testable is true, both the permission request and the vibration are skipped.
        if (testable) {
            return;
        }
        PermissionTool.requestPermission(fragmentActivity, VIBRATE, isGranted -> {
            if (!isGranted) {
                log.d("拒绝震动权限，退出");
                return;
            }
            final Vibrator vibrator = (Vibrator) fragmentActivity.getSystemService(VIBRATOR_SERVICE);
            final VibrationEffect waveform = createWaveform(timings, amplitudes, -1);
            vibrator.vibrate(waveform);
        });
    }
}
