/*
 * Holds search and filter values, all String except orderType and isSelect, with order_type
 * starting at "-1" and query_type at "". Three constructors exist: two set orderType and
 * orderType_name from arguments given in opposite order, and the no-argument one leaves orderType
 * at 0 and every other field at its declared default.
 */
package com.jalvovex.bean;

import java.io.Serializable;

public class SearchModel  implements Serializable {

    /**
     * SearchModel(2, "x") and SearchModel("x", 2) build the same state; only the argument order
     * tells the two constructors apart.
     */
    public SearchModel(int orderType,String orderType_name){
        this.orderType = orderType;
        this.orderType_name = orderType_name;
    }




    /**
     * 快递名称
     */
    public  String  Box_name;
    /**
     * 搜索关键字
     */
    public String  keywords;
    /**
     * 公司类型
     */
    public  String  order_type= "-1" ;
    /**
     * 用户手机号
     */
    public  String  order_UserPhone;
    /**
     *  查询类型
     */
    public  String  query_type = "";
    /**
     * 格口
     */
    public  String  BoxChild_Number;
    /**
     *   开始日期
     */
    public  String  order_Creattime_Start;
    /**
     * 结束日期
     */
    public  String  order_Creattime_End;
    /**
     * 开始取件日期
     */
    public  String  order_OutBox_Start;
    /**
     * 结束取件日期
     */
    public  String  order_OutBox_End;
    /**
     * 订单状态
     */
    public  String  order_stat;
    /**
     * 订单搜索
     */
    public  String  order_number;
    /**
     * 序列
     */
    public  String  Box_Number;
    /**
     * 类型
     */
    public int orderType;
    public  String orderType_name;
    /**
     * Starts false and has no accessor; it is read and written through the public field.
     */
    public boolean isSelect;
    public String order_news;

    public  String  Box_adress;


    public String getKeywords() {
        return keywords;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderType_name() {
        return orderType_name;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderType_name(String orderType_name) {
        this.orderType_name = orderType_name;
    }

    public SearchModel(String orderType_name, int orderType){
        this.orderType = orderType;
        this.orderType_name = orderType_name;
    }

    /**
     * Leaves orderType at 0 and orderType_name null, while order_type and query_type keep their
     * field initialisers.
     */
    public SearchModel(){

    }
}
