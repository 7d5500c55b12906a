/*
 * A gallery folder's name and images, with count kept separately from the list.
 */
package app.zalletix.hemao.model.javabean.evaluate;

import java.util.ArrayList;

/**
 * 图库文件夹
 */
public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public ArrayList<ImageItem> imageList;
}
