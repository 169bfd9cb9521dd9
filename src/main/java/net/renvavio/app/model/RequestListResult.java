/*
 * Page of request rows with the same paging fields as OrderListResult; only the annotation and the
 * name of the row type differ. RequestList repeats every field of OrderList in the same order. All
 * members are public and boxed, so an absent value reads as null rather than zero.
 */
package net.renvavio.app.model;

import net.renvavio.app.network.HttpUrl;

@HttpUrl("https://www.renvavio.net/webapi/agent/getAgentList.do")
public class RequestListResult {
    public Integer  total;
    /**
     * This is an array rather than a List, and null is a different case from an empty array.
     */
    public RequestList[] list;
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
    public Integer[] navigatepageNums;
    /**
     * Static nested type, so it can be created without an outer instance. Its fields match
     * OrderList one for one, so changing one usually means making the same change in the other.
     */
    public static class RequestList {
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
        /**
         * Dates are Long values, while most ids and status fields are Strings.
         */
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
         * As in OrderList, the Double and Integer amount fields need converting before they are
         * combined.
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
