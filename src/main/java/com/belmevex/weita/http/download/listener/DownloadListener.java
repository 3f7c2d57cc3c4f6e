package com.belmevex.weita.http.download.listener;

import java.io.File;

/**
 * 监测下载进度的回调接口
 *
 */

public interface DownloadListener {

    /**
     * 更新进度
     *
     * @param bytesReaded 本次读取到的字节数
     * @param contentLength  读取的总字节数
     */
    void update(long bytesReaded, long contentLength);
    /**
     * Receives the downloaded file once the download has finished.
     */
    void onSuccess(File file);

    /**
     * Receives the error that ended the download.
     */
    void onFailure(Throwable e);

}
