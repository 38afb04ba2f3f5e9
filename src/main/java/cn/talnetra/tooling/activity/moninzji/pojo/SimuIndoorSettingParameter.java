/*
 * Keeps one shared, lazily created set of four boolean settings: switchOn, runningModeHeating,
 * windSpeedHigh and rapidRunOn. Callers get the object only through getInstance, change it through
 * setters that return the same object for chaining, and read it back as four labels from toString.
 */
package cn.talnetra.tooling.activity.moninzji.pojo;

import androidx.annotation.NonNull;

import java.util.Locale;

public class SimuIndoorSettingParameter {
    /**
     * volatile makes a thread that sees a non-null reference in the unlocked check also see the
     * fully constructed object.
     */
    private static volatile SimuIndoorSettingParameter instance;

    boolean switchOn;
    boolean runningModeHeating;
    boolean windSpeedHigh;
    boolean rapidRunOn;

    /**
     * Private, so getInstance is the only way to obtain an object. The defaults are switch on and
     * the other three flags off.
     */
    private SimuIndoorSettingParameter() {
        this.switchOn = true;
        this.runningModeHeating = false;
        this.windSpeedHigh = false;
        this.rapidRunOn = false;
    }

    /**
     * The outer null check skips the lock once the object exists. The inner check, made under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static SimuIndoorSettingParameter getInstance() {
        if (null == instance) {
            synchronized (SimuIndoorSettingParameter.class) {
                if (null == instance) {
                    instance = new SimuIndoorSettingParameter();
                }
            }
        }
        return instance;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    /**
     * Returns this so setters can be chained, for example
     * getInstance().setSwitchOn(false).setRapidRunOn(true).
     */
    public SimuIndoorSettingParameter setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
        return this;
    }

    public boolean isRunningModeHeating() {
        return runningModeHeating;
    }

    public SimuIndoorSettingParameter setRunningModeHeating(boolean runningModeHeating) {
        this.runningModeHeating = runningModeHeating;
        return this;
    }

    public boolean isWindSpeedHigh() {
        return windSpeedHigh;
    }

    public SimuIndoorSettingParameter setWindSpeedHigh(boolean windSpeedHigh) {
        this.windSpeedHigh = windSpeedHigh;
        return this;
    }

    public boolean isRapidRunOn() {
        return rapidRunOn;
    }

    public SimuIndoorSettingParameter setRapidRunOn(boolean rapidRunOn) {
        this.rapidRunOn = rapidRunOn;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // Each flag picks one of two fixed labels, in field order, giving exactly four
        // space-separated words.
        return String.format(Locale.CHINA,
                "%s %s %s %s",
                switchOn ? "开机" : "关机",
                runningModeHeating ? "制热" : "制冷",
                windSpeedHigh ? "高风" : "低风",
                rapidRunOn ? "缩时开" : "缩时关");
    }
}
