// Stand-in for AMap search's DistrictSearchQuery (com.amap.api.services.district).
package com.amap.api.services.district;

public class DistrictSearchQuery {
    /**
     * The keywords and level are kept, but there are no getters for them here, unlike AMap's
     * getKeywords and getKeywordsLevel.
     */
    private final String keywords;
    private final String keywordsLevel;
    private final int pageNum;

    public DistrictSearchQuery(String keywords, String keywordsLevel, int pageNum) {
        this.keywords = keywords;
        this.keywordsLevel = keywordsLevel;
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }
}
