/*
 * Holds fifteen string fields, one per body or clothing part: near and far variants of hair, hand,
 * sleeve, leg, shoes and trousers, plus body, head and face. Each field has a getter and setter
 * that return or store it with no checks or conversion. Two constructors exist: one fills every
 * field with a fixed default, the other copies all fifteen values from its arguments.
 */
package com.wellelix.zuibangai.vo;

public class Person {
	
	
	public String getHairFar() {
		return HairFar;
	}
	public void setHairFar(String hairFar) {
		HairFar = hairFar;
	}
	public String getHandFar() {
		return HandFar;
	}
	public void setHandFar(String handFar) {
		HandFar = handFar;
	}
	public String getSleeveFar() {
		return SleeveFar;
	}
	public void setSleeveFar(String sleeveFar) {
		SleeveFar = sleeveFar;
	}
	public String getLegNear() {
		return LegNear;
	}
	public void setLegNear(String legNear) {
		LegNear = legNear;
	}
	public String getShoesFar() {
		return ShoesFar;
	}
	public void setShoesFar(String shoesFar) {
		ShoesFar = shoesFar;
	}
	public String getTrousersFar() {
		return TrousersFar;
	}
	public void setTrousersFar(String trousersFar) {
		TrousersFar = trousersFar;
	}
	public String getLegFar() {
		return LegFar;
	}
	public void setLegFar(String legFar) {
		LegFar = legFar;
	}
	public String getShoesNear() {
		return ShoesNear;
	}
	public void setShoesNear(String shoesNear) {
		ShoesNear = shoesNear;
	}
	public String getTrousersNear() {
		return TrousersNear;
	}
	public void setTrousersNear(String trousersNear) {
		TrousersNear = trousersNear;
	}
	public String getBody() {
		return Body;
	}
	public void setBody(String body) {
		Body = body;
	}
	public String getHead() {
		return Head;
	}
	public void setHead(String head) {
		Head = head;
	}
	public String getHairNear() {
		return HairNear;
	}
	public void setHairNear(String hairNear) {
		HairNear = hairNear;
	}
	public String getFace() {
		return Face;
	}
	public void setFace(String face) {
		Face = face;
	}
	public String getHandNear() {
		return HandNear;
	}
	public void setHandNear(String handNear) {
		HandNear = handNear;
	}
	public String getSleeveNear() {
		return SleeveNear;
	}
	public void setSleeveNear(String sleeveNear) {
		SleeveNear = sleeveNear;
	}
	/**
	 * Field names begin with an uppercase letter while setter parameters begin lowercase, so
	 * setter assignments such as HairFar = hairFar reach the field without a this qualifier.
	 */
	private String HairFar;
	private String HandFar;
	private String SleeveFar;
	private String LegNear;
	private String ShoesFar;
	private String TrousersFar;
	private String LegFar;
	private String ShoesNear;
	private String TrousersNear;
	private String Body;
	private String Head;
	private String HairNear;
	private String Face;
	private String HandNear;
	private String SleeveNear;
	
	/**
	 * Every field starts as an empty string rather than null, so getters on an instance built this
	 * way return "" until a setter changes it.
	 */
	public Person(){
		
		this.HairFar="";
		this.HandFar="";
		this.SleeveFar="";
		this.LegNear="";
		this.ShoesFar="";
		this.TrousersFar="";
		this.LegFar="";
		this.ShoesNear="";
		this.TrousersNear="";
		this.Body="";
		this.Head="";
		this.HairNear="";
		this.Face="";
		this.HandNear="";
		this.SleeveNear="";
		
	}
	
	/**
	 * Parameters carry exactly the fields' names, so each assignment below needs this. to reach
	 * the field; without it the parameter would be assigned to itself and the field left null.
	 * Argument order matches the field declarations, for example the ninth argument becomes
	 * TrousersNear. Null arguments are stored as given.
	 */
	public Person(String HairFar, String HandFar, String SleeveFar, String LegNear, String ShoesFar, String TrousersFar,
			String LegFar, String ShoesNear, String TrousersNear, String Body, String Head, String HairNear, String Face,
			String HandNear, String SleeveNear
			) {
		super();
		this.HairFar=HairFar;
		this.HandFar=HandFar;
		this.SleeveFar=SleeveFar;
		this.LegNear=LegNear;
		this.ShoesFar=ShoesFar;
		this.TrousersFar=TrousersFar;
		this.LegFar=LegFar;
		this.ShoesNear=ShoesNear;
		this.TrousersNear=TrousersNear;
		this.Body=Body;
		this.Head=Head;
		this.HairNear=HairNear;
		this.Face=Face;
		this.HandNear=HandNear;
		this.SleeveNear=SleeveNear;
		
	}

	
}
