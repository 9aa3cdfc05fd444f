/*
 * Extends the Bmob chat user with four string profile fields: gender, city, nicheng and qianMing.
 * Each has a plain getter and setter and stays null until it is set.
 */
package com.example.entity;

import cn.bmob.im.bean.BmobChatUser;

public class User extends BmobChatUser {
	/**
	 * 性别
	 */
	String gender;
	

	/**
	 * 城市
	 */
	String city;

	/**
	 * 昵称
	 */
	String nicheng;
	
	/**
	 * 签名
	 */
	String qianMing;
	
	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getNicheng() {
		return nicheng;
	}

	public void setNicheng(String nicheng) {
		this.nicheng = nicheng;
	}

	public String getQianMing() {
		return qianMing;
	}

	public void setQianMing(String qianMing) {
		this.qianMing = qianMing;
	}

	/**
	 * Lists only the four fields declared here and none of the fields inherited from BmobChatUser.
	 */
	@Override
	public String toString() {
		return "User [gender=" + gender + ", city=" + city + ", nicheng="
				+ nicheng + ", qianMing=" + qianMing + "]";
	}

	

}
