/*
 * Holds the parameters for ImagePagerActivity: image URLs, start index, whether saving is offered,
 * the save folder and a placeholder. The private constructor means instances come only from
 * Builder. Each Builder setter writes one field of a single shared config and returns the builder
 * for chaining. build returns that same object, so setter calls made after build still change it.
 */
package com.belmevex.pictureviewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 大图浏览的参数：图片地址、起始位置、是否可保存及保存目录、占位图
 */
public class PictureConfig implements Serializable {

    ArrayList<String> listData;
    int position;
    String downloadPath;
    boolean needDownload;
    int placeHolder;

    private PictureConfig() {
    }

    public static class Builder {
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> listData) {
            config.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        /**
         * 保存目录，相对于外部存储根目录
         */
        public Builder setDownloadPath(String downloadPath) {
            config.downloadPath = downloadPath;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            config.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
