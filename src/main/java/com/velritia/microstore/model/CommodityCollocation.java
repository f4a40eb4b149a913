/*
 * Wraps a list of CommodityCollocationItem entries as the result of a BaseResponse, and the whole
 * object can be written with Java serialization. Each item is a flat set of String fields for
 * title, content, pictures, shop names and logos, share text and a detail link, exposed through
 * getters and setters with no logic. The item type is an inner, non-static class, so every item is
 * tied to an enclosing CommodityCollocation instance.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

public class CommodityCollocation extends BaseResponse implements Serializable{
    /**
     * Java serialization checks this value when reading a stream; while it stays 1L, streams
     * written before a field change are still accepted, and fields missing from them read as null.
     */
    private static final long serialVersionUID = 1L;
    
    private List<CommodityCollocationItem> result;
    
    public List<CommodityCollocationItem> getResult() {
        return result;
    }
    
    public void setResult(List<CommodityCollocationItem> result) {
        this.result = result;
    }

    /**
     * Being non-static, an item can only be created through an outer instance, as in
     * collocation.new CommodityCollocationItem(). Serializing an item also writes that enclosing
     * CommodityCollocation together with its whole result list.
     */
    public class CommodityCollocationItem implements Serializable{
        private static final long serialVersionUID = 1L;
        private String content;
        private String cover_pic;
        /**
         * create_time is kept as text, and no date format is parsed or checked here.
         */
        private String create_time;
        private String detail_url;
        private String id;
        /**
         * The s_shop_logo and s_shop_name pair is separate from shop_logo_pic and shop_name, so
         * setting one pair leaves the other untouched.
         */
        private String s_shop_logo;
        private String s_shop_name;
        private String share_content;
        private String share_pic;
        private String share_title;
        private String shop_logo_pic;
        private String shop_name;
        private String title;
        private String user_id;
        
        
        public String getContent() {
            return content;
        }
        
        public String getCover_pic() {
            return cover_pic;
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
        
        public String getS_shop_logo() {
            return s_shop_logo;
        }
        
        public String getS_shop_name() {
            return s_shop_name;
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
        
        public String getUser_id() {
            return user_id;
        }
        
        public void setContent(String content) {
            this.content = content;
        }
        
        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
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
        
        public void setS_shop_logo(String s_shop_logo) {
            this.s_shop_logo = s_shop_logo;
        }
        
        public void setS_shop_name(String s_shop_name) {
            this.s_shop_name = s_shop_name;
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
        
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
        
    }

}
