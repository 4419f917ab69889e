/*
 * Asks for the goods of one type, named by the id set through setVirtualGoodsTypeId, which returns
 * this for chaining. In the answer, RightMenuData wraps those goods in a records list of
 * GoodsItem.
 */
package com.ixsalix.huixinxuan.net.api.rights;

import com.hjq.http.config.IRequestApi;
import com.ixsalix.huixinxuan.net.api.rights.bean.GoodsItem;

import java.util.List;

/**
 * The goods of one type, for the rights tab's grid.
 */
public class RightMenuDataApi implements IRequestApi {
    private String virtualGoodsTypeId;

    @Override
    public String getApi() {
        return "api/rights/right";
    }

    public RightMenuDataApi setVirtualGoodsTypeId(String virtualGoodsTypeId) {
        this.virtualGoodsTypeId = virtualGoodsTypeId;
        return this;
    }

    public static class RightMenuData {
        private List<GoodsItem> records;

        public List<GoodsItem> getRecords() {
            return records;
        }
    }
}
