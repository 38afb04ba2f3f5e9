package cn.talnetra.tooling.tool;

public interface PredicateComparator<TYPE> {
    /**
     * 比较
     *
     * @param value 需要比较的值
     * @return 值与比较条件的关系
     * <li><0 当值小于比较对象
     * <li>=0 当值等于比较对象
     * <li>>0 当值大于比较对象
     */
    int compare(TYPE value);
}
