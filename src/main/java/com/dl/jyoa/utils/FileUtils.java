package com.dl.jyoa.utils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /** 创建文件所在目录，返回该文件（文件本身不创建） */
    public static File makeFilePath(String path, String filename) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, filename);
    }
}
