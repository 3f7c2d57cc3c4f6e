/*
 * Holds the state of one file download in public mutable fields that callers read and write
 * directly, with toString giving a readable dump of every field.
 */
package com.belmevex.weita.http.download.info;

/**
 * 要下载的文件基本信息
 *
 */

public class FileInfo {
    //文件名称
    public String fileName;
    //文件父目录路径
    public String parentPath;
    //文件的总大小
    public long fileTotalSize;
    //文件已下载的大小
    public long fileCurrentSize;
    //是否下载完成
    public boolean done;

    @Override
    public String toString() {
        // A null name or path prints as 'null' inside the quotes.
        return "FileInfo{" +
                "fileName='" + fileName + '\'' +
                ", parentPath='" + parentPath + '\'' +
                ", fileTotalSize=" + fileTotalSize +
                ", fileCurrentSize=" + fileCurrentSize +
                ", done=" + done +
                '}';
    }
}
