/*
 * Search filter options: brand, quality and processing method are flat Child lists, while style
 * groups Child entries under Parent names.
 */
package net.renvavio.app.model;

import java.util.ArrayList;
import java.util.List;

import net.renvavio.app.network.HttpUrl;

@HttpUrl("https://www.renvavio.net/webapi/goods/getSearchConditions.do")
public class SearchConditionsResult {
	public static class Child {
		public String id;
		public String name;
	}
	public static class Parent{
		public String name;
		/**
		 * Every list starts out empty rather than null, so it can be iterated without a null check
		 * unless null is assigned later.
		 */
		public List<Child> child = new ArrayList<Child>();
	}
	
	public List<Child> brand = new ArrayList<Child>();//品牌
	public List<Child> quality = new ArrayList<Child>();//品质
	public List<Parent> style = new ArrayList<Parent>();//风格
	public List<Child> processingMethod = new ArrayList<Child>();//处理方式
}
