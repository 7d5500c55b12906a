package com.sylarix.androidframe.Component.download;

/**
 * 文件下载，同 ApkDownloader
 */
public class FileDownloader extends ApkDownloader {
}
