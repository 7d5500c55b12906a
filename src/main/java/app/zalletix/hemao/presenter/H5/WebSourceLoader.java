/*
 * Callbacks that WebSourceJsHandler.showSource invokes on the UI thread, one for each source type
 * the page can report.
 */
package app.zalletix.hemao.presenter.H5;

public interface WebSourceLoader {
	/** 设置标题 */
	void loadTitle(String title);

	/** 设置分享标题 */
	void loadShareTitle(String shareTitle);

	/** 设置分享内容 */
	void loadShareContent(String shareContent);

	/** 设置分享图片URL */
	void loadSharePic(String picUrl);

	/** 是否点赞 */
	void loadLike(boolean isLike);

	/** 应用页面标题 */
	void loadAppTitle(String appTitle);

	/**运营商商品ID*/
	void businessItemId(String businessItem);
}
