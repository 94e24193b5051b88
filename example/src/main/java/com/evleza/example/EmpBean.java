/*
 * Plain bean holding a name, an age and a birth date, each in a private field that is read and
 * written through its getter and setter.
 */
package com.evleza.example;

import java.util.Date;

/**
 * Filled from the request by RequestData.getBean.
 */
public class EmpBean {

	private String name;
	private Integer age;
	private Date birth;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Date getBirth() {
		return birth;
	}

	public void setBirth(Date birth) {
		this.birth = birth;
	}
}
