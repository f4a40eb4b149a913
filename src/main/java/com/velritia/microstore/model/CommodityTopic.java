/*
 * Wraps a list of CommodityTopicItem entries as the result of a BaseResponse, with three levels of
 * nesting: CommodityTopic holds items, and each item holds a relation_content list of ContentItem
 * entries. All three levels implement Serializable with serialVersionUID 1L and have only plain
 * getters and setters. Both nested classes are inner, non-static classes. A ContentItem needs a
 * CommodityTopicItem to be constructed, and that item in turn needs a CommodityTopic.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class CommodityTopic extends BaseResponse implements Serializable{
    private static final long serialVersionUID = 1L;
    
    private List<CommodityTopicItem> result;
    
    public List<CommodityTopicItem> getResult() {
        return result;
    }
    
    public void setResult(List<CommodityTopicItem> result) {
        this.result = result;
    }

    /**
     * Non-static, so it is created with topic.new CommodityTopicItem(), and serializing an item
     * also writes its enclosing CommodityTopic.
     */
    public class CommodityTopicItem implements Serializable{
        private static final long serialVersionUID = 1L;
        
        private String content;
        /**
         * create_time is plain text with no date format enforced.
         */
        private String create_time;
        private String detail_url;
        private String id;
        /**
         * Here relation_content is a list of ContentItem, while ContentItem has its own
         * relation_content of type String, so the shared name refers to different data at each
         * level.
         */
        private List<ContentItem> relation_content;
        private String share_content;
        private String share_pic;
        private String share_title;
        private String shop_logo_pic;
        private String shop_name;
        private String title;
        /**
         * A primitive double, so an unset total reads as 0.0 and cannot be told apart from a real
         * zero. Binary floating point can also show rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double total_commission;
        private String user_id;
        
        
        public String getContent() {
            return content;
        }
        
        public String getCreate_time() {
            return create_time;
        }
        
        public String getDetail_url() {
            return detail_url;
        }
        
        public String getId() {
            return id;
        }
        
        public List<ContentItem> getRelation_content() {
            return relation_content;
        }
        
        public String getShare_content() {
            return share_content;
        }
        
        public String getShare_pic() {
            return share_pic;
        }
        
        public String getShare_title() {
            return share_title;
        }
        
        public String getShop_logo_pic() {
            return shop_logo_pic;
        }
        
        public String getShop_name() {
            return shop_name;
        }
        
        public String getTitle() {
            return title;
        }
        
        public double getTotal_commission() {
            return total_commission;
        }
        
        public String getUser_id() {
            return user_id;
        }
        
        public void setContent(String content) {
            this.content = content;
        }
        
        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
        
        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }
        
        public void setId(String id) {
            this.id = id;
        }
        
        public void setRelation_content(List<ContentItem> relation_content) {
            this.relation_content = relation_content;
        }
        
        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }
        
        public void setShare_pic(String share_pic) {
            this.share_pic = share_pic;
        }
        
        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }
        
        public void setShop_logo_pic(String shop_logo_pic) {
            this.shop_logo_pic = shop_logo_pic;
        }
        
        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
        
        public void setTotal_commission(double total_commission) {
            this.total_commission = total_commission;
        }
        
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
        
        /**
         * Nested two levels deep and non-static, so it is created as item.new ContentItem(), and
         * serializing it also writes the enclosing item and topic.
         */
        public class ContentItem implements Serializable{
            private static final long serialVersionUID = 1L;
            
            /**
             * commission is a double while original_price and present_price are Strings, so
             * comparing a commission with a price needs the price parsed first. An unset
             * commission reads as 0.0.
             */
            private double commission;
            private String goods_pic;
            private String name;
            private String original_price;
            private String present_price;
            /**
             * A String, unlike the List field of the same name on CommodityTopicItem.
             */
            private String relation_content;
            private String relation_id;
            private String shop_goods_url;
            
            public double getCommission() {
                return commission;
            }
            
            public String getGoods_pic() {
                return goods_pic;
            }
            
            public String getName() {
                return name;
            }
            
            public String getOriginal_price() {
                return original_price;
            }
            
            public String getPresent_price() {
                return present_price;
            }
            
            public String getRelation_content() {
                return relation_content;
            }
            
            public String getRelation_id() {
                return relation_id;
            }
            
            public String getShop_goods_url() {
                return shop_goods_url;
            }
            
            public void setCommission(double commission) {
                this.commission = commission;
            }
            
            public void setGoods_pic(String goods_pic) {
                this.goods_pic = goods_pic;
            }
            
            public void setName(String name) {
                this.name = name;
            }
            
            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }
            
            public void setPresent_price(String present_price) {
                this.present_price = present_price;
            }
            
            public void setRelation_content(String relation_content) {
                this.relation_content = relation_content;
            }
            
            public void setRelation_id(String relation_id) {
                this.relation_id = relation_id;
            }
            
            public void setShop_goods_url(String shop_goods_url) {
                this.shop_goods_url = shop_goods_url;
            }
        }
        
    }

}
