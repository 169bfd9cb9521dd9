package net.renvavio.app.model;

/**
 * Bean for one goods entry. Every field starts null, and the getters return it unchanged.
 */
public class GoodsResultModel {
	/**
	 * Boxed Long: null until set, and unboxing a null throws NullPointerException.
	 */
	private Long product_id;
	private String product_name;
	private String deliver_address;
	/**
	 * Boxed Integer as well. Check sum for null before using it as an int.
	 */
	private Integer sum;
	private String unit_name;
	/**
	 * max_price and min_num are kept as text, so parse them before comparing or doing arithmetic.
	 */
	private String max_price;
	private String min_num;
	private String file_path;
	private String product_status;
	private String cust_name;
	/**
	 * cust_id is a String here, while product_id is a Long.
	 */
	private String cust_id;
	
	
    /**
     * 获取cust_name
     * @return cust_name cust_name
     */
    public String getCust_name() {
        return cust_name;
    }
    
    /**
     * 设置cust_name
     * @param cust_name cust_name
     */
    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }
    
    /**
     * 获取product_status
     * @return product_status product_status
     */
    public String getProduct_status() {
        return product_status;
    }
    
    /**
     * 设置product_status
     * @param product_status product_status
     */
    public void setProduct_status(String product_status) {
        this.product_status = product_status;
    }
    
    /**
     * 获取min_num
     * @return min_num min_num
     */
    public String getMin_num() {
        return min_num;
    }
    
    /**
     * 设置min_num
     * @param min_num min_num
     */
    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }
    
    /**
     * 获取product_id
     * @return product_id product_id
     */
    public Long getProduct_id() {
        return product_id;
    }
    
    /**
     * 设置product_id
     * @param product_id product_id
     */
    public void setProduct_id(Long product_id) {
        this.product_id = product_id;
    }
    
    /**
     * 获取file_path
     * @return file_path file_path
     */
    public String getFile_path() {
        return file_path;
    }
    
    /**
     * 设置file_path
     * @param file_path file_path
     */
    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
    
    /**
     * 获取product_name
     * @return product_name product_name
     */
    public String getProduct_name() {
        return product_name;
    }
    
    /**
     * 设置product_name
     * @param product_name product_name
     */
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
    
    /**
     * 获取deliver_address
     * @return deliver_address deliver_address
     */
    public String getDeliver_address() {
        return deliver_address;
    }
    
    /**
     * 设置deliver_address
     * @param deliver_address deliver_address
     */
    public void setDeliver_address(String deliver_address) {
        this.deliver_address = deliver_address;
    }
    
    /**
     * 获取sum
     * @return sum sum
     */
    public Integer getSum() {
        return sum;
    }
    
    /**
     * 设置sum
     * @param sum sum
     */
    public void setSum(Integer sum) {
        this.sum = sum;
    }
    
    /**
     * 获取unit_name
     * @return unit_name unit_name
     */
    public String getUnit_name() {
        return unit_name;
    }
    
    /**
     * 设置unit_name
     * @param unit_name unit_name
     */
    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }
    
    /**
     * 获取max_price
     * @return max_price max_price
     */
    public String getMax_price() {
        return max_price;
    }
    
    /**
     * 设置max_price
     * @param max_price max_price
     */
    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

	public String getCust_id() {
		return cust_id;
	}

	public void setCust_id(String cust_id) {
		this.cust_id = cust_id;
	}
}
