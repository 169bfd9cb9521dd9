/*
 * Detail of one product. It has scalar fields, mostly Strings even for amounts and counts, plus
 * lists of price tiers, product rows, colours, sizes, images and attributes. The nested types are
 * inner, non-static classes, so each instance is tied to an enclosing ProductDetailResult. A
 * Products row points directly at its Colors and Size objects.
 */
package net.renvavio.app.model;

import java.util.List;

import net.renvavio.app.network.HttpUrl;

@HttpUrl("https://www.renvavio.net/webapi/goods/getDetail.do")
public class ProductDetailResult {
	public String productId;//产品id
	public String productNo;
	public String productName;//产品名称
	public String productDesc;
	/**
	 * productPrice is a Double, but minPrice and prices are Strings, so combining them needs
	 * parsing.
	 */
	public Double productPrice;//参考价格
	public String midImg;//中等图片
	public String smallImg;//小图片
	public String minPrice;
	public Integer num;
	public String prices;//区间价格
	public String miniSupply;//最小供货量
	public String minNum;
	public String payType;//支付方式
	public String deliverDesc;//发货描述
	public String deliverDaysMin;//发货时间
	public String deliverDaysMax;//发货时间
	public String classId;//产品分类Id
	public String className;//产品分类名称
	public String productSite;//产品工厂所在地
	public String detailUrl;//产品详情说明
	public String bookMarkId;
	public String bigImg;
	public String companyLogo;//商标徽标
	public String weixinNum;
	public String qq;
	public String companyName;//商家名称
	public String cellPhone;
	public String companyStartTime;
	public List<ProductPrices> productPrices;
	public List<Products> products;
	public List<Colors> colors;
	public List<Size> sizes;
	public List<ImgRsult> imgs;
	public String productType;
	public String salesType;
	public String producCustId;//产品cust_id
	public String productNumberic;//产品货号
	public String productStatus;//产品状态
	public String productStyle;//产品风格
	public String venderPhone;//厂商联系电话
	public String productUnit;//产品单位
	public List<Attrs> attrs;
	
	/**
	 * As an inner class, every instance holds an implicit reference to an enclosing
	 * ProductDetailResult.
	 */
	public class ProductPrices {

		public String productId;
		public String custId;
		public String minNum;
		public String minPrice;
		public String tradeId;
		public String aliveFlag;
		public Long operTime;
		/**
		 * flag, id, colorValue and value are typed Object, so their runtime type is whatever gets
		 * assigned.
		 */
		public Object flag;

	}

	public class Colors {

		public Object id;
		public String colorName;
		public Object colorValue;

	}

	public class Size {

		public String id;
		public Object value;

	}

	/**
	 * Each row pairs one Colors and one Size object with its own price and num.
	 */
	public class Products {

		public Long id;
		public Colors color;
		public Size size;
		public Double price;
		public Integer num;

	}

	public class Attrs {
		
		public String attrNameId;
		public String attrName;
		public String attrValueId;
		public String attrValue;
		
	}
	
}
