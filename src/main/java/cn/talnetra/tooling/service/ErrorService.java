/*
 * Holds fixed in-memory error tables for the two unit families told apart by
 * ErrorCodeInfo.isOneDragOne, and turns raw bin numbers or code strings into entries and dialogs.
 * The four bin tables map a bin number to a code string, and errorCodeInfos uses the same code
 * strings, so a code found by bin can be passed to findErrorCodeInfoByErrorCode or
 * showErrorInfoDialog with the matching is1D1 flag. Every lookup is a linear scan that returns the
 * first match or a shared fallback object built with blank fields, so results are never null. All
 * tables are static and filled once during class initialization, and the lookups synchronize on
 * the class object.
 */
package cn.talnetra.tooling.service;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.common.ErrorInfoBeanAD;
import cn.talnetra.tooling.bean.ErrorCodeInfo;
import cn.talnetra.tooling.bean.StringDrawable;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects.ErrorCode1D1Eff;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects.ErrorCode1D1NewEff;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcIn2Outdoor;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcOut2Indoor;
import cn.talnetra.tooling.tool.base.log;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Static-only holder: instances cannot be created, and all state lives in class fields that are
 * filled before any method here can run.
 */
public class ErrorService {

    /**
     * Master list of 49 ErrorCodeInfo entries, 19 from create1D1 and 30 from createFc, filled by
     * the instance initializer of an anonymous LinkedList subclass. Insertion order decides which
     * entry findErrorCodeInfoByErrorCode returns first, but each code appears at most once per
     * flag value, so the pair of code and isOneDragOne is unique today. For every F code and for
     * E7, the second argument equals the bin number that the bin tables below give that code, e.g.
     * F22 with "3" and of(3, "F22").
     */
    private static final LinkedList<ErrorCodeInfo> errorCodeInfos = new LinkedList<ErrorCodeInfo>() {
        {
            // E7 lists text steps followed by two drawable guide images. The createFc E7 entry
            // repeats this content because lookups filter by flag and never return one family's
            // entry for the other.
            add(ErrorCodeInfo.create1D1("E7", "15", "Communication fault between indoor and outdoor units",
                    StringDrawable.text(" · Check that L/N/COM wiring is correct"),
                    StringDrawable.text(" · Replace outdoor fan motor"),
                    StringDrawable.text(" · Replace IDU Main board"),
                    StringDrawable.text(" · Replace ODU Main board"),
                    StringDrawable.drawable(R.mipmap.error_guide_e7_1),
                    StringDrawable.drawable(R.mipmap.error_guide_e7_2)
            ));
            // Indoor-side E codes other than E7 carry "--" as their second field, so none of them
            // lines up with a bin number in the tables below.
            add(ErrorCodeInfo.create1D1("E1", "--", "Room temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.create1D1("E2", "--", "Heat-exchange sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.create1D1("E4", "--", "Indoor EEPROM error",
                    StringDrawable.text(" · Contact after-sales staff to re-write EE data"),
                    StringDrawable.text(" · Replace IDU Main board")
            ));
            add(ErrorCodeInfo.create1D1("E14", "--", "Indoor fan motor malfunction",
                    StringDrawable.text(" · Check the wiring of the internal fan;"),
                    StringDrawable.text(" · Replace motor")
            ));
            add(ErrorCodeInfo.create1D1("E9", "--", "High load protection",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Whether the filter is blocked")
            ));
            add(ErrorCodeInfo.create1D1("E5", "--", "Low load protection",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Whether the filter is blocked")
            ));
            // From here the 1D1 F codes run in rising order of their second field (1, 2, 4, 5, 6,
            // 8 to 13, 19), which is exactly the bin set of errorCode1D1Effs and
            // errorCode1D1NewEffs; numbers 3 and 7 have no 1D1 entry.
            add(ErrorCodeInfo.create1D1("F12", "1", "Outdoor EEPROM error",
                    StringDrawable.text(" · Contact after-sales staff to re-write EE data"),
                    StringDrawable.text(" · Replace ODU Main board")
            ));

            add(ErrorCodeInfo.create1D1("F1", "2", "The protection of IPM",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Check whether the gas injection rate is too high"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));
            add(ErrorCodeInfo.create1D1("F3", "4", "Communication fault between the module PCB and outdoor main control PCB",
                    StringDrawable.text(" · Check the wiring of the main control PCB and module PCB is correct"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));
            add(ErrorCodeInfo.create1D1("F20", "5", "Compressor overload protection",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Check whether the gas injection rate is too high"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));
            add(ErrorCodeInfo.create1D1("F19", "6", "Power voltage is too high or low",
                    StringDrawable.text(" · Check the power voltage"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));

            add(ErrorCodeInfo.create1D1("F4", "8", "Overheat protection for Discharge temperature",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Check whether the gas injection rate is too high"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));

            add(ErrorCodeInfo.create1D1("F8", "9", "Outdoor fan motor anomaly",
                    StringDrawable.text(" · Check the wiring"),
                    StringDrawable.text(" · Replace motor")
            ));
            add(ErrorCodeInfo.create1D1("F21", "10", "Defrost temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.create1D1("F7", "11", "Suction temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.create1D1("F6", "12", "Ambient temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.create1D1("F25", "13", "Discharge temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));

            add(ErrorCodeInfo.create1D1("F28", "19", "Loop of the station detect error",
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB"),
                    StringDrawable.text(" · Replace compressor")
            ));

            // Start of the createFc family, the only entries getFreeCombineErrorInfoBeans returns.
            // It holds every code of the 1D1 family plus F22, F27, F13, F14, F11, F2, F23, F24 and
            // D1 to D3.
            add(ErrorCodeInfo.createFc("E7", "15", "Communication fault between indoor and outdoor units",
                    StringDrawable.text(" · Check that L/N/COM wiring is correct"),
                    StringDrawable.text(" · Replace outdoor fan motor"),
                    StringDrawable.text(" · Replace IDU Main board"),
                    StringDrawable.text(" · Replace ODU Main board"),
                    StringDrawable.drawable(R.mipmap.error_guide_e7_1),
                    StringDrawable.drawable(R.mipmap.error_guide_e7_2)
            ));
            add(ErrorCodeInfo.createFc("E1", "--", "Room temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.createFc("E2", "--", "Heat-exchange sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.createFc("E4", "--", "Indoor EEPROM error",
                    StringDrawable.text(" · Contact after-sales staff to re-write EE data"),
                    StringDrawable.text(" · Replace IDU Main board")
            ));
            add(ErrorCodeInfo.createFc("E14", "--", "Indoor fan motor malfunction",
                    StringDrawable.text(" · Check the wiring of the internal fan;"),
                    StringDrawable.text(" · Replace motor")
            ));
            add(ErrorCodeInfo.createFc("E9", "--", "High load protection",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Whether the filter is blocked")
            ));
            add(ErrorCodeInfo.createFc("E5", "--", "Low load protection",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Whether the filter is blocked")
            ));
            add(ErrorCodeInfo.createFc("F12", "1", "Outdoor EEPROM error",
                    StringDrawable.text(" · Contact after-sales staff to re-write EE data"),
                    StringDrawable.text(" · Replace ODU Main board")
            ));

            add(ErrorCodeInfo.createFc("F1", "2", "The protection of IPM",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Check whether the gas injection rate is too high"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));
            // F22 here and F27 below fill numbers 3 and 7, which the 1D1 family lacks.
            add(ErrorCodeInfo.createFc("F22", "3", "Overcurrent protection of AC electricity for the outdoor model",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Check whether the gas injection rate is too high"),
                    StringDrawable.text(" · Check if the power voltage is too low"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));
            add(ErrorCodeInfo.createFc("F3", "4", "Communication fault between the module PCB and outdoor main control PCB",
                    StringDrawable.text(" · Check the wiring of the main control PCB and module PCB is correct"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));
            add(ErrorCodeInfo.createFc("F20", "5", "Compressor overload protection",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Check whether the gas injection rate is too high"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));
            add(ErrorCodeInfo.createFc("F19", "6", "Power voltage is too high or low",
                    StringDrawable.text(" · Check the power voltage"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));
            add(ErrorCodeInfo.createFc("F27", "7", "Compressor stall/compressor transient stop",
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB"),
                    StringDrawable.text(" · Replace compressor")
            ));
            add(ErrorCodeInfo.createFc("F4", "8", "Overheat protection for Discharge temperature",
                    StringDrawable.text(" · Check system piping"),
                    StringDrawable.text(" · Confirm installation environment"),
                    StringDrawable.text(" · Check whether the gas injection rate is too high"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));
            add(ErrorCodeInfo.createFc("F8", "9", "Outdoor fan motor anomaly",
                    StringDrawable.text(" · Check the wiring"),
                    StringDrawable.text(" · Replace motor")
            ));
            add(ErrorCodeInfo.createFc("F21", "10", "Defrost temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.createFc("F7", "11", "Suction temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.createFc("F6", "12", "Ambient temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));
            add(ErrorCodeInfo.createFc("F25", "13", "Discharge temperature sensor failure",
                    StringDrawable.text(" · Replace temperature sensor")
            ));

            // F13, F14 and F11 carry 16 to 18, bins that exist only in errorCodeFcOut2Indoors.
            add(ErrorCodeInfo.createFc("F13", "16", "Abnormal refrigerant circulation",
                    StringDrawable.text(" · Leakage of gas")
            ));
            add(ErrorCodeInfo.createFc("F14", "17", "Four-way valve switching abnormal",
                    StringDrawable.text(" · Check the 4-way value wiring"),
                    StringDrawable.text(" · Replace the 4-way value")
            ));
            add(ErrorCodeInfo.createFc("F11", "18", "The press is out of step",
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB"),
                    StringDrawable.text(" · Replace compressor")
            ));
            add(ErrorCodeInfo.createFc("F28", "19", "Loop of the station detect error",
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB"),
                    StringDrawable.text(" · Replace compressor")
            ));

            add(ErrorCodeInfo.createFc("F2", "24", "Compressor software instantaneous overcurrent protection",
                    StringDrawable.text(" · The system is under too much pressure"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB"),
                    StringDrawable.text(" · Replace compressor")
            ));
            add(ErrorCodeInfo.createFc("F23", "25", "Phase current overcurrent protection",
                    StringDrawable.text(" · The system is under too much pressure"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB"),
                    StringDrawable.text(" · Replace compressor")
            ));
            add(ErrorCodeInfo.createFc("F24", "27", "CT Break of line",
                    StringDrawable.text(" · Leakage of gas"),
                    StringDrawable.text(" · Replace module PCB/outdoor control PCB")
            ));

            // D1 to D3 carry 47 to 49, above the highest bin (46) in errorCodeFcOut2Indoors, so no
            // bin lookup here yields them; they are reached only by code string.
            add(ErrorCodeInfo.createFc("D1", "47", "DRED 1",
                    StringDrawable.text(" · Check the outdoor control PCB for damage"),
                    StringDrawable.text(" · Replace outdoor control PCB")
            ));
            add(ErrorCodeInfo.createFc("D2", "48", "DRED 2",
                    StringDrawable.text(" · Check the outdoor control PCB for damage"),
                    StringDrawable.text(" · Replace outdoor control PCB")
            ));
            add(ErrorCodeInfo.createFc("D3", "49", "DRED 3",
                    StringDrawable.text(" · Check the outdoor control PCB for damage"),
                    StringDrawable.text(" · Replace outdoor control PCB")
            ));


        }
    };

    /**
     * Shared result for every miss in findErrorCodeInfoByErrorCode, whichever flag was asked for.
     * Its blank code is what showErrorInfoDialog tests to skip the dialog, and it is not in
     * errorCodeInfos, so getFreeCombineErrorInfoBeans never includes it.
     */
    private final static ErrorCodeInfo defaultErrorCodeInfo = ErrorCodeInfo.createFc("", "", "");

    /**
     * Maps bin numbers to indoor E codes for the Fc family. Lookups iterate this HashSet, whose
     * order is unspecified, so a second entry with an existing bin number would make the answer
     * depend on hashing. E3 and E8 have no entry in errorCodeInfos, so showErrorInfoDialog shows
     * nothing for them.
     */
    private static final Set<ErrorCodeFcIn2Outdoor> errorCodeFcIn2Outdoors = new HashSet<ErrorCodeFcIn2Outdoor>() {
        {
            add(ErrorCodeFcIn2Outdoor.of(1, "E1"));
            add(ErrorCodeFcIn2Outdoor.of(2, "E2"));
            add(ErrorCodeFcIn2Outdoor.of(3, "E3"));
            add(ErrorCodeFcIn2Outdoor.of(4, "E4"));
            add(ErrorCodeFcIn2Outdoor.of(5, "E5"));
            add(ErrorCodeFcIn2Outdoor.of(7, "E7"));
            add(ErrorCodeFcIn2Outdoor.of(9, "E9"));
            add(ErrorCodeFcIn2Outdoor.of(14, "E14"));
            // Bin 31 gives E8; every other bin in this table equals the digits of its code.
            add(ErrorCodeFcIn2Outdoor.of(31, "E8"));
        }
    };

    /**
     * Fallback for unknown bins: number 0 with a blank code. No table entry uses 0, so a lookup of
     * 0 and of an absent bin such as 6 return this same instance.
     */
    private final static ErrorCodeFcIn2Outdoor defaultErrorCodeFcIn2Outdoor = ErrorCodeFcIn2Outdoor.of(0, "");

    /**
     * Maps bins 1 to 46, each exactly once, to outdoor-side codes for the Fc family. Some bins
     * give E codes, and F30 appears under two bins, so a reverse lookup from code to bin would not
     * be unique.
     */
    private static final Set<ErrorCodeFcOut2Indoor> errorCodeFcOut2Indoors = new HashSet<ErrorCodeFcOut2Indoor>() {
        {
            add(ErrorCodeFcOut2Indoor.of(1, "F12"));
            add(ErrorCodeFcOut2Indoor.of(2, "F1"));
            add(ErrorCodeFcOut2Indoor.of(3, "F22"));
            add(ErrorCodeFcOut2Indoor.of(4, "F3"));
            add(ErrorCodeFcOut2Indoor.of(5, "F20"));
            add(ErrorCodeFcOut2Indoor.of(6, "F19"));
            add(ErrorCodeFcOut2Indoor.of(7, "F27"));
            add(ErrorCodeFcOut2Indoor.of(8, "F4"));
            add(ErrorCodeFcOut2Indoor.of(9, "F8"));
            add(ErrorCodeFcOut2Indoor.of(10, "F21"));
            add(ErrorCodeFcOut2Indoor.of(11, "F7"));
            add(ErrorCodeFcOut2Indoor.of(12, "F6"));
            add(ErrorCodeFcOut2Indoor.of(13, "F25"));
            add(ErrorCodeFcOut2Indoor.of(14, "F30"));
            // Bin 15 gives E7, matching the "15" in both E7 entries of errorCodeInfos.
            add(ErrorCodeFcOut2Indoor.of(15, "E7"));
            add(ErrorCodeFcOut2Indoor.of(16, "F13"));
            add(ErrorCodeFcOut2Indoor.of(17, "F14"));
            add(ErrorCodeFcOut2Indoor.of(18, "F11"));
            add(ErrorCodeFcOut2Indoor.of(19, "F28"));
            // Bin 22 is added before 20 and 21; HashSet iteration ignores insertion order, so this
            // placement has no effect on lookups.
            add(ErrorCodeFcOut2Indoor.of(22, "F15"));
            // Bins 20 and 21 give E9 and E5, whose info entries carry "--" rather than these
            // numbers.
            add(ErrorCodeFcOut2Indoor.of(20, "E9"));
            add(ErrorCodeFcOut2Indoor.of(21, "E5"));
            add(ErrorCodeFcOut2Indoor.of(23, "F5"));
            add(ErrorCodeFcOut2Indoor.of(24, "F2"));
            add(ErrorCodeFcOut2Indoor.of(25, "F23"));
            add(ErrorCodeFcOut2Indoor.of(26, "F9"));
            add(ErrorCodeFcOut2Indoor.of(27, "F24"));
            add(ErrorCodeFcOut2Indoor.of(28, "F10"));
            add(ErrorCodeFcOut2Indoor.of(29, "F16"));
            add(ErrorCodeFcOut2Indoor.of(30, "F17"));
            add(ErrorCodeFcOut2Indoor.of(31, "F18"));
            add(ErrorCodeFcOut2Indoor.of(32, "F29"));
            // Second bin for F30; bin 14 also yields an F30 entry.
            add(ErrorCodeFcOut2Indoor.of(33, "F30"));
            add(ErrorCodeFcOut2Indoor.of(34, "F31"));
            add(ErrorCodeFcOut2Indoor.of(35, "F32"));
            add(ErrorCodeFcOut2Indoor.of(36, "F26"));
            add(ErrorCodeFcOut2Indoor.of(37, "F34"));
            add(ErrorCodeFcOut2Indoor.of(38, "F35"));
            add(ErrorCodeFcOut2Indoor.of(39, "F36"));
            add(ErrorCodeFcOut2Indoor.of(40, "F33"));
            add(ErrorCodeFcOut2Indoor.of(41, "F38"));
            add(ErrorCodeFcOut2Indoor.of(42, "F39"));
            add(ErrorCodeFcOut2Indoor.of(43, "F40"));
            add(ErrorCodeFcOut2Indoor.of(44, "F41"));
            add(ErrorCodeFcOut2Indoor.of(45, "F42"));
            add(ErrorCodeFcOut2Indoor.of(46, "F43"));
        }
    };

    /**
     * Returned for any bin outside 1 to 46, including 0 and negative values.
     */
    private final static ErrorCodeFcOut2Indoor defaultErrorCodeFcOut2Indoor = ErrorCodeFcOut2Indoor.of(0, "");

    /**
     * Bin table for the 1D1 family with the same pairs as errorCode1D1Effs: 12 bins from 1 to 19,
     * skipping 3, 7 and 14 to 18. Every code here has a create1D1 entry in errorCodeInfos, so each
     * hit can be shown with is1D1 true.
     */
    private static final Set<ErrorCode1D1NewEff> errorCode1D1NewEffs = new HashSet<ErrorCode1D1NewEff>() {
        {
            add(ErrorCode1D1NewEff.of(1, "F12"));
            add(ErrorCode1D1NewEff.of(2, "F1"));
            add(ErrorCode1D1NewEff.of(4, "F3"));
            add(ErrorCode1D1NewEff.of(5, "F20"));
            add(ErrorCode1D1NewEff.of(6, "F19"));
            add(ErrorCode1D1NewEff.of(8, "F4"));
            add(ErrorCode1D1NewEff.of(9, "F8"));
            add(ErrorCode1D1NewEff.of(10, "F21"));
            add(ErrorCode1D1NewEff.of(11, "F7"));
            add(ErrorCode1D1NewEff.of(12, "F6"));
            add(ErrorCode1D1NewEff.of(13, "F25"));
            add(ErrorCode1D1NewEff.of(19, "F28"));
        }
    };

    /**
     * Returned for any bin not listed above, e.g. 3, 7 or 20.
     */
    private final static ErrorCode1D1NewEff defaultErrorCode1D1NewEff = ErrorCode1D1NewEff.of(0, "");

    /**
     * Same pairs as errorCode1D1NewEffs but held as ErrorCode1D1Eff objects; the two tables are
     * separate, so editing one leaves the other unchanged.
     */
    private static final Set<ErrorCode1D1Eff> errorCode1D1Effs = new HashSet<ErrorCode1D1Eff>() {
        {
            add(ErrorCode1D1Eff.of(1, "F12"));
            add(ErrorCode1D1Eff.of(2, "F1"));
            add(ErrorCode1D1Eff.of(4, "F3"));
            add(ErrorCode1D1Eff.of(5, "F20"));
            add(ErrorCode1D1Eff.of(6, "F19"));
            add(ErrorCode1D1Eff.of(8, "F4"));
            add(ErrorCode1D1Eff.of(9, "F8"));
            add(ErrorCode1D1Eff.of(10, "F21"));
            add(ErrorCode1D1Eff.of(11, "F7"));
            add(ErrorCode1D1Eff.of(12, "F6"));
            add(ErrorCode1D1Eff.of(13, "F25"));
            add(ErrorCode1D1Eff.of(19, "F28"));
        }
    };

    /**
     * Fallback for errorCode1D1Effs, number 0 with a blank code like the other bin defaults.
     */
    private final static ErrorCode1D1Eff defaultErrorCode1D1Eff = ErrorCode1D1Eff.of(0, "");

    //*########################### 下面为方法 ########################### */

    private ErrorService() {
    }

    /**
     * Collects the createFc family (isOneDragOne false), 30 entries with the data above. sorted()
     * without a comparator uses ErrorCodeInfo's natural ordering and throws ClassCastException
     * unless ErrorCodeInfo implements Comparable, so the result follows that ordering rather than
     * insertion order. Each call collects a new list, so adding or removing items in it does not
     * change errorCodeInfos.
     */
    public static List<ErrorCodeInfo> getFreeCombineErrorInfoBeans() {
        return errorCodeInfos.stream().filter(errorCodeInfo -> !errorCodeInfo.isOneDragOne()).sorted().collect(Collectors.toList());
    }

    /**
     * 展示错误码信息
     *
     * @param context 活动上下文对象
     * @param code    错误码
     * @param is1D1   是否为 1D1
     */
    public static void showErrorInfoDialog(Context context, String code, boolean is1D1) {
        // Logged before validation, so rejected calls are recorded too.
        log.d("显示错误信息弹窗：%s %s", code, is1D1);
        // A null context, a blank code or "/" returns at once, with no lookup and no dialog.
        if (context == null || "".equals(code) || "/".equals(code)) {
            return;
        }
        // The lookup respects is1D1: "F22" with true matches no create1D1 entry and yields the
        // fallback, while with false it finds the createFc entry.
        ErrorCodeInfo infoBean = findErrorCodeInfoByErrorCode(code, is1D1);
        // A miss is recognized by the fallback's blank code, since findErrorCodeInfoByErrorCode
        // returns the fallback rather than null.
        if (infoBean == null || infoBean.getCode().equals("")) {
            return;
        }
        // A new ErrorInfoBeanAD is built from the matched entry and shown on each call.
        new ErrorInfoBeanAD(context, infoBean).show();
    }

    /**
     * 展示故障信息
     *
     * @param context 活动上下文对象
     * @param bean    错误码对象
     */
    public static void showErrorInfoDialog(Context context, ErrorCodeInfo bean) {
        log.d("显示错误信息弹窗：%s", bean);
        // Same guards as the code-based overload, applied to the bean's own code. No table lookup
        // happens, so any bean whose code is neither "" nor "/" is shown, whether or not it is in
        // errorCodeInfos.
        if (context == null || bean == null || "".equals(bean.getCode()) || "/".equals(bean.getCode())) {
            return;
        }
        new ErrorInfoBeanAD(context, bean).show();
    }

    /**
     * 过时方法
     */
    @Deprecated
    public static void showErrorInfoDialog(Context context, String errorCode) {
        // Logs at error level and returns; the dialog is opened only through the two other
        // overloads.
        log.e("为实现的弹窗");
    }

    /**
     * Scans errorCodeInfos in insertion order and needs both an exact, case-sensitive code match
     * and the same family flag. Being synchronized static, it locks ErrorService.class and so
     * waits on the other lookups.
     */
    public synchronized static ErrorCodeInfo findErrorCodeInfoByErrorCode(String errorCode, boolean is1D1) {
        for (ErrorCodeInfo errorCodeInfo : errorCodeInfos) {
            // Calling equals on the stored code, not on the argument, means a null errorCode is
            // never dereferenced here; the flag test keeps the two E7 entries apart.
            if (errorCodeInfo.getCode().equals(errorCode) && errorCodeInfo.isOneDragOne() == is1D1) {
                return errorCodeInfo;
            }
        }
        // Every miss returns this one shared instance, never null.
        return defaultErrorCodeInfo;
    }

    /**
     * Returns the first entry whose bin equals binNo while iterating the HashSet; each bin appears
     * once, so iteration order does not change the answer. Bins 6, 8 or 0, for example, return
     * defaultErrorCodeFcIn2Outdoor.
     */
    public synchronized static ErrorCodeFcIn2Outdoor findErrorCodeFcIn2OutdoorByBinNo(int binNo) {
        for (ErrorCodeFcIn2Outdoor errorCodeFcIn2Outdoor : errorCodeFcIn2Outdoors) {
            if (errorCodeFcIn2Outdoor.getBinNo() == binNo) {
                return errorCodeFcIn2Outdoor;
            }
        }
        return defaultErrorCodeFcIn2Outdoor;
    }

    /**
     * Same scan over the 46-entry outdoor table: 15 yields the E7 entry, 14 and 33 both yield F30
     * entries, and anything outside 1 to 46 yields defaultErrorCodeFcOut2Indoor.
     */
    public synchronized static ErrorCodeFcOut2Indoor findErrorCodeFcOut2IndoorByBinNo(int binNo) {
        for (ErrorCodeFcOut2Indoor errorCodeFcOut2Indoor : errorCodeFcOut2Indoors) {
            if (errorCodeFcOut2Indoor.getBinNo() == binNo) {
                return errorCodeFcOut2Indoor;
            }
        }
        return defaultErrorCodeFcOut2Indoor;
    }

    /**
     * Bins 3, 7 and 14 to 18 fall through to defaultErrorCode1D1NewEff here even though
     * errorCodeFcOut2Indoors lists them.
     */
    public synchronized static ErrorCode1D1NewEff findErrorCode1D1NewEffByBinNo(int binNo) {
        for (ErrorCode1D1NewEff errorCode1D1NewEff : errorCode1D1NewEffs) {
            if (errorCode1D1NewEff.getBinNo() == binNo) {
                return errorCode1D1NewEff;
            }
        }
        return defaultErrorCode1D1NewEff;
    }

    /**
     * Gives the same hits and misses as findErrorCode1D1NewEffByBinNo, but reads the separate
     * errorCode1D1Effs table and returns ErrorCode1D1Eff objects.
     */
    public synchronized static ErrorCode1D1Eff findErrorCode1D1EffByBinNo(int binNo) {
        for (ErrorCode1D1Eff errorCode1D1Eff : errorCode1D1Effs) {
            if (errorCode1D1Eff.getBinNo() == binNo) {
                return errorCode1D1Eff;
            }
        }
        return defaultErrorCode1D1Eff;
    }

    public synchronized static void initErrorCodeFcIn2OutdoorsFromFile() {

    }

    public synchronized static void initErrorCodeFcOut2IndoorsFromFile() {

    }

    public synchronized static void initErrorCode1D1NewEffsFromFile() {

    }

    public synchronized static void initErrorCode1D1EffsFromFile() {

    }

}
