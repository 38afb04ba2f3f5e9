package cn.talnetra.tooling.tool;

import java.time.LocalDateTime;
import java.util.Locale;

public final class EeTool {
    private EeTool() {
    }

    /**
     * 生成 EE 文件名称
     *
     * @param eeSpecs EE 文件命名规范
     * @return EE 保存文件名
     */
    public static String geneFilename(String eeSpecs) {
        LocalDateTime now = LocalDateTime.now();

        return String.format(
                Locale.CHINA,
                "%s_%04d-%02d-%02d_%02d-%02d-%02d.bin",
                eeSpecs, // 命名规范
                now.getYear(), now.getMonthValue(), now.getDayOfMonth(), // 系统时间
                now.getHour(), now.getMinute(), now.getSecond() // 系统时间
        );
    }
}
