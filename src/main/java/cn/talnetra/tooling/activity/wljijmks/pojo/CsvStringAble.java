package cn.talnetra.tooling.activity.wljijmks.pojo;

public interface CsvStringAble {
    /**
     * 获取csv格式化的数据
     *
     * @return csv格式化的数据
     */
    default String getCsvData() {
        return toString();
    }
}
