/*
 * Holds one purchase request as filled in on a form screen and as sent to the server. The fields
 * marked with @Id are matched to views by resource id: BaseModel.fromContext copies their text in
 * and fillContext writes their values back out. The other fields carry identifiers, review state
 * and dates. Either price setter rebuilds regionPrice as "min~max". BaseModel writes fields
 * directly by reflection, so prices read from the form do not rebuild regionPrice; only the two
 * public price setters do.
 */
package net.renvavio.app.view.agent.model;

import net.renvavio.app.R;

/**
 * Must extend BaseModel for the form binding to work. That binding scans getDeclaredFields of the
 * runtime class, so only fields declared here take part, never inherited ones.
 */
public class AgentModel extends BaseModel {

    /**
     * Plain numeric id with no view binding. It defaults to 0 until it is set.
     */
    private int id;
    /**
     * Not annotated, so the form binding skips it and it keeps whatever a caller set.
     */
    private String uuid;

    // 求购信息标题
    private String title;

    //用户标示
    private String custId;
    //审核驳回原因
    private String examineRejectCause;
    // 求购商品的分类
    @Id(text = "类别", value = R.id.et_clazz)
    private String clazz;
    // 求购商品的款式
    @Id(text = "款式", value = R.id.et_attr_model)
    private String attrModel;
    // 求购商品的材质
    @Id(text = "材质", value = R.id.et_attr_material)
    private String attrMaterial;

    // 求购商品的风格
    @Id(text = "风格", value = R.id.et_attr_style)
    private String attrStyle;

    // 采购价格区间的最低价格
    @Id(text = "最低价", required = true, value = R.id.et_min_price)
    private int minPrice;
    //采购价格区间的最高价格
    @Id(text = "最高价", required = true, value = R.id.et_max_price)
    private int maxPrice;
    //价格区间的数据显示
    @Id(text = "价格区间", value = R.id.et_cust_region_price)
    private String regionPrice;
    // 采购数量
    @Id(text = "预计采购", required = true, value = R.id.et_except_num)
    private int exceptNum;

    //联系人
    @Id(text = "联系人", required = true, value = R.id.et_cust_contact_name)
    private String custContactName;
    //联系手机号
    @Id(text = "联系手机", required = true, value = R.id.et_cust_contact_mobile)
    private String custContactMobile;
    //其他需求说明
    @Id(text = "我的需求", required = true, value = R.id.et_other_demand)
    private String otherDemand;
    //供应商
    private String venderCustId;
    private String customerAddDate;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getExamineRejectCause() {
        return examineRejectCause;
    }

    public void setExamineRejectCause(String examineRejectCause) {
        this.examineRejectCause = examineRejectCause;
    }

    /**
     * Returns null until a price setter runs or the form binding writes the field from its own
     * view.
     */
    public String getRegionPrice() {
        return regionPrice;
    }

    /**
     * Private, so outside code can change the range text only through setMinPrice and setMaxPrice.
     * That keeps it in step with the two prices, apart from reflection in BaseModel.
     */
    private void setRegionPrice(String regionPrice) {
        this.regionPrice = regionPrice;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getAttrModel() {
        return attrModel;
    }

    public void setAttrModel(String attrModel) {
        this.attrModel = attrModel;
    }

    public String getAttrMaterial() {
        return attrMaterial;
    }

    public void setAttrMaterial(String attrMaterial) {
        this.attrMaterial = attrMaterial;
    }

    public String getAttrStyle() {
        return attrStyle;
    }

    public void setAttrStyle(String attrStyle) {
        this.attrStyle = attrStyle;
    }

    public int getMinPrice() {
        return minPrice;
    }

    /**
     * Rebuilds the range text from both current prices. For example, setMaxPrice(200) and then
     * setMinPrice(100) gives "100~200". Calling setMinPrice(100) alone gives "100~0", because an
     * unset int price is 0.
     */
    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
        // 价格区间赋值
        setRegionPrice(getMinPrice() + "~" + getMaxPrice());
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    /**
     * Same rebuild as setMinPrice. For example, with minPrice 50, setMaxPrice(80) gives "50~80".
     * Whichever setter runs last decides the text, using the other field's current value.
     */
    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
        // 价格区间赋值
        setRegionPrice(getMinPrice() + "~" + getMaxPrice());
    }

    public int getExceptNum() {
        return exceptNum;
    }

    public void setExceptNum(int exceptNum) {
        this.exceptNum = exceptNum;
    }

    public String getCustContactName() {
        return custContactName;
    }

    public void setCustContactName(String custContactName) {
        this.custContactName = custContactName;
    }

    public String getCustContactMobile() {
        return custContactMobile;
    }

    public void setCustContactMobile(String custContactMobile) {
        this.custContactMobile = custContactMobile;
    }

    public String getOtherDemand() {
        return otherDemand;
    }

    public void setOtherDemand(String otherDemand) {
        this.otherDemand = otherDemand;
    }

    public String getVenderCustId() {
        return venderCustId;
    }

    public void setVenderCustId(String venderCustId) {
        this.venderCustId = venderCustId;
    }

    public String getCustomerAddDate() {
        return customerAddDate;
    }

    public void setCustomerAddDate(String customerAddDate) {
        this.customerAddDate = customerAddDate;
    }
}
