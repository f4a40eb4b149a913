/*
 * Models a region tree inside a response. The result holds a key and a list of JItem, each JItem
 * lists JCountries, each JCountries lists JCities, and each JCities lists JCounties. All four
 * levels share area_id, area_name and area_type. Every level is a non-static inner class of the
 * one above, so an instance can only be created through an instance of its enclosing class. Each
 * class implements Serializable with serialVersionUID fixed at 1L.
 */
package com.velritia.microstore.model;

import java.io.Serializable;
import java.util.List;

/**
 * Model - 省市区数据结构
 */
public class JAddressResponse extends BaseResponse implements Serializable {
	/**
	 * The UID is fixed, so recompiling keeps earlier serialized data readable; an incompatible
	 * field change can still make old data fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private JAddressResult result;

	public JAddressResult getResult() {
		return result;
	}

	public void setResult(JAddressResult result) {
		this.result = result;
	}

	/**
	 * Model - 省市区数据结构
	 */
	public class JAddressResult implements Serializable{
		private static final long serialVersionUID = 1L;

		/**
		 * key and res are independent fields; this class never checks that res matches key.
		 */
		private String key;
		/**
		 * res is the top of the tree and stays null until setRes is called. Every list below it is
		 * also null until set, so walking the levels needs a null check at each step.
		 */
		private List<JItem> res;
		public String getKey() {
			return key;
		}
		public List<JItem> getRes() {
			return res;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public void setRes(List<JItem> res) {
			this.res = res;
		}

		/**
		 * Model - 省市区数据结构
		 */
		public class JItem implements Serializable{
			
			private static final long serialVersionUID = 1L;
			
			private int area_id;
			private String area_name;
			/**
			 * area_type is an int repeated on every level. This class attaches no meaning to its
			 * values and never checks it against the nesting depth.
			 */
			private int area_type;
			/**
			 * countries is the next level down; a JItem with no children holds whatever list was
			 * set, which may be null or empty.
			 */
			private List<JCountries> countries;
			public int getArea_id() {
				return area_id;
			}
			public String getArea_name() {
				return area_name;
			}
			public int getArea_type() {
				return area_type;
			}
			public List<JCountries> getCountries() {
				return countries;
			}
			public void setArea_id(int area_id) {
				this.area_id = area_id;
			}
			public void setArea_name(String area_name) {
				this.area_name = area_name;
			}
			public void setArea_type(int area_type) {
				this.area_type = area_type;
			}
			public void setCountries(List<JCountries> countries) {
				this.countries = countries;
			}

			/**
			 * Model - 省市区数据结构 1级
			 * 省级
			 */
			public class JCountries implements Serializable{
				
				private static final long serialVersionUID = 1L;
				
				private int area_id;
				private String area_name;
				private int area_type;
				private List<JCities> cities;
				public int getArea_id() {
					return area_id;
				}
				public String getArea_name() {
					return area_name;
				}
				public int getArea_type() {
					return area_type;
				}
				public List<JCities> getCities() {
					return cities;
				}
				public void setArea_id(int area_id) {
					this.area_id = area_id;
				}
				public void setArea_name(String area_name) {
					this.area_name = area_name;
				}
				public void setArea_type(int area_type) {
					this.area_type = area_type;
				}
				public void setCities(List<JCities> cities) {
					this.cities = cities;
				}

				/**
				 * Model - 省市区数据结构
				 * 2级
				 * 市级
				 */
				public class JCities implements Serializable{
					
					private static final long serialVersionUID = 1L;
					
					private int area_id;
					private String area_name;
					private int area_type;
					/**
					 * counties is the last list in the tree; JCounties has no child list, so the
					 * nesting ends there.
					 */
					private List<JCounties> counties;
					public int getArea_id() {
						return area_id;
					}
					public String getArea_name() {
						return area_name;
					}
					public int getArea_type() {
						return area_type;
					}
					public List<JCounties> getCounties() {
						return counties;
					}
					public void setArea_id(int area_id) {
						this.area_id = area_id;
					}
					public void setArea_name(String area_name) {
						this.area_name = area_name;
					}
					public void setArea_type(int area_type) {
						this.area_type = area_type;
					}
					public void setCounties(List<JCounties> counties) {
						this.counties = counties;
					}

					/**
					 * Model - 省市区数据结构 县级
					 */
					public class JCounties implements Serializable{
						
						/**
						 * Each nested class declares its own serialVersionUID of 1L, because the
						 * UID belongs to each class and is not inherited from the enclosing one.
						 */
						private static final long serialVersionUID = 1L;
						
						private int area_id;
						private String area_name;
						private int area_type;
						public int getArea_id() {
							return area_id;
						}
						public String getArea_name() {
							return area_name;
						}
						public int getArea_type() {
							return area_type;
						}
						public void setArea_id(int area_id) {
							this.area_id = area_id;
						}
						public void setArea_name(String area_name) {
							this.area_name = area_name;
						}
						public void setArea_type(int area_type) {
							this.area_type = area_type;
						}
						
					}
				}
			}
		}

	}
}
