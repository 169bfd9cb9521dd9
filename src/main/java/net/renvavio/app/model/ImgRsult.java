/*
 * Flat record of one attached file, with public fields and no behaviour; ProductDetailResult keeps
 * a list of these as imgs.
 */
package net.renvavio.app.model;

public class ImgRsult {
	/**
	 * productImgCount and the rsrvNum fields are Strings, so any numeric use needs parsing.
	 */
	public String productImgCount;
	public Long addDate;
	public String attachDesc;
	public String userId;
	public Integer fileType;
	public String companyUrl;
	public String model;
	public String rsrvStr6;
	public String remark;
	public String rsrvStr2;
	public String custId;
	public String attachRootId;
	public String rsrvNum4;
	public String rsrvNum5;
	public String rsrvStr3;
	public String rsrvStr10;
	public String rsrvStr9;
	public String attachType;
	public String filePath;
	public String rsrvStr8;
	public String attachName;
	public String rsrvStr7;
	public Integer attachId;
	public String attachRootType;
	public Integer removeTag;
	public String rsrvStr1;
}
