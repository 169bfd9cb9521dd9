/*
 * Page of order rows. The outer fields are named for paging: total, page number and size, row
 * range, neighbouring page numbers and first/last flags. list holds the rows. Every member is
 * public and boxed, so an absent value reads as null, not zero. RequestListResult declares the
 * same paging fields.
 */
package net.renvavio.app.model;

import net.renvavio.app.network.HttpUrl;

@HttpUrl("https://www.renvavio.net/webapi/order/getThOrderList.do")
public class OrderListResult {
    public Integer  total;
    /**
     * This is an array rather than a List, and null is a different case from an empty array.
     */
    public OrderList[] list;
    public Integer  pageNum;
    public Integer  pageSize;
    public Integer  size;
    public String  orderBy;
    public Integer  startRow;
    public Integer  endRow;
    public Integer  pages;
    public Integer  firstPage;
    public Integer  prePage;
    public Integer  nextPage;
    public Integer  lastPage;
    public Boolean isFirstPage;
    public Boolean isLastPage;
    public Boolean hasPreviousPage;
    public Boolean hasNextPage;
    public Integer  navigatePages;
    /**
     * The array holds Integer objects, so individual entries can be null.
     */
    public Integer[] navigatepageNums;
    
    /**
     * Because the class is static, a row can be created without an OrderListResult.
     */
    public static class OrderList {
        public Integer  id;
    	public String order_id;
        public String sale_cust_id;
        public String cust_id;
        public String cust_name;
        public String sale_cust_name;
        public String order_status;
        public String payment_type;
        public Integer  invoice;
        public String invoice_title;
        public String order_type;
        public Long order_date;
        public Long oper_time;
        public String oper_user;
        public Long add_time;
        public String create_by;
        public String zip_code;
        public String area_id;
        public String receive_name;
        public String receive_address;
        public String contact_phone;
        public String cust_message;
        public Integer  evaluate;
        public String payment_status;
        public Integer  logistics_id;
        public Integer  sequence;
        public Integer  trans_charge;
        public Integer  payment_fee;
        /**
         * Amounts mix types: packing_charge, payment_amount and total_price are Double, while
         * trans_charge, payment_fee and actual_pay are Integer. Code that adds them together has
         * to convert some of them.
         */
        public Double  packing_charge;
        public Double  payment_amount;
        public String cust_del_tag;
        public String sale_del_tag;
        public Integer  actual_pay;
        public Double  total_price;
        public Integer  total_num;
        public Integer  stock_type;
        public String file_path;
        public String apply_from;
        public String rsrvStr1;
    }
}
