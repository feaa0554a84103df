package com.seldarex.emm.sandbox.container;

import com.seldarex.emm.sandbox.listener.ProgressListenner;

import java.io.File;
import java.io.InputStream;

/**
 * 文件系统接口
 */
public interface FileContainer {

    /**
     * 保存文件到 FileContainer
     * @param fis 文件流
     * @param charKey path
     * @return true ：保存成功
     */
    boolean putFile(InputStream fis, String charKey);
    /**
     * 保存文件到 FileContainer
     * @param fis 文件流
     * @param charKey path
     * @param listenner 进度监听器
     * @return true ：保存成功
     */
    boolean putFile(InputStream fis, String charKey, ProgressListenner listenner);

    /**
     * Here the second argument is named path rather than charKey; in both cases it gives the
     * location inside the container.
     */
    boolean putFile(File file, String path);

    /**
     * 保存文件到 FileContainer
     * @param filePath 保存控件的文件路径
     * @param charKey path
     * @return true ：保存成功
     */
    boolean putFile(String filePath, String charKey);

    /**
     * 移除文件夹下的全部文件
     */
    void deleteAll();

    /**
     * 根据Key值删除文件
     *
     * @param key 文件key
     * @return
     */
    boolean deleteFile(String key);

    String getStr(String key);

    /**
     * 判断Key值所指向文件是否存在FileContainer内
     *
     * @param key 文件key
     */
    boolean isExistFile(String key);

    /**
     * Returns a long, so sizes beyond Integer.MAX_VALUE (about 2 GB) can be reported. getPartBytes
     * and getBytes take int offset and length, so one read stays below that size.
     */
    long getFileSize(String key);

    /**
     * @param key
     * @return 批量查询文件，路径为 key
     */
    File[] containsFiles(String key);

    /**
     * 根据Key返回文件实例
     *
     * @param key 文件key
     * @return
     */
    File getFile(String key);

    /**
     * 根据Key返回文件MD5
     *
     * @param key
     * @return
     */
    String getFileMD5(String key);

    /**
     * 把文件从FileContainer内部拷贝到外部磁盘
     *
     * @param key
     * @param pathSaveTo
     * @return
     */
    boolean copyFileOut(String key, String pathSaveTo);
    /**
     * 把文件从FileContainer内部拷贝到外部磁盘
     *
     * @param key
     * @param pathSaveTo
     * @param listenner 进度监听器
     * @return
     */
    boolean copyFileOut(String key, String pathSaveTo, ProgressListenner listenner);

    /**
     * 把文件从FileContainer内部拷贝到外部磁盘
     *
     * @param key
     * @param pathSaveTo
     * @return
     */
    boolean copyFileOutUndecrypt(String key,String pathSaveTo);
    /**
     * 读取指定长度的文件
     * @param fileName 文件名
     * @param offset 偏移长度
     * @param length 读取长度
     * @return
     */
    byte[] getPartBytes(String fileName,int offset,int length);

    /**
     * 读取指定长度的文件转成byte[]返回
     * @param filePath  文件名
     * @param offset    偏移长度
     * @param length    读取长度
     * @return
     */
    byte[] getBytes(String filePath,int offset,int length);

    /**
     * 将文件读出成二进制数组，文件不大情况下可以使用
     * @param filePath 文件名
     * @return
     */
    byte[] getBytes(String filePath);

    byte[] getBytesByKey(String pathKey, String key);

    /**
     * Returns the whole stream as one byte array, which a Java array caps at Integer.MAX_VALUE
     * elements. The same rule applies to getBytes(String filePath), which is meant for small
     * files.
     */
    byte[] getBytes(InputStream is);

    byte[] getBytesByKey(InputStream is, String key);

    /**
     * 追加内容到文件尾部
     * @param content 二进制内容
     * @param filePath 保存的文件路径
     * @return
     */
    boolean appendFile(byte[] content, String filePath);

    /**
     * 获取文件基础路径
     */
    String getFileBasePath();

}
