package cn.talnetra.tooling.service;

/**
 * 数据解析器
 */
public interface DataParser {

    /**
     * 通信收到的数据转可读的数据
     *
     * @param data 收到的数据
     * @return 可读的数据
     */
    byte[] bytes2Read(byte[] data);

    /**
     * 可读的数据转通信发送的数据
     *
     * @param data 可读的数据
     * @return 要发送的数据
     */
    byte[] bytes2Send(byte[] data);

}
